/*
 * Holds a say event with code 519 carrying an Album, a User under "friend" and a list of Items.
 * The JSON constructor reads the base "type" first, then these three keys, and leaves any that are
 * absent or null untouched; toJson mirrors that, dropping null objects and always writing "items"
 * as an array.
 */
package lv.zentabex.say.events2;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.gallery2.Album;
import lv.zentabex.gallery2.Item;
import lv.zentabex.api.users2.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 519
 */
public class GalleryTaggedEvent extends SayEvent {
	public Album album;
	
	public User friend;
	
	public List<Item> items = new ArrayList<Item>();
	
	public GalleryTaggedEvent() {			
		code = 519;
		text = "Say\\Events__GalleryTagged"; 
	}
	public boolean skipSubtypeCheck = false;
	public GalleryTaggedEvent(JSONObject obj) throws Exception {		
		skipTypeCheck = true;
	super.readJson(obj);
		code = 519;
		text = "Say\\Events__GalleryTagged"; 
		readJson(obj);
	}
	@Override
	public void readJson(JSONObject obj) throws Exception {
		if (obj != null) { 
			if (!skipSubtypeCheck) {
				if (obj.has("_t") && obj.optInt("_t") != code) 
					throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
			}
			if (obj.has("album") && !obj.isNull("album")) album = new Album(obj.optJSONObject("album"));
			if (obj.has("friend") && !obj.isNull("friend")) friend = User.createFromJson(obj.optJSONObject("friend"));
			// A missing or null "items" leaves the list empty on a fresh event.
			if (obj.has("items") && !obj.isNull("items")) {
				JSONArray arr = obj.optJSONArray("items");
				if (arr != null) {
					for (int i = 0; i < arr.length(); i++) {
						items.add(new Item(arr.optJSONObject(i)));
					}
				}
			}
		}
	}
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject obj = super.toJson();
		obj.put("_t", code);
		if (album == null) obj.put("album", album);
		else obj.put("album", album.toJson());	
		// A null friend passed to put removes the key, so a round trip through toJson and the JSON
		// constructor keeps friend null.
		if (friend == null) obj.put("friend", friend);
		else obj.put("friend", friend.toJson());	
		JSONArray items_arr = new JSONArray();
		for (Item it : items) {
			items_arr.put(it.toJson());
		}
		obj.put("items", items_arr);	
		return obj;
	}
}
