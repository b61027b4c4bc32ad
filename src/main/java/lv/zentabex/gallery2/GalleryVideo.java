/*
 * Converts a gallery video record between a JSONObject and public fields: readFrom copies known
 * keys into the fields and toJson writes them back under the same keys, with height and width
 * carried as "h" and "w".
 */
package lv.zentabex.gallery2;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryVideo extends RpcPayload {
  public boolean skipTypeCheck = false;

  public String format;
  public int height;
  public boolean iphoneReady;
  public String iphoneUrl;
  public boolean ready;
  public String url;
  public int width;

  /**
   * Init.
   */
  public GalleryVideo() {
    code = 84;
    text = "Gallery__Video";
  }

  public GalleryVideo(JSONObject jo) throws Exception {
    code = 84;
    text = "Gallery__Video";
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
    if (jo.has("format") && !jo.isNull("format")) {
      format = jo.optString("format", null);
    }

    // optInt and optBoolean give 0 or false for a missing key, so these fields are always
    // overwritten, while the string fields keep any earlier value when their key is absent or
    // null.
    height = jo.optInt("h");
    iphoneReady = jo.optBoolean("iphoneReady");
    if (jo.has("iphoneUrl") && !jo.isNull("iphoneUrl")) {
      iphoneUrl = jo.optString("iphoneUrl", null);
    }

    ready = jo.optBoolean("ready");
    if (jo.has("url") && !jo.isNull("url")) {
      url = jo.optString("url", null);
    }

    width = jo.optInt("w");
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject jo = super.toJson();
    jo.put("_t", code);
    // Putting a null value removes the key in org.json, so a null format, iphoneUrl or url is left
    // out of the output rather than written as JSON null.
    jo.put("format", format);
    jo.put("h", height);
    jo.put("iphoneReady", iphoneReady);
    jo.put("iphoneUrl", iphoneUrl);
    jo.put("ready", ready);
    jo.put("url", url);
    jo.put("w", width);
    return jo;
  }
}
