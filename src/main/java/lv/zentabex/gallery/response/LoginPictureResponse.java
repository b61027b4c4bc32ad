/*
 * Login picture reply holding one picture string. parse checks the "_t" code and copies "picture"
 * when it is present and not null, and toJson writes both back.
 */
package lv.zentabex.gallery.response;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPictureResponse extends RpcPayload
{
    public String picture;
    /**
     * Setting this only matters before a manual parse, since the JSON constructor has already
     * parsed by the time a caller can touch it.
     */
    public boolean skipTypeCheck = false;

    public LoginPictureResponse()
    {
        super();

        this.code = 311;
        this.text = "Gallery\\App__GetLoginPictureRe";
    }

    public LoginPictureResponse(JSONObject json) throws Exception
    {
        super();

        this.code = 311;
        this.text = "Gallery\\App__GetLoginPictureRe";
        // A mismatched "_t" makes this constructor throw.
        parse(json);
    }

    public void parse(JSONObject json) throws Exception
    {
        if (json == null) return;

        if (!skipTypeCheck)
        {
            if (json.has("_t"))
            {
                // Absence of "_t" passes the check. {"_t":311} passes, and any other number
                // throws.
                if (json.optInt("_t") != code)
                {
                    throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
                }
            }
        }

        // A missing or JSON-null picture leaves the field as it was, null on a new object. A
        // non-string value is stored in its string form by optString.
        if (json.has("picture") && !json.isNull("picture"))
        {
            picture = json.optString("picture", null);
        }
    }

    @Override
    public JSONObject toJson () throws JSONException
    {
        JSONObject result = super.toJson();
        result.put("_t", code);

        // When picture is null, org.json's put removes the key, so the output has no "picture"
        // entry instead of a null value.
        result.put("picture", picture);

        return result;
    }

}
