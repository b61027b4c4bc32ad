/*
 * Sends the forgot-password call, type 331, with just an email, and parses the reply as a
 * BaseStatus.
 */
package lv.zentabex.api.users;

import lv.zentabex.api.RpcCall;
import lv.zentabex.api.base.response.BaseStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersForgotPassRequest extends RpcCall {
	public UsersForgotPassRequest() { type = 331; method = "Users__ForgotPass"; }
	
	@Override
	public void parseResponse(JSONObject data) {
		try {
			response = new BaseStatus(data);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public BaseStatus getResponse() {
		return (BaseStatus) response;
	}
	
	
	public String email;
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", type);
		// A null email is removed by put, so the key is then absent from the request.
		json.put("email", email);
		return json;
	}
}
