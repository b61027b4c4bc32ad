/*
 * Holds a say event with code 568 listing users as UserDefault entries under "users". readJson
 * appends one UserDefault per array element to the existing list, and toJson writes the list back
 * as a JSON array, empty when no users are held.
 */
package lv.zentabex.say.events2;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.users2.UserDefault;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 568
 */
public class FriendsEvent extends SayEvent {
	public List<UserDefault> users = new ArrayList<UserDefault>();
	
	public FriendsEvent() {			
		code = 568;
		text = "Say\\Events__Friends"; 
	}
	public boolean skipSubtypeCheck = false;
	public FriendsEvent(JSONObject obj) throws Exception {		
		skipTypeCheck = true;
	super.readJson(obj);
		code = 568;
		text = "Say\\Events__Friends"; 
		readJson(obj);
	}
	@Override
	public void readJson(JSONObject obj) throws Exception {
		if (obj != null) { 
			if (!skipSubtypeCheck) {
				if (obj.has("_t") && obj.optInt("_t") != code) 
					throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
			}
			// Entries are added rather than replacing earlier ones, so a second readJson on the
			// same instance doubles the list; a missing, null or non-array "users" leaves it as it
			// was.
			if (obj.has("users") && !obj.isNull("users")) {
				JSONArray arr = obj.optJSONArray("users");
				if (arr != null) {
					for (int i = 0; i < arr.length(); i++) {
						users.add(new UserDefault(arr.optJSONObject(i)));
					}
				}
			}
		}
	}
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject obj = super.toJson();
		obj.put("_t", code);
		JSONArray users_arr = new JSONArray();
		for (UserDefault it : users) {
			users_arr.put(it.toJson());
		}
		obj.put("users", users_arr);	
		return obj;
	}
}
