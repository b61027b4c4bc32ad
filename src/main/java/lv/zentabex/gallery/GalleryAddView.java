/*
 * Builds a photo-view request: toJson writes the type tag and photoIds as a pids array, and
 * parseResponse wraps the reply in a BaseStatus.
 */
package lv.zentabex.gallery;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcCall;
import lv.zentabex.api.base.response.BaseStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a view of the given photos.<br>
 * Request data: { pids:[nr,...] }<br>
 * Response is parsed as a status.
 */
public class GalleryAddView extends RpcCall {
	/**
	 * Sent in list order, with duplicates kept, and an empty list still sends an empty array.
	 * Entries must be non-null, because each one is unboxed.
	 */
	public List<Integer> photoIds;

	public GalleryAddView() {
		photoIds = new ArrayList<Integer>();
		this.type = 310;
		this.method = "Gallery__AddView";
	}

	@Override
	public void parseResponse(JSONObject response) {
		try {
			this.response = new BaseStatus(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", this.type);
		JSONArray pidsArray = new JSONArray();
		for (Integer value : this.photoIds)
			pidsArray.put(value.intValue());
		json.put("pids", pidsArray);
		return json;
	}
}
