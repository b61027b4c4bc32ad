/*
 * Builds a request for one user's gallery statistics, sending userId as uid, and parses the reply
 * into a UserStatsResponse that getResult returns.
 */
package lv.zentabex.gallery;

import lv.zentabex.api.RpcCall;
import lv.zentabex.gallery2.UserStatsResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests gallery statistics of a user.<br>
 * Request data: { uid:nr }
 */
public class GalleryUserStats extends RpcCall {
	public int userId;

	public GalleryUserStats() {
		this.type = 226;
		this.method = "Gallery__UserStats";
	}

	@Override
	public void parseResponse(JSONObject response) {
		try {
			// If construction throws, the stack trace is printed and response is not assigned from
			// this reply.
			this.response = new UserStatsResponse(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public UserStatsResponse getResult() {
		return (UserStatsResponse)this.response;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = super.toJson();
		json.put("_t", this.type);
		json.put("uid", this.userId);
		return json;
	}
}
