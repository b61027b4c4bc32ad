/*
 * Builds one multipart upload for a CameraPhotoItem: the constructor wraps a MultipartRequest and
 * adds the item's file as Filedata plus the app, apikey and X-Progress-ID fields. The builder
 * methods return this for chaining; start then sets an RpcRetryPolicy and queues the request, and
 * cancel withdraws it.
 */
package zentabex.utils;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import bildes.items.CameraPhotoItem;

import lv.zentabex.api.RpcRetryPolicy;

public class FileUploader
{
	private final String             url;
	JsonResultListener                  callback;
	static          ArrayList<FileUploader> pendingUploads = new ArrayList<>();
	public static   boolean                 uploadActive   = false;
	public static   boolean                 retryDialogShown = false;
	CameraPhotoItem                         item;
	ErrorHandler                        errorHandler;
	Context                                 context;
	private MultipartRequest                request;

	public FileUploader(Context context, String url, CameraPhotoItem item, String appName, String apiKey)
	{
		this.context = context;
		this.url = url;
		this.item = item;

		request = new MultipartRequest(url, new ErrorDialogListener(this), new ResponseListener(this));

		addFile("Filedata", new File(item.file));
		// These replace the app and apikey values that MultipartRequest's constructor already set,
		// since fields are keyed by name.
		addField("app", appName);
		addField("apikey", apiKey);
		
		try
		{
			// The id is the API key followed by the current millisecond count, so key k at 1234 ms
			// gives k1234.
			addField("X-Progress-ID", apiKey + System.currentTimeMillis());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public FileUploader addFile(String tag, File file)
	{
		request.addFile(tag, file);

		return this;
	}

	public FileUploader addField(String tag, String value)
	{
		request.addField(tag, value);

		return this;
	}

	public FileUploader setCallback(JsonResultListener callback)
	{
		this.callback = callback;

		return this;
	}

	public void start()
	{
		request.setRetryPolicy(new RpcRetryPolicy());
		request.send();
	}

	public void cancel()
	{
		if (request != null)
		{
			request.cancel();
		}
	}
}
