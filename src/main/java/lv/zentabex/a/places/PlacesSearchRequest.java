/*
 * Describes the RPC call with type code 318 and method "Places__Search", which sends a place query
 * and reads a PlacesSearchResponse. The caller sets intent, limit, location, query and radius
 * before toJson.
 */
package lv.zentabex.a.places;

import lv.zentabex.a.places.response.PlacesSearchResponse;
import lv.zentabex.api.RpcCall;

import org.json.JSONException;
import org.json.JSONObject;

public class PlacesSearchRequest extends RpcCall {
    public String intent;
    public int limit;
    public String location;
    public String query;
    public int radius;

    public PlacesSearchRequest() {
        this.type = 318;
        this.method = "Places__Search";
    }
    @Override
    public void parseResponse(JSONObject json) {
        try {
            // Failures while building the reply, including a "_t" mismatch in any nested place,
            // are printed and leave response unassigned.
            this.response = new PlacesSearchResponse(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public PlacesSearchResponse getResponse() {
        return (PlacesSearchResponse) this.response;
    }
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.type);
        // Null strings drop out of the JSON because put removes a key given null. limit and radius
        // are always sent, as 0 if never set.
        json.put("intent", this.intent);
        json.put("limit", this.limit);
        json.put("location", this.location);
        json.put("query", this.query);
        json.put("radius", this.radius);
        return json;
    }
}
