/*
 * Maps an embedded media record to and from JSON under type code 85: html, src and type strings, a
 * size, and an autoplay flag. Item parses one from its "embed" key and writes it back in
 * Item.toJson.
 */
package lv.zentabex.gallery2;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class Embed extends RpcPayload {

    public boolean autoplay;
    public int height;
    public String html;
    public String src;
    public String type;
    public int width;
    public boolean skipTypeCheck = false;

    public Embed() {
        this.code = 85;
        this.text = "Gallery__Embed";
    }        

    public Embed(JSONObject json) throws Exception {
        this.code = 85;
        this.text = "Gallery__Embed";
        this.parseJson(json);
    }    

    public void parseJson(JSONObject json) throws Exception {
		if (json != null) {
			if (this.skipTypeCheck == false && json.has("_t") && json.optInt("_t") != this.code) {
                throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
            }
            this.autoplay = json.optBoolean("autoplay");
            // Width and height travel under the short keys "w" and "h"; a missing or non-numeric
            // value becomes 0.
            this.height = json.optInt("h");
            if (json.has("html") && !json.isNull("html")) {
                this.html = json.optString("html", null);
            }
            if (json.has("src") && !json.isNull("src")) {
                this.src = json.optString("src", null);
            }
            if (json.has("type") && !json.isNull("type")) {
                this.type = json.optString("type", null);
            }
            this.width = json.optInt("w");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        json.put("autoplay", this.autoplay);
        json.put("h", this.height);
        // A null html, src or type is dropped from the output, because org.json's put removes a
        // key that is given a null value, so the output has no JSON nulls for these keys.
        json.put("html", this.html);
        json.put("src", this.src);
        json.put("type", this.type);
        json.put("w", this.width);
        return json;
    }

}
