/*
 * Describes an attached link: description, favicon, host, numeric id, title, URL and a nested
 * LinkImageResponse. The JSON constructor sets code 299 and then calls fromJson. fromJson reads
 * strings only when present and non-null, defaults id to 0 and builds the image through its own
 * JSON constructor. toJson writes them all back in the same shape.
 */
package lv.zentabex.api.say;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkResponse extends RpcPayload {

    /**
     * link desc
     */
    public String descr;
    /**
     * link favicon
     */
    public String favicon;
    /**
     * link host
     */
    public String host;
    /**
     * link id
     */
    public int id;
    /**
     * link image
     */
    public LinkImageResponse image;
    /**
     * link title
     */
    public String title;
    /**
     * link url
     */
    public String url;
    /**
     * Disable response type check
     */
    public boolean skipTypeCheck = false;

    /**
     * Construct new empty LinkResponse object
     */
    public LinkResponse() {
        code = 299;
        text = "Say__Link";
    }

    /**
     * Construct new full LinkResponse object
     */
    public LinkResponse(JSONObject json) throws Exception {
        code = 299;
        text = "Say__Link";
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
            if (json.has("descr") && !json.isNull("descr")) {
                descr = json.optString("descr", null);
            }
            if (json.has("favicon") && !json.isNull("favicon")) {
                favicon = json.optString("favicon", null);
            }
            if (json.has("host") && !json.isNull("host")) {
                host = json.optString("host", null);
            }
            // id is read with optInt, so a missing or non-numeric value gives 0, while the string
            // fields stay null.
            id = json.optInt("id");
            if (json.has("image") && !json.isNull("image")) {
                // The nested image is checked against its own code 300. A mismatched "_t" inside
                // it throws and stops this parse after id is set, leaving title and url unread.
                image = new LinkImageResponse(json.optJSONObject("image"));
            }
            if (json.has("title") && !json.isNull("title")) {
                title = json.optString("title", null);
            }
            if (json.has("url") && !json.isNull("url")) {
                url = json.optString("url", null);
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
        json.put("descr", descr);
        json.put("favicon", favicon);
        json.put("host", host);
        json.put("id", id);
        // A null image, like a null string, is dropped from the output, because put removes any
        // key it is given null for.
        if (image == null) {
            json.put("image", image);
        } else {
            json.put("image", image.toJson());
        }
        json.put("title", title);
        json.put("url", url);

        return json;
    }
}
