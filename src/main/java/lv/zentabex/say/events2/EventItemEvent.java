/*
 * Holds a say event with code 493 that wraps one Event under the key "event", serialising it
 * through org.json alongside the base "type" and "_t" fields.
 */
package lv.zentabex.say.events2;

import lv.zentabex.events.Event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 493
 */
public class EventItemEvent extends SayEvent {
	public Event event;
	
	
	public EventItemEvent() {			
		code = 493;
		text = "Say\\Events__Event"; 
	}
	public boolean skipSubtypeCheck = false;
	public EventItemEvent(JSONObject obj) throws Exception {		
		skipTypeCheck = true;
	super.readJson(obj);
		code = 493;
		text = "Say\\Events__Event"; 
		// Runs after code is set to 493, so an input whose "_t" is present and differs from 493
		// throws, while one without "_t" passes.
		readJson(obj);
	}
	@Override
	public void readJson(JSONObject obj) throws Exception {
		if (obj != null) { 
			if (!skipSubtypeCheck) {
				if (obj.has("_t") && obj.optInt("_t") != code) 
					throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
			}
			if (obj.has("event") && !obj.isNull("event")) event = new Event(obj.optJSONObject("event"));
		}
	}
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject obj = super.toJson();
		obj.put("_t", code);
		// When event is null, org.json put removes the key, and a later readJson then leaves the
		// field null.
		if (event == null) obj.put("event", event);
		else obj.put("event", event.toJson());	
		return obj;
	}
}
