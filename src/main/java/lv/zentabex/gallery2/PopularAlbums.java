/*
 * Holds a list of albums and a fullPage flag: readFrom turns each element of the "albums" array
 * into an Album and reads "fullPg" into fullPage, and toJson rebuilds both keys from the fields.
 */
package lv.zentabex.gallery2;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopularAlbums extends RpcPayload {
  public boolean skipTypeCheck = false;

  public List<Album> albums = new ArrayList<Album>();
  public boolean fullPage;

  /**
   * Init.
   */
  public PopularAlbums() {
    code = 261;
    text = "Gallery__PopularAlbums";
  }

  public PopularAlbums(JSONObject jo) throws Exception {
    code = 261;
    text = "Gallery__PopularAlbums";
    readFrom(jo);
  }

  public void readFrom(JSONObject jo) throws Exception {
    if (jo == null) {
      return;
    }
    if (!skipTypeCheck && jo.has("_t")) {
      if (jo.optInt("_t") != code) {
        throw new Exception("Undefined type " + code
            + "; Check your API SDK version!!!");
      }
    }
    if (jo.has("albums") && !jo.isNull("albums")) {
      JSONArray ja = jo.optJSONArray("albums");
      if (ja != null) {
        // Entries are appended without clearing the list, so a second readFrom on the same
        // instance adds to the albums already held.
        for (int i = 0; i < ja.length(); i++) {
          // optJSONObject yields null for an element that is not a JSON object, and that null is
          // passed on to the Album constructor.
          albums.add(new Album(ja.optJSONObject(i)));
        }
      }
    }
    fullPage = jo.optBoolean("fullPg");
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject jo = super.toJson();
    jo.put("_t", code);
    JSONArray ja;
    // Serialize albums.
    ja = new JSONArray();
    for (Album a : albums) {
      ja.put(a.toJson());
    }
    jo.put("albums", ja);

    jo.put("fullPg", fullPage);

    return jo;
  }
}
