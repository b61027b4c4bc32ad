/*
 * Builds the login call, type 304, carrying the apiKey, email, password, resolution and userAgent
 * strings, and parses the reply as a UsersLoginResponse.
 */
package lv.zentabex.api.users;

import lv.zentabex.api.RpcCall;
import lv.zentabex.api.users2.UsersLoginResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersLoginRequest extends RpcCall {
	public UsersLoginRequest() { type = 304; method = "Users__Login"; }
	
	@Override
	public void parseResponse(JSONObject data) {
		try {
			response = new UsersLoginResponse(data);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public UsersLoginResponse getResponse() {
		return (UsersLoginResponse) response;
	}
	
	
	public String apiKey;
	public String email;
	public String password;
	public String resolution;
	public String userAgent;
	@Override
	public JSONObject toJson() throws JSONException {
		// Each string is put as is under its own field name. Any field that is null is removed by
		// org.json's put, so it is absent from the request rather than sent as null.
		JSONObject json = super.toJson();
		json.put("_t", type);
		json.put("apiKey", apiKey);
		json.put("email", email);
		json.put("password", password);
		json.put("resolution", resolution);
		json.put("userAgent", userAgent);
		return json;
	}
}
