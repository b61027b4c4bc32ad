/*
 * RPC call that asks for the gallery feed. The four public fields set by the caller go into the
 * request JSON next to type and method. parseResponse turns the reply into a FeedResponse, which
 * getResponse returns already cast.
 */
package lv.zentabex.gallery.request;

import lv.zentabex.api.RpcCall;
import lv.zentabex.gallery.response.FeedResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedRequest extends RpcCall
{
    public int count;
    public int fid;
    public int pg;
    public boolean recommended;

    public FeedRequest()
    {
        super();

        this.type = 242;
        this.method = "Gallery\\App__GetFeed";
    }

    @Override
    public void parseResponse(JSONObject result)
    {
        try
        {
            // If FeedResponse throws, for example on a mismatched "_t", the exception is only
            // printed. response is not assigned here, so getResponse returns whatever it held
            // before.
            response = new FeedResponse(result);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public FeedResponse getResponse()
    {
        return (FeedResponse) response;
    }

    @Override
    public JSONObject toJson () throws JSONException
    {
        // Starts from the base JSON and then adds "_t" and the call fields. put replaces any
        // same-named key the base already wrote.
        JSONObject result = super.toJson();
        result.put("_t", type);
        // Primitive fields are always written, so an unset count, fid or pg goes out as 0 and
        // recommended as false.
        result.put("count", count);
        result.put("fid", fid);
        result.put("pg", pg);
        result.put("recommended", recommended);
        return result;
    }
}
