/*
 * Holds a say event with code 240 carrying an optional Album under "album" and a list of Items
 * under "mosaicItems". Both are read after the base fields and written back by toJson, with the
 * album omitted when null and the items always written as an array.
 */
package lv.zentabex.say.events2;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.gallery2.Album;
import lv.zentabex.gallery2.Item;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 240
 */
public class GalleryEvent extends SayEvent {
	public Album album;
	
	public List<Item> mosaicItems = new ArrayList<Item>();
	
	public GalleryEvent() {			
		code = 240;
		text = "Say\\Events__Gallery"; 
	}
	public boolean skipSubtypeCheck = false;
	public GalleryEvent(JSONObject obj) throws Exception {		
		skipTypeCheck = true;
	super.readJson(obj);
		code = 240;
		text = "Say\\Events__Gallery"; 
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
			// Items are appended in array order, so a two-element array on a fresh event gives two
			// entries; calling readJson again adds more on top of them.
			if (obj.has("mosaicItems") && !obj.isNull("mosaicItems")) {
				JSONArray arr = obj.optJSONArray("mosaicItems");
				if (arr != null) {
					for (int i = 0; i < arr.length(); i++) {
						mosaicItems.add(new Item(arr.optJSONObject(i)));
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
		JSONArray mosaicItems_arr = new JSONArray();
		for (Item it : mosaicItems) {
			mosaicItems_arr.put(it.toJson());
		}
		obj.put("mosaicItems", mosaicItems_arr);	
		return obj;
	}
}
