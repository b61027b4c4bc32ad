/*
 * Holds the caption and href of a link attached to a comment; CommentItem keeps these in its links
 * list in array order. parse fills both strings after the type check, and toJson writes them back
 * with the type code.
 */
package lv.zentabex.comments;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data structure to hold RPC call data. Link attachment to comment.
 * Link in comment with caption
 */

public class LinkAttachment extends RpcPayload {
    //region Members
    public String caption;
    public String href;
    //endregion

    public boolean skipTypeCheck = false;
    //region constructor

    public LinkAttachment() {
        this.code = 38;
        this.text = "Comments__HeadLink";
    }

    public LinkAttachment(JSONObject jo) throws Exception {
        this.code = 38;
        this.text = "Comments__HeadLink";
        parse(jo);
    }

    //endregion

    //region methods

    public void parse(JSONObject jo) throws Exception {
        if (jo == null)
            return;
        if (!skipTypeCheck && jo.has("_t") && (jo.optInt("_t") != code))
            throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
        // Each string is set only when present and non-null, so an absent key leaves the earlier
        // value, or null on a fresh object.
        if (jo.has("caption") && !jo.isNull("caption"))
            this.caption = jo.optString("caption",null);
        if (jo.has("href") && !jo.isNull("href"))
            this.href = jo.optString("href",null);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jo = super.toJson();
        jo.put("_t", this.code);
        // A null field drops its key, so a link with no caption is serialized without "caption".
        jo.put("caption", this.caption);
        jo.put("href", this.href);
        return jo;
    }

    //endregion
}
