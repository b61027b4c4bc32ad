/*
 * Wraps the single boolean result of a delete-comment call, read from and written to the "ok" key
 * alongside the base class output.
 */
package lv.zentabex.comments;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data structure to hold RPC call data.
 * Comment delete response.
 */

public class DeleteCommentResponse extends RpcPayload {
    //region Members
    public boolean deleted;
    //endregion

    public boolean skipTypeCheck = false;
    //region constructor

    public DeleteCommentResponse() {
        this.code = 57;
        this.text = "Comments__DeleteRe";
    }

    public DeleteCommentResponse(JSONObject jo) throws Exception {
        this.code = 57;
        this.text = "Comments__DeleteRe";
        parse(jo);
    }

    //endregion

    //region methods

    public void parse(JSONObject jo) throws Exception {
        if (jo == null)
            return;
        if (!skipTypeCheck && jo.has("_t") && (jo.optInt("_t") != code))
            throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
        // optBoolean gives false when "ok" is missing or not a boolean, so false cannot be told
        // apart from an absent key.
        this.deleted = jo.optBoolean("ok");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jo = super.toJson();
        jo.put("_t", this.code);
        jo.put("ok", this.deleted);
        return jo;
    }

    //endregion
}
