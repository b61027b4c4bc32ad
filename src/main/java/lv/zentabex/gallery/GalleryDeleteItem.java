package lv.zentabex.gallery;

import lv.zentabex.api.RpcCall;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deletes a gallery item.<br>
 * Request data: { pid:nr }<br>
 * The response is not parsed.
 */
public class GalleryDeleteItem extends RpcCall {
	public int photoId;

	public GalleryDeleteItem() {
		this.type = 125;
		this.method = "Gallery__DeleteItem";
	}

	@Override
	public void parseResponse(JSONObject response) {
		try {
			// The reply is discarded, so response is always null after parsing.
			this.response = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		// This replaces any _t from super.toJson(); pid goes out as 0 when unset.
		json.put("_t", this.type);
		json.put("pid", this.photoId);
		return json;
	}
}
