/*
 * Maps a gallery album between a JSON object and public fields, in both directions. The JSON
 * constructor sets type code 72 and then runs parseJson. parseJson rejects input whose "_t"
 * differs from that code and copies each known key into a field. toJson writes the fields back
 * under the same keys, plus "_t". The nested thumbItem and sayItem values are built by their own
 * classes, and an Item can in turn hold an Album, so the two classes can parse each other
 * recursively as deep as the JSON goes.
 */
package lv.zentabex.gallery2;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.users2.User;

import org.json.JSONException;
import org.json.JSONObject;

public class Album extends RpcPayload {

    public boolean canAddItem;
    public boolean canDelete;
    public boolean canEdit;
    public int count;
    public int created;
    public String description;
    public String href;
    public int albumId;
    public boolean isAdult;
    public int nextAlbum;
    public int permissions;
    public int picCount;
    public int prevAlbum;
    public boolean profileGallery;
    public boolean sayGallery;
    public lv.zentabex.api.say.ItemResponse sayItem;
    public Item thumbItem;
    public String title;
    public int uid;
    public User user;
    public int videoCount;
    public int views;
    /**
     * Read only inside parseJson. Field initializers run before the constructor body, so the JSON
     * constructor always parses with the check on. To accept a payload with a different "_t", use
     * the no-argument constructor, set this to true, and then call parseJson.
     */
    public boolean skipTypeCheck = false;

    public Album() {
        this.code = 72;
        this.text = "Gallery__Album";
    }        

    /**
     * Exceptions from parseJson propagate out of this constructor, including those thrown by the
     * nested Item or User parsing, so no half-built Album is returned to the caller.
     */
    public Album(JSONObject json) throws Exception {
        this.code = 72;
        this.text = "Gallery__Album";
        this.parseJson(json);
    }    

    public void parseJson(JSONObject json) throws Exception {
		if (json != null) {
			// A missing "_t" passes. optInt yields 0 when the value is not a number, so "_t": "x"
			// fails here. An Item payload carrying "_t": 70 also throws, because 70 is not 72.
			if (this.skipTypeCheck == false && json.has("_t") && json.optInt("_t") != this.code) {
                throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
            }
            // Primitive fields are always overwritten, and a missing key gives false or 0. The
            // String and object fields below are assigned only when the key holds a non-null
            // value, so a second parseJson call on the same instance keeps their earlier values.
            this.canAddItem = json.optBoolean("canAddItem");
            this.canDelete = json.optBoolean("canDelete");
            this.canEdit = json.optBoolean("canEdit");
            this.count = json.optInt("count");
            this.created = json.optInt("created");
            if (json.has("description") && !json.isNull("description")) {
                this.description = json.optString("description", null);
            }
            if (json.has("href") && !json.isNull("href")) {
                this.href = json.optString("href", null);
            }
            // The JSON keys id, is18, profGal and sayGal map to differently named fields. toJson
            // writes them back under these same keys, so a rename must change both methods
            // together.
            this.albumId = json.optInt("id");
            this.isAdult = json.optBoolean("is18");
            this.nextAlbum = json.optInt("nextAlbum");
            this.permissions = json.optInt("permissions");
            this.picCount = json.optInt("picCount");
            this.prevAlbum = json.optInt("prevAlbum");
            this.profileGallery = json.optBoolean("profGal");
            this.sayGallery = json.optBoolean("sayGal");
            if (json.has("sayItem") && !json.isNull("sayItem")) {
                this.sayItem = new lv.zentabex.api.say.ItemResponse(json.optJSONObject("sayItem"));
            }
            if (json.has("thumbItem") && !json.isNull("thumbItem")) {
                this.thumbItem = new Item(json.optJSONObject("thumbItem"));
            }
            if (json.has("title") && !json.isNull("title")) {
                this.title = json.optString("title", null);
            }
            this.uid = json.optInt("uid");
            if (json.has("user") && !json.isNull("user")) {
                this.user = User.createFromJson(json.optJSONObject("user"));
            }
            this.videoCount = json.optInt("videoCount");
            this.views = json.optInt("views");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // The returned object is whatever the superclass builds, with the album fields added on
        // top.
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        json.put("canAddItem", this.canAddItem);
        json.put("canDelete", this.canDelete);
        json.put("canEdit", this.canEdit);
        json.put("count", this.count);
        json.put("created", this.created);
        // org.json's put removes the key when the value is null, so a null String or a null nested
        // object is left out of the output rather than written as JSON null.
        json.put("description", this.description);
        json.put("href", this.href);
        json.put("id", this.albumId);
        json.put("is18", this.isAdult);
        json.put("nextAlbum", this.nextAlbum);
        json.put("permissions", this.permissions);
        json.put("picCount", this.picCount);
        json.put("prevAlbum", this.prevAlbum);
        json.put("profGal", this.profileGallery);
        json.put("sayGal", this.sayGallery);
        // For null, this branch only removes the key. Otherwise the key gets the nested object's
        // own toJson output, which carries that class's "_t".
        if(this.sayItem == null) {
            json.put("sayItem", this.sayItem);
        } else {
            json.put("sayItem", this.sayItem.toJson());
        }
        if(this.thumbItem == null) {
            json.put("thumbItem", this.thumbItem);
        } else {
            json.put("thumbItem", this.thumbItem.toJson());
        }
        json.put("title", this.title);
        json.put("uid", this.uid);
        if(this.user == null) {
            json.put("user", this.user);
        } else {
            json.put("user", this.user.toJson());
        }
        json.put("videoCount", this.videoCount);
        json.put("views", this.views);
        return json;
    }

}
