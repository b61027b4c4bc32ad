/*
 * Converts access settings between JSON and public fields. Four booleans sit under "everyone",
 * "friends", "none" and "registered", and a map from numeric group id to an allowed flag sits
 * under "groups". Both constructors create the map before parse runs, because parse adds to it.
 * The "_t" check works as in the other base payloads.
 */
package lv.zentabex.api.base.response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class BasePermissions extends RpcPayload {

    public boolean allowEveryone;
    public boolean allowFriends;
    /**
     * parse adds to this map without clearing it, so two parse calls on one object merge their
     * groups.
     */
    public Map<Integer, Boolean> groupAccess;
    public boolean allowNone;
    public boolean allowRegistered;
    public boolean skipTypeCheck = false;

    public BasePermissions() {
        groupAccess = new HashMap<Integer, Boolean>();
        code = 298;
        text = "Base__Permissions";
    }

    public BasePermissions(JSONObject output) throws Exception {
        groupAccess = new HashMap<Integer, Boolean>();
        code = 298;
        text = "Base__Permissions";
        parse(output);
    }

    public void parse(JSONObject output) throws Exception {
        if (output != null) {
            if (!this.skipTypeCheck) {
                if (output.has("_t"))
                    if (output.optInt("_t") != this.code) {
                        throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
                    }
            }
            // A missing key, or a value other than a boolean or the string "true", reads as false.
            allowEveryone = output.optBoolean("everyone");
            allowFriends = output.optBoolean("friends");
            if (output.has("groups"))
                if (!output.isNull("groups")) {
                    JSONObject item = output.optJSONObject("groups");
                    if (item != null) {
                        for (Iterator<String> iter = item.keys(); iter.hasNext();) {
                            String key = iter.next();
                            // A key that is not a decimal integer makes parseInt throw
                            // NumberFormatException out of parse. Keys such as "07" and "7" both
                            // become the Integer 7, so one overwrites the other.
                            groupAccess.put(Integer.parseInt(key), item.optBoolean(key));
                        }
                    }
                }
            allowNone = output.optBoolean("none");
            allowRegistered = output.optBoolean("registered");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject output = super.toJson();
        output.put("_t", this.code);
        output.put("everyone", allowEveryone);
        output.put("friends", allowFriends);
        // "groups" is always written, as an empty object when the map is empty, with each id as a
        // plain decimal string.
        JSONObject item = new JSONObject();
        for (Map.Entry<Integer, Boolean> entry : groupAccess.entrySet()) {
            item.put(entry.getKey().toString(), entry.getValue());
        }
        output.put("groups", item);
        output.put("none", allowNone);
        output.put("registered", allowRegistered);
        return output;
    }
}
