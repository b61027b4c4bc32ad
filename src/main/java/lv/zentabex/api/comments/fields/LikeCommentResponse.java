/*
 * Describes reply fields under "Comments__LikeRe" with flags 47, defaulting to "dislikes" and
 * "likes", the same names that a comment item lists.
 */
package lv.zentabex.api.comments.fields;

import lv.zentabex.api.RpcParameter;

public class LikeCommentResponse extends RpcParameter {

    public LikeCommentResponse() {
        flags = 47;
        key = "Comments__LikeRe";
        defaults.add("dislikes");
        defaults.add("likes");
    }

    @Override
    public LikeCommentResponse mergeDefaults(boolean flag) {
        super.mergeDefaults(flag);
        return this;
    }

    @Override
    public LikeCommentResponse applyDefaults() {
        super.applyDefaults();
        return this;
    }
}
