/*
 * Maps an actor entry between JSON and fields: readFrom reads id, name, role, url, position and a
 * nested picture parsed as a BaseImage, and toJson writes the same keys back, with actorId under
 * "id".
 */
package lv.zentabex.kino;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.base.response.BaseImage;

import org.json.JSONException;
import org.json.JSONObject;

public class KinoActor extends RpcPayload {
  public boolean skipTypeCheck = false;

  public int actorId;
  public String name;
  public BaseImage picture;
  public int position;
  public String role;
  public String url;

  /**
   * Init.
   */
  public KinoActor() {
    code = 437;
    text = "Kino__Actor";
  }

  public KinoActor(JSONObject jo) throws Exception {
    code = 437;
    text = "Kino__Actor";
    // Because readFrom runs inside the constructor, skipTypeCheck is still false; to accept any
    // "_t", use the no-arg constructor, set the flag, then call readFrom.
    readFrom(jo);
  }

  public void readFrom(JSONObject jo) throws Exception {
    // A null input leaves every field at its default, so new KinoActor(null) yields an empty actor
    // with code 437; KinoMovie passes such nulls for non-object array elements.
    if (jo == null) {
      return;
    }
    if (!skipTypeCheck && jo.has("_t")) {
      if (jo.optInt("_t") != code) {
        throw new Exception("Undefined type " + code
            + "; Check your API SDK version!!!");
      }
    }
    actorId = jo.optInt("id");
    if (jo.has("name") && !jo.isNull("name")) {
      name = jo.optString("name", null);
    }

    if (jo.has("picture") && !jo.isNull("picture")) {
      picture = new BaseImage(jo.optJSONObject("picture"));
    }

    position = jo.optInt("position");
    if (jo.has("role") && !jo.isNull("role")) {
      role = jo.optString("role", null);
    }

    if (jo.has("url") && !jo.isNull("url")) {
      url = jo.optString("url", null);
    }

  }

  @Override
  public JSONObject toJson() throws JSONException {
    JSONObject jo = super.toJson();
    jo.put("_t", code);

    jo.put("id", actorId);

    jo.put("name", name);

    if (picture == null) {
      jo.put("picture", picture);
    } else {
      jo.put("picture", picture.toJson());
    }
    jo.put("position", position);

    jo.put("role", role);

    jo.put("url", url);

    return jo;
  }
}
