/*
 * Builds a paged album-items request and parses the reply into AlbumItems, which getResult
 * returns.
 */
package lv.zentabex.gallery;

import lv.zentabex.api.RpcCall;
import lv.zentabex.gallery2.AlbumItems;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests a page of items from an album.<br>
 * Request data: { aid:nr, count:nr, pg:nr, type:nr }
 */
public class GalleryGetAlbumItems extends RpcCall {
	public int albumId;
	/**
	 * Sent as pg alongside count; neither value is range-checked here.
	 */
	public int page;
	public int count;
	/**
	 * Written under the key type, which is separate from the inherited type field that goes out as
	 * _t.
	 */
	public int itemType;

	public GalleryGetAlbumItems() {
		this.type = 257;
		this.method = "Gallery__GetAlbumItems";
	}

	@Override
	public void parseResponse(JSONObject response) {
		try {
			this.response = new AlbumItems(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public AlbumItems getResult() {
		return (AlbumItems)this.response;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", this.type);
		json.put("aid", this.albumId);
		json.put("count", this.count);
		json.put("pg", this.page);
		json.put("type", this.itemType);
		return json;
	}
}
