/*
 * Decodes and encodes three counters, stored under the JSON keys "albums", "pictures" and
 * "videos".
 */
package lv.zentabex.gallery2;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class UserStatsResponse extends RpcPayload {
  public boolean skipTypeCheck = false;

  public int albumCount;
  public int pictureCount;
  public int videoCount;

  /**
   * Init.
   */
  public UserStatsResponse() {
    code = 225;
    text = "Gallery__UserStatsRe";
  }

  public UserStatsResponse(JSONObject jo) throws Exception {
    code = 225;
    text = "Gallery__UserStatsRe";
    readFrom(jo);
  }

  public void readFrom(JSONObject jo) throws Exception {
    if (jo == null) {
      return;
    }
    if (!skipTypeCheck && jo.has("_t")) {
      // Input with no "_t" key is accepted; a mismatched one, such as "_t": 12, fails with
      // "Undefined type 225; ...", which names this class's code rather than the value received.
      if (jo.optInt("_t") != code) {
        throw new Exception("Undefined type " + code
            + "; Check your API SDK version!!!");
      }
    }
    // A missing or non-numeric count reads as 0.
    albumCount = jo.optInt("albums");
    pictureCount = jo.optInt("pictures");
    videoCount = jo.optInt("videos");
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject jo = super.toJson();
    jo.put("_t", code);

    jo.put("albums", albumCount);

    jo.put("pictures", pictureCount);

    jo.put("videos", videoCount);

    return jo;
  }
}
