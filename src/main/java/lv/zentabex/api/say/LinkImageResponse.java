/*
 * Holds two thumbnail strings for a link image, named say and small. fromJson and toJson move them
 * between JSON and the fields under type code 300, and a mismatched "_t" makes fromJson throw.
 */
package lv.zentabex.api.say;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkImageResponse extends RpcPayload {

    /**
     * say link thumb
     */
    public String say;
    /**
     * small link thumb
     */
    public String small;
    /**
     * Disable response type check
     */
    public boolean skipTypeCheck = false;

    /**
     * Construct new empty LinkImageResponse object
     */
    public LinkImageResponse() {
        code = 300;
        text = "Say__LinkImage";
    }

    /**
     * Construct new full LinkImageResponse object
     */
    public LinkImageResponse(JSONObject json) throws Exception {
        code = 300;
        text = "Say__LinkImage";
        fromJson(json);
    }

    /**
     * Fill all data from JSONObject
     */
    public void fromJson(JSONObject json) throws Exception {
        if (json != null) {
            if (!skipTypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }
            // A missing or JSON null key leaves the field as it was. optString stores any other
            // value as its string form, so a number 5 becomes "5".
            if (json.has("say") && !json.isNull("say")) {
                say = json.optString("say", null);
            }
            if (json.has("small") && !json.isNull("small")) {
                small = json.optString("small", null);
            }

        }
    }

    /**
     * Generate JSONObject from current object
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", code);
        // A null string makes put remove the key, so unset thumbnails are left out rather than
        // written as null.
        json.put("say", say);
        json.put("small", small);

        return json;
    }
}
