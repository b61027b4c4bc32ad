/*
 * Describes the RPC call with type code 87 and method "Like__Like". It sends itemId and itemType
 * as "id" and "type" and turns the reply into a LikeGetResponse, the same reply type the dislike
 * call uses.
 */
package lv.zentabex.a.like;

import lv.zentabex.a.like.response.LikeGetResponse;
import lv.zentabex.api.RpcCall;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeRequest extends RpcCall {
    public int itemId;
    public int itemType;

    public LikeRequest() {
        this.type = 87;
        this.method = "Like__Like";
    }
    @Override
    public void parseResponse(JSONObject json) {
        try {
            // An exception from LikeGetResponse, for example a mismatched "_t", is printed and
            // swallowed, so response keeps its earlier value.
            this.response = new LikeGetResponse(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public LikeGetResponse getResponse() {
        return (LikeGetResponse) this.response;
    }
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.type);
        json.put("id", this.itemId);
        json.put("type", this.itemType);
        return json;
    }
}
