/*
 * Base for say events: holds the shared "type" integer under code 239 and a factory that chooses
 * the concrete subclass from the "_t" number of a JSON object. Subclass JSON constructors turn
 * skipTypeCheck on, call readJson here for "type", then set their own code and read their own
 * keys; toJson writes "_t" and "type" for subclasses to extend.
 */
package lv.zentabex.say.events2;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 239
 */
public class SayEvent extends RpcPayload {
	public int type;

	public SayEvent() {			
		code = 239;
		text = "Say\\Events__Base"; 
	}
	public boolean skipTypeCheck = false;
	public SayEvent(JSONObject obj) throws Exception {		
		code = 239;
		text = "Say\\Events__Base"; 
		readJson(obj);
	}
	public void readJson(JSONObject obj) throws Exception {
		if (obj != null) { 
			if (!skipTypeCheck) {
				if (obj.has("_t") && obj.optInt("_t") != code) 
					throw new Exception("Undefined type " + code + "; Check your API SDK version!!!");
			}
			type = obj.optInt("type");
		}
	}
	/**
	 * Returns null for a null object, a missing "_t", or a number with no case, such as the 0 that
	 * optInt gives for a non-numeric "_t".
	 */
	public static SayEvent parseEvent(JSONObject obj) throws Exception {
		SayEvent res = null;
		if (obj != null && obj.has("_t")) {
			switch (obj.optInt("_t")) {			
			case 239: res = new SayEvent(obj); break;
			case 240: res = new GalleryEvent(obj); break;
			case 251: res = new SayPicEvent(obj); break;
			case 491: res = new KinoRecommendEvent(obj); break;
			case 492: res = new KinoWatchingEvent(obj); break;
			case 493: res = new EventItemEvent(obj); break;
			case 495: res = new ChangedPictureEvent(obj); break;
			case 499: res = new RelationshipEvent(obj); break;
			case 501: res = new RateEvent(obj); break;
			case 503: res = new PostEvent(obj); break;
			case 511: res = new MagazineEvent(obj); break;
			case 519: res = new GalleryTaggedEvent(obj); break;
			case 568: res = new FriendsEvent(obj); break;
			} 
		}
		return res;
	}
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject obj = super.toJson();
		obj.put("_t", code);
		obj.put("type", type);
		return obj;
	}
}
