/*
 * Carries the size, the caption and the string stored under "uber" for an image attached to a
 * comment. parse reads these from short JSON keys after the type check, and toJson writes back the
 * same key set.
 */
package lv.zentabex.comments;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data structure to hold RPC call data. Simple image attachment.
 * Attached image file
 */

public class ImageAttachment extends RpcPayload {
    //region Members
    public int height;
    public String caption;
    public String uberUrl;
    public int width;
    //endregion

    public boolean skipTypeCheck = false;
    //region constructor

    public ImageAttachment() {
        this.code = 36;
        this.text = "Comments__Image";
    }

    public ImageAttachment(JSONObject jo) throws Exception {
        this.code = 36;
        this.text = "Comments__Image";
        parse(jo);
    }

    //endregion

    //region methods

    public void parse(JSONObject jo) throws Exception {
        if (jo == null)
            return;
        if (!skipTypeCheck && jo.has("_t") && (jo.optInt("_t") != code))
            throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
        this.height = jo.optInt("h");
        // Strings are set only when the key holds a non-null value, so when the key is absent,
        // parsing into a reused object keeps the earlier value.
        if (jo.has("say") && !jo.isNull("say"))
            this.caption = jo.optString("say",null);
        if (jo.has("uber") && !jo.isNull("uber"))
            this.uberUrl = jo.optString("uber",null);
        this.width = jo.optInt("w");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jo = super.toJson();
        jo.put("_t", this.code);
        jo.put("h", this.height);
        // A null caption or uberUrl removes its key, so the output may lack "say" or "uber".
        jo.put("say", this.caption);
        jo.put("uber", this.uberUrl);
        jo.put("w", this.width);
        return jo;
    }

    //endregion
}
