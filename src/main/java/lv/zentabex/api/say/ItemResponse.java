/*
 * Models one say item as the server returns it: permission flags, comment and like counters and
 * ids, creation time, nested content, event, gallery item, author and several lists. fromJson
 * reads scalars with optInt and optBoolean, so missing values become 0 or false. Objects and lists
 * are filled only when their key is present and non-null. toJson writes every scalar and list
 * back, drops null objects and stamps code 97 under "_t", so its result reads back through the
 * same check.
 */
package lv.zentabex.api.say;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.gallery2.Item;
import lv.zentabex.say.events2.SayEvent;
import lv.zentabex.api.users2.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemResponse extends RpcPayload {

    /**
     * Can comment
     */
    public boolean canComment;
    /**
     * Can like
     */
    public boolean canLike;
    /**
     * Can recommend
     */
    public boolean canRecommend;
    /**
     * Comment count
     */
    public int comCount;
    /**
     * Comment id
     */
    public int comId;
    /**
     * Comment type
     */
    public int comType;
    /**
     * Actual content
     */
    public ItemContentResponse content;
    /**
     * Timestamp created
     */
    public int created;
    /**
     * Event
     */
    public SayEvent event;
    /**
     * Gallery item
     */
    public Item galleryItem;
    /**
     * like button is disabled
     */
    public boolean hideLike;
    /**
     * Say item id
     */
    public int id;
    /**
     * Like count
     */
    public int likeCount;
    /**
     * Like id
     */
    public int likeId;
    /**
     * Like type
     */
    public int likeType;
    public List<Integer> pids = new ArrayList<>();
    /**
     * Recommend count
     */
    public int recCount;
    /**
     * is recommended
     */
    public boolean recommended;
    /**
     * Suggestions
     */
    public List<SayRecord> suggestions = new ArrayList<>();
    /**
     * User ids
     */
    public List<Integer> uids = new ArrayList<>();
    /**
     * User
     */
    public User user;
    /**
     * Disable response type check
     */
    public boolean skipTypeCheck = false;
    /**
     * is with users
     */
    public List<SayWith> withUsers = new ArrayList<>();

    /**
     * Construct new empty ItemResponse object
     */
    public ItemResponse() {
        code = 97;
        text = "Say__Item";
    }

    /**
     * Construct new full ItemResponse object
     */
    public ItemResponse(JSONObject json) throws Exception {
        code = 97;
        text = "Say__Item";
        fromJson(json);
    }

    /**
     * Fill all data from JSONObject
     */
    public void fromJson(JSONObject json) throws Exception {
        if (json != null) {
            // Example: {"_t": 93} makes the JSON constructor throw "Undefined type 97...", and the
            // message names the expected code. Omitting "_t" skips the check entirely.
            // skipTypeCheck is still false at this point, because field initializers run before
            // the constructor body.
            if (!skipTypeCheck && json.has("_t") && json.optInt("_t") != code) {
                throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
            }
            canComment = json.optBoolean("canComment");
            canLike = json.optBoolean("canLike");
            canRecommend = json.optBoolean("canRecommend");
            comCount = json.optInt("comCount");
            comId = json.optInt("comId");
            comType = json.optInt("comType");
            if (json.has("content") && !json.isNull("content")) {
                // content is built by ItemContentResponse's JSON constructor, which checks against
                // its own code 130 and can throw. A throw aborts the rest of this parse, with the
                // fields read so far already set.
                content = new ItemContentResponse(json.optJSONObject("content"));
            }
            created = json.optInt("created");
            if (json.has("event") && !json.isNull("event")) {
                // The event is built by SayEvent.parseEvent rather than a constructor, and
                // whatever it returns is stored as is.
                event = SayEvent.parseEvent(json.optJSONObject("event"));
            }
            if (json.has("galleryItem") && !json.isNull("galleryItem")) {
                galleryItem = new Item(json.optJSONObject("galleryItem"));
            }
            hideLike = json.optBoolean("hideLike");
            id = json.optInt("id");
            likeCount = json.optInt("likeCount");
            likeId = json.optInt("likeId");
            likeType = json.optInt("likeType");
            // Lists are appended to and never cleared, so a second fromJson on the same object
            // accumulates entries. A non-numeric element becomes 0 through optInt.
            if (json.has("pids") && !json.isNull("pids")) {
                JSONArray jsonList = json.optJSONArray("pids");
                if (jsonList != null) {
                    for (int i = 0; i < jsonList.length(); i++) {
                        pids.add(jsonList.optInt(i));
                    }
                }
            }
            recCount = json.optInt("recCount");
            recommended = json.optBoolean("recommended");
            if (json.has("suggestions") && !json.isNull("suggestions")) {
                JSONArray jsonList = json.optJSONArray("suggestions");
                if (jsonList != null) {
                    for (int i = 0; i < jsonList.length(); i++) {
                        // optJSONObject gives null for an element that is not an object, and that
                        // null is passed to the SayRecord constructor unchanged.
                        suggestions.add(new SayRecord(jsonList.optJSONObject(i)));
                    }
                }
            }
            if (json.has("uids") && !json.isNull("uids")) {
                JSONArray jsonList = json.optJSONArray("uids");
                if (jsonList != null) {
                    for (int i = 0; i < jsonList.length(); i++) {
                        uids.add(jsonList.optInt(i));
                    }
                }
            }
            // The author is built by User.createFromJson, the same factory used for the tagged
            // users in the content.
            if (json.has("user") && !json.isNull("user")) {
                user = User.createFromJson(json.optJSONObject("user"));
            }
            if (json.has("withUsers") && !json.isNull("withUsers")) {
                JSONArray jsonList = json.optJSONArray("withUsers");
                if (jsonList != null) {
                    for (int i = 0; i < jsonList.length(); i++) {
                        withUsers.add(new SayWith(jsonList.optJSONObject(i)));
                    }
                }
            }

        }
    }

    /**
     * Generate JSONObject from current object
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // Writing the code under "_t" lets fromJson on this output pass the type check.
        json.put("_t", code);
        json.put("canComment", canComment);
        json.put("canLike", canLike);
        json.put("canRecommend", canRecommend);
        json.put("comCount", comCount);
        json.put("comId", comId);
        json.put("comType", comType);
        // A null nested object makes put remove the key, so it is missing from the output. The
        // lists below are always written, empty or not.
        if (content == null) {
            json.put("content", content);
        } else {
            json.put("content", content.toJson());
        }
        json.put("created", created);
        if (event == null) {
            json.put("event", event);
        } else {
            json.put("event", event.toJson());
        }
        if (galleryItem == null) {
            json.put("galleryItem", galleryItem);
        } else {
            json.put("galleryItem", galleryItem.toJson());
        }
        json.put("hideLike", hideLike);
        json.put("id", id);
        json.put("likeCount", likeCount);
        json.put("likeId", likeId);
        json.put("likeType", likeType);
        // One JSONArray variable is reused across lists. Each list gets a fresh array before it is
        // put, so arrays already attached are not altered.
        JSONArray jsonList;

        jsonList = new JSONArray();
        for (Integer object : pids) {
            jsonList.put(object.intValue());
        }
        json.put("pids", jsonList);
        json.put("recCount", recCount);
        json.put("recommended", recommended);
        jsonList = new JSONArray();
        for (SayRecord object : suggestions) {
            jsonList.put(object.toJson());
        }
        json.put("suggestions", jsonList);
        jsonList = new JSONArray();
        for (Integer object : uids) {
            jsonList.put(object.intValue());
        }
        json.put("uids", jsonList);
        if (user == null) {
            json.put("user", user);
        } else {
            json.put("user", user.toJson());
        }
        jsonList = new JSONArray();
        for (SayWith object : withUsers) {
            jsonList.put(object.toJson());
        }
        json.put("withUsers", jsonList);

        return json;
    }
}
