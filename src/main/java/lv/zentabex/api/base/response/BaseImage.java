/*
 * Converts an image record between JSON and public fields. parse reads width, height and eight URL
 * strings from short keys such as "h", "w" and "icon", and toJson writes the same keys back with
 * "_t" set to code. Both constructors set the type code 434 first, because parse and toJson both
 * read it. To accept a different "_t", build with the no-argument constructor, set skipTypeCheck,
 * then call parse.
 */
package lv.zentabex.api.base.response;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseImage extends RpcPayload {

    /**
     * When false, parse throws on a "_t" that differs from code; input without any "_t" passes
     * either way.
     */
    public boolean skipTypeCheck = false;
    public int height;
    public String iconUrl;
    public String largeUrl;
    public String middleUrl;
    public String originalUrl;
    public String smallUrl;
    public String uberUrl;
    public String gmUrl;
    public String sayUrl;
    public int width;

    public BaseImage() {
        code = 434;
        text = "Base__Image";
    }

    /**
     * code is set before parse because parse compares "_t" against it. skipTypeCheck is still false
     * here, so this constructor always checks the type.
     */
    public BaseImage(JSONObject output) throws Exception {
        code = 434;
        text = "Base__Image";
        parse(output);
    }

    public void parse(JSONObject output) throws Exception {
        if (output != null) {
            if (!this.skipTypeCheck) {
                // A non-numeric "_t" reads as 0 through optInt, so it fails the comparison and
                // throws.
                if (output.has("_t"))
                    if (output.optInt("_t") != this.code) {
                        throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
                    }
            }
            // Each URL field changes only when its key is present and not JSON null, so reparsing
            // a reused object keeps earlier URLs for absent keys.
            if (output.has("gm"))
                if (!output.isNull("gm")) gmUrl = output.optString("gm", null);

            // Unlike the URLs, an absent or non-numeric "h" or "w" resets the size to 0.
            height = output.optInt("h");
            if (output.has("icon"))
                if (!output.isNull("icon")) iconUrl = output.optString("icon", null);

            if (output.has("large"))
                if (!output.isNull("large")) largeUrl = output.optString("large", null);

            if (output.has("middle"))
                if (!output.isNull("middle")) middleUrl = output.optString("middle", null);

            if (output.has("original"))
                if (!output.isNull("original")) originalUrl = output.optString("original", null);

            if (output.has("say"))
                if (!output.isNull("say")) sayUrl = output.optString("say", null);

            if (output.has("small"))
                if (!output.isNull("small")) smallUrl = output.optString("small", null);

            if (output.has("uber"))
                if (!output.isNull("uber")) uberUrl = output.optString("uber", null);

            width = output.optInt("w");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject output = super.toJson();
        output.put("_t", this.code);
        // org.json removes a key whose value is null, so unset URL fields are left out rather than
        // written as null.
        output.put("gm", gmUrl);
        output.put("h", height);
        output.put("icon", iconUrl);
        output.put("large", largeUrl);
        output.put("middle", middleUrl);
        output.put("original", originalUrl);
        output.put("say", sayUrl);
        output.put("small", smallUrl);
        output.put("uber", uberUrl);
        output.put("w", width);
        return output;
    }
}
