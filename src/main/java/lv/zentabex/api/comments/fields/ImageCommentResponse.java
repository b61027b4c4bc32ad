/*
 * Describes an image comment attachment under "Comments__Image" with flags 36. Its defaults "h",
 * "say", "uber" and "w" are keys that BaseImage also reads.
 */
package lv.zentabex.api.comments.fields;

import lv.zentabex.api.RpcParameter;

public class ImageCommentResponse extends RpcParameter {

    public ImageCommentResponse() {
        flags = 36;
        key = "Comments__Image";
        defaults.add("h");
        defaults.add("say");
        defaults.add("uber");
        defaults.add("w");
    }

    /**
     * Returns this, typed for chaining.
     */
    @Override
    public ImageCommentResponse mergeDefaults(boolean flag) {
        super.mergeDefaults(flag);
        return this;
    }

    @Override
    public ImageCommentResponse applyDefaults() {
        super.applyDefaults();
        return this;
    }
}
