/*
 * Converts a genre record between JSON and fields: a blocked flag, genreId under "id", and the
 * name, nameTranslated and url strings, which are read only when present and non-null.
 */
package lv.zentabex.kino;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class KinoGenre extends RpcPayload {
  public boolean skipTypeCheck = false;

  public boolean blocked;
  public int genreId;
  public String name;
  public String nameTranslated;
  public String url;

  /**
   * Init.
   */
  public KinoGenre() {
    code = 436;
    text = "Kino__Genre";
  }

  public KinoGenre(JSONObject jo) throws Exception {
    code = 436;
    text = "Kino__Genre";
    readFrom(jo);
  }

  public void readFrom(JSONObject jo) throws Exception {
    if (jo == null) {
      return;
    }
    if (!skipTypeCheck && jo.has("_t")) {
      // A mismatch aborts the read before any field is set, e.g. "_t": 424 throws "Undefined type
      // 436; ..."; input with no "_t" at all is accepted.
      if (jo.optInt("_t") != code) {
        throw new Exception("Undefined type " + code
            + "; Check your API SDK version!!!");
      }
    }
    blocked = jo.optBoolean("blocked");
    genreId = jo.optInt("id");
    if (jo.has("name") && !jo.isNull("name")) {
      name = jo.optString("name", null);
    }

    if (jo.has("nameTranslated") && !jo.isNull("nameTranslated")) {
      nameTranslated = jo.optString("nameTranslated", null);
    }

    if (jo.has("url") && !jo.isNull("url")) {
      url = jo.optString("url", null);
    }

  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject jo = super.toJson();
    jo.put("_t", code);

    jo.put("blocked", blocked);

    jo.put("id", genreId);

    // A null name, nameTranslated or url is dropped from the output because putting null removes
    // the key.
    jo.put("name", name);

    jo.put("nameTranslated", nameTranslated);

    jo.put("url", url);

    return jo;
  }
}
