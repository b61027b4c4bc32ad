/*
 * Base type for a call's parsed reply, holding a numeric code, text and an empty JSON form.
 */
package lv.zentabex.api;

import org.json.JSONException;
import org.json.JSONObject;

public class RpcPayload {
	public int code;
	public String text;

	public JSONObject toJson() throws JSONException {
		return new JSONObject();
	}
}
