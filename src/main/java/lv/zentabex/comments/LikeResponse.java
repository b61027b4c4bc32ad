/*
 * Holds the like and dislike totals returned after rating a comment, parsed from and written to
 * the "likes" and "dislikes" keys.
 */
package lv.zentabex.comments;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data structure to hold RPC call data.
 * Like comment response.
 */

public class LikeResponse extends RpcPayload {
    //region Members
    public int dislikes;
    public int likes;
    //endregion

    public boolean skipTypeCheck = false;
    //region constructor

    public LikeResponse() {
        this.code = 47;
        this.text = "Comments__LikeRe";
    }

    public LikeResponse(JSONObject jo) throws Exception {
        this.code = 47;
        this.text = "Comments__LikeRe";
        parse(jo);
    }

    //endregion

    //region methods

    public void parse(JSONObject jo) throws Exception {
        if (jo == null)
            return;
        if (!skipTypeCheck && jo.has("_t") && (jo.optInt("_t") != code))
            throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
        // Missing or non-numeric counts read as 0, so a zero total cannot be told apart from an
        // absent key.
        this.dislikes = jo.optInt("dislikes");
        this.likes = jo.optInt("likes");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jo = super.toJson();
        // The type code goes out as "_t", the key parse compares against, so the output of toJson
        // parses back into this class.
        jo.put("_t", this.code);
        jo.put("dislikes", this.dislikes);
        jo.put("likes", this.likes);
        return jo;
    }

    //endregion
}
