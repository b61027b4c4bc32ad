/*
 * Call for "Android__SaveKey" that sends one key string with type code 365 and reads the reply as
 * a BaseStatus.
 */
package lv.zentabex.rpc.save;

import lv.zentabex.api.RpcCall;
import lv.zentabex.api.base.response.BaseStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveKeyCall extends RpcCall {
	public String key;

	public SaveKeyCall() {
		type = 365;
		method = "Android__SaveKey";
	}

	@Override
	public void parseResponse(JSONObject response) {
		try {
			// If building the BaseStatus throws, the exception is only printed and response keeps
			// its earlier value.
			this.response = new BaseStatus(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject o = super.toJson();

		o.put("_t", type);
		// JSONObject.put with a null value removes the key, so a null key field is left out of the
		// sent object.
		o.put("key", key);
		return o;
	}
}
