/*
 * Serializes a write-only payload: callers set the public fields and toJson emits them, with
 * photoId under the "pid" key and withUsers as a JSON array of strings.
 */
package lv.zentabex.gallery2;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveItem extends RpcPayload {
  public boolean skipTypeCheck = false;

  public String description;
  public int photoId;
  public String placeId;
  public List<String> withUsers = new ArrayList<String>();

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject jo = super.toJson();
    jo.put("_t", code);
    jo.put("description", description);
    jo.put("pid", photoId);
    jo.put("placeId", placeId);
    JSONArray ja;
    // Serialize withUsers.
    ja = new JSONArray();
    for (String s : withUsers) {
      ja.put(s);
    }
    // The array is always written, so an empty withUsers becomes "withUsers": [] rather than being
    // omitted like a null description or placeId.
    jo.put("withUsers", ja);

    return jo;
  }

  /**
   * Init.
   */
  public SaveItem() {
    code = 296;
    text = "Gallery__SaveItem";
  }
}
