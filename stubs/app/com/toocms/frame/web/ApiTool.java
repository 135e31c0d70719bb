/*
 * Stand-in for the com.toocms.frame framework's ApiTool: sends a request over HTTP on a
 * background thread (query parameters in the URL; body parameters form-encoded, or multipart when
 * files are given) and hands the answer to the listener on the main thread, with the URL as the
 * caller built it.
 */
package com.toocms.frame.web;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class ApiTool {

	private static final String BOUNDARY = "----ApiToolBoundary7d4a6d158c9";

	public void getApi(String url, RequestParams params, ApiListener listener) {
		send("GET", url, params, listener);
	}

	public void postApi(String url, RequestParams params, ApiListener listener) {
		send("POST", url, params, listener);
	}

	private void send(final String method, final String url, final RequestParams params, final ApiListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String answer;
				try {
					answer = request(method, url, params);
				} catch (IOException e) {
					answer = failure(e);
				}
				final String jsonStr = answer;
				main.post(new Runnable() {
					@Override
					public void run() {
						listener.onComplete(url, jsonStr);
					}
				});
			}
		}, "ApiTool").start();
	}

	private String request(String method, String url, RequestParams params) throws IOException {
		String query = encode(params.getQueryParams());
		HttpURLConnection connection = (HttpURLConnection) new URL(query.isEmpty() ? url : url + "?" + query).openConnection();
		connection.setRequestMethod(method);
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		if (method.equals("POST")) {
			connection.setDoOutput(true);
			byte[] body;
			if (params.getFileParams().isEmpty()) {
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				body = encode(params.getBodyParams()).getBytes(StandardCharsets.UTF_8);
			} else {
				connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
				body = multipart(params);
			}
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
		}
		int code = connection.getResponseCode();
		InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				answer.write(buffer, 0, n);
			}
			in.close();
		}
		connection.disconnect();
		return answer.toString("UTF-8");
	}

	private static String encode(Map<String, String> values) throws IOException {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> entry : values.entrySet()) {
			if (text.length() > 0) {
				text.append('&');
			}
			text.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
			text.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
		}
		return text.toString();
	}

	private static byte[] multipart(RequestParams params) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (Map.Entry<String, String> entry : params.getBodyParams().entrySet()) {
			String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n";
			body.write(head.getBytes(StandardCharsets.UTF_8));
			body.write((entry.getValue() == null ? "" : entry.getValue()).getBytes(StandardCharsets.UTF_8));
			body.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		for (Map.Entry<String, File> entry : params.getFileParams().entrySet()) {
			File file = entry.getValue();
			String head = "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n";
			body.write(head.getBytes(StandardCharsets.UTF_8));
			body.write(Files.readAllBytes(file.toPath()));
			body.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		body.write(("--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return body.toByteArray();
	}

	private static String failure(IOException e) {
		try {
			return new JSONObject().put("flag", "error").put("message", "网络连接失败：" + e.getMessage()).toString();
		} catch (JSONException impossible) {
			throw new IllegalStateException(impossible);
		}
	}
}
