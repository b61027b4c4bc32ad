/*
 * Reply for one user's feed: the fullPage flag, the item list, the user's uid and an optional User
 * object. parse checks the "_t" code, then reads each part with defaults for missing keys. toJson
 * writes the same keys back, leaving "user" out when it is null.
 */
package lv.zentabex.gallery.response;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.api.users2.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFeedResponse extends RpcPayload
{
    public boolean fullPage;
    public int uid;
    public User user;
    /**
     * Only effective before a manual parse call, because the JSON constructor parses while it is
     * still false.
     */
    public boolean skipTypeCheck = false;
    public List<ItemResponse> items;

    public UserFeedResponse()
    {
        super();

        // Created up front because parse appends items rather than assigning a new list.
        this.items = new ArrayList<ItemResponse>();
        this.code = 237;
        this.text = "Gallery\\App__UserFeed";
    }

    public UserFeedResponse(JSONObject json) throws Exception
    {
        super();

        this.items = new ArrayList<ItemResponse>();
        this.code = 237;
        this.text = "Gallery\\App__UserFeed";
        // Type mismatches and any exception from building items or the user propagate out of this
        // constructor.
        parse(json);
    }

    public void parse(JSONObject json) throws Exception
    {
        if (json == null) return;

        if (!skipTypeCheck)
        {
            if (json.has("_t"))
            {
                // Checked only when "_t" is present. {"_t":237} passes and {"_t":238} throws.
                if (json.optInt("_t") != code)
                {
                    throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
                }
            }
        }

        fullPage = json.optBoolean("fullPg");

        if (json.has("items") && !json.isNull("items"))
        {
            JSONArray items = json.optJSONArray("items");
            if (items != null)
            {
                // Each call appends, so items from an earlier parse on the same object are kept.
                for (int i = 0; i < items.length(); i++)
                {
                    this.items.add(new ItemResponse(items.optJSONObject(i)));
                }
            }
        }

        // Missing or non-numeric uid becomes 0.
        uid = json.optInt("uid");

        // User stays null when the key is missing or JSON-null. Otherwise User.createFromJson
        // builds it from the object value.
        if (json.has("user") && !json.isNull("user"))
        {
            user = User.createFromJson(json.optJSONObject("user"));
        }
    }

    @Override
    public JSONObject toJson () throws JSONException
    {
        JSONObject result = super.toJson();
        result.put("_t", code);

        result.put("fullPg", fullPage);

        JSONArray items = new JSONArray();

        for (ItemResponse el: this.items)
        {
            items.put(el.toJson());
        }

        result.put("items", items);

        result.put("uid", uid);

        // Both branches write "user", but put with a null value removes the key in org.json. A
        // reply without a user therefore serialises with no "user" key. The else branch avoids
        // calling toJson on null.
        if (this.user == null)
        {
            result.put("user", user);
        }
        else
        {
            result.put("user", user.toJson());
        }

        return result;
    }

}
