/*
 * Extends User with a privateOnly flag: the JSON constructor reads the inherited part through
 * User's readJson, then this class's readJson checks "_t" against 405 and reads privateOnly, and
 * toJson adds both keys to User's output.
 */
package lv.zentabex.gifts;

import lv.zentabex.api.users2.User;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftUser extends User {
  public boolean skipSubtypeCheck = false;

  public boolean privateOnly;

  /**
   * Init.
   */
  public GiftUser() {
    code = 405;
    text = "Gifts__User";
  }

  /**
   * Init with JSON.
   */
  public GiftUser(JSONObject jo) throws Exception {
    super();
    skipTypeCheck = true; // the base part is read without its own type check
    super.readJson(jo);
    // code is set only after the base read, so the subtype check in readJson below compares "_t"
    // with 405.
    code = 405;
    text = "Gifts__User";
    readJson(jo);
  }

  @Override
  public void readJson(JSONObject jo) throws Exception {
    if (jo == null) {
      return;
    }
    if (!skipSubtypeCheck && jo.has("_t")) { // check this object's type
      if (jo.optInt("_t") != code) {
        throw new Exception("Undefined type " + code
            + "; Check your API SDK version!!!");
      }
    }
    privateOnly = jo.optBoolean("privateOnly");
  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject jo = super.toJson();
    jo.put("_t", code);
    jo.put("privateOnly", privateOnly);
    return jo;
  }
}
