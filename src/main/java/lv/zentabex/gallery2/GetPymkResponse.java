/*
 * Wraps a list of Pymk entries read from the "users" array, together with a fullPg flag, under
 * type code 235. Each element goes through Pymk's constructor, so its own type check runs and its
 * nested albums and user are parsed as well.
 */
package lv.zentabex.gallery2;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPymkResponse extends RpcPayload {

    public boolean fullPage;
    public List<Pymk> users;
    public boolean skipTypeCheck = false;

    public GetPymkResponse() {
        this.users = new ArrayList<Pymk>();
        this.code = 235;
        this.text = "Gallery__GetPYMKRe";
    }        

    public GetPymkResponse(JSONObject json) throws Exception {
        this.users = new ArrayList<Pymk>();
        this.code = 235;
        this.text = "Gallery__GetPYMKRe";
        this.parseJson(json);
    }    

    public void parseJson(JSONObject json) throws Exception {
		if (json != null) {
			if (this.skipTypeCheck == false && json.has("_t") && json.optInt("_t") != this.code) {
                throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
            }
            // The "fullPg" key is stored as fullPage; a missing key or a non-boolean value reads
            // as false.
            this.fullPage = json.optBoolean("fullPg");
            if (json.has("users") && !json.isNull("users")) {
                JSONArray array = json.optJSONArray("users");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
                        Pymk item = new Pymk(array.optJSONObject(i));
                        this.users.add(item); 
                    }
				}
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        json.put("fullPg", this.fullPage);
        // An empty users list is still written as an empty array, unlike null fields, which are
        // omitted.
        JSONArray items = new JSONArray();
        for(Pymk item : this.users) {
			items.put(item.toJson());
		}
        json.put("users", items);
        return json;
    }

}
