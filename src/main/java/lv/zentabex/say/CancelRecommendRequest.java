/*
 * Builds the request to withdraw a recommendation. toJson sends the type code as "_t" and sayId as
 * "pid", and parseResponse wraps the reply in a CancelRecommendResponse.
 */
package lv.zentabex.say;

import lv.zentabex.api.RpcCall;
import lv.zentabex.api.say.CancelRecommendResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cancels item recommendation
 */
public class CancelRecommendRequest extends RpcCall {
    public int sayId;

    public CancelRecommendRequest(){
        type = 94;
        method = "Say__CancelRecommend";
    }

    @Override
    public void parseResponse(JSONObject json) {
        try {
            response = new CancelRecommendResponse(json);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        json.put( "_t", this.type);

        json.put( "pid", this.sayId);

        return json;
    }
}
