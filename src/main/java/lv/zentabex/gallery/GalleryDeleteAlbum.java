/*
 * Builds an album-delete request that carries only the type tag and albumId, sent as aid, and
 * reads the reply as a BaseStatus.
 */
package lv.zentabex.gallery;

import lv.zentabex.api.RpcCall;
import lv.zentabex.api.base.response.BaseStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deletes an album.<br>
 * Request data: { aid:nr }<br>
 * Response is parsed as a status.
 */
public class GalleryDeleteAlbum extends RpcCall {
	public int albumId;

	public GalleryDeleteAlbum() {
		this.type = 326;
		this.method = "Gallery__DeleteAlbum";
	}

	@Override
	public void parseResponse(JSONObject response) {
		// If building the BaseStatus throws, the stack trace is printed and response is not
		// assigned, so the exception does not reach the caller.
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
		json.put("aid", this.albumId);
		return json;
	}
}
