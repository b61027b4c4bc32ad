/*
 * Builds a paged popular-albums request with two content flags and parses the reply into
 * PopularAlbums, which getResult returns.
 */
package lv.zentabex.gallery;

import lv.zentabex.api.RpcCall;
import lv.zentabex.gallery2.PopularAlbums;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests a page of popular albums.<br>
 * Request data: { count:nr, pg:nr, pictures:<true/false>, videos:<true/false> }
 */
public class GalleryGetPopularAlbums extends RpcCall {
	public int count;
	public int page;
	/**
	 * Both flags start as false and are always sent, as pictures and videos, so a caller that sets
	 * neither still sends false for each.
	 */
	public boolean includePictures;
	public boolean includeVideos;

	public GalleryGetPopularAlbums() {
		this.type = 232;
		this.method = "Gallery__GetPopularAlbums";
	}

	@Override
	public void parseResponse(JSONObject response) {
		try {
			this.response = new PopularAlbums(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public PopularAlbums getResult() {
		return (PopularAlbums)this.response;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", this.type);
		json.put("count", this.count);
		json.put("pg", this.page);
		json.put("pictures", this.includePictures);
		json.put("videos", this.includeVideos);
		return json;
	}
}
