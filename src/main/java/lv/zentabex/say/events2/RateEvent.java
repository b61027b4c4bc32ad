/*
 * Holds a say event with code 501 carrying a PictureRating under "picture", converted to and from
 * org.json on top of the base fields.
 */
package lv.zentabex.say.events2;

import lv.zentabex.rate.PictureRating;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 501
 */
public class RateEvent extends SayEvent {
	public PictureRating picture;
	
	
	public RateEvent() {			
		code = 501;
		text = "Say\\Events__Rate"; 
	}
	public boolean skipSubtypeCheck = false;
	public RateEvent(JSONObject obj) throws Exception {		
		skipTypeCheck = true;
	super.readJson(obj);
		code = 501;
		text = "Say\\Events__Rate"; 
		readJson(obj);
	}
	@Override
	public void readJson(JSONObject obj) throws Exception {
		if (obj != null) { 
			if (!skipSubtypeCheck) {
				if (obj.has("_t") && obj.optInt("_t") != code) 
					throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
			}
			// Only a present, non-null "picture" replaces the field; otherwise it keeps its
			// earlier value, which is null on a fresh event.
			if (obj.has("picture") && !obj.isNull("picture")) picture = new PictureRating(obj.optJSONObject("picture"));
		}
	}
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject obj = super.toJson();
		obj.put("_t", code);
		// When picture is null, put removes the key, so it is absent from the output.
		if (picture == null) obj.put("picture", picture);
		else obj.put("picture", picture.toJson());	
		return obj;
	}
}
