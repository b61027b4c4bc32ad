/*
 * Requests one user's friends list with type 28, adding the user id under "uid" to whatever the
 * PageCall base serializes.
 */
package lv.zentabex.api.users;

import lv.zentabex.api.base.PageCall;
import lv.zentabex.api.users2.UsersFriendsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersFriendsRequest extends PageCall {
	public UsersFriendsRequest() { type = 28; method = "Users__Friends"; }
	
	@Override
	public void parseResponse(JSONObject data) {
		try {
			// This is the users2 response class, not the same-named field selector in the
			// users.response package.
			response = new UsersFriendsResponse(data);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public UsersFriendsResponse getResponse() {
		return (UsersFriendsResponse) response;
	}
	
	
	public int userId;
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", type);
		json.put("uid", userId);
		return json;
	}
}
