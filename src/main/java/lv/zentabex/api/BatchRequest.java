/*
 * Sends a list of RpcCall objects as one Volley POST and gives each call its own part of the
 * reply. The constructor marks every call running and builds the JSON array body.
 * parseNetworkResponse matches reply entries to calls by position. For each entry it stores a
 * status string and passes the first element to the call's parseResponse. deliverResponse then
 * clears running and fires each call's result or completion callback, followed by the batch-wide
 * completion callback.
 */
package lv.zentabex.api;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatchRequest extends Request<List<RpcCall>> {
	public List<RpcCall> calls;
	private JSONArray body;
	private CompletionCallback completionCallback;
	// Volley drops its own error listener when a request finishes; Retry sends the same batch again.
	private Response.ErrorListener errorListener;

	public BatchRequest(List<RpcCall> calls, CompletionCallback completionCallback, Response.ErrorListener listener) throws JSONException {

		// appName and apiKey are read here, so both must be set before construction. The apikey
		// part is left out of the URL when apiKey is null. The setting bildes.server names the server.
		super(Method.POST, System.getProperty("bildes.server", "https://m.zentabex.lv") + "/api/rpc.php?app=" + RpcClient.appName + (RpcClient.apiKey != null ? "&apikey=" + RpcClient.apiKey : ""), listener);
		this.calls = calls;
		this.completionCallback = completionCallback;
		errorListener = listener;
		body = new JSONArray();

		for (RpcCall c : calls) {
			c.running = true;
			// Each call becomes a three-element array [method, toJson(), paramMap]. For example,
			// method "m" with parameter "k" holding {"a"} yields ["m", {...}, {"k":["a"]}].
			JSONArray jcall = new JSONArray();

			jcall.put(c.method);
			jcall.put(c.toJson());

			JSONObject paramMap = new JSONObject();
			JSONArray val;

			for (RpcParameter p : c.params) {
				val = new JSONArray();
				for (String v : p.values) {
					val.put(v);
				}
				// JSONObject.put replaces an existing key, so a later parameter with the same key
				// overwrites the earlier one.
				paramMap.put(p.key, val);
			}
			jcall.put(paramMap);
			body.put(jcall);
		}
		if (RpcClient.debug) {
			Log.e("RequestBody", body.toString());
		}
	}

	@Override
	public byte[] getBody() {

		try {
			// The body is always encoded as UTF-8; if the checked encoding exception is thrown, no
			// body is sent.
			return body == null ? null : body.toString().getBytes("utf-8");
		} catch (UnsupportedEncodingException uee) {
			VolleyLog.d("Unsupported Encoding while trying to get the bytes of %s using %s", body, "utf-8");
			return null;
		}
	}

	@Override
	protected Response<List<RpcCall>> parseNetworkResponse(NetworkResponse response) {
		Response<List<RpcCall>> res;
		try {
			if (RpcClient.debug) {
				Log.e("RESPONSE", "(" + new String(response.data,
						HttpHeaderParser.parseCharset(response.headers)) + ")");
			}
			// The reply must be a JSON array; entry i belongs to calls.get(i) and is read as
			// [result object, status].
			JSONArray results = new JSONArray(new String(response.data, HttpHeaderParser.parseCharset(response.headers)));
			JSONArray part;
			String status;
			for (int i = 0; i < results.length() - 1; i++) {
				part = results.optJSONArray(i);
				if (part != null) {
					RpcCall c = calls.get(i);
					// Both a missing status and the literal text "null" count as no status, so
					// resultStatus keeps whatever value it already had.
					status = part.optString(1, null);
					if (status != null && !status.equals("null")) {
						c.resultStatus = status;
					}
					// parseResponse receives null when element 0 is missing or is not an object.
					c.parseResponse(part.optJSONObject(0));
				}
			}
			res = Response.success(calls, HttpHeaderParser.parseCacheHeaders(response));
		} catch (JSONException e) {
			try {
				Log.e("D", "JSONExcxeption on " + new String(response.data, HttpHeaderParser.parseCharset(response.headers)));
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			e.printStackTrace();
			// A malformed reply becomes a VolleyError, so it reaches the RpcErrorListener instead
			// of deliverResponse.
			res = Response.error(new VolleyError("JSONParseError"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			res = Response.error(new VolleyError("UnsupportedEncodingError"));
		}
		return res;
	}

	@Override
	public void deliverError(VolleyError error) {
		// Errors go to the stored listener field rather than through the superclass.
		errorListener.onErrorResponse(error);
	}

	@Override
	protected void deliverResponse(List<RpcCall> response) {
		for (RpcCall c : response) {
			c.running = false;
			// Any status string makes the call count as a result report: only resultCallback
			// fires, and the call's completionCallback is skipped.
			if (c.resultStatus != null) {
				if (c.resultCallback != null) {
					c.resultCallback.onResult(c.resultStatus);
				} if (c.resultStatus.equals("auth")) {
					// "auth" status gets no handling beyond the result callback
				}
			} else {
				if (c.completionCallback != null) {
					c.completionCallback.onComplete();
				}
			}
		}
		// Runs once, after every call in the batch has been handled.
		if (completionCallback != null) {
			completionCallback.onComplete();
		}

	}
}
