/*
 * Builds the request for "Comments__Dislike" with call type 50. Its fields and keys match the like
 * and cancel-rate calls; only the type and the method name differ. The reply becomes a
 * LikeResponse that getResult returns by cast.
 */
package lv.zentabex.api.comments;

import lv.zentabex.api.RpcCall;
import lv.zentabex.comments.LikeResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DislikeComment extends RpcCall {

    public int commentId;
    public int contentId;
    public int rateType;
    public int userId;

    public DislikeComment()
    {
        type = 50;
        method = "Comments__Dislike";
    }

    @Override
    public void parseResponse(JSONObject output)
    {
        try
        {
            // If parsing throws, the trace is printed and the previous response stays.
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
