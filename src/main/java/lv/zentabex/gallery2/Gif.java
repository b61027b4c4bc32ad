/*
 * Maps an animated image record to and from JSON under type code 86: a size, a ready flag, and src
 * and thumb strings. Item builds one from its "gif" key.
 */
package lv.zentabex.gallery2;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class Gif extends RpcPayload {

    public int height;
    public boolean ready;
    public String src;
    public String thumb;
    public int width;
    public boolean skipTypeCheck = false;

    public Gif() {
        this.code = 86;
        this.text = "Gallery__Gif";
    }        

    public Gif(JSONObject json) throws Exception {
        this.code = 86;
        this.text = "Gallery__Gif";
        this.parseJson(json);
    }    

    public void parseJson(JSONObject json) throws Exception {
		if (json != null) {
			if (this.skipTypeCheck == false && json.has("_t") && json.optInt("_t") != this.code) {
                throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
            }
            this.height = json.optInt("h");
            // optBoolean also accepts the strings "true" and "false", ignoring case; any other
            // value reads as false.
            this.ready = json.optBoolean("ready");
            if (json.has("src") && !json.isNull("src")) {
                this.src = json.optString("src", null);
            }
            if (json.has("thumb") && !json.isNull("thumb")) {
                this.thumb = json.optString("thumb", null);
            }
            this.width = json.optInt("w");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        json.put("h", this.height);
        json.put("ready", this.ready);
        // src and thumb stay null when absent from the input, and a null value is omitted from
        // this output.
        json.put("src", this.src);
        json.put("thumb", this.thumb);
        json.put("w", this.width);
        return json;
    }

}
