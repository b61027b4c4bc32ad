/*
 * Carries the size and string references of a gif attached to a comment, mapping the short JSON
 * keys "h" and "w" to height and width. parse fills the fields after the type check, and toJson
 * writes them back on top of the base class output.
 */
package lv.zentabex.comments;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data structure to hold RPC call data. Simple gif attachment.
 * Attached gif file
 */

public class GifAttachment extends RpcPayload {
    //region Members
    public int height;
    public String thumb;
    public String tempThumb;
    public String video;
    public int width;
    //endregion

    public boolean skipTypeCheck = false;
    //region constructor

    public GifAttachment() {
        this.code = 37;
        this.text = "Comments__Gif";
    }

    public GifAttachment(JSONObject jo) throws Exception {
        this.code = 37;
        this.text = "Comments__Gif";
        parse(jo);
    }

    //endregion

    //region methods

    public void parse(JSONObject jo) throws Exception {
        if (jo == null)
            return;
        if (!skipTypeCheck && jo.has("_t") && (jo.optInt("_t") != code))
            throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
        // optInt returns 0 for a missing or non-numeric "h" or "w", so a zero size may only mean
        // the key was absent.
        this.height = jo.optInt("h");
        if (jo.has("thumb") && !jo.isNull("thumb"))
            this.thumb = jo.optString("thumb",null);
        if (jo.has("tmpThumb") && !jo.isNull("tmpThumb"))
            this.tempThumb = jo.optString("tmpThumb",null);
        if (jo.has("video") && !jo.isNull("video"))
            this.video = jo.optString("video",null);
        this.width = jo.optInt("w");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jo = super.toJson();
        jo.put("_t", this.code);
        jo.put("h", this.height);
        // org.json removes a key that is put with null, so unset strings are left out rather than
        // written as JSON null.
        jo.put("thumb", this.thumb);
        jo.put("tmpThumb", this.tempThumb);
        jo.put("video", this.video);
        jo.put("w", this.width);
        return jo;
    }

    //endregion
}
