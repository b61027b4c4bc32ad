/*
 * Reuses the friends-list request, uid included, but under type 327 and method
 * "Users__FriendsClosest".
 */
package lv.zentabex.api.users;

import lv.zentabex.api.users2.UsersFriendsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersFriendsClosestRequest extends UsersFriendsRequest {
	/**
	 * The parent constructor runs first and sets 28, which this body then replaces, so both toJson
	 * levels see 327.
	 */
	public UsersFriendsClosestRequest() { type = 327; method = "Users__FriendsClosest"; }
	
	@Override
	public void parseResponse(JSONObject data) {
		try {
			response = new UsersFriendsResponse(data);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	@Override
	public UsersFriendsResponse getResponse() {
		return (UsersFriendsResponse) response;
	}
	
	
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		// Writes "_t" with the same type value the parent already put, so the output has the
		// parent's shape.
		json.put("_t", type);
		return json;
	}
}
