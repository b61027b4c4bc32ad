/*
 * Call for method "Base__Pg" that sends a page number and count along with type code 27.
 */
package lv.zentabex.api.base;

import lv.zentabex.api.RpcCall;

import org.json.JSONException;
import org.json.JSONObject;

public class PageCall extends RpcCall {
	public int page;
	public int count;

	public PageCall() {
		type = 27;
		method = "Base__Pg";
	}

	@Override
	public void parseResponse(JSONObject response) {
		try {
			this.response = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject o = super.toJson();

		// For page 2 and count 20, the sent object is {"_t":27,"count":20,"pg":2}.
		o.put("_t", type);
		o.put("count", count);
		o.put("pg", page);

		return o;
	}
}
