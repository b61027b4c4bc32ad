/*
 * Volley POST request that sends form fields and files as a multipart/form-data body and parses
 * the reply as JSON. Callers add parts through addField and addFile before send puts it on
 * RpcClient's shared queue; Volley then takes the content type and body, and a parsed reply
 * reaches responseListener through deliverResponse. The constructor seeds the app and apikey
 * fields, which later calls with the same tag replace.
 */
package zentabex.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import lv.zentabex.api.RpcClient;
import lv.zentabex.bildes.App;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

public class MultipartRequest extends Request<JSONObject>
{
	/**
	 * Both maps are keyed by part name, so a second add under one name replaces the first, and
	 * HashMap iteration decides the order of parts in the body.
	 */
	public HashMap<String, String> formFields = new HashMap<>();
	public HashMap<String, File>   fileParts  = new HashMap<>();
	private String                                         boundary         = "boundary";
	private final Response.Listener<JSONObject> responseListener;

	public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<JSONObject> responseListener)
	{
		super(Request.Method.POST, url, errorListener);

		this.responseListener = responseListener;
		// getBodyContentType() and getBody() both write this boundary, so it must be fixed before
		// either runs and stay the same afterwards.
		this.boundary = createBoundary();
		addField("app", "YOUR_APP_ID");
		addField("apikey", App.apiKey);
	}

	public MultipartRequest addFile(String tag, File file)
	{
		fileParts.put(tag, file);

		return this;
	}

	public MultipartRequest addField(String tag, String value)
	{
		formFields.put(tag, value);

		return this;
	}

	public void send()
	{
		RpcClient.getQueue().add(this);
	}

	@Override
	public String getBodyContentType()
	{
		// Must name the same boundary that getBody() writes between the parts.
		return "multipart/form-data; boundary=" + boundary + "; charset=utf-8";
	}

	@Override
	public byte[] getBody()
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream      dos  = new DataOutputStream(baos);

		try
		{
			for (Map.Entry<String, String> entry : formFields.entrySet())
			{
				System.out.println(entry.getKey());
				// Each field part is two dashes and the boundary, a Content-Disposition line, a
				// blank line, the UTF-8 value, then CRLF.
				dos.writeBytes("--");
				dos.writeBytes(boundary);
				dos.writeBytes("\r\n");
				// writeBytes keeps only the low byte of each char, so part names here and file
				// paths below arrive intact only when ASCII; values go through getBytes with utf-8
				// instead.
				dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"");
				dos.writeBytes("\r\n");
				dos.writeBytes("\r\n");
				dos.write(entry.getValue().getBytes("utf-8"));
				dos.writeBytes("\r\n");
				dos.flush();
			}

			for (Map.Entry<String, File> entry : fileParts.entrySet())
			{
				dos.writeBytes("--");
				dos.writeBytes(boundary);
				dos.writeBytes("\r\n");
				// The filename parameter carries the file's absolute path.
				dos.writeBytes("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + entry
						.getValue()
						.getAbsolutePath() + "\"");
				dos.writeBytes("\r\n");
				dos.writeBytes("Content-Type: application/octet-stream");
				dos.writeBytes("\r\n");
				dos.writeBytes("Content-Transfer-Encoding: binary");
				dos.writeBytes("\r\n");
				dos.writeBytes("\r\n");

				// The file is copied in 10240-byte chunks into the in-memory body until read
				// returns -1.
				byte[]      buffer = new byte[10240];
				int         read;
				InputStream is     = new FileInputStream(entry.getValue());

				while ((read = is.read(buffer, 0, buffer.length)) != -1)
				{
					dos.write(buffer, 0, read);
				}

				try
				{
					is.close();
				}
				catch (Exception e)
				{

				}

				dos.writeBytes("\r\n");
				dos.flush();
			}

			// The closing delimiter, the boundary with two trailing dashes, must come after every
			// part.
			dos.writeBytes("--" + boundary + "--\r\n");
			dos.flush();
		}
		catch (IOException e)
		{
			// On an IOException, such as a file that cannot be opened, the bytes written so far
			// are returned.
			e.printStackTrace();
		}

		return baos.toByteArray();
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response)
	{
		try
		{
			return Response.success(new JSONObject(
					new String(response.data,
							HttpHeaderParser.parseCharset(response.headers))),
					getCacheEntry());
		}
		catch (Exception e)
		{
			// When the body is not valid JSON, the raw text is logged and null is returned.
			try
			{
				Log.e("D", "RE:(" + new String(response.data,
						HttpHeaderParser.parseCharset(response.headers)) + ")");
			}
			catch (Exception ee)
			{
				ee.printStackTrace();
			}

			e.printStackTrace();
		}

		return null;
	}

	public static String createBoundary()
	{

		// Twenty dashes followed by the current time in hexadecimal; at 255 ms the result ends in
		// ff.
		return "--------------------" + Long.toString(System.currentTimeMillis
				(), 16);
	}

	@Override
	protected void deliverResponse(JSONObject response)
	{
		responseListener.onResponse(response);
	}

}
