/*
 * Base for a single remote procedure. Subclasses set type and method, add their fields in toJson,
 * and read their reply in parseResponse. Parameters are collected through addParam and addParams.
 * execute runs the call alone in a new RpcClient batch and routes any failure to resultCallback.
 */
package lv.zentabex.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RpcCall {

	public int type;
	public String method;
	public RpcPayload response;
	public String resultStatus;
	public StringCallback resultCallback;
	public CompletionCallback completionCallback;
	public List<RpcParameter> params = new ArrayList<RpcParameter>();
	/**
	 * BatchRequest sets this to true while the call is in flight and back to false on delivery;
	 * RpcClient.isRunning reads it.
	 */
	public boolean running = false;

	public JSONObject toJson() throws JSONException {
		return new JSONObject();
	}

	public abstract void parseResponse(JSONObject res);


	public RpcCall addParam(RpcParameter p) {
		params.add(p);
		return this;
	}

	public RpcCall addParams(RpcParameter... p) {
		for (RpcParameter param : p) {
			addParam(param);
		}
		return this;
	}

	public void setCompletionCallback(CompletionCallback cb) {
		completionCallback = cb;
	}

	public void setResultCallback(StringCallback cb) {
		resultCallback = cb;
	}

	public void execute(Context context, CompletionCallback callback) {
		new RpcClient(context)
				.addCall(this)
				.setCompletionCallback(callback)
				.setErrorCallback(new CallErrorReporter(this))
				.execute();
	}

	/**
	 * With a null context, RpcErrorListener skips the retry dialog and the pending-batch list, so
	 * a failure only reaches resultCallback.
	 */
	public void executeSilently(CompletionCallback callback) {
		new RpcClient(null)
				.addCall(this)
				.setCompletionCallback(callback)
				.setErrorCallback(new CallErrorReporter(this))
				.execute();
	}
}
