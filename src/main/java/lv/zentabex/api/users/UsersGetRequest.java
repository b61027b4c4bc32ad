/*
 * Fetches users by id with type 25. The id set is written as a JSON array under "uids", and the
 * reply is parsed into a UsersGetResponse from the users2 package.
 */
package lv.zentabex.api.users;

import lv.zentabex.api.RpcCall;
import lv.zentabex.api.users2.UsersGetResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsersGetRequest extends RpcCall {
	public UsersGetRequest() { type = 25; method = "Users__Get"; }
	
	@Override
	public void parseResponse(JSONObject data) {
		try {
			response = new UsersGetResponse(data);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public UsersGetResponse getResponse() {
		return (UsersGetResponse) response;
	}
	
	
	/**
	 * A HashSet drops duplicate ids, and its iteration order, and so the order in the "uids"
	 * array, is not defined. An empty set sends an empty array.
	 */
	public java.util.Set<Integer> userIds = new java.util.HashSet<Integer>();
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", type);
		JSONArray json_uids = new JSONArray();
		for (Integer e: userIds)
			json_uids.put(e);
		json.put("uids", json_uids);
		return json;
	}
}
