/*
 * Business user variant, code 39, adding a single "pro" flag to the shared user fields.
 */
package lv.zentabex.api.users2;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBusiness extends User {

    public boolean isPro;
    public boolean skipSubtypeCheck = false;

    public UserBusiness() {
        super();
        this.code = 39;
        this.text = "Users__UserBusiness";
    }

    public UserBusiness(JSONObject json) throws Exception {
        // code is still 18 from the implicit super(), so the base check is disabled here; the
        // override below then rechecks "_t" against 39 and reads "pro".
        skipTypeCheck = true;
        super.readJson(json);
        this.code = 39;
        this.text = "Users__UserBusiness";
        readJson(json);
    }

    @Override
    public void readJson(JSONObject json) throws Exception {
        if (json != null) {
            if (!skipSubtypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }

            // A missing "pro" key gives false.
            isPro = json.optBoolean("pro");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", code);
        json.put("pro", isPro);

        return json;
    }
}
