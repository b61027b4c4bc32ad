/*
 * Requests a page of recommendations for one say item. toJson sends count, page as "pg" and sayId
 * as "pid" along with "_t". parseResponse stores a GetRecommendsResponse, and getResult returns it
 * typed.
 */
package lv.zentabex.say;

import lv.zentabex.api.RpcCall;
import lv.zentabex.api.say.GetRecommendsResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRecommendsRequest extends RpcCall
{
    /**
     * Say identificator
     */
    public int sayId;

    /**
     * Pager current position
     */
    public int page;

    /**
     * Amount of items in page
     */
    public int count;

    public GetRecommendsRequest()
    {
        type = 316;
        method = "Say__GetRecommends";
    }

    @Override
    public void parseResponse(JSONObject json) {
        try {
            response = new GetRecommendsResponse(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Meaningful only after parseResponse; if that parse failed, this casts whatever response held
     * before.
     */
    public GetRecommendsResponse getResult() {
        return (GetRecommendsResponse)response;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        json.put("_t", this.type);

        json.put("count", this.count);

        json.put("pg", this.page);

        json.put("pid", this.sayId);

        return json;
    }
}
