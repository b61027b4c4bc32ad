/*
 * Holds a say event with code 499 carrying an integer status and a User under "user", read after
 * the base fields and written back by toJson.
 */
package lv.zentabex.say.events2;

import lv.zentabex.api.users2.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 499
 */
public class RelationshipEvent extends SayEvent {
	public int status;
	
	public User user;
	
	
	public RelationshipEvent() {			
		code = 499;
		text = "Say\\Events__Relationship"; 
	}
	public boolean skipSubtypeCheck = false;
	public RelationshipEvent(JSONObject obj) throws Exception {		
		skipTypeCheck = true;
	super.readJson(obj);
		code = 499;
		text = "Say\\Events__Relationship"; 
		readJson(obj);
	}
	@Override
	public void readJson(JSONObject obj) throws Exception {
		if (obj != null) { 
			if (!skipSubtypeCheck) {
				if (obj.has("_t") && obj.optInt("_t") != code) 
					throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
			}
			// optInt gives 0 when "status" is missing or not numeric, so this field is overwritten
			// on every read of a non-null object, unlike user.
			status = obj.optInt("status");
			if (obj.has("user") && !obj.isNull("user")) user = User.createFromJson(obj.optJSONObject("user"));
		}
	}
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject obj = super.toJson();
		obj.put("_t", code);
		// Status is written every time, so a status that was missing on input comes back out as 0.
		obj.put("status", status);
		if (user == null) obj.put("user", user);
		else obj.put("user", user.toJson());	
		return obj;
	}
}
