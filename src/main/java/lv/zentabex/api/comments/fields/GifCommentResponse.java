/*
 * Describes a GIF comment attachment under "Comments__Gif" with flags 37. It defaults to the size
 * keys "h" and "w" plus "thumb", "tmpThumb" and "video".
 */
package lv.zentabex.api.comments.fields;

import lv.zentabex.api.RpcParameter;

public class GifCommentResponse extends RpcParameter {

    public GifCommentResponse() {
        flags = 37;
        key = "Comments__Gif";
        defaults.add("h");
        defaults.add("thumb");
        defaults.add("tmpThumb");
        defaults.add("video");
        defaults.add("w");
    }

    /**
     * Narrowed return type, so chained calls need no cast.
     */
    @Override
    public GifCommentResponse mergeDefaults(boolean flag) {
        super.mergeDefaults(flag);
        return this;
    }

    @Override
    public GifCommentResponse applyDefaults() {
        super.applyDefaults();
        return this;
    }
}
