/*
 * Describes the RPC call with type code 314 and method "Like__Users", which asks for one page of
 * the users behind an item's likes. The caller fills count, itemId, page and itemType before
 * toJson, and the reply is parsed into a LikeUsersResponse.
 */
package lv.zentabex.a.like;

import lv.zentabex.a.like.response.LikeUsersResponse;
import lv.zentabex.api.RpcCall;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeUsersRequest extends RpcCall {
    public int count;
    public int itemId;
    public int page;
    public int itemType;

    public LikeUsersRequest() {
        this.type = 314;
        this.method = "Like__Users";
    }
    @Override
    public void parseResponse(JSONObject json) {
        try {
            this.response = new LikeUsersResponse(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public LikeUsersResponse getResponse() {
        return (LikeUsersResponse) this.response;
    }
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.type);
        json.put("count", this.count);
        json.put("id", this.itemId);
        // page goes out under "pg", the key LikeUsersResponse also reads back into its page field.
        // An unset count or page is sent as 0.
        json.put("pg", this.page);
        json.put("type", this.itemType);
        return json;
    }
}
