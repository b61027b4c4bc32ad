/*
 * Holds one comment with its attachments, reply tree and rating users, converting it to and from
 * JSON. parse reads flags, counters and strings and builds GifAttachment, ImageAttachment and
 * LinkAttachment objects. It calls the JSON constructor on each element of "childs", so replies
 * nest to any depth through recursion. toJson walks the same structure back, calling toJson on
 * each child, attachment and user. Lists and maps are filled by appending, while scalar fields are
 * overwritten on every parse.
 */
package lv.zentabex.comments;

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

/**
 * Data structure to hold RPC call data. Single comment item.
 */

public class CommentItem extends RpcPayload {
    //region Members
    public boolean deletable;
    public boolean disliked;
    /**
     * Replies are parsed and serialized recursively, so stack depth grows with the nesting depth
     * of the JSON.
     */
    public List<CommentItem> children = new ArrayList<>();
    public int commentId;
    public int count;
    public int created;
    public int dislikes;
    public int feedId;
    public GifAttachment gif;
    public boolean liked;
    public List<LinkAttachment> links = new ArrayList<>();
    public ImageAttachment image;
    public int likes;
    public int parentId;
    public boolean rateable;
    /**
     * Named bodyText because text holds the type name set in the constructors; it maps to the JSON
     * key "text".
     */
    public String bodyText;
    public boolean unseen;
    public User user;
    public Map<Integer, User> dislikers = new HashMap<>();
    public Map<Integer, User> likers = new HashMap<>();
    //endregion

    public boolean skipTypeCheck = false;
    //region constructor

    public CommentItem() {
        this.code = 35;
        this.text = "Comments__Item";
    }

    public CommentItem(JSONObject jo) throws Exception {
        this.code = 35;
        this.text = "Comments__Item";
        parse(jo);
    }

    //endregion

    //region methods

    public void parse(JSONObject jo) throws Exception {
        if (jo == null)
            return;
        // When "_t" is absent nothing is checked; a value such as 33 against code 35 throws.
        // Children are built through the JSON constructor, so they are checked even when this
        // item's flag is set.
        if (!skipTypeCheck && jo.has("_t") && (jo.optInt("_t") != code))
            throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
        // optBoolean and optInt yield false and 0 for missing or mismatched keys, so these fields
        // are reset on each parse rather than kept from an earlier one.
        this.deletable = jo.optBoolean("canDelete");
        this.rateable = jo.optBoolean("canRate");
        if (jo.has("childs") && !jo.isNull("childs")) {
            JSONArray arr = jo.optJSONArray("childs");
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    // For a non-object element optJSONObject returns null, and parse then returns
                    // at once. The list gets an item with default fields rather than skipping the
                    // element.
                    this.children.add(new CommentItem(arr.optJSONObject(i)));
                }
            }
        }
        this.commentId = jo.optInt("cid");
        this.count = jo.optInt("count");
        this.created = jo.optInt("created");
        this.dislikes = jo.optInt("dislikes");
        this.feedId = jo.optInt("fid");
        if (jo.has("gif") && !jo.isNull("gif"))
            this.gif = new GifAttachment(jo.optJSONObject("gif"));
        if (jo.has("headLinks") && !jo.isNull("headLinks")) {
            JSONArray arr = jo.optJSONArray("headLinks");
            if (arr != null) {
                for (int i = 0; i < arr.length(); i++) {
                    this.links.add(new LinkAttachment(arr.optJSONObject(i)));
                }
            }
        }
        this.disliked = jo.optBoolean("iDislike");
        this.liked = jo.optBoolean("iLike");
        if (jo.has("image") && !jo.isNull("image"))
            this.image = new ImageAttachment(jo.optJSONObject("image"));
        this.likes = jo.optInt("likes");
        this.parentId = jo.optInt("parent");
        // Strings are assigned only when present and non-null, so a second parse without "text"
        // keeps the earlier bodyText.
        if (jo.has("text") && !jo.isNull("text"))
            this.bodyText = jo.optString("text",null);
        this.unseen = jo.optBoolean("unseen");
        if (jo.has("user") && !jo.isNull("user"))
            this.user = User.createFromJson(jo.optJSONObject("user"));
        if (jo.has("userDislikes") && !jo.isNull("userDislikes")) {
            JSONObject userpairs = jo.optJSONObject("userDislikes");
            if (userpairs != null) {
                Iterator i = userpairs.keys();
                while (i.hasNext()) {
                    String key = (String) i.next();
                    // A key that is not an integer throws NumberFormatException and leaves the
                    // object partly filled, with the fields read before this point already set.
                    this.dislikers.put(Integer.parseInt(key), User.createFromJson(userpairs.optJSONObject(key)));
                }
            }
        }
        if (jo.has("userLikes") && !jo.isNull("userLikes")) {
            JSONObject userpairs = jo.optJSONObject("userLikes");
            if (userpairs != null) {
                Iterator i = userpairs.keys();
                while (i.hasNext()) {
                    String key = (String) i.next();
                    this.likers.put(Integer.parseInt(key), User.createFromJson(userpairs.optJSONObject(key)));
                }
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jo = super.toJson();
        jo.put("_t", this.code);
        jo.put("canDelete", this.deletable);
        jo.put("canRate", this.rateable);
        // Lists and maps are always written, even when empty, so input that lacked "childs" comes
        // back with "childs": [].
        JSONArray jachildren = new JSONArray();
        for (CommentItem child : this.children) {
            jachildren.put(child.toJson());
        }
        jo.put("childs", jachildren);
        jo.put("cid", this.commentId);
        jo.put("count", this.count);
        jo.put("created", this.created);
        jo.put("dislikes", this.dislikes);
        jo.put("fid", this.feedId);
        // A null value makes org.json remove the key, so an absent gif, image or user is left out
        // of the output rather than written as JSON null.
        if (this.gif == null)
            jo.put("gif", this.gif);
        else
            jo.put("gif", this.gif.toJson());
        JSONArray jalinks = new JSONArray();
        for (LinkAttachment link : this.links) {
            jalinks.put(link.toJson());
        }
        jo.put("headLinks", jalinks);
        jo.put("iDislike", this.disliked);
        jo.put("iLike", this.liked);
        if (this.image == null)
            jo.put("image", this.image);
        else
            jo.put("image", this.image.toJson());
        jo.put("likes", this.likes);
        jo.put("parent", this.parentId);
        // By the same rule, a null bodyText omits "text" from the output.
        jo.put("text", this.bodyText);
        jo.put("unseen", this.unseen);
        if (this.user == null)
            jo.put("user", this.user);
        else
            jo.put("user", this.user.toJson());
        JSONObject userpairs = new JSONObject();
        // Integer keys are written as strings, e.g. 42 becomes "42", which parse turns back into
        // 42 with Integer.parseInt.
        for (HashMap.Entry<Integer, User> user : this.dislikers.entrySet()) {
            userpairs.put(user.getKey().toString(), user.getValue().toJson());
        }
        jo.put("userDislikes", userpairs);
        // A fresh object is needed here; reusing the first one would copy every disliker into
        // "userLikes" as well.
        userpairs = new JSONObject();
        for (HashMap.Entry<Integer, User> user : this.likers.entrySet()) {
            userpairs.put(user.getKey().toString(), user.getValue().toJson());
        }
        jo.put("userLikes", userpairs);
        return jo;
    }

    //endregion
}
