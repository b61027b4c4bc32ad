/*
 * Groups user variant, code 43, adding no fields and reading and writing only the shared user
 * data.
 */
package lv.zentabex.api.users2;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGroups extends User {

    public boolean skipSubtypeCheck = false;

    public UserGroups() {
        super();
        this.code = 43;
        this.text = "Users__UserGroups";
    }

    public UserGroups(JSONObject json) throws Exception {
        // The base readJson would compare "_t" with the inherited 18 and throw, so it runs
        // unchecked; the override then validates against 43.
        skipTypeCheck = true;
        super.readJson(json);
        this.code = 43;
        this.text = "Users__UserGroups";
        readJson(json);
    }

    @Override
    public void readJson(JSONObject json) throws Exception {
        if (json != null) {
            if (!skipSubtypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // super.toJson has already put code 43 under "_t"; this writes it again.
        json.put("_t", code);

        return json;
    }
}
