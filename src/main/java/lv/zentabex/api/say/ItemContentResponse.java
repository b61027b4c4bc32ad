/*
 * Carries the content of a say item: body text, an optional image, link, link info and place, and
 * a list of tagged users. fromJson fills each part only when its key is present and not JSON null.
 * It builds nested objects through their own JSON constructors, which apply their own type checks
 * and can throw. toJson rebuilds the same shape by calling each nested toJson and stamps code 130
 * under "_t".
 */
package lv.zentabex.api.say;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.a.places.response.PlacesItem;
import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.base.response.BaseImage;
import lv.zentabex.api.users2.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemContentResponse extends RpcPayload {

    /**
     * Body text
     */
    public String bodyText;
    /**
     * Attached image
     */
    public BaseImage image;
    /**
     * Attached link
     */
    public LinkResponse link;
    /**
     * simple link info
     */
    public LinkInfoResponse linkInfo;
    /**
     * Attached place
     */
    public PlacesItem place;
    /**
     * Disable response type check
     */
    public boolean skipTypeCheck = false;
    /**
     * Tagged users
     */
    public List<User> users = new ArrayList<>();

    /**
     * Construct new empty ItemContentResponse object
     */
    public ItemContentResponse() {
        code = 130;
        text = "Say__ItemContent";
    }

    /**
     * Construct new full ItemContentResponse object
     */
    public ItemContentResponse(JSONObject json) throws Exception {
        code = 130;
        text = "Say__ItemContent";
        fromJson(json);
    }

    /**
     * Fill all data from JSONObject
     */
    public void fromJson(JSONObject json) throws Exception {
        if (json != null) {
            // This check runs with skipTypeCheck false when called from the JSON constructor,
            // because the field initializer has already run. Only a later direct call can have the
            // flag set.
            if (!skipTypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }
            // An absent or null key leaves the field unchanged, so on a fresh object the field
            // stays null.
            if (json.has("image") && !json.isNull("image")) {
                image = new BaseImage(json.optJSONObject("image"));
            }
            if (json.has("link") && !json.isNull("link")) {
                link = new LinkResponse(json.optJSONObject("link"));
            }
            if (json.has("linkInfo") && !json.isNull("linkInfo")) {
                linkInfo = new LinkInfoResponse(json.optJSONObject("linkInfo"));
            }
            if (json.has("place") && !json.isNull("place")) {
                place = new PlacesItem(json.optJSONObject("place"));
            }
            // The wire key is "text", but the value goes into bodyText, because the inherited text
            // field already holds the type name "Say__ItemContent".
            if (json.has("text") && !json.isNull("text")) {
                bodyText = json.optString("text", null);
            }
            if (json.has("users") && !json.isNull("users")) {
                JSONArray jsonList = json.optJSONArray("users");
                if (jsonList != null) {
                    // Entries are appended to whatever the list already holds. A non-object
                    // element reaches createFromJson as null.
                    for (int i = 0; i < jsonList.length(); i++) {
                        users.add(User.createFromJson(jsonList.optJSONObject(i)));
                    }
                }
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
        // org.json removes a key when put is given null, so each unset nested object is left out
        // of the output.
        if (image == null) {
            json.put("image", image);
        } else {
            json.put("image", image.toJson());
        }
        if (link == null) {
            json.put("link", link);
        } else {
            json.put("link", link.toJson());
        }
        if (linkInfo == null) {
            json.put("linkInfo", linkInfo);
        } else {
            json.put("linkInfo", linkInfo.toJson());
        }
        if (place == null) {
            json.put("place", place);
        } else {
            json.put("place", place.toJson());
        }
        // bodyText is written under "text", and a null bodyText drops the key in the same way.
        json.put("text", bodyText);
        JSONArray jsonList;

        // users is always written, as an empty array when there are none.
        jsonList = new JSONArray();
        for (User object : users) {
            jsonList.put(object.toJson());
        }
        json.put("users", jsonList);

        return json;
    }
}
