/*
 * Parses and writes a paged list of friends, each entry a UserDefault, together with a total count
 * and a page count.
 */
package lv.zentabex.api.users2;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsersFriendsResponse extends RpcPayload {

    public int count;
    public int pages;
    public List<UserDefault> users;
    public boolean skipTypeCheck = false;

    public UsersFriendsResponse() {
        super();
        this.code = 29;
        this.text = "Users__FriendsRe";
        // The list is created in both constructors so readJson can append and toJson can iterate
        // without null checks.
        this.users = new ArrayList<>();
    }

    public UsersFriendsResponse(JSONObject json) throws Exception {
        super();
        this.code = 29;
        this.text = "Users__FriendsRe";
        this.users = new ArrayList<>();
        readJson(json);
    }

    public void readJson(JSONObject json) throws Exception {
        if (json != null) {
            if (!skipTypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }

            count = json.optInt("count");
            // The page count travels under the key "pgs".
            pages = json.optInt("pgs");
            if (json.has("users") && !json.isNull("users")) {
                JSONArray users_arr = json.optJSONArray("users");
                if(users_arr != null) {
                    for(int pos = 0; pos < users_arr.length(); ++pos) {
                        // Each entry must be a regular user: a "_t" other than 23 throws through
                        // the UserDefault check, and a non-object entry yields null here, giving a
                        // UserDefault with all defaults. readJson appends, so calling it twice on
                        // one object duplicates entries.
                        users.add(new UserDefault(users_arr.optJSONObject(pos)));
                    }
                }
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", code);

        json.put("count", count);
        json.put("pgs", pages);
        JSONArray users_arr = new JSONArray();
        for(UserDefault user_o : users) {
            users_arr.put(user_o.toJson());
        }
        json.put("users", users_arr);

        return json;
    }
}
