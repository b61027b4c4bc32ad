/*
 * Describes the RPC call with type code 88 and method "Like__Dislike". A caller sets itemId and
 * itemType, serializes them with toJson as "id" and "type", and reads the reply as a
 * LikeGetResponse.
 */
package lv.zentabex.a.like;

import lv.zentabex.a.like.response.LikeGetResponse;
import lv.zentabex.api.RpcCall;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeDislikeRequest extends RpcCall {
    public int itemId;
    public int itemType;

    public LikeDislikeRequest() {
        this.type = 88;
        this.method = "Like__Dislike";
    }
    @Override
    public void parseResponse(JSONObject json) {
        try {
            // A parse failure, such as a "_t" other than 81, is only printed. In that case
            // response is not assigned by this call, so getResponse returns whatever the field
            // held before.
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
