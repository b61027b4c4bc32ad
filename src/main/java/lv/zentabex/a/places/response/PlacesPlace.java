/*
 * Represents one search hit: category, distance, a string id beside a numeric idInt, location,
 * name and ts. It converts to and from JSON under code 319. PlacesSearchResponse builds one per
 * array element, and toJson writes each key back with "_t".
 */
package lv.zentabex.a.places.response;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class PlacesPlace extends RpcPayload {
    public String category;
    public String category_id;
    public int distance;
    public String id;
    public int idInt;
    public PlacesLocation location;
    public String name;
    public int ts;
    public boolean skipTypeCheck = false;

    public PlacesPlace() {

        this.code = 319;
        this.text = "Places__Place";
    }
    public PlacesPlace(JSONObject json) throws Exception {

        this.code = 319;
        this.text = "Places__Place";
        parse(json);
    }

    public void parse(JSONObject json) throws Exception {
        if(json == null)
            return;
        // A place without "_t" is accepted, but one with a different "_t" throws and aborts the
        // whole search reply being parsed.
        if(!skipTypeCheck && json.has("_t") && json.optInt("_t") != this.code)
            throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
        if(json.has("category") && !json.isNull("category"))
            this.category = json.optString("category", null);
        if(json.has("category_id") && !json.isNull("category_id"))
            this.category_id = json.optString("category_id", null);
        // optInt truncates a decimal, so a distance of 12.7 becomes 12. A missing distance gives
        // 0.
        this.distance = json.optInt("distance");
        // id is kept as text; a numeric id in the JSON is converted to its string form, such as 42
        // becoming "42". idInt is read separately from its own key.
        if(json.has("id") && !json.isNull("id"))
            this.id = json.optString("id", null);
        this.idInt = json.optInt("idInt");
        // As in PlacesItem, a non-object "location" yields an empty PlacesLocation instead of
        // null.
        if(json.has("location") && !json.isNull("location"))
            this.location = new PlacesLocation(json.optJSONObject("location"));
        if(json.has("name") && !json.isNull("name"))
            this.name = json.optString("name", null);
        this.ts = json.optInt("ts");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        json.put("category", this.category);
        json.put("category_id", this.category_id);
        json.put("distance", this.distance);
        json.put("id", this.id);
        json.put("idInt", this.idInt);
        // A null location or string field is dropped from the output by put, while distance, idInt
        // and ts are always written.
        if(this.location == null)
            json.put("location", this.location);
        else json.put("location", this.location.toJson());
        json.put("name", this.name);
        json.put("ts", this.ts);
        return json;
    }
}
