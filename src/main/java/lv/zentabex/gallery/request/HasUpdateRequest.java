/*
 * RPC call that asks whether an update exists for a given version. The caller sets version, toJson
 * writes it with "_t", and parseResponse wraps the reply in a HasUpdateResponse read through
 * getResponse.
 */
package lv.zentabex.gallery.request;

import lv.zentabex.api.RpcCall;
import lv.zentabex.gallery.response.HasUpdateResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class HasUpdateRequest extends RpcCall
{
    public int version;

    public HasUpdateRequest()
    {
        super();

        this.type = 372;
        this.method = "Gallery\\App__HasUpdate";
    }

    @Override
    public void parseResponse(JSONObject result)
    {
        try
        {
            // A parse failure is printed and swallowed, so response is left unchanged.
            response = new HasUpdateResponse(result);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public HasUpdateResponse getResponse()
    {
        return (HasUpdateResponse) response;
    }

    @Override
    public JSONObject toJson () throws JSONException
    {
        JSONObject result = super.toJson();
        result.put("_t", type);
        // version is a primitive, so it is sent as 0 when the caller never sets it.
        result.put("version", version);
        return result;
    }
}
