/*
 * Event user variant, code 42, with no fields of its own; it round-trips the shared user fields.
 */
package lv.zentabex.api.users2;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEvent extends User {

    public boolean skipSubtypeCheck = false;

    public UserEvent() {
        super();
        this.code = 42;
        this.text = "Users__UserEvent";
    }

    public UserEvent(JSONObject json) throws Exception {
        // Turning off the base check is required because code is still 18 here; the subtype check
        // afterwards compares "_t" with 42 instead.
        skipTypeCheck = true;
        super.readJson(json);
        this.code = 42;
        this.text = "Users__UserEvent";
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
        // The base output already carries "_t" as 42; this put repeats it.
        JSONObject json = super.toJson();
        json.put("_t", code);

        return json;
    }
}
