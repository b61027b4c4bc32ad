/*
 * Holds a User, a mutualFriends count and a list of Album objects, read from and written to JSON
 * under type code 234. GetPymkResponse builds one of these for each element of its users array.
 */
package lv.zentabex.gallery2;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.users2.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pymk extends RpcPayload {

    public List<Album> albums;
    public int mutualFriends;
    public User user;
    public boolean skipTypeCheck = false;

    public Pymk() {
        this.albums = new ArrayList<Album>();
        this.code = 234;
        this.text = "Gallery__PYMK";
    }        

    public Pymk(JSONObject json) throws Exception {
        this.albums = new ArrayList<Album>();
        this.code = 234;
        this.text = "Gallery__PYMK";
        this.parseJson(json);
    }    

    public void parseJson(JSONObject json) throws Exception {
		if (json != null) {
			if (this.skipTypeCheck == false && json.has("_t") && json.optInt("_t") != this.code) {
                throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
            }
            // Each album is parsed with Album's own type check, and its thumbItem may parse a full
            // Item, so any failure there aborts this entry. An element that is not an object
            // becomes an empty Album in the list.
            if (json.has("albums") && !json.isNull("albums")) {
                JSONArray array = json.optJSONArray("albums");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
                        Album item = new Album(array.optJSONObject(i));
                        this.albums.add(item); 
                    }
				}
            }
            this.mutualFriends = json.optInt("mutualFriends");
            if (json.has("user") && !json.isNull("user")) {
                this.user = User.createFromJson(json.optJSONObject("user"));
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        JSONArray albums = new JSONArray();
        for(Album item : this.albums) {
			albums.put(item.toJson());
		}
        json.put("albums", albums);
        json.put("mutualFriends", this.mutualFriends);
        // A null user leaves the "user" key out, since org.json removes keys put with null. albums
        // is always written, as [] when empty.
        if(this.user == null) {
            json.put("user", this.user);
        } else {
            json.put("user", this.user.toJson());
        }
        return json;
    }

}
