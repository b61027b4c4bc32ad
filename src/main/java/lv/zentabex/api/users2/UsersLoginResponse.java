/*
 * Carries the result of a login: an API key string and a user object decoded through
 * User.createFromJson.
 */
package lv.zentabex.api.users2;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersLoginResponse extends RpcPayload {

    public String apiKey;
    public User user;
    public boolean skipTypeCheck = false;

    public UsersLoginResponse() {
        super();
        this.code = 303;
        this.text = "Users__LoginRe";
    }

    public UsersLoginResponse(JSONObject json) throws Exception {
        super();
        this.code = 303;
        this.text = "Users__LoginRe";
        readJson(json);
    }

    public void readJson(JSONObject json) throws Exception {
        if (json != null) {
            if (!skipTypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }

            if (json.has("apiKey") && !json.isNull("apiKey")) {
                apiKey = json.optString("apiKey", null);
            }

            if (json.has("user") && !json.isNull("user")) {
                // The user is null when its object has no "_t" or an unrecognised one, so callers
                // must check it even after a successful read.
                user = User.createFromJson(json.optJSONObject("user"));
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", code);
        json.put("apiKey", apiKey);
        // A null user is passed to put, which org.json treats as removing the key, so the output
        // has no "user" entry.
        if(user == null) {
            json.put("user", user);
        }
        else {
            json.put("user", user.toJson());
        }

        return json;
    }
}
