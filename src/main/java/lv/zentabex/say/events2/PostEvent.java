/*
 * Holds a say event with code 503 carrying one PostItem under "item"; parsing fills the base
 * "type" first and then the item, and toJson writes both with "_t" set to 503.
 */
package lv.zentabex.say.events2;

import lv.zentabex.posts.PostItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 503
 */
public class PostEvent extends SayEvent {
	public PostItem item;
	
	
	public PostEvent() {			
		code = 503;
		text = "Say\\Events__Post"; 
	}
	public boolean skipSubtypeCheck = false;
	public PostEvent(JSONObject obj) throws Exception {		
		// Set before the base read so that an input tagged 503 does not fail the base class's
		// comparison against 239.
		skipTypeCheck = true;
	super.readJson(obj);
		code = 503;
		text = "Say\\Events__Post"; 
		readJson(obj);
	}
	@Override
	public void readJson(JSONObject obj) throws Exception {
		if (obj != null) { 
			if (!skipSubtypeCheck) {
				if (obj.has("_t") && obj.optInt("_t") != code) 
					throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
			}
			if (obj.has("item") && !obj.isNull("item")) item = new PostItem(obj.optJSONObject("item"));
		}
	}
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject obj = super.toJson();
		obj.put("_t", code);
		if (item == null) obj.put("item", item);
		else obj.put("item", item.toJson());	
		return obj;
	}
}
