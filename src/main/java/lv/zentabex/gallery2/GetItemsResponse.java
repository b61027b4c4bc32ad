/*
 * Turns a JSON object whose keys are decimal item ids into a map from Integer to Item, and back,
 * under type code 73. Each value is parsed by Item's constructor, which applies the Item type
 * check to that value.
 */
package lv.zentabex.gallery2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class GetItemsResponse extends RpcPayload {

    public Map<Integer, Item> items;
    public boolean skipTypeCheck = false;

    public GetItemsResponse() {
        this.items = new HashMap<Integer, Item>();
        this.code = 73;
        this.text = "Gallery__GetItemsRe";
    }        

    public GetItemsResponse(JSONObject json) throws Exception {
        this.items = new HashMap<Integer, Item>();
        this.code = 73;
        this.text = "Gallery__GetItemsRe";
        this.parseJson(json);
    }    

    public void parseJson(JSONObject json) throws Exception {
		if (json != null) {
			if (this.skipTypeCheck == false && json.has("_t") && json.optInt("_t") != this.code) {
                throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
            }
            if (json.has("items") && !json.isNull("items")) {
				JSONObject object = json.optJSONObject("items");
				if (object != null) {
                    Iterator<String> iter = object.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        // Integer.parseInt throws NumberFormatException for a key such as "abc" or
                        // "12a", which aborts the whole parse; "42" becomes map key 42. A value
                        // that is not an object becomes an empty Item.
                        this.items.put(Integer.parseInt(key), new Item(object.optJSONObject(key)));
                    }
				}
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        // HashMap iteration order is not stable, so the keys may come out in a different order
        // than they were read. An empty map is still written as {}.
        JSONObject items = new JSONObject();
        for(Map.Entry<Integer, Item> entry : this.items.entrySet()) {
            items.put(entry.getKey().toString(), entry.getValue().toJson());
        }
        json.put("items", items);
        return json;
    }

}
