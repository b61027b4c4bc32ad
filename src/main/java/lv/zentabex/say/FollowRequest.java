/*
 * Builds a follow or unfollow request for a user. It sends follow, userId under "uid" and the type
 * code under "_t", and turns the reply into a FollowResponse.
 */
package lv.zentabex.say;

import lv.zentabex.api.RpcCall;
import lv.zentabex.api.say.FollowResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowRequest extends RpcCall {
    /**
     * Turn on or off user following
     */
    public boolean follow;

    /**
     * User id to follow
     */
    public int userId;

    public FollowRequest(){
        type = 228;
        method = "Say__Follow";
    }

    @Override
    public void parseResponse(JSONObject json) {
        try {
            response = new FollowResponse(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        json.put("_t", this.type);

        json.put("follow", this.follow);
        json.put("uid", this.userId);

        return json;
    }
}
