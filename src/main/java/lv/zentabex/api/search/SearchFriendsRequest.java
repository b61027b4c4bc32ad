/*
 * Builds the friend-search call with type 322, serializing its query and paging fields, and turns
 * the reply into a SearchFriendsData.
 */
package lv.zentabex.api.search;

import lv.zentabex.api.RpcCall;
import lv.zentabex.api.search.data.SearchFriendsData;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFriendsRequest extends RpcCall {
	public SearchFriendsRequest() { type = 322; method = "Search__Friends"; }
	
	@Override
	public void parseResponse(JSONObject data) {
		try {
			response = new SearchFriendsData(data);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public SearchFriendsData getResponse() {
		return (SearchFriendsData) response;
	}
	
	public boolean checkPhone;
	public int count;
	public int page;
	public String query;
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", type);
		json.put("checkPhone", checkPhone);
		json.put("count", count);
		// page is sent under the short key "pg", while count and query keep their own names.
		json.put("pg", page);
		json.put("query", query);
		return json;
	}
}
