/*
 * Decodes the friend-search reply with type code 321: a total count, a page count, the list of
 * users and a map from user id to a has-phone flag. fromJson fills these from JSON after the type
 * check. toJson rebuilds the same shape, writing the map with string keys and the list as an
 * array.
 */
package lv.zentabex.api.search.data;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.users2.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFriendsData extends RpcPayload {
	public SearchFriendsData() { code = 321; text = "Search__FriendsRe"; }
	
	public SearchFriendsData(JSONObject json) throws Exception {
		code = 321; text = "Search__FriendsRe";
		fromJson(json);
	}
	
	public boolean skipTypeCheck = false;
	public int count;
	/**
	 * Keyed by user id. JSON object keys are strings, so fromJson parses them to Integer and
	 * toJson turns them back with toString.
	 */
	public java.util.Map<Integer, Boolean> hasPhone = new java.util.HashMap<Integer, Boolean>();
	public int pageCount;
	public java.util.List<User> users = new java.util.ArrayList<User>();
	public void fromJson(JSONObject data) throws Exception {
		if (data == null) return;
		// Reject payloads tagged with a different type code
		if (!skipTypeCheck && data.has("_t")
				&& data.optInt("_t") != code)
			throw new Exception("Undefined type "+code
					+"; Check your API SDK version!!!");		
		count = data.optInt("count");
		// Entries are added to the existing map without clearing it, so calling fromJson twice
		// merges both payloads.
		if (data.has("hasPhone") && !data.isNull("hasPhone")) {
			JSONObject json = data.optJSONObject("hasPhone");
			if (json != null) {
				java.util.Iterator<?> json_keys = json.keys();
				while (json_keys.hasNext()) {
					String key = (String) json_keys.next();
					// For example, {"12": true} becomes the entry 12 -> true. A non-numeric key
					// makes Integer.parseInt throw NumberFormatException, which propagates out of
					// fromJson.
					hasPhone.put(Integer.parseInt(key), json.optBoolean(key));
				}
			}
		}
		pageCount = data.optInt("pgs");
		if (data.has("users") && !data.isNull("users")) {
			JSONArray json = data.optJSONArray("users");
			if (json != null)
				for(int i = 0; i < json.length(); users.add(User.createFromJson(json.optJSONObject(i++))));
		}
	}
	
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", code);		
		json.put("count", count);
		JSONObject json_hasPhone = new JSONObject();
		for(java.util.Map.Entry<Integer, Boolean> entry: hasPhone.entrySet())
			json_hasPhone.put(entry.getKey().toString(), entry.getValue());
		json.put("hasPhone", json_hasPhone);
		json.put("pgs", pageCount);
		JSONArray json_users = new JSONArray();
		for (User e: users)
			json_users.put(e.toJson());
		json.put("users", json_users);
		return json;
	}	
}
