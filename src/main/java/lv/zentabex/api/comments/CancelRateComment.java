/*
 * Builds the request for "Comments__CancelRate" with call type 52, sending comment id, content id,
 * rate type and user id under "cid", "id", "type" and "uid". The reply is read into the same
 * LikeResponse used by the like and dislike calls, and getResult casts it back.
 */
package lv.zentabex.api.comments;

import lv.zentabex.api.RpcCall;
import lv.zentabex.comments.LikeResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelRateComment extends RpcCall {

    public int commentId;
    public int contentId;
    public int rateType;
    public int userId;

    public CancelRateComment()
    {
        type = 52;
        method = "Comments__CancelRate";
    }

    @Override
    public void parseResponse(JSONObject output)
    {
        try
        {
            // On failure the trace is printed and response is left unchanged.
            response = new LikeResponse(output);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public LikeResponse getResult()
    {
        return (LikeResponse)response;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject output = super.toJson();
        output.put("_t", this.type);
        output.put("cid", commentId);
        output.put("id", contentId);
        output.put("type", rateType);
        output.put("uid", userId);
        return output;
    }
}
