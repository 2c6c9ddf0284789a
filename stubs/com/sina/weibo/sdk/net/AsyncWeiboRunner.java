/*
 * Small working replacement for the Weibo SDK, which no registry serves: sends a request to
 * Weibo's API on a background thread and hands the answer to the listener on that thread. GET puts
 * the parameters in the query, POST sends them as multipart form data with any picture as PNG.
 * The system property weibo.api.server (such as http://127.0.0.1:8080) sends every request to
 * that server instead of Weibo's hosts, keeping the path; without it the URL is used as given.
 */
package com.sina.weibo.sdk.net;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AsyncWeiboRunner {

	public static final String SERVER_PROPERTY = "weibo.api.server";

	private static final String BOUNDARY = "WeiboParametersBoundary";

	public static void requestAsync(final String url, final WeiboParameters params,
			final String httpMethod, final RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					listener.onComplete(request(url, params, httpMethod));
				} catch (IOException e) {
					listener.onWeiboException(new WeiboException(e.toString()));
				}
			}
		}).start();
	}

	private static String request(String url, WeiboParameters params, String httpMethod) throws IOException {
		String server = System.getProperty(SERVER_PROPERTY);
		if (server != null) {
			url = server + new URL(url).getFile();
		}
		boolean post = "POST".equals(httpMethod);
		if (!post) {
			StringBuilder query = new StringBuilder();
			for (Map.Entry<String, Object> param : params.mParams.entrySet()) {
				query.append(query.length() == 0 ? '?' : '&')
						.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			}
			url += query;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(httpMethod);
		if (post) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			try (OutputStream out = connection.getOutputStream()) {
				writeMultipart(out, params);
			}
		}
		int status = connection.getResponseCode();
		InputStream in = (status < 400) ? connection.getInputStream() : connection.getErrorStream();
		String body = (in == null) ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		if (status >= 400) {
			throw new IOException("HTTP " + status + " " + body);
		}
		return body;
	}

	private static void writeMultipart(OutputStream out, WeiboParameters params) throws IOException {
		for (Map.Entry<String, Object> param : params.mParams.entrySet()) {
			String part = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"";
			if (param.getValue() instanceof Bitmap) {
				out.write((part + "; filename=\"" + param.getKey() + ".png\"\r\nContent-Type: image/png\r\n\r\n")
						.getBytes(StandardCharsets.UTF_8));
				((Bitmap) param.getValue()).compress(Bitmap.CompressFormat.PNG, 100, out);
				out.write("\r\n".getBytes(StandardCharsets.UTF_8));
			} else {
				out.write((part + "\r\n\r\n" + param.getValue() + "\r\n").getBytes(StandardCharsets.UTF_8));
			}
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
	}
}
