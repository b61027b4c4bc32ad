/*
 * Carries a user together with integer width, height and x/y values and a canDelete flag,
 * converted to and from JSON under the short keys "w", "h", "x", "y" and "canDel".
 */
package lv.zentabex.gallery2;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.users2.User;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectedUser extends RpcPayload {
  public boolean skipTypeCheck = false;

  public boolean canDelete;
  public int height;
  public User user;
  public int width;
  public int positionX;
  public int positionY;

  /**
   * Init.
   */
  public SelectedUser() {
    code = 83;
    text = "Gallery__SelectedUser";
  }

  public SelectedUser(JSONObject jo) throws Exception {
    code = 83;
    text = "Gallery__SelectedUser";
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
    canDelete = jo.optBoolean("canDel");
    height = jo.optInt("h");
    if (jo.has("user") && !jo.isNull("user")) {
      // The nested object is built by User.createFromJson; if "user" is absent or null, the field
      // keeps whatever value it had before.
      user = User.createFromJson(jo.optJSONObject("user"));
    }
    width = jo.optInt("w");
    positionX = jo.optInt("x");
    positionY = jo.optInt("y");
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject jo = super.toJson();
    jo.put("_t", code);

    jo.put("canDel", canDelete);

    jo.put("h", height);

    // Both branches write the key, but putting null removes it, so a missing user produces no
    // "user" key at all.
    if (user == null) {
      jo.put("user", user);
    } else {
      jo.put("user", user.toJson());
    }
    jo.put("w", width);

    jo.put("x", positionX);

    jo.put("y", positionY);

    return jo;
  }
}
