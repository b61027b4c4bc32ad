/*
 * Maps an event record between JSON and public fields, extending RpcPayload with a fixed type code
 * of 456. fromJson reads each known key into its field, builds the nested image, movie and place
 * objects through their own types, and rejects input whose _t tag names another type. toJson
 * writes the same keys back and tags the output with the code, so that output passes the same
 * check when it is read again. Both constructors set code before anything else, because fromJson
 * compares the incoming tag against it.
 */
package lv.zentabex.events;

import lv.zentabex.api.RpcPayload;
import lv.zentabex.api.base.response.BaseImage;
import lv.zentabex.kino.KinoMovie;
import lv.zentabex.a.places.response.PlacesItem;

import org.json.JSONException;
import org.json.JSONObject;

public class Event extends RpcPayload {
	/**
	 * Only fromJson reads this flag. The JSON constructor calls fromJson before a caller can set
	 * it, so to skip the check a caller must use the no-arg constructor, set this flag to true,
	 * then call fromJson.
	 */
	public boolean skipTypeCheck = false;
	public int category;
	public int date;
	public int dateId;
	public int eventId;
	public int attendeesCount;
	public int attendeesFriendsCount;
	public int mainDateId;
	public int timestamp;
	public String ticketsUrl;
	public String description;
	public BaseImage image;
	public String title;
	public boolean active;
	public boolean going;
	public boolean isPrivate;
	public boolean watching;
	public boolean is18plus;

	public String cityName;
	public String categoryName;
	public String descriptionBlocks;
	public KinoMovie movie;
	public PlacesItem place;

	public Event() {
		code = 456;
		text = "Events__Event";
	}

	public Event(JSONObject json) throws Exception {
		code = 456;
		text = "Events__Event";
		this.fromJson(json);
	}

	public void fromJson(JSONObject json) throws Exception {
		// A null json leaves every field untouched. Missing numeric and boolean keys still
		// overwrite their fields with 0 or false. String and nested-object fields change only when
		// the key exists and is not JSON null, so a reused instance keeps their earlier values.
		if (json != null) {
			// A missing _t passes. For example, _t 456 passes, while _t 457 throws unless
			// skipTypeCheck is set.
			if (!skipTypeCheck && json.has("_t") && json.optInt("_t") != this.code)
				throw new Exception("Undefined type " + this.code + "; Check your API SDK version!!!");


			this.attendeesCount = json.optInt("attendees");
			this.attendeesFriendsCount = json.optInt("attendeesFriends");
			this.category = json.optInt("category");
			if (json.has("categoryReadable") && !json.isNull("categoryReadable"))
				this.categoryName = json.optString("categoryReadable", null);
			if (json.has("cityReadable") && !json.isNull("cityReadable"))
				this.cityName = json.optString("cityReadable", null);
			this.date = json.optInt("date");
			this.dateId = json.optInt("dateId");
			if (json.has("description") && !json.isNull("description"))
				this.description = json.optString("description", null);

			if (json.has("descriptionBlocks") && !json.isNull("descriptionBlocks"))
				this.descriptionBlocks = json.optString("descriptionBlocks", null);
			this.eventId = json.optInt("id");
			if (json.has("image") && !json.isNull("image"))
				this.image = new BaseImage(json.optJSONObject("image"));
			this.is18plus = json.optBoolean("is18plus");
			this.active = json.optBoolean("isActive");
			this.going = json.optBoolean("isGoing");
			this.isPrivate = json.optBoolean("isPrivate");
			this.watching = json.optBoolean("isWatching");
			this.mainDateId = json.optInt("mainDateId");
			if (json.has("movie") && !json.isNull("movie"))
				this.movie = new KinoMovie(json.optJSONObject("movie"));
			if (json.has("place") && !json.isNull("place"))
				this.place = new PlacesItem(json.optJSONObject("place"));
			if (json.has("ticketsUrl") && !json.isNull("ticketsUrl"))
				this.ticketsUrl = json.optString("ticketsUrl", null);
			if (json.has("title") && !json.isNull("title"))
				this.title = json.optString("title", null);
			this.timestamp = json.optInt("ts");
		}
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", this.code);
		json.put("attendees", this.attendeesCount);
		json.put("attendeesFriends", this.attendeesFriendsCount);
		json.put("category", this.category);
		json.put("categoryReadable", this.categoryName);
		json.put("cityReadable", this.cityName);
		json.put("date", this.date);
		json.put("dateId", this.dateId);
		json.put("description", this.description);
		json.put("descriptionBlocks", this.descriptionBlocks);
		json.put("id", this.eventId);
		// org.json drops a key whose value is null, so a null image, movie, place or string field
		// is left out of the output rather than written as JSON null.
		if (this.image == null)
			json.put("image", this.image);
		else json.put("image", this.image.toJson());
		json.put("is18plus", this.is18plus);
		json.put("isActive", this.active);
		json.put("isGoing", this.going);
		json.put("isPrivate", this.isPrivate);
		json.put("isWatching", this.watching);
		json.put("mainDateId", this.mainDateId);
		if (this.movie == null)
			json.put("movie", this.movie);
		else json.put("movie", this.movie.toJson());
		if (this.place == null)
			json.put("place", this.place);
		else json.put("place", this.place.toJson());
		json.put("ticketsUrl", this.ticketsUrl);
		json.put("title", this.title);
		json.put("ts", this.timestamp);
		return json;
	}
}
