/*
 * Maps a place entry (numeric id, location, name, url) to and from JSON under code 126. A nested
 * "location" object is handed to PlacesLocation, and toJson writes the fields back together with
 * "_t".
 */
package lv.zentabex.a.places.response;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class PlacesItem extends RpcPayload {
    public int id;
    public PlacesLocation location;
    public String name;
    public String url;
    public boolean skipTypeCheck = false;

    public PlacesItem() {

        this.code = 126;
        this.text = "Places__Item";
    }
    public PlacesItem(JSONObject json) throws Exception {

        this.code = 126;
        this.text = "Places__Item";
        parse(json);
    }

    public void parse(JSONObject json) throws Exception {
        if(json == null)
            return;
        // Only a present "_t" that differs from 126 throws; a missing one is accepted.
        if(!skipTypeCheck && json.has("_t") && json.optInt("_t") != this.code)
            throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");
        this.id = json.optInt("id");
        // If "location" holds a non-object, optJSONObject gives null. PlacesLocation(null) then
        // returns early, so location becomes an empty PlacesLocation with null strings and 0
        // coordinates rather than staying null.
        if(json.has("location") && !json.isNull("location"))
            this.location = new PlacesLocation(json.optJSONObject("location"));
        if(json.has("name") && !json.isNull("name"))
            this.name = json.optString("name", null);
        if(json.has("url") && !json.isNull("url"))
            this.url = json.optString("url", null);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("_t", this.code);
        json.put("id", this.id);
        // A null location is passed to put, which drops the key, while a set one is nested as its
        // own JSON with "_t" 275.
        if(this.location == null)
            json.put("location", this.location);
        else json.put("location", this.location.toJson());
        json.put("name", this.name);
        json.put("url", this.url);
        return json;
    }
}
