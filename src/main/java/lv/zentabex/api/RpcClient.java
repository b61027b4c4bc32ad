/*
 * Groups RpcCall objects into one batch and queues it on a Volley queue shared by the whole
 * process. The static fields queue, appName, apiKey, debug, pendingBatches and retryDialogShown
 * are shared by every client. init must therefore run before any execute, and the API key must be
 * set before a batch is built. execute wraps the calls in a BatchRequest wired to this client's
 * completion callback and an RpcErrorListener, which reads errorCallback, context and currentBatch
 * back from the client.
 */
package lv.zentabex.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RpcClient {
	protected static RequestQueue queue;
	protected static String appName = null;
	protected static String apiKey = null;
	public List<RpcCall> calls = new ArrayList<RpcCall>();
	Context context;
	ErrorCallback errorCallback;
	/**
	 * Failed batches waiting for the user to choose Retry or Cancel; null when none are waiting.
	 */
	static ArrayList<BatchRequest> pendingBatches;
	static boolean retryDialogShown = false;
	BatchRequest currentBatch;
	protected static boolean debug = false;
	private CompletionCallback completionCallback;

	public RpcClient(Context context) {
		this.context = context;
	}

	public static void init(Context context, String app) {
		// The second argument is the disk cache size in bytes: 1024 * 1024 * 8 = 8,388,608, which
		// is 8 MiB.
		queue = Volley.newRequestQueue(context, 1024 * 1024 * 8);
		appName = app;
		pendingBatches = null;
	}

	public static void setApiKey(String k) {
		apiKey = k;
	}

	public static void setDebug(boolean b) {
		debug = b;
	}

	public RpcClient addCall(RpcCall call) {
		calls.add(call);
		return this;
	}

	public RpcClient setCompletionCallback(CompletionCallback callback) {
		completionCallback = callback;
		return this;
	}

	public RpcClient setErrorCallback(ErrorCallback errorCallback) {
		this.errorCallback = errorCallback;
		return this;
	}

	public boolean isRunning() {
		for (RpcCall c : calls) {
			if (c.running) {
				return true;
			}
		}
		return false;
	}

	public static RequestQueue getQueue() {
		return queue;
	}

	public void execute() {
		try {
			// If building the body throws JSONException, nothing is queued and no callback fires;
			// the exception is only printed.
			currentBatch = new BatchRequest(calls, completionCallback, new RpcErrorListener(this));
			currentBatch.setRetryPolicy(new RpcRetryPolicy());
			queue.add(currentBatch);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Cancels only the batch from the latest execute; Volley then holds back its delivery.
	 */
	public void cancel() {
		if (currentBatch != null) {
			currentBatch.cancel();
		}
	}
}
