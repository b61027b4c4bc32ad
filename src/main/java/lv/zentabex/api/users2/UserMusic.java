/*
 * Music user variant, code 44, with only the shared user fields to read and write.
 */
package lv.zentabex.api.users2;

import org.json.JSONException;
import org.json.JSONObject;

public class UserMusic extends User {

    public boolean skipSubtypeCheck = false;

    public UserMusic() {
        super();
        this.code = 44;
        this.text = "Users__UserMusic";
    }

    public UserMusic(JSONObject json) throws Exception {
        // At this point code is the inherited 18, so the base type check is bypassed; the override
        // then enforces 44.
        skipTypeCheck = true;
        super.readJson(json);
        this.code = 44;
        this.text = "Users__UserMusic";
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
        // The "_t" put by super.toJson is already 44; this line sets the same value again.
        json.put("_t", code);

        return json;
    }
}
