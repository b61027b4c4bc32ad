/*
 * RPC call for one user's gallery feed. The caller sets uid and the paging values count and pg,
 * and toJson writes them with "_t". parseResponse builds a UserFeedResponse that getResponse
 * returns cast.
 */
package lv.zentabex.gallery.request;

import lv.zentabex.api.RpcCall;
import lv.zentabex.gallery.response.UserFeedResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFeedRequest extends RpcCall
{
    public int count;
    public int pg;
    public int uid;

    public UserFeedRequest()
    {
        super();

        this.type = 238;
        this.method = "Gallery\\App__GetUserFeed";
    }

    @Override
    public void parseResponse(JSONObject result)
    {
        try
        {
            // Exceptions from the response constructor are printed and not rethrown, so a type
            // mismatch leaves response untouched.
            response = new UserFeedResponse(result);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public UserFeedResponse getResponse()
    {
        return (UserFeedResponse) response;
    }

    @Override
    public JSONObject toJson () throws JSONException
    {
        JSONObject result = super.toJson();
        result.put("_t", type);
        // All three fields are ints and always written, so unset values are sent as 0, for example
        // uid 0 when no user was chosen.
        result.put("count", count);
        result.put("pg", pg);
        result.put("uid", uid);
        return result;
    }
}
