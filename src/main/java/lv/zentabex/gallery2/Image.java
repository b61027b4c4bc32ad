/*
 * Maps an image record to and from JSON under type code 75. It holds eight optional strings (gm,
 * icon, large, middle, original, say, small and uber) and two size pairs. Item uses this class for
 * both its "image" key and its "nextImage" key, so a change here affects both.
 */
package lv.zentabex.gallery2;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class Image extends RpcPayload {

    public String gm;
    public int height;
    public int heightLarge;
    public String icon;
    public String large;
    public String middle;
    public String original;
    public String say;
    public String small;
    public String uber;
    public int width;
    public int widthLarge;
    public boolean skipTypeCheck = false;

    public Image() {
        this.code = 75;
        this.text = "Gallery__Image";
    }        

    public Image(JSONObject json) throws Exception {
        this.code = 75;
        this.text = "Gallery__Image";
        this.parseJson(json);
    }    

    public void parseJson(JSONObject json) throws Exception {
		if (json != null) {
			if (this.skipTypeCheck == false && json.has("_t") && json.optInt("_t") != this.code) {
                throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
            }
            // Each string is assigned only when its key holds a non-null value, and a missing key
            // leaves the field as it was, which is null on a fresh instance. optString turns a
            // number into its text, so "small": 5 yields "5".
            if (json.has("gm") && !json.isNull("gm")) {
                this.gm = json.optString("gm", null);
            }
            // The plain and large sizes are independent pairs read from h/w and hLarge/wLarge. No
            // ratio or bound between them is checked, and any missing one is 0.
            this.height = json.optInt("h");
            this.heightLarge = json.optInt("hLarge");
            if (json.has("icon") && !json.isNull("icon")) {
                this.icon = json.optString("icon", null);
            }
            if (json.has("large") && !json.isNull("large")) {
                this.large = json.optString("large", null);
            }
            if (json.has("middle") && !json.isNull("middle")) {
                this.middle = json.optString("middle", null);
            }
            if (json.has("original") && !json.isNull("original")) {
                this.original = json.optString("original", null);
            }
            if (json.has("say") && !json.isNull("say")) {
                this.say = json.optString("say", null);
            }
            if (json.has("small") && !json.isNull("small")) {
                this.small = json.optString("small", null);
            }
            if (json.has("uber") && !json.isNull("uber")) {
                this.uber = json.optString("uber", null);
            }
            this.width = json.optInt("w");
            this.widthLarge = json.optInt("wLarge");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        // The keys written here mirror those read in parseJson, so a fresh Image parsed from this
        // output gets the same field values: null strings are omitted and read back as null.
        json.put("gm", this.gm);
        json.put("h", this.height);
        json.put("hLarge", this.heightLarge);
        json.put("icon", this.icon);
        json.put("large", this.large);
        json.put("middle", this.middle);
        json.put("original", this.original);
        json.put("say", this.say);
        json.put("small", this.small);
        json.put("uber", this.uber);
        json.put("w", this.width);
        json.put("wLarge", this.widthLarge);
        return json;
    }

}
