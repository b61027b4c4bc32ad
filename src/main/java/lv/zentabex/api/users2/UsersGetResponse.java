/*
 * Parses and writes a set of users keyed by numeric id, each entry built as whichever user
 * subclass its "_t" names.
 */
package lv.zentabex.api.users2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class UsersGetResponse extends RpcPayload {

    public Map<Integer, User> users;
    public boolean skipTypeCheck = false;

    public UsersGetResponse() {
        super();
        this.code = 26;
        this.text = "Users__GetRe";
        this.users = new HashMap<>();
    }

    public UsersGetResponse(JSONObject json) throws Exception {
        super();
        this.code = 26;
        this.text = "Users__GetRe";
        this.users = new HashMap<>();
        readJson(json);
    }

    public void readJson(JSONObject json) throws Exception {
        if (json != null) {
            if (!skipTypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }

            if (json.has("users") && !json.isNull("users")) {
                // The "users" value maps id strings to user objects, e.g. {"7": {"_t": 23}} gives
                // key 7 holding a UserDefault.
                JSONObject usersById = json.optJSONObject("users");
                if(usersById != null) {
                    Iterator<String> keys = usersById.keys();
                    while(keys.hasNext()) {
                        String key = keys.next();
                        // A key that is not a decimal integer makes parseInt throw
                        // NumberFormatException, while an entry with no or unknown "_t", or one
                        // that is not an object, is stored as null. Two keys parsing to the same
                        // int, such as "7" and "07", leave one overwriting the other.
                        users.put(Integer.parseInt(key), User.createFromJson(usersById.optJSONObject(key)));
                    }
                }
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", code);

        JSONObject usersById = new JSONObject();
        for(Map.Entry<Integer, User> user_o : users.entrySet()) {
            // Ids go back out as decimal strings, the form parseInt accepts on read. A user of an
            // unknown type, stored as null, goes out as null.
            usersById.put(user_o.getKey().toString(), user_o.getValue() == null ? JSONObject.NULL : user_o.getValue().toJson());
        }
        json.put("users", usersById);

        return json;
    }
}
