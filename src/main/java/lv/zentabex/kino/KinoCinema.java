/*
 * Decodes and encodes a cinema entry: a buyUrl string, an int closestShowTs and a nested
 * UserBusiness read from and written to the "user" key.
 */
package lv.zentabex.kino;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.users2.UserBusiness;

import org.json.JSONException;
import org.json.JSONObject;

public class KinoCinema extends RpcPayload {
  public boolean skipTypeCheck = false;

  public String buyUrl;
  public int closestShowTs;
  public UserBusiness user;

  /**
   * Init.
   */
  public KinoCinema() {
    code = 544;
    text = "Kino__Cinema";
  }

  public KinoCinema(JSONObject jo) throws Exception {
    code = 544;
    text = "Kino__Cinema";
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
    if (jo.has("buyUrl") && !jo.isNull("buyUrl")) {
      buyUrl = jo.optString("buyUrl", null);
    }

    // A missing or non-numeric value reads as 0, overwriting any earlier value.
    closestShowTs = jo.optInt("closestShowTs");
    if (jo.has("user") && !jo.isNull("user")) {
      user = new UserBusiness(jo.optJSONObject("user"));
    }

  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject jo = super.toJson();
    jo.put("_t", code);

    jo.put("buyUrl", buyUrl);

    jo.put("closestShowTs", closestShowTs);

    // Putting null removes the key, so with no user the output has no "user" key, the same as for
    // a null buyUrl.
    if (user == null) {
      jo.put("user", user);
    } else {
      jo.put("user", user.toJson());
    }
    return jo;
  }
}
