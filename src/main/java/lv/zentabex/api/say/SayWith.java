/*
 * Holds a link, title, user id and optional User under type code 127, converting both ways with
 * JSON. The parse path mirrors the serialize path key for key: "link", "title", "uid" and "user".
 */
package lv.zentabex.api.say;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.users2.User;

import org.json.JSONException;
import org.json.JSONObject;

public class SayWith extends RpcPayload {
	public SayWith() { code = 127; text = "Say__With"; }
	
	public SayWith(JSONObject json) throws Exception {
		code = 127; text = "Say__With";
		fromJson(json);
	}
	
	public boolean skipTypeCheck = false;
	public String link;
	public String title;
	public int userId;
	public User user;
	public void fromJson(JSONObject data) throws Exception {
		if (data == null) return;
		// Reject payloads tagged with a different type code
		if (!skipTypeCheck && data.has("_t")
				&& data.optInt("_t") != code)
			throw new Exception("Undefined type "+code
					+"; Check your API SDK version!!!");		
		// Link and title are only assigned when present and non-null, so a repeated fromJson keeps
		// earlier values for keys the new JSON omits.
		if (data.has("link") && !data.isNull("link"))
			link = data.optString("link", null);
		if (data.has("title") && !data.isNull("title"))
			title = data.optString("title", null);
		userId = data.optInt("uid");
		if (data.has("user") && !data.isNull("user"))
			user = User.createFromJson(data.optJSONObject("user"));
	}
	
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", code);		
		// A null link or title is removed by org.json's put, so those keys are left out of the
		// output rather than written as null.
		json.put("link", link);
		json.put("title", title);
		json.put("uid", userId);
		if (user == null)
			json.put("user", user);
		else
			json.put("user", user.toJson());
		return json;
	}	
}
