/*
 * Builds an album-save request from the title, description, items and permissions, and reads the
 * reply as a BaseStatus. toJson serializes the nested parts through their own toJson methods.
 */
package lv.zentabex.gallery;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcCall;
import lv.zentabex.api.base.response.BasePermissions;
import lv.zentabex.api.base.response.BaseStatus;
import lv.zentabex.gallery2.SaveItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves an album with its items and permissions.<br>
 * Request data: { aid:nr, defaultPerms:<true/false>, description:"", items:[...], permissions:{...}, title:"" }<br>
 * Response is parsed as a status.
 */
public class GallerySaveAlbum extends RpcCall {
	public int albumId;
	public String description;
	/**
	 * Each SaveItem is written in list order through its own toJson. The list starts empty and
	 * must not hold null entries.
	 */
	public List<SaveItem> items;
	public BasePermissions permissions;
	public String title;
	public boolean defaultPerms;

	public GallerySaveAlbum() {
		items = new ArrayList<SaveItem>();
		this.type = 297;
		this.method = "Gallery__SaveAlbum";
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
		json.put("aid", this.albumId);
		json.put("defaultPerms", this.defaultPerms);
		json.put("description", this.description);
		JSONArray itemsArray = new JSONArray();

		for (SaveItem value : this.items)
			itemsArray.put(value.toJson());
		json.put("items", itemsArray);
		// A null permissions, title or description is passed to put as null, and org.json treats
		// that as removing the key, so these entries are left out rather than written as JSON
		// null. aid and defaultPerms are always sent.
		if (this.permissions == null)
			json.put("permissions", this.permissions);
		else json.put("permissions", this.permissions.toJson());
		json.put("title", this.title);
		return json;
	}
}
