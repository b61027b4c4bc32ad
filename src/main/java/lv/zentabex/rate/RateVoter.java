/*
 * Holds one vote on a picture: the vote time, the voter id, an optional nested PictureRating and
 * an optional User. These are parsed from JSON and written back under the same keys with a "_t"
 * tag from code. Null nested objects are left out of the output because org.json's put drops keys
 * set to null.
 */
package lv.zentabex.rate;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.users2.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Info about user who voted for the picture
 */
public class RateVoter extends RpcPayload {

    /**
     * Time when voted
     */
    public int created;

    /**
     * Data of picture
     */
    public PictureRating picture;

    /**
     * User id who voted
     */
    public int uid;

    /**
     * Data of the user who voted
     */
    public User user;

    public boolean skipTypeCheck = false;

    public RateVoter(){
        code = 353;
        text = "Rate__Voter";
    }

    public RateVoter(JSONObject json) throws Exception {
        code = 353;
        text = "Rate__Voter";
        parse(json);
    }

    /**
     * Null input returns without changes. A present "_t" that differs from code throws unless
     * skipTypeCheck was set beforehand.
     */
    public void parse(JSONObject json) throws Exception {
        if(json == null) return;

        if((!skipTypeCheck && json.has("_t")) && json.optInt("_t") != code){
            throw new Exception("Undefined type "+code+"; Check your API SDK version!!!");
        }

        this.created = json.optInt("created");

        // The nested picture runs its own type check, so a mismatched "_t" inside it makes the
        // whole voter parse throw.
        if(json.has("picture") && !json.isNull("picture")){
            this.picture = new PictureRating(json.optJSONObject("picture"));
        }

        this.uid = json.optInt("uid");

        if(json.has("user") && !json.isNull("user")){
            this.user = User.createFromJson(json.optJSONObject("user"));
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        json.put("_t", code);

        json.put("created", this.created);

        if(this.picture == null){
            json.put("picture", this.picture);
        } else {
            json.put("picture", this.picture.toJson());
        }

        json.put("uid", this.uid);

        if(this.user == null){
            json.put("user", this.user);
        } else {
            json.put("user", this.user.toJson());
        }

        return json;
    }
}
