/*
 * Holds a say event with code 491 carrying a KinoMovie under "movie", converted to and from
 * org.json on top of the base event fields.
 */
package lv.zentabex.say.events2;

import lv.zentabex.kino.KinoMovie;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 491
 */
public class KinoRecommendEvent extends SayEvent {
	public KinoMovie movie;
	
	
	public KinoRecommendEvent() {			
		code = 491;
		text = "Say\\Events__KinoRecommend"; 
	}
	public boolean skipSubtypeCheck = false;
	public KinoRecommendEvent(JSONObject obj) throws Exception {		
		skipTypeCheck = true;
	super.readJson(obj);
		code = 491;
		text = "Say\\Events__KinoRecommend"; 
		readJson(obj);
	}
	@Override
	public void readJson(JSONObject obj) throws Exception {
		if (obj != null) { 
			if (!skipSubtypeCheck) {
				// The check only fires when "_t" is present; since the JSON constructor has set
				// code to 491 first, an input tagged 492 here throws an exception naming 491.
				if (obj.has("_t") && obj.optInt("_t") != code) 
					throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
			}
			if (obj.has("movie") && !obj.isNull("movie")) movie = new KinoMovie(obj.optJSONObject("movie"));
		}
	}
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject obj = super.toJson();
		obj.put("_t", code);
		if (movie == null) obj.put("movie", movie);
		else obj.put("movie", movie.toJson());	
		return obj;
	}
}
