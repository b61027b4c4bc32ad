/*
 * Builds a gallery-items request from two id lists, a hash and two flags, and parses the reply
 * into a GetItemsResponse that getResult returns.
 */
package lv.zentabex.gallery;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcCall;
import lv.zentabex.gallery2.GetItemsResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests gallery items by ids or photo ids.<br>
 * Request data: { fromSay:<true/false>, hash:"", ids:[nr,...], pids:[nr,...], showDeleted:<true/false> }
 */
public class GalleryGetItems extends RpcCall {
	public boolean fromSay;
	public boolean showDeleted;
	public List<Integer> ids;
	/**
	 * Sent as is; when it is null, org.json removes the key, so the request then has no hash
	 * entry.
	 */
	public String hash;
	public List<Integer> pids;

	public GalleryGetItems() {
		ids = new ArrayList<Integer>();
		pids = new ArrayList<Integer>();
		this.type = 71;
		this.method = "Gallery__GetItems";
	}

	@Override
	public void parseResponse(JSONObject response) {
		try {
			this.response = new GetItemsResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public GetItemsResponse getResult() {
		return (GetItemsResponse)this.response;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", this.type);
		json.put("fromSay", this.fromSay);
		json.put("hash", this.hash);
		// Both lists are written in order as separate arrays, ids first, then pids. An empty list
		// is still sent as an empty array, and entries must be non-null, because each one is
		// unboxed.
		JSONArray idsArray = new JSONArray();

		for (Integer value : this.ids)
			idsArray.put(value.intValue());
		json.put("ids", idsArray);
		JSONArray pidsArray = new JSONArray();
		for (Integer value : this.pids)
			pidsArray.put(value.intValue());
		json.put("pids", pidsArray);
		json.put("showDeleted", this.showDeleted);
		return json;
	}
}
