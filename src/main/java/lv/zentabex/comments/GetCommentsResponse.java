/*
 * Holds a page of comments: a count, a page total, the CommentItem list and a map of User objects
 * with integer keys. It is parsed from JSON and written back with the same keys. Each element of
 * "items" goes through the CommentItem JSON constructor, which brings its replies and attachments
 * along recursively. toJson mirrors parse, calling toJson on each item and user.
 */
package lv.zentabex.comments;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.users2.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data structure to hold RPC call data.
 * Comment set response
 */

public class GetCommentsResponse extends RpcPayload {
    //region Members
    public int count;
    public List<CommentItem> items = new ArrayList<>();
    public int pages;
    public Map<Integer, User> users = new HashMap<>();
    //endregion

    public boolean skipTypeCheck = false;
    //region constructor

    public GetCommentsResponse() {
        this.code = 33;
        this.text = "Comments__GetRe";
    }

    public GetCommentsResponse(JSONObject jo) throws Exception {
        this.code = 33;
        this.text = "Comments__GetRe";
        parse(jo);
    }

    //endregion

    //region methods

    public void parse(JSONObject jo) throws Exception {
        if (jo == null)
            return;
        // Only a present "_t" is compared. The flag has an effect only if it is set after the
        // no-arg constructor and before parse is called, and the items are still checked by their
        // own constructor.
        if (!skipTypeCheck && jo.has("_t") && (jo.optInt("_t") != code))
            throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
        this.count = jo.optInt("count");
        if (jo.has("items") && !jo.isNull("items")) {
            JSONArray arr = jo.optJSONArray("items");
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    // A null or non-object element becomes a CommentItem with default fields, so
                    // the list length matches the array length unless an element throws.
                    this.items.add(new CommentItem(arr.optJSONObject(i)));
                }
            }
        }
        this.pages = jo.optInt("pgs");
        if (jo.has("users") && !jo.isNull("users")) {
            JSONObject userpairs = jo.optJSONObject("users");
            if (userpairs != null) {
                Iterator i = userpairs.keys();
                while (i.hasNext()) {
                    String key = (String) i.next();
                    // Entries merge into the existing map, so calling parse again on a reused
                    // object keeps the earlier users.
                    this.users.put(Integer.parseInt(key), User.createFromJson(userpairs.optJSONObject(key)));
                }
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jo = super.toJson();
        jo.put("_t", this.code);
        jo.put("count", this.count);
        JSONArray jaitems = new JSONArray();
        for (CommentItem item : this.items) {
            jaitems.put(item.toJson());
        }
        jo.put("items", jaitems);
        jo.put("pgs", this.pages);
        // The map is always written, so an empty map yields "users": {} even when the input had no
        // such key.
        JSONObject userpairs = new JSONObject();
        for (HashMap.Entry<Integer, User> user : this.users.entrySet()) {
            userpairs.put(user.getKey().toString(), user.getValue().toJson());
        }
        jo.put("users", userpairs);
        return jo;
    }

    //endregion
}
