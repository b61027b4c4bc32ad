/*
 * Builds a paged PYMK request that sends page as pg and count as count, and parses the reply into
 * a GetPymkResponse that getResult returns.
 */
package lv.zentabex.gallery;

import lv.zentabex.api.RpcCall;
import lv.zentabex.gallery2.GetPymkResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests a page of gallery PYMK results.<br>
 * Request data: { count:nr, pg:nr }
 */
public class GalleryGetPYMK extends RpcCall {
	public int page;
	public int count;

	public GalleryGetPYMK() {
		this.type = 236;
		this.method = "Gallery__GetPYMK";
	}

	@Override
	public void parseResponse(JSONObject response) {
		// A parse failure is printed rather than thrown, and response is then not assigned from
		// this reply.
		try {
			this.response = new GetPymkResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public GetPymkResponse getResult() {
		return (GetPymkResponse)this.response;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", this.type);
		json.put("count", this.count);
		json.put("pg", this.page);
		return json;
	}
}
