/*
 * Builds the paged request for "Comments__Get" with call type 34 and turns the reply into a
 * GetCommentsResponse, which getResult returns.
 */
package lv.zentabex.api.comments;

import lv.zentabex.api.RpcCall;
import lv.zentabex.comments.GetCommentsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetComments extends RpcCall {

    public int commentsId;
    public int contentId;
    public int page;
    public int contentType;

    public GetComments()
    {
        type = 34;
        method = "Comments__Get";
    }

    @Override
    public void parseResponse(JSONObject output)
    {
        try
        {
            // A parse failure is only printed, leaving response unchanged.
            response = new GetCommentsResponse(output);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public GetCommentsResponse getResult()
    {
        return (GetCommentsResponse)response;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject output = super.toJson();
        output.put("_t", this.type);
        // The comment id goes under "com_id" here, whereas the rating and delete calls use "cid";
        // the page goes under "pg".
        output.put("com_id", commentsId);
        output.put("id", contentId);
        output.put("pg", page);
        output.put("type", contentType);
        return output;
    }
}
