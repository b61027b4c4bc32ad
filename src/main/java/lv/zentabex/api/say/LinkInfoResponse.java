/*
 * Holds plain link metadata as strings: description, host, link, link HTML and page title.
 * fromJson reads them from JSON and toJson writes them back under type code 494. Each string stays
 * null unless its key is present and non-null, and toJson leaves out any string that is still
 * null.
 */
package lv.zentabex.api.say;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkInfoResponse extends RpcPayload {

    /**
     * description
     */
    public String description;
    /**
     * link host
     */
    public String host;
    /**
     * link
     */
    public String link;
    /**
     * link HTML
     */
    public String linkHTML;
    /**
     * page title
     */
    public String title;
    /**
     * Disable response type check
     */
    public boolean skipTypeCheck = false;

    /**
     * Construct new empty LinkInfoResponse object
     */
    public LinkInfoResponse() {
        code = 494;
        text = "Say__LinkInfo";
    }

    /**
     * Construct new full LinkInfoResponse object
     */
    public LinkInfoResponse(JSONObject json) throws Exception {
        code = 494;
        text = "Say__LinkInfo";
        fromJson(json);
    }

    /**
     * Fill all data from JSONObject
     */
    public void fromJson(JSONObject json) throws Exception {
        if (json != null) {
            // Example: an input with "_t": 299 throws and names 494, the code this class expects.
            // An input without "_t" is accepted.
            if (!skipTypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }
            // Because has and isNull already exclude a missing or null value, the null fallback of
            // optString does not come into play here. A number or boolean value is kept as its
            // text.
            if (json.has("description") && !json.isNull("description")) {
                description = json.optString("description", null);
            }
            if (json.has("host") && !json.isNull("host")) {
                host = json.optString("host", null);
            }
            if (json.has("link") && !json.isNull("link")) {
                link = json.optString("link", null);
            }
            if (json.has("linkHTML") && !json.isNull("linkHTML")) {
                linkHTML = json.optString("linkHTML", null);
            }
            if (json.has("title") && !json.isNull("title")) {
                title = json.optString("title", null);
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
        // put with a null value removes the key, so the output carries only the strings that were
        // set.
        json.put("description", description);
        json.put("host", host);
        json.put("link", link);
        json.put("linkHTML", linkHTML);
        json.put("title", title);

        return json;
    }
}
