/*
 * Converts a paged list of users between JSON and fields for the reply with code 313. "pg" and
 * "pgs" become page and pageCount, and "users" is read into User objects. toJson mirrors parse key
 * for key and adds "_t". As in the other replies, the JSON constructor runs parse immediately with
 * skipTypeCheck still false.
 */
package lv.zentabex.a.like.response;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.users2.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeUsersResponse extends RpcPayload {
    public int count;
    public int page;
    public int pageCount;
    public List<User> users;
    public boolean skipTypeCheck = false;

    public LikeUsersResponse() {
        this.users = new ArrayList<>();

        this.code = 313;
        this.text = "Like__UsersRe";
    }
    public LikeUsersResponse(JSONObject json) throws Exception {
        this.users = new ArrayList<>();

        this.code = 313;
        this.text = "Like__UsersRe";
        parse(json);
    }

    public void parse(JSONObject json) throws Exception {
        if(json == null)
            return;
        // The check only rejects a "_t" that is present and differs from 313; a reply without "_t"
        // is accepted.
        if(!skipTypeCheck && json.has("_t") && json.optInt("_t") != this.code)
            throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
        this.count = json.optInt("count");
        // A missing "pg" or "pgs" becomes 0, so a reply without paging data reads as page 0 of 0.
        this.page = json.optInt("pg");
        this.pageCount = json.optInt("pgs");
        // A null or non-array "users" leaves the list as it was. Each element is passed through
        // optJSONObject, which yields null for an element that is not an object.
        if(json.has("users") && !json.isNull("users")) {
            JSONArray temp = json.optJSONArray("users");
            if(temp != null)
                for(int i = 0; i < temp.length(); i++)
                    this.users.add(User.createFromJson(temp.optJSONObject(i)));
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        json.put("count", this.count);
        json.put("pg", this.page);
        json.put("pgs", this.pageCount);
        JSONArray usersArray = new JSONArray();
        for(User user : this.users)
            usersArray.put(user.toJson());
        json.put("users", usersArray);
        return json;
    }
}
