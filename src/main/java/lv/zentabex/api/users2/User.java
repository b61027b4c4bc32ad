/*
 * Maps a user record to and from JSON and picks the user subclass that matches a "_t" type code.
 * The constructors set code and text before reading, so readJson compares "_t" with this class's
 * own code; subclasses reuse readJson for the shared fields and then read their own. toJson writes
 * the same keys back, with "_t" taken from code.
 */
package lv.zentabex.api.users2;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.gifts.GiftUser;

import org.json.JSONException;
import org.json.JSONObject;

public class User extends RpcPayload {
    public boolean hasImage;
    public int id;
    public UserImage image;
    public String name;
    public String title;
    public int type;
    public String url;
    /**
     * When true, readJson accepts a "_t" that differs from code; subclass constructors set it so
     * the shared fields can be read while code still holds 18.
     */
    public boolean skipTypeCheck = false;

    public User() {
        super();
        this.code = 18;
        this.text = "Users__User";
    }

    public User(JSONObject json) throws Exception {
        super();
        this.code = 18;
        this.text = "Users__User";
        readJson(json);
    }

    public void readJson(JSONObject json) throws Exception {
        if (json != null) {
            if (!skipTypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }

            hasImage = json.optBoolean("hasImage");
            id = json.optInt("id");
            // If "image" holds something other than an object, optJSONObject gives null and a
            // UserImage with default fields is still created.
            if (json.has("image") && !json.isNull("image")) {
                image = new UserImage(json.optJSONObject("image"));
            }

            if (json.has("name") && !json.isNull("name")) {
                name = json.optString("name", null);
            }

            if (json.has("title") && !json.isNull("title")) {
                title = json.optString("title", null);
            }

            type = json.optInt("type");
            if (json.has("url") && !json.isNull("url")) {
                url = json.optString("url", null);
            }
        }
    }

    // Picks the concrete user class by the "_t" type code; null for unknown codes.
    public static User createFromJson(JSONObject json) throws Exception {
        User ret = null;

        // A null object, or one without "_t", also yields null, and a non-numeric "_t" reads as 0
        // and falls to default. For {"_t":39} the result is a UserBusiness, whose own check then
        // compares against 39 and passes.
        if(json != null && json.has("_t")) {
            int type = json.optInt("_t");
            switch(type){
                case 18:
                    ret = new User(json);
                    break;
                case 23:
                    ret = new UserDefault(json);
                    break;
                case 39:
                    ret = new UserBusiness(json);
                    break;
                case 40:
                    ret = new UserUnknown(json);
                    break;
                case 41:
                    ret = new UserApi(json);
                    break;
                case 42:
                    ret = new UserEvent(json);
                    break;
                case 43:
                    ret = new UserGroups(json);
                    break;
                case 44:
                    ret = new UserMusic(json);
                    break;
                case 405:
                    ret = new GiftUser(json);
                    break;
                default:
                    break;
            }
        }

        return ret;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", code);

        json.put("hasImage", hasImage);
        json.put("id", id);
        // org.json drops a key put with null, so a missing image, name, title or url is left out
        // rather than written as JSON null.
        if(image == null) {
            json.put("image", image);
        }
        else {
            json.put("image", image.toJson());
        }

        json.put("name", name);
        json.put("title", title);
        json.put("type", type);
        json.put("url", url);

        return json;
    }
}
