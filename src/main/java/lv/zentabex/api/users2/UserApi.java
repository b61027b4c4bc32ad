/*
 * Reads and writes the API user variant, code 41, which has no fields beyond the shared user ones.
 */
package lv.zentabex.api.users2;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi extends User {

    public boolean skipSubtypeCheck = false;

    public UserApi() {
        super();
        this.code = 41;
        this.text = "Users__UserApi";
    }

    public UserApi(JSONObject json) throws Exception {
        // The implicit super() left code at 18, so the base check is switched off before the
        // shared fields are read; readJson then checks "_t" against 41.
        skipTypeCheck = true;
        super.readJson(json);
        this.code = 41;
        this.text = "Users__UserApi";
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
        json.put("_t", code);

        return json;
    }
}
