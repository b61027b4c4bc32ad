/*
 * Builds a recommend call for a say item on behalf of a user and converts the reply into a
 * SayRecommendResponse. Parse failures are printed rather than thrown.
 */
package lv.zentabex.say;

import lv.zentabex.api.RpcCall;
import lv.zentabex.api.say.SayRecommendResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Recommends post
 */
public class RecommendRequest extends RpcCall {
    /**
     * Say id
     */
    public int sayId;

    /**
     * User id
     */
    public int userId;

    public RecommendRequest()
    {
        type = 92;
        method = "Say__Recommend";
    }

    @Override
    public void parseResponse(JSONObject json) {
        try {
            // If this constructor throws, response is not assigned, and the printed stack trace is
            // the only sign of the failure.
            response = new SayRecommendResponse(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        // sayId goes out as "pid" and userId as "uid".
        json.put( "_t", this.type);

        json.put( "pid", this.sayId);

        json.put( "uid", this.userId);

        return json;
    }
}
