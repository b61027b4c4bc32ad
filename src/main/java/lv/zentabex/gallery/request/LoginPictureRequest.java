/*
 * RPC call with no parameters of its own that requests the login picture. toJson adds only "_t" to
 * the base JSON, and the reply is parsed into a LoginPictureResponse returned by getResponse.
 */
package lv.zentabex.gallery.request;

import lv.zentabex.api.RpcCall;
import lv.zentabex.gallery.response.LoginPictureResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPictureRequest extends RpcCall
{

    public LoginPictureRequest()
    {
        super();

        this.type = 312;
        this.method = "Gallery\\App__GetLoginPicture";
    }

    @Override
    public void parseResponse(JSONObject result)
    {
        try
        {
            // On failure the exception is only printed. response is not set here, and getResponse
            // then returns whatever value it held before.
            response = new LoginPictureResponse(result);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public LoginPictureResponse getResponse()
    {
        return (LoginPictureResponse) response;
    }

    @Override
    public JSONObject toJson () throws JSONException
    {
        JSONObject result = super.toJson();
        // "_t" carries the request type 312, which differs from the response code 311 that
        // LoginPictureResponse checks.
        result.put("_t", type);
        return result;
    }
}
