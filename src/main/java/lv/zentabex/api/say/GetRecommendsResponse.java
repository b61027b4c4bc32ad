/*
 * Holds one page of users who recommended an item, with a total count and paging numbers. Both
 * constructors set code 315 first; fromJson compares that code with any "_t" key in the input, and
 * toJson writes it back out.
 */
package lv.zentabex.api.say;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.users2.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRecommendsResponse extends RpcPayload {

    /**
     * Total records found
     */
    public int count;
    public int pg;
    public int pgs;
    /**
     * Disable response type check
     */
    public boolean skipTypeCheck = false;
    /**
     * Says which users recommended this item
     */
    public List<User> users = new ArrayList<>();

    /**
     * Construct new empty GetRecommendsResponse object
     */
    public GetRecommendsResponse() {
        code = 315;
        text = "Say__GetRecommendsRe";
    }

    /**
     * Construct new full GetRecommendsResponse object
     */
    public GetRecommendsResponse(JSONObject json) throws Exception {
        code = 315;
        text = "Say__GetRecommendsRe";
        fromJson(json);
    }

    /**
     * Fill all data from JSONObject
     */
    public void fromJson(JSONObject json) throws Exception {
        if (json != null) {
            // Example: an input with "_t": 97 throws "Undefined type 315...", so the message names
            // the expected code, not the received one. An input with no "_t" key passes.
            if (!skipTypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }
            // optInt turns missing or non-numeric values into 0.
            count = json.optInt("count");
            pg = json.optInt("pg");
            pgs = json.optInt("pgs");
            if (json.has("users") && !json.isNull("users")) {
                JSONArray jsonList = json.optJSONArray("users");
                if (jsonList != null) {
                    // Users are appended to the existing list, so a second fromJson on the same
                    // object keeps both sets. An element that is not an object comes back from
                    // optJSONObject as null and is passed to createFromJson unchanged.
                    for (int i = 0; i < jsonList.length(); i++) {
                        users.add(User.createFromJson(jsonList.optJSONObject(i)));
                    }
                }
            }

        }
    }

    /**
     * Generate JSONObject from current object
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", code);
        json.put("count", count);
        json.put("pg", pg);
        json.put("pgs", pgs);
        JSONArray jsonList;

        // The users array is always written, as [] when the list is empty, unlike null objects in
        // sibling classes, which are dropped.
        jsonList = new JSONArray();
        for (User object : users) {
            jsonList.put(object.toJson());
        }
        json.put("users", jsonList);

        return json;
    }
}
