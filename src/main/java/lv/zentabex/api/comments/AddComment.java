/*
 * Builds the request for "Comments__Add" with call type 63. toJson writes the fields under short
 * keys, and parseResponse wraps the reply in an AddCommentResponse that getResult returns.
 */
package lv.zentabex.api.comments;

import lv.zentabex.api.RpcCall;
import lv.zentabex.comments.AddCommentResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class AddComment extends RpcCall {

    public int commentId;
    public int feedId;
    public boolean isGif;
    public int itemId;
    public String commentText;
    public int tempId;
    public int commentType;

    public AddComment()
    {
        type = 63;
        method = "Comments__Add";
    }

    @Override
    public void parseResponse(JSONObject output)
    {
        // If the response constructor throws, the trace is printed and response keeps whatever it
        // held before.
        try
        {
            response = new AddCommentResponse(output);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    public AddCommentResponse getResult()
    {
        // Casts the value that parseResponse stored.
        return (AddCommentResponse)response;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject output = super.toJson();
        output.put("_t", this.type);
        output.put("cid", commentId);
        output.put("fid", feedId);
        output.put("gif", isGif);
        output.put("id", itemId);
        output.put("text", commentText);
        output.put("tmpId", tempId);
        output.put("type", commentType);
        return output;
    }
}
