/*
 * Describes a single comment item under the key "Comments__Item" with flags 35. Its defaults name
 * twenty fields, among them "text", "user", "likes", "childs" and "image", and they are added in
 * alphabetical order.
 */
package lv.zentabex.api.comments.fields;

import lv.zentabex.api.RpcParameter;

public class CommentItemResponse extends RpcParameter {

    public CommentItemResponse() {
        flags = 35;
        key = "Comments__Item";
        defaults.add("canDelete");
        defaults.add("canRate");
        defaults.add("childs");
        defaults.add("cid");
        defaults.add("count");
        defaults.add("created");
        defaults.add("dislikes");
        defaults.add("fid");
        defaults.add("gif");
        defaults.add("headLinks");
        defaults.add("iDislike");
        defaults.add("iLike");
        defaults.add("image");
        defaults.add("likes");
        defaults.add("parent");
        defaults.add("text");
        defaults.add("unseen");
        defaults.add("user");
        defaults.add("userDislikes");
        defaults.add("userLikes");
    }

    /**
     * Both overrides call the superclass and return this typed as CommentItemResponse, so chained
     * calls keep the subtype.
     */
    @Override
    public CommentItemResponse mergeDefaults(boolean flag) {
        super.mergeDefaults(flag);
        return this;
    }

    @Override
    public CommentItemResponse applyDefaults() {
        super.applyDefaults();
        return this;
    }
}
