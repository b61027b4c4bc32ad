/*
 * Holds one page of gallery items: a count and a list of Item objects read from a JSON "items"
 * array, with toJson producing the same shape under type code 256. The count is stored as sent and
 * is not compared with the list size.
 */
package lv.zentabex.gallery2;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumItems extends RpcPayload {

    public int count;
    public List<Item> items;
    public boolean skipTypeCheck = false;

    public AlbumItems() {
        this.items = new ArrayList<Item>();
        this.code = 256;
        this.text = "Gallery__AlbumItems";
    }        

    public AlbumItems(JSONObject json) throws Exception {
        this.items = new ArrayList<Item>();
        this.code = 256;
        this.text = "Gallery__AlbumItems";
        this.parseJson(json);
    }    

    public void parseJson(JSONObject json) throws Exception {
		if (json != null) {
			if (this.skipTypeCheck == false && json.has("_t") && json.optInt("_t") != this.code) {
                throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
            }
            this.count = json.optInt("count");
            // Items are appended to the list created in the constructor, so parsing twice on one
            // instance doubles them. For an array element that is not an object, optJSONObject
            // gives null and new Item(null) skips parsing, so an empty Item with id 0 is added in
            // its place.
            if (json.has("items") && !json.isNull("items")) {
                JSONArray array = json.optJSONArray("items");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
                        Item item = new Item(array.optJSONObject(i));
                        this.items.add(item); 
                    }
				}
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        json.put("count", this.count);
        JSONArray items = new JSONArray();
        for(Item item : this.items) {
			items.put(item.toJson());
		}
        json.put("items", items);
        return json;
    }

}
