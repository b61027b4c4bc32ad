/*
 * Holds a say event with code 495 whose payload is one gallery Item under "item", read from and
 * written to org.json objects on top of the SayEvent fields. Its JSON constructor reads the base
 * fields first, then sets code 495 and reads "item".
 */
package lv.zentabex.say.events2;

import lv.zentabex.gallery2.Item;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 495
 */
public class ChangedPictureEvent extends SayEvent {
	public Item item;
	
	
	public ChangedPictureEvent() {			
		code = 495;
		text = "Say\\Events__ChangedPicture"; 
	}
	public boolean skipSubtypeCheck = false;
	public ChangedPictureEvent(JSONObject obj) throws Exception {		
		// The base check would compare "_t" against 239, which the implicit no-arg super
		// constructor has just set, and would throw for an input tagged 495.
		skipTypeCheck = true;
	super.readJson(obj);
		code = 495;
		text = "Say\\Events__ChangedPicture"; 
		readJson(obj);
	}
	@Override
	public void readJson(JSONObject obj) throws Exception {
		if (obj != null) { 
			if (!skipSubtypeCheck) {
				if (obj.has("_t") && obj.optInt("_t") != code) 
					throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
			}
			if (obj.has("item") && !obj.isNull("item")) item = new Item(obj.optJSONObject("item"));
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
