/*
 * Maps one gallery item to and from JSON under type code 70. It holds flags and counters as
 * primitives, optional strings, two collections, and nested objects, each parsed by its own class:
 * Album, Image, Embed, Gif, GalleryVideo, users, and like, place and say data. parseJson reads the
 * keys in a fixed order, so if a nested constructor throws, the earlier fields are already set.
 * toJson writes the same keys back, with nulls omitted and collections always present. An Item can
 * hold an Album whose thumbItem is again an Item, so parsing recurses as deep as the JSON nests.
 */
package lv.zentabex.gallery2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.users2.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Item extends RpcPayload {

    public int aid;
    public Album album;
    public boolean canDelete;
    public boolean canDownload;
    public boolean canEdit;
    public boolean canSelectUsers;
    public boolean canSetAsCover;
    public boolean canSetAsProfile;
    public boolean canShowCreator;
    public int comments;
    public boolean cover;
    public int created;
    public int creator;
    public User creatorUser;
    public String deleted;
    public User deleteUser;
    public String description;
    public String descriptionEdit;
    public String descriptionPlain;
    public Embed embed;
    public boolean galleryAd;
    public String galleryAdTitle;
    public String galleryAppHash;
    public Gif gif;
    public int heightLarge;
    public String href;
    public int id;
    public Image image;
    public int index;
    public lv.zentabex.a.like.response.LikeGetResponse like;
    public Image nextImage;
    public lv.zentabex.a.places.response.PlacesItem place;
    public int rate;
    public int rateCount;
    public lv.zentabex.api.say.ItemResponse sayItem;
    public int selectedUserCount;
    /**
     * Keyed by the integer form of the JSON object's keys. It is never null after either
     * constructor and is filled only by parseJson.
     */
    public Map<Integer, SelectedUser> selectedUsers;
    public String shortLink;
    public int type;
    public int uid;
    public User user;
    public GalleryVideo video;
    public int views;
    /**
     * Never null after either constructor; parseJson appends to it in array order.
     */
    public List<lv.zentabex.api.say.SayWith> withUsers;
    public int widthLarge;
    /**
     * Read only in parseJson, and false while the JSON constructor runs, so it only affects later,
     * explicit parseJson calls on an instance built without JSON.
     */
    public boolean skipTypeCheck = false;

    public Item() {
        this.selectedUsers = new HashMap<Integer, SelectedUser>();
        this.withUsers = new ArrayList<lv.zentabex.api.say.SayWith>();
        this.code = 70;
        this.text = "Gallery__Item";
    }        

    /**
     * Both collections must exist before parseJson runs, because parseJson adds to them without a
     * null check.
     */
    public Item(JSONObject json) throws Exception {
        this.selectedUsers = new HashMap<Integer, SelectedUser>();
        this.withUsers = new ArrayList<lv.zentabex.api.say.SayWith>();
        this.code = 70;
        this.text = "Gallery__Item";
        this.parseJson(json);
    }    

    public void parseJson(JSONObject json) throws Exception {
		if (json != null) {
			// A nested object's "_t" is checked by that nested class against its own code. An item
			// whose "image" carries "_t": 70 passes this outer check but then fails inside Image,
			// which expects 75.
			if (this.skipTypeCheck == false && json.has("_t") && json.optInt("_t") != this.code) {
                throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
            }
            // Several ids are kept as raw ints (aid, creator, id, uid) alongside the optional
            // nested album, creatorUser and user objects. parseJson does not check that they
            // agree.
            this.aid = json.optInt("aid");
            if (json.has("album") && !json.isNull("album")) {
                // Album parsing can itself build an Item from its "thumbItem", so an exception
                // from that inner Item surfaces here and stops this parse.
                this.album = new Album(json.optJSONObject("album"));
            }
            this.canDelete = json.optBoolean("canDelete");
            this.canDownload = json.optBoolean("canDownload");
            this.canEdit = json.optBoolean("canEdit");
            this.canSelectUsers = json.optBoolean("canSelectUsers");
            this.canSetAsCover = json.optBoolean("canSetAsCover");
            this.canSetAsProfile = json.optBoolean("canSetAsProfile");
            this.canShowCreator = json.optBoolean("canShowCreator");
            this.comments = json.optInt("comments");
            this.cover = json.optBoolean("cover");
            this.created = json.optInt("created");
            this.creator = json.optInt("creator");
            if (json.has("creatorUser") && !json.isNull("creatorUser")) {
                // User objects come from User.createFromJson rather than a constructor.
                // creatorUser, deleteUser and user are each built separately from their own keys.
                this.creatorUser = User.createFromJson(json.optJSONObject("creatorUser"));
            }
            // deleted is read as a string; a non-string value such as true or 123 is stored as its
            // text, "true" or "123".
            if (json.has("deleted") && !json.isNull("deleted")) {
                this.deleted = json.optString("deleted", null);
            }
            if (json.has("deleteUser") && !json.isNull("deleteUser")) {
                this.deleteUser = User.createFromJson(json.optJSONObject("deleteUser"));
            }
            // The three description fields are read independently from description,
            // descriptionEdit and descriptionPlain; none is derived from another.
            if (json.has("description") && !json.isNull("description")) {
                this.description = json.optString("description", null);
            }
            if (json.has("descriptionEdit") && !json.isNull("descriptionEdit")) {
                this.descriptionEdit = json.optString("descriptionEdit", null);
            }
            if (json.has("descriptionPlain") && !json.isNull("descriptionPlain")) {
                this.descriptionPlain = json.optString("descriptionPlain", null);
            }
            if (json.has("embed") && !json.isNull("embed")) {
                this.embed = new Embed(json.optJSONObject("embed"));
            }
            this.galleryAd = json.optBoolean("galleryAd");
            if (json.has("galleryAdTitle") && !json.isNull("galleryAdTitle")) {
                this.galleryAdTitle = json.optString("galleryAdTitle", null);
            }
            if (json.has("galleryAppHash") && !json.isNull("galleryAppHash")) {
                this.galleryAppHash = json.optString("galleryAppHash", null);
            }
            if (json.has("gif") && !json.isNull("gif")) {
                this.gif = new Gif(json.optJSONObject("gif"));
            }
            // The item's own hLarge and wLarge are separate from the ones inside image, and the
            // two sets are not reconciled.
            this.heightLarge = json.optInt("hLarge");
            if (json.has("href") && !json.isNull("href")) {
                this.href = json.optString("href", null);
            }
            this.id = json.optInt("id");
            if (json.has("image") && !json.isNull("image")) {
                this.image = new Image(json.optJSONObject("image"));
            }
            this.index = json.optInt("index");
            if (json.has("like") && !json.isNull("like")) {
                this.like = new lv.zentabex.a.like.response.LikeGetResponse(json.optJSONObject("like"));
            }
            if (json.has("nextImage") && !json.isNull("nextImage")) {
                // nextImage reuses the Image class, so it has the same keys and the same type-75
                // check as image.
                this.nextImage = new Image(json.optJSONObject("nextImage"));
            }
            if (json.has("place") && !json.isNull("place")) {
                this.place = new lv.zentabex.a.places.response.PlacesItem(json.optJSONObject("place"));
            }
            this.rate = json.optInt("rate");
            this.rateCount = json.optInt("rateCount");
            if (json.has("sayItem") && !json.isNull("sayItem")) {
                this.sayItem = new lv.zentabex.api.say.ItemResponse(json.optJSONObject("sayItem"));
            }
            // selectedUserCount is stored as sent rather than taken from the size of
            // selectedUsers, so the two can differ.
            this.selectedUserCount = json.optInt("selectedUserCount");
            if (json.has("selectedUsers") && !json.isNull("selectedUsers")) {
				JSONObject object = json.optJSONObject("selectedUsers");
				if (object != null) {
                    Iterator<String> iter = object.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        // A key like "17" becomes map entry 17, and a non-numeric key makes
                        // Integer.parseInt throw NumberFormatException, which aborts the parse.
                        // JSON keys are unique within one object, but entries from an earlier
                        // parseJson call stay in the map.
                        this.selectedUsers.put(Integer.parseInt(key), new SelectedUser(object.optJSONObject(key)));
                    }
				}
            }
            if (json.has("shortLink") && !json.isNull("shortLink")) {
                this.shortLink = json.optString("shortLink", null);
            }
            this.type = json.optInt("type");
            this.uid = json.optInt("uid");
            if (json.has("user") && !json.isNull("user")) {
                this.user = User.createFromJson(json.optJSONObject("user"));
            }
            if (json.has("video") && !json.isNull("video")) {
                this.video = new GalleryVideo(json.optJSONObject("video"));
            }
            this.views = json.optInt("views");
            if (json.has("withUsers") && !json.isNull("withUsers")) {
                JSONArray array = json.optJSONArray("withUsers");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
                        lv.zentabex.api.say.SayWith item = new lv.zentabex.api.say.SayWith(array.optJSONObject(i));
                        this.withUsers.add(item); 
                    }
				}
            }
            this.widthLarge = json.optInt("wLarge");
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // Writing "_t" lets this output pass parseJson's type check when it is read back.
        json.put("_t", this.code);
        json.put("aid", this.aid);
        // For each nested object, a null field drops the key, because org.json removes keys put
        // with null; a non-null field is replaced by its own toJson result.
        if(this.album == null) {
            json.put("album", this.album);
        } else {
            json.put("album", this.album.toJson());
        }
        json.put("canDelete", this.canDelete);
        json.put("canDownload", this.canDownload);
        json.put("canEdit", this.canEdit);
        json.put("canSelectUsers", this.canSelectUsers);
        json.put("canSetAsCover", this.canSetAsCover);
        json.put("canSetAsProfile", this.canSetAsProfile);
        json.put("canShowCreator", this.canShowCreator);
        json.put("comments", this.comments);
        json.put("cover", this.cover);
        json.put("created", this.created);
        json.put("creator", this.creator);
        if(this.creatorUser == null) {
            json.put("creatorUser", this.creatorUser);
        } else {
            json.put("creatorUser", this.creatorUser.toJson());
        }
        json.put("deleted", this.deleted);
        if(this.deleteUser == null) {
            json.put("deleteUser", this.deleteUser);
        } else {
            json.put("deleteUser", this.deleteUser.toJson());
        }
        json.put("description", this.description);
        json.put("descriptionEdit", this.descriptionEdit);
        json.put("descriptionPlain", this.descriptionPlain);
        if(this.embed == null) {
            json.put("embed", this.embed);
        } else {
            json.put("embed", this.embed.toJson());
        }
        json.put("galleryAd", this.galleryAd);
        json.put("galleryAdTitle", this.galleryAdTitle);
        json.put("galleryAppHash", this.galleryAppHash);
        if(this.gif == null) {
            json.put("gif", this.gif);
        } else {
            json.put("gif", this.gif.toJson());
        }
        json.put("hLarge", this.heightLarge);
        json.put("href", this.href);
        json.put("id", this.id);
        if(this.image == null) {
            json.put("image", this.image);
        } else {
            json.put("image", this.image.toJson());
        }
        json.put("index", this.index);
        if(this.like == null) {
            json.put("like", this.like);
        } else {
            json.put("like", this.like.toJson());
        }
        if(this.nextImage == null) {
            json.put("nextImage", this.nextImage);
        } else {
            json.put("nextImage", this.nextImage.toJson());
        }
        if(this.place == null) {
            json.put("place", this.place);
        } else {
            json.put("place", this.place.toJson());
        }
        json.put("rate", this.rate);
        json.put("rateCount", this.rateCount);
        if(this.sayItem == null) {
            json.put("sayItem", this.sayItem);
        } else {
            json.put("sayItem", this.sayItem.toJson());
        }
        json.put("selectedUserCount", this.selectedUserCount);
        // selectedUsers is always written, as {} when empty. Integer keys are turned back into
        // strings, so 17 becomes "17", and HashMap iteration decides their order.
        JSONObject selectedUsers = new JSONObject();
        for(Map.Entry<Integer, SelectedUser> entry : this.selectedUsers.entrySet()) {
            selectedUsers.put(entry.getKey().toString(), entry.getValue().toJson());
        }
        json.put("selectedUsers", selectedUsers);
        json.put("shortLink", this.shortLink);
        json.put("type", this.type);
        json.put("uid", this.uid);
        if(this.user == null) {
            json.put("user", this.user);
        } else {
            json.put("user", this.user.toJson());
        }
        if(this.video == null) {
            json.put("video", this.video);
        } else {
            json.put("video", this.video.toJson());
        }
        json.put("views", this.views);
        // withUsers is always written as an array in list order, and is empty when the list is
        // empty.
        JSONArray withUsers = new JSONArray();
        for(lv.zentabex.api.say.SayWith item : this.withUsers) {
			withUsers.put(item.toJson());
		}
        json.put("withUsers", withUsers);
        json.put("wLarge", this.widthLarge);
        return json;
    }

}
