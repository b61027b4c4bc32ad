/*
 * Maps a blog post between org.json objects and public fields. parse reads each key into a field
 * and builds nested User, Embed, Item, BaseImage, BasePermissions and ItemResponse objects from
 * sub-objects. toJson writes the same fields back under the same keys, plus a "_t" type tag. Both
 * constructors set code and text to the same pair; parse compares code with the incoming "_t" and
 * toJson emits it, so the two stay in step. itemId is carried under the key "id".
 */
package lv.zentabex.posts;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.base.response.BasePermissions;
import lv.zentabex.api.base.response.BaseImage;
import lv.zentabex.api.say.ItemResponse;
import lv.zentabex.api.users2.User;
import lv.zentabex.gallery2.Embed;
import lv.zentabex.gallery2.Item;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blog post item
 *
 */
public class PostItem extends RpcPayload {
    /**
     * Post author
     */
    public User author;

    /**
     * Blog id to which item belongs
     */
    public int blogId;

    /**
     * Category id
     */
    public int cat;

    /**
     * Time when item was created
     */
    public int created;

    /**
     * Embedded content data
     */
    public Embed embed;

    /**
     * Gallery item of the post
     */
    public Item galleryItem;

    /**
     * Post link
     */
    public String href;

    /**
     * Post id
     */
    public int itemId;

    /**
     * Intro text of post
     */
    public String intro;

    /**
     * True if the post is a draft
     */
    public boolean isDraft;

    /**
     * Mosaic images of the post
     */
    public List<BaseImage> mosaicItems = new ArrayList<>();

    /**
     * Permissions on this blog item
     */
    public BasePermissions permissions;

    /**
     * Say item attached to the post
     */
    public ItemResponse sayItem;

    /**
     * Text content of post
     */
    public String bodyText;

    /**
     * Post title
     */
    public String title;

    /**
     * Post type
     */
    public int type;

    /**
     * Post author id
     */
    public int uid;

    /**
     * Link to the post
     */
    public String url;

    /**
     * Post author user data
     */
    public User user;

    /**
     * Post views amount
     */
    public int views;

    /**
     * When true, parse accepts any "_t" value. It must be set before parse runs. The JSON
     * constructor parses at once while this is still false, so the flag only has effect with the
     * no-argument constructor followed by an explicit parse call.
     */
    public boolean skipTypeCheck = false;

    /**
     * Leaves every field at its Java default (null, 0, false, empty mosaicItems) for building a
     * post locally.
     */
    public PostItem(){
        code = 502;
        text = "Posts__Item";
    }

    public PostItem(JSONObject json) throws Exception {
        code = 502;
        text = "Posts__Item";
        parse(json);
    }

    public void parse(JSONObject json) throws Exception {
        // Null input is ignored: all fields stay untouched and nothing is thrown.
        if(json == null) return;

        // Throws only when checking is on, "_t" is present and it differs from code. A missing
        // "_t" passes. A non-numeric one reads as 0 through optInt, so it fails against 502.
        if((!skipTypeCheck && json.has("_t")) && json.optInt("_t") != code){
            throw new Exception("Undefined type "+code+"; Check your API SDK version!!!");
        }

        // Nested objects are built only when the key holds a non-null value, so an absent key and
        // a JSON null both leave the field null. Each object and string field below uses the same
        // guard.
        if(json.has("author") && !json.isNull("author")){
            this.author = User.createFromJson(json.optJSONObject("author"));
        }

        // optInt and optBoolean give 0 or false when the key is missing or not convertible, so a
        // missing value cannot be told apart from a real zero or false.
        this.blogId = json.optInt("blogId");

        this.cat = json.optInt("cat");

        this.created = json.optInt("created");

        if(json.has("embed") && !json.isNull("embed")){
            this.embed = new Embed(json.optJSONObject("embed"));
        }

        if(json.has("galleryItem") && !json.isNull("galleryItem")){
            this.galleryItem = new Item(json.optJSONObject("galleryItem"));
        }

        if(json.has("href") && !json.isNull("href")){
            this.href = json.optString("href", null);
        }

        this.itemId = json.optInt("id");

        if(json.has("intro") && !json.isNull("intro")){
            this.intro = json.optString("intro", null);
        }

        this.isDraft = json.optBoolean("isDraft");

        // Parsed images are appended to the existing list, so a second parse on one object adds to
        // the entries already there. A non-array value under this key yields null and is skipped.
        if(json.has("mosaicItems") && !json.isNull("mosaicItems")){
            JSONArray array = json.optJSONArray("mosaicItems");
            if(array != null) {
                for(int i = 0; i < array.length(); i++){
                    this.mosaicItems.add(new BaseImage(array.optJSONObject(i)));
                }
            }
        }

        if(json.has("permissions") && !json.isNull("permissions")){
            this.permissions = new BasePermissions(json.optJSONObject("permissions"));
        }

        if(json.has("sayItem") && !json.isNull("sayItem")){
            this.sayItem = new ItemResponse(json.optJSONObject("sayItem"));
        }

        // The JSON key is "text" and it fills bodyText.
        if(json.has("text") && !json.isNull("text")){
            this.bodyText = json.optString("text", null);
        }

        if(json.has("title") && !json.isNull("title")){
            this.title = json.optString("title", null);
        }

        this.type = json.optInt("type");

        this.uid = json.optInt("uid");

        if(json.has("url") && !json.isNull("url")){
            this.url = json.optString("url", null);
        }

        if(json.has("user") && !json.isNull("user")){
            this.user = User.createFromJson(json.optJSONObject("user"));
        }

        this.views = json.optInt("views");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Builds on the object returned by the base toJson and adds the post's keys to it.
        JSONObject json = super.toJson();

        json.put("_t", code);

        // In org.json, put with a null value removes the key. An unset nested object is therefore
        // left out of the output rather than written as JSON null, and the same holds for the null
        // strings below.
        if(this.author == null){
            json.put("author", this.author);
        } else {
            json.put("author", this.author.toJson());
        }

        json.put("blogId", this.blogId);

        json.put("cat", this.cat);

        json.put("created", this.created);

        if(this.embed == null){
            json.put("embed", this.embed);
        } else {
            json.put("embed", this.embed.toJson());
        }

        if(this.galleryItem == null){
            json.put("galleryItem", this.galleryItem);
        } else {
            json.put("galleryItem", this.galleryItem.toJson());
        }

        json.put("href", this.href);

        json.put("id", this.itemId);

        json.put("intro", this.intro);

        json.put("isDraft", this.isDraft);

        // The array is always written, even when empty, so a post without mosaic images yields
        // "mosaicItems": [].
        JSONArray array_mosaicItems = new JSONArray();
        for(BaseImage item:this.mosaicItems){
            array_mosaicItems.put(item.toJson());
        }
        json.put("mosaicItems", array_mosaicItems);

        if(this.permissions == null){
            json.put("permissions", this.permissions);
        } else {
            json.put("permissions", this.permissions.toJson());
        }

        if(this.sayItem == null){
            json.put("sayItem", this.sayItem);
        } else {
            json.put("sayItem", this.sayItem.toJson());
        }

        json.put("text", this.bodyText);

        json.put("title", this.title);

        json.put("type", this.type);

        json.put("uid", this.uid);

        json.put("url", this.url);

        if(this.user == null){
            json.put("user", this.user);
        } else {
            json.put("user", this.user.toJson());
        }

        json.put("views", this.views);

        return json;
    }
}
