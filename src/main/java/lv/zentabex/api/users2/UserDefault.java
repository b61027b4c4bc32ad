/*
 * Regular user variant, code 23, carrying profile details such as age, city, friendship flags and
 * a last-seen value on top of the shared user fields. The JSON constructor reads the shared fields
 * through the base readJson first, then this class's readJson checks "_t" against 23 and fills the
 * rest. toJson extends the base output, so one object holds both sets of keys.
 */
package lv.zentabex.api.users2;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDefault extends User {

    public int age;
    public String akName;
    public String akTitle;
    public String city;
    public int commonFriends;
    public String datName;
    public boolean isFavorite;
    public boolean isFriend;
    public int lastSeen;
    public String lokName;
    public String online;
    public String sex;
    public String surname;
    public boolean skipSubtypeCheck = false;

    public UserDefault() {
        super();
        this.code = 23;
        this.text = "Users__UserDefault";
    }

    public UserDefault(JSONObject json) throws Exception {
        // Without this, the base check would compare a "_t" of 23 against the inherited code 18
        // and throw.
        skipTypeCheck = true;
        super.readJson(json);
        this.code = 23;
        this.text = "Users__UserDefault";
        readJson(json);
    }

    @Override
    public void readJson(JSONObject json) throws Exception {
        if (json != null) {
            if (!skipSubtypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }

            // Numeric and boolean keys fall back to 0 or false when missing; string keys that are
            // missing or null keep the field's current value, which is null on a fresh object.
            age = json.optInt("age");
            // The JSON keys for the ak, dat and lok names are all lower case, unlike the
            // camel-case field names; toJson writes the same keys.
            if (json.has("akname") && !json.isNull("akname")) {
                akName = json.optString("akname", null);
            }

            if (json.has("aktitle") && !json.isNull("aktitle")) {
                akTitle = json.optString("aktitle", null);
            }

            if (json.has("city") && !json.isNull("city")) {
                city = json.optString("city", null);
            }

            commonFriends = json.optInt("commonFriends");
            if (json.has("datname") && !json.isNull("datname")) {
                datName = json.optString("datname", null);
            }

            isFavorite = json.optBoolean("isFavorite");
            isFriend = json.optBoolean("isFriend");
            lastSeen = json.optInt("lastSeen");
            if (json.has("lokname") && !json.isNull("lokname")) {
                lokName = json.optString("lokname", null);
            }

            if (json.has("online") && !json.isNull("online")) {
                online = json.optString("online", null);
            }

            if (json.has("sex") && !json.isNull("sex")) {
                sex = json.optString("sex", null);
            }

            if (json.has("surname") && !json.isNull("surname")) {
                surname = json.optString("surname", null);
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", code);
        json.put("age", age);
        // org.json drops a key put with null, so null strings are absent from the output.
        json.put("akname", akName);
        json.put("aktitle", akTitle);
        json.put("city", city);
        json.put("commonFriends", commonFriends);
        json.put("datname", datName);
        json.put("isFavorite", isFavorite);
        json.put("isFriend", isFriend);
        json.put("lastSeen", lastSeen);
        json.put("lokname", lokName);
        json.put("online", online);
        json.put("sex", sex);
        json.put("surname", surname);

        return json;
    }
}
