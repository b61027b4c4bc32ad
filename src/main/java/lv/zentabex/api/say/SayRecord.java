/*
 * Maps one record to and from JSON under type code 109: its created value, exists flag, ids and an
 * optional embedded User. fromJson validates "_t" unless skipTypeCheck is set, then reads each
 * field. toJson writes the same fields under the same wire keys.
 */
package lv.zentabex.api.say;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.users2.User;

import org.json.JSONException;
import org.json.JSONObject;

public class SayRecord extends RpcPayload {
	public SayRecord() { code = 109; text = "Say__Rec"; }
	
	public SayRecord(JSONObject json) throws Exception {
		code = 109; text = "Say__Rec";
		fromJson(json);
	}
	
	public boolean skipTypeCheck = false;
	public int created;
	public boolean exists;
	public int recordId;
	public int userId;
	public User user;
	public void fromJson(JSONObject data) throws Exception {
		if (data == null) return;
		// Reject payloads tagged with a different type code
		if (!skipTypeCheck && data.has("_t")
				&& data.optInt("_t") != code)
			throw new Exception("Undefined type "+code
					+"; Check your API SDK version!!!");		
		// optInt and optBoolean yield 0 and false for absent or unconvertible keys. So these four
		// fields are overwritten even when the JSON lacks them, unlike user, which keeps its
		// previous value.
		created = data.optInt("created");
		exists = data.optBoolean("exists");
		// The wire key "id" maps to recordId and "uid" to userId, and toJson uses the same keys so
		// a round trip preserves them.
		recordId = data.optInt("id");
		userId = data.optInt("uid");
		if (data.has("user") && !data.isNull("user"))
			user = User.createFromJson(data.optJSONObject("user"));
	}
	
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", code);		
		json.put("created", created);
		json.put("exists", exists);
		json.put("id", recordId);
		json.put("uid", userId);
		if (user == null)
			json.put("user", user);
		else
			json.put("user", user.toJson());
		return json;
	}	
}
