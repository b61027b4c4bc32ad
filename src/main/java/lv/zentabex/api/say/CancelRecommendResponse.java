/*
 * Wraps a single say item for the response typed 93, read from JSON by fromJson and written back
 * by toJson. The JSON constructor sets the code before calling fromJson, so any "_t" key is
 * compared against 93. toJson writes the same code, so its output passes that check when read
 * back.
 */
package lv.zentabex.api.say;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelRecommendResponse extends RpcPayload {

    /**
     * item data
     */
    public ItemResponse item;
    /**
     * Disable response type check
     */
    public boolean skipTypeCheck = false;

    /**
     * Construct new empty CancelRecommendResponse object
     */
    public CancelRecommendResponse() {
        code = 93;
        text = "Say__CancelRecommendRe";
    }

    /**
     * Construct new full CancelRecommendResponse object
     */
    public CancelRecommendResponse(JSONObject json) throws Exception {
        code = 93;
        text = "Say__CancelRecommendRe";
        fromJson(json);
    }

    /**
     * Fill all data from JSONObject
     */
    public void fromJson(JSONObject json) throws Exception {
        if (json != null) {
            // skipTypeCheck is still false when the JSON constructor calls this, because field
            // initializers run before the constructor body, so only a later direct call can skip
            // the check.
            if (!skipTypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }
            if (json.has("item") && !json.isNull("item")) {
                item = new ItemResponse(json.optJSONObject("item"));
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
        // In org.json, put with a null value removes the key, so an unset item is left out of the
        // output rather than written as null.
        if (item == null) {
            json.put("item", item);
        } else {
            json.put("item", item.toJson());
        }

        return json;
    }
}
