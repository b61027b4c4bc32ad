package lv.zentabex.api.say;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowResponse extends RpcPayload {

    /**
     * in follow?
     */
    public boolean following;
    /**
     * Disable response type check
     */
    public boolean skipTypeCheck = false;

    /**
     * Construct new empty FollowResponse object
     */
    public FollowResponse() {
        code = 227;
        text = "Say__FollowRe";
    }

    /**
     * Construct new full FollowResponse object
     */
    public FollowResponse(JSONObject json) throws Exception {
        // code must be set before fromJson, which compares "_t" against it.
        code = 227;
        text = "Say__FollowRe";
        fromJson(json);
    }

    /**
     * Fill all data from JSONObject
     */
    public void fromJson(JSONObject json) throws Exception {
        if (json != null) {
            if (!skipTypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }
            // The JSON key is "isFollowing", not the field name. A missing value reads as false.
            following = json.optBoolean("isFollowing");

        }
    }

    /**
     * Generate JSONObject from current object
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", code);
        // This is written back under the same "isFollowing" key, so toJson output parses again
        // through fromJson.
        json.put("isFollowing", following);

        return json;
    }
}
