/*
 * Builds the request for "Comments__Delete" with call type 58, sending "cid", "id" and "type". The
 * parsed DeleteCommentResponse goes into the inherited response field.
 */
package lv.zentabex.api.comments;

import lv.zentabex.api.RpcCall;
import lv.zentabex.comments.DeleteCommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteComment extends RpcCall {

    public int commentId;
    public int contentId;
    public int deleteType;

    public DeleteComment()
    {
        type = 58;
        method = "Comments__Delete";
    }

    @Override
    public void parseResponse(JSONObject output)
    {
        try
        {
            // A constructor error is printed and leaves response as it was.
            response = new DeleteCommentResponse(output);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject output = super.toJson();
        output.put("_t", this.type);
        output.put("cid", commentId);
        output.put("id", contentId);
        output.put("type", deleteType);
        return output;
    }
}
