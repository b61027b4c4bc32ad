/*
 * Update-check reply holding a single hasUpdate flag. parse validates the "_t" code and reads the
 * flag, and toJson writes both back.
 */
package lv.zentabex.gallery.response;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class HasUpdateResponse extends RpcPayload
{
    public boolean hasUpdate;
    /**
     * Only takes effect when set before a manual parse call. The JSON constructor parses while
     * this is still false.
     */
    public boolean skipTypeCheck = false;

    public HasUpdateResponse()
    {
        super();

        this.code = 371;
        this.text = "Gallery\\App__HasUpdateRe";
    }

    public HasUpdateResponse(JSONObject json) throws Exception
    {
        super();

        this.code = 371;
        this.text = "Gallery\\App__HasUpdateRe";
        // The type check runs here, so a wrong "_t" makes the constructor throw.
        parse(json);
    }

    public void parse(JSONObject json) throws Exception
    {
        if (json == null) return;

        if (!skipTypeCheck)
        {
            if (json.has("_t"))
            {
                // Only a present "_t" is compared. For example, {"_t":371,"hasUpdate":true}
                // passes, while {"_t":372} throws with a message naming 371, the expected code.
                if (json.optInt("_t") != code)
                {
                    throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
                }
            }
        }

        // optBoolean gives false when the key is missing and also accepts the strings "true" and
        // "false".
        hasUpdate = json.optBoolean("hasUpdate");
    }

    @Override
    public JSONObject toJson () throws JSONException
    {
        JSONObject result = super.toJson();
        result.put("_t", code);

        // Always written, as false when never parsed or set.
        result.put("hasUpdate", hasUpdate);

        return result;
    }

}
