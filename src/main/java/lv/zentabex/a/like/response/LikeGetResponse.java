/*
 * Maps a like-status reply between JSON and public fields. parse copies each key and builds users
 * from the "users" array, and toJson writes the same keys back with "_t" set to code 81. Both
 * constructors set code and text, and the JSON one parses at once. Because of that, skipTypeCheck
 * can only affect a later parse call on an object built with the empty constructor.
 */
package lv.zentabex.a.like.response;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.users2.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeGetResponse extends RpcPayload {
    public boolean canLike;
    public int count;
    public int id;
    public boolean liked;
    public int type;
    public List<User> users;
    public boolean wannaFollow;
    public boolean skipTypeCheck = false;

    public LikeGetResponse() {
        this.users = new ArrayList<>();

        this.code = 81;
        this.text = "Like__GetRe";
    }
    public LikeGetResponse(JSONObject json) throws Exception {
        this.users = new ArrayList<>();

        this.code = 81;
        this.text = "Like__GetRe";
        parse(json);
    }

    public void parse(JSONObject json) throws Exception {
        if(json == null)
            return;
        // A missing "_t" passes. Only a present, different value throws; for example, {"_t":87}
        // against code 81 fails.
        if(!skipTypeCheck && json.has("_t") && json.optInt("_t") != this.code)
            throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
        this.canLike = json.optBoolean("canLike");
        // Missing keys fall back to the optInt and optBoolean defaults, 0 and false, so an absent
        // count cannot be told apart from a real 0.
        this.count = json.optInt("count");
        this.id = json.optInt("id");
        this.liked = json.optBoolean("liked");
        this.type = json.optInt("type");
        // Entries are appended without clearing users first, so a second parse on the same object
        // adds to the earlier list.
        if(json.has("users") && !json.isNull("users")) {
            JSONArray temp = json.optJSONArray("users");
            if(temp != null)
                for(int i = 0; i < temp.length(); i++)
                    this.users.add(User.createFromJson(temp.optJSONObject(i)));
        }
        this.wannaFollow = json.optBoolean("wannaFollow");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        json.put("canLike", this.canLike);
        json.put("count", this.count);
        json.put("id", this.id);
        json.put("liked", this.liked);
        json.put("type", this.type);
        JSONArray usersArray = new JSONArray();
        for(User user : this.users)
            usersArray.put(user.toJson());
        // users is always written, as an empty array when the list is empty.
        json.put("users", usersArray);
        json.put("wannaFollow", this.wannaFollow);
        return json;
    }
}
