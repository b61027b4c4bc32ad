/*
 * Holds image data attached to a user: string variants keyed gm, icon, large, say and small, plus
 * a width and height. readJson checks "_t" against 20 and toJson writes the same keys back, so a
 * read followed by a write keeps the key names.
 */
package lv.zentabex.api.users2;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class UserImage extends RpcPayload {

    public String gm;
    public int height;
    public String icon;
    public String large;
    public String say;
    public String small;
    public int width;
    /**
     * Has effect only when set before readJson is called, so the JSON constructor, which reads
     * straight away, cannot skip the check on 20.
     */
    public boolean skipTypeCheck = false;

    public UserImage() {
        super();
        this.code = 20;
        this.text = "Users__Image";
    }

    public UserImage(JSONObject json) throws Exception {
        super();
        this.code = 20;
        this.text = "Users__Image";
        readJson(json);
    }

    public void readJson(JSONObject json) throws Exception {
        if (json != null) {
            if (!skipTypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }

            if (json.has("gm") && !json.isNull("gm")) {
                gm = json.optString("gm", null);
            }

            // Dimensions come from the short keys "h" and "w" and default to 0 when absent.
            height = json.optInt("h");
            if (json.has("icon") && !json.isNull("icon")) {
                icon = json.optString("icon", null);
            }

            if (json.has("large") && !json.isNull("large")) {
                large = json.optString("large", null);
            }

            if (json.has("say") && !json.isNull("say")) {
                say = json.optString("say", null);
            }

            if (json.has("small") && !json.isNull("small")) {
                small = json.optString("small", null);
            }

            width = json.optInt("w");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", code);
        json.put("gm", gm);
        json.put("h", height);
        json.put("icon", icon);
        json.put("large", large);
        json.put("say", say);
        json.put("small", small);
        json.put("w", width);

        return json;
    }
}
