/*
 * Holds the result list of a place search, code 320. parse builds a PlacesPlace for each element
 * of "places", and toJson writes them back as an array with "_t".
 */
package lv.zentabex.a.places.response;

import java.util.ArrayList;
import java.util.List;

import lv.zentabex.api.RpcPayload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlacesSearchResponse extends RpcPayload {
    public List<PlacesPlace> places;
    public boolean skipTypeCheck = false;

    public PlacesSearchResponse() {
        this.places = new ArrayList<>();

        this.code = 320;
        this.text = "Places__SearchRe";
    }
    public PlacesSearchResponse(JSONObject json) throws Exception {
        this.places = new ArrayList<>();

        this.code = 320;
        this.text = "Places__SearchRe";
        parse(json);
    }

    public void parse(JSONObject json) throws Exception {
        if(json == null)
            return;
        if(!skipTypeCheck && json.has("_t") && json.optInt("_t") != this.code)
            throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
        if(json.has("places") && !json.isNull("places")) {
            JSONArray temp = json.optJSONArray("places");
            // An element that is not an object gives null from optJSONObject, which still adds an
            // empty PlacesPlace with default values. Any exception thrown by a nested place stops
            // the loop and leaves the places read before it in the list.
            if(temp != null)
                for(int i = 0; i < temp.length(); i++)
                    this.places.add(new PlacesPlace(temp.optJSONObject(i)));
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        // places is always written, as an empty array when there are no results.
        JSONArray temp = new JSONArray();
        for(PlacesPlace obj : this.places)
            temp.put(obj.toJson());
        json.put("places", temp);
        return json;
    }
}
