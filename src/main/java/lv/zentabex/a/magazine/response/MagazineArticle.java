/*
 * Holds one magazine article (id, image, intro, short and full URL, title) and converts it to and
 * from JSON under code 510. parse fills only the keys that are present and not JSON null, and
 * toJson writes every field back with "_t". The image is delegated to BaseImage in both
 * directions.
 */
package lv.zentabex.a.magazine.response;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.base.response.BaseImage;

import org.json.JSONException;
import org.json.JSONObject;

public class MagazineArticle extends RpcPayload {
    public int id;
    public BaseImage image;
    public String intro;
    public String shortUrl;
    public String title;
    public String url;
    public boolean skipTypeCheck = false;

    public MagazineArticle() {

        this.code = 510;
        this.text = "Magazine__Article";
    }
    public MagazineArticle(JSONObject json) throws Exception {

        this.code = 510;
        this.text = "Magazine__Article";
        parse(json);
    }

    public void parse(JSONObject json) throws Exception {
        if(json == null)
            return;
        // An article without "_t" passes. One with a different "_t" throws before any field is
        // set.
        if(!skipTypeCheck && json.has("_t") && json.optInt("_t") != this.code)
            throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
        this.id = json.optInt("id");
        // The image is built only when the key holds a non-null value. optJSONObject returns null
        // if that value is not a JSON object.
        if(json.has("image") && !json.isNull("image"))
            this.image = new BaseImage(json.optJSONObject("image"));
        // Absent or JSON-null strings leave the field null. optString turns a non-string value
        // into text, so an intro of 5 becomes "5".
        if(json.has("intro") && !json.isNull("intro"))
            this.intro = json.optString("intro", null);
        if(json.has("shortUrl") && !json.isNull("shortUrl"))
            this.shortUrl = json.optString("shortUrl", null);
        if(json.has("title") && !json.isNull("title"))
            this.title = json.optString("title", null);
        if(json.has("url") && !json.isNull("url"))
            this.url = json.optString("url", null);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        json.put("id", this.id);
        // JSONObject.put with a null value removes the key. So a null image, intro, shortUrl,
        // title or url is left out of the output rather than written as JSON null.
        if(this.image == null)
            json.put("image", this.image);
        else json.put("image", this.image.toJson());
        json.put("intro", this.intro);
        json.put("shortUrl", this.shortUrl);
        json.put("title", this.title);
        json.put("url", this.url);
        return json;
    }
}
