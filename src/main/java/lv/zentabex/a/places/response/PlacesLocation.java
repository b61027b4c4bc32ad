/*
 * Holds a street address, city, country and a latitude and longitude pair, read from and written
 * to JSON under code 275. PlacesItem and PlacesPlace use it for their nested "location".
 */
package lv.zentabex.a.places.response;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class PlacesLocation extends RpcPayload {
    public String address;
    public String city;
    public String country;
    public float lat;
    public float lng;
    public boolean skipTypeCheck = false;

    public PlacesLocation() {

        this.code = 275;
        this.text = "Places__Location";
    }
    public PlacesLocation(JSONObject json) throws Exception {

        this.code = 275;
        this.text = "Places__Location";
        parse(json);
    }

    public void parse(JSONObject json) throws Exception {
        if(json == null)
            return;
        // A nested location object that carries a different "_t" throws here, and the error passes
        // up through the enclosing place's parse.
        if(!skipTypeCheck && json.has("_t") && json.optInt("_t") != this.code)
            throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
        if(json.has("address") && !json.isNull("address"))
            this.address = json.optString("address", null);
        if(json.has("city") && !json.isNull("city"))
            this.city = json.optString("city", null);
        if(json.has("country") && !json.isNull("country"))
            this.country = json.optString("country", null);
        // Coordinates are read as double and narrowed to float, which keeps about seven
        // significant digits. A missing or unparsable value gives 0.0, which looks the same as a
        // real coordinate of 0.
        this.lat = (float) json.optDouble("lat", 0.0);
        this.lng = (float) json.optDouble("lng", 0.0);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        json.put("address", this.address);
        json.put("city", this.city);
        json.put("country", this.country);
        // lat and lng are written from the float fields, so the narrowing done in parse is kept on
        // output.
        json.put("lat", this.lat);
        json.put("lng", this.lng);
        return json;
    }
}
