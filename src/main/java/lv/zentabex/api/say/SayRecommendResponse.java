/*
 * Carries a single recommended item between JSON and Java objects. fromJson reads the optional
 * "item" object into an ItemResponse after checking the type code. toJson writes the base fields,
 * the "_t" code 91 and the item back out.
 */
package lv.zentabex.api.say;

import lv.zentabex.api.RpcPayload;

import org.json.JSONException;
import org.json.JSONObject;

public class SayRecommendResponse extends RpcPayload {
	public SayRecommendResponse() { code = 91; text = "Say__RecommendRe"; }
	
	/**
	 * Field initializers run before this body, so skipTypeCheck is still false when fromJson is
	 * called here. To skip the check, use the no-arg constructor, set the flag, then call
	 * fromJson.
	 */
	public SayRecommendResponse(JSONObject json) throws Exception {
		code = 91; text = "Say__RecommendRe";
		fromJson(json);
	}
	
	public boolean skipTypeCheck = false;	
	public ItemResponse item;
	public void fromJson(JSONObject data) throws Exception {
		if (data == null) return;
		// Reject payloads tagged with a different type code
		if (!skipTypeCheck && data.has("_t")
				&& data.optInt("_t") != code)
			throw new Exception("Undefined type "+code
					+"; Check your API SDK version!!!");		
		if (data.has("item") && !data.isNull("item"))
			item = new ItemResponse(data.optJSONObject("item"));
	}
	
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", code);		
		// org.json's put removes the key when the value is null, so a missing item produces no
		// "item" key rather than a JSON null.
		if (item == null)
			json.put("item", item);
		else
			json.put("item", item.toJson());
		return json;
	}	
}
