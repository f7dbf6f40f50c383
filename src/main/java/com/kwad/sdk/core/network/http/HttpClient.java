/*
 * Sends HTTP requests over HttpURLConnection: GET, form-encoded or JSON POST, and a streamed
 * download with progress callbacks. Every connection is first passed to
 * BindData.wrapHttpURLConnection and then gets NetworkConfig settings and caller headers. request
 * and postRequest catch every exception and pass it to handleError, which writes error codes and a
 * message into the returned HttpResponse, so callers check the response rather than catching.
 * downloadUrlToStream instead lets IOException escape after its finally block has closed the
 * streams and disconnected.
 */
package com.kwad.sdk.core.network.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.network.BindData;
import com.kwad.sdk.core.network.ErrorCode;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkConfig;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ThrowableUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.util.strings.codec.TextDecoder;
import app.util.text.helper.MiscHelper;

import org.json.JSONObject;

public final class HttpClient {

	public static HttpResponse doGet(String url, Map<String,String> headers) {
		return request(url, headers, true, true);
	}
	/**
	 * Each value is URL-encoded through encode (null or empty becomes ""), then written after its
	 * key, with a separator after every entry. A null params map gives a null body, and an empty
	 * map gives ""; postRequest writes neither, so the POST is sent with no body.
	 */
	public static HttpResponse doPost(String url, Map<String, String> headers, Map<String, String> params) {
		String body;
		if (params != null) {
			StringBuilder builder = new StringBuilder();
			Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> next = it.next();
				String encoded = encode(next.getValue());
				builder.append(next.getKey());
				MiscHelper.appendDecoded(new byte[]{}, 215, builder, encoded);
				builder.append(TextDecoder.decode(new byte[]{}, 114));
			}
			// drop the trailing separator, if any entry was written
			body = builder.length() > 0 ? builder.toString().substring(0, builder.length() - 1) : "";
		} else {
			body = null;
		}
		return postRequest(url, headers, body, false);
	}

	/**
	 * When readBody is false, no input stream is opened and body stays "". The body is read in
	 * 1024-byte chunks, and each chunk is turned into a String with the platform default charset.
	 */
	public static HttpResponse request(String url, Map<String, String> headers, boolean readBody, boolean applyConfig) {
		HttpResponse httpResponse = new HttpResponse();
		HttpURLConnection httpURLConnection = null;
		InputStream inputStream = null;
		try {
			httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
			BindData.wrapHttpURLConnection(httpURLConnection);
			applyHeaders(httpURLConnection, headers);
			httpURLConnection.setRequestMethod(TextDecoder.decode(new byte[]{}, 1));
			httpURLConnection.setRequestProperty(TextDecoder.decode(new byte[]{}, 247), StringDecoder.decode(new byte[]{}, 80));
			if (applyConfig) {
				NetworkConfig.applyTo(httpURLConnection);
			}
			// code is stored before the body is read, so if reading then fails, handleError keeps
			// this HTTP status in responseCode instead of -1.
			httpResponse.code = httpURLConnection.getResponseCode();
			httpResponse.responseCode = httpResponse.code;
			StringBuilder sb = new StringBuilder();
			if (readBody) {
				inputStream = httpURLConnection.getInputStream();
				byte[] buffer = new byte[1024];
				while (true) {
					int read = inputStream.read(buffer);
					if (read == -1) {
						break;
					}
					sb.append(new String(buffer, 0, read));
				}
			}
			httpResponse.body = sb.toString();
		} catch (Exception e) {
			handleError(httpResponse, e);
		} finally {
			// Both calls run on success and on failure, and each tolerates a null left by an early
			// exception.
			IoUtils.disconnectQuietly(httpURLConnection);
			IoUtils.closeQuietly(inputStream);
		}
		return httpResponse;
	}

	public static HttpResponse doPost(String url, Map<String, String> headers, JSONObject json) {
		return postRequest(url, headers, json != null ? json.toString() : null, true);
	}

	/**
	 * isJson only chooses the content-type request property. The input stream is closed inside
	 * readStream, and the output stream is closed in finally.
	 */
	private static HttpResponse postRequest(String url, Map<String, String> headers, String body, boolean isJson) {
		HttpResponse httpResponse = new HttpResponse();
		HttpURLConnection httpURLConnection = null;
		OutputStream outputStream = null;
		try {
			httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
			BindData.wrapHttpURLConnection(httpURLConnection);
			httpURLConnection.setDoInput(true);
			httpURLConnection.setDoOutput(true);
			httpURLConnection.setRequestMethod(TextDecoder.decode(new byte[]{}, 109));
			if (isJson) {
				httpURLConnection.setRequestProperty(TextDecoder.decode(new byte[]{}, 133), TextDecoder.decode(new byte[]{}, 187));
			} else {
				httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 51));
			}
			NetworkConfig.applyTo(httpURLConnection);
			// Caller headers are applied after the content type and NetworkConfig, so a caller
			// header with the same name replaces their value.
			applyHeaders(httpURLConnection, headers);
			// These run after NetworkConfig.applyTo, so the 5000 ms connect and read timeouts
			// override any timeouts it set.
			httpURLConnection.setConnectTimeout(5000);
			httpURLConnection.setReadTimeout(5000);
			httpURLConnection.setUseCaches(false);
			httpURLConnection.connect();
			// A null or empty body is skipped, so no output stream is opened.
			if (!TextUtils.isEmpty(body)) {
				outputStream = httpURLConnection.getOutputStream();
				outputStream.write(body.getBytes());
				outputStream.flush();
			}
			int responseCode = httpURLConnection.getResponseCode();
			httpResponse.responseCode = responseCode;
			httpResponse.code = responseCode;
			// For any status other than 200, body is not assigned here.
			if (httpResponse.responseCode == 200) {
				httpResponse.body = readStream(httpURLConnection.getInputStream());
			}
		} catch (Exception e) {
			handleError(httpResponse, e);
		} finally {
			IoUtils.disconnectQuietly(httpURLConnection);
			IoUtils.closeQuietly(outputStream);
		}
		return httpResponse;
	}

	/**
	 * limit selects the mode. A positive limit counts bytes without writing them. A negative limit
	 * copies everything to outputStream, or only drains the stream if outputStream is null. Zero
	 * reads nothing. If each read fills the buffer, a limit of 1500 stops after two reads (1024,
	 * then 2048 > 1500). The method returns true whenever no exception escapes.
	 */
	public static boolean downloadUrlToStream(String url, OutputStream outputStream, long limit, boolean altHeaders, AdHttpResponseListener adHttpResponseListener) throws IOException {
		HttpURLConnection httpURLConnection = null;
		BufferedOutputStream bufferedOutputStream = null;
		BufferedInputStream bufferedInputStream = null;
		try {
			httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
			BindData.wrapHttpURLConnection(httpURLConnection);
			AdHttpResponseHelper.notifyResponseStart(adHttpResponseListener);
			httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 156));
			httpURLConnection.setConnectTimeout(10000);
			httpURLConnection.setReadTimeout(120000);
			httpURLConnection.setUseCaches(false);
			httpURLConnection.setDoInput(true);
			if (altHeaders) {
				httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 93));
			} else {
				httpURLConnection.setRequestProperty(StringDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 220));
			}
			httpURLConnection.setRequestProperty(TextDecoder.decode(new byte[]{}, 104), TextDecoder.decode(new byte[]{}, 33));
			NetworkConfig.applyTo(httpURLConnection);
			// -1 is passed to the listener as the total when the length header is missing or
			// cannot be parsed.
			long contentLength = getContentLength(httpURLConnection);
			bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
			byte[] buffer = new byte[1024];
			long total = 0;
			if (limit > 0) {
				// a positive limit only reads past that many bytes, without writing to the output stream
				do {
					int read = bufferedInputStream.read(buffer);
					if (read == -1) {
						break;
					}
					total += read;
					AdHttpResponseHelper.notifyResponseProgress(adHttpResponseListener, total, contentLength);
				} while (total <= limit);
			} else if (limit < 0) {
				bufferedOutputStream = outputStream != null ? new BufferedOutputStream(outputStream) : null;
				do {
					int read = bufferedInputStream.read(buffer);
					if (read == -1) {
						break;
					}
					if (bufferedOutputStream != null) {
						bufferedOutputStream.write(buffer, 0, read);
					}
					total += read;
				} while (!AdHttpResponseHelper.notifyResponseProgress(adHttpResponseListener, total, contentLength));
				if (bufferedOutputStream != null) {
					bufferedOutputStream.flush();
				}
			}
			// Reached only when no exception occurred, so a failed download never reports an end.
			AdHttpResponseHelper.notifyResponseEnd(adHttpResponseListener);
		} finally {
			IoUtils.closeQuietly(bufferedOutputStream);
			IoUtils.closeQuietly(bufferedInputStream);
			if (httpURLConnection != null) {
				httpURLConnection.disconnect();
			}
		}
		return true;
	}

	/**
	 * Returns "" for null or empty input, and also when the charset is unsupported, after logging
	 * the stack trace.
	 */
	private static String encode(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}
		try {
			return URLEncoder.encode(str, StringDecoder.decode(new byte[]{}, 193));
		} catch (UnsupportedEncodingException e) {
			Logger2.printStackTrace(e);
			return "";
		}
	}

	/**
	 * responseCode keeps the HTTP status if one was read before the failure, or -1 if none was
	 * read (code still 0). code and body are then replaced by an ErrorCode value. For example, a
	 * read timeout after a 200 status gives responseCode 200 and code TIMEOUT_ERROR.errorCode.
	 */
	private static void handleError(@NonNull HttpResponse httpResponse, Exception exception) {
		int code = httpResponse.code;
		if (code == 0) {
			code = -1;
		}
		httpResponse.responseCode = code;
		httpResponse.exception = exception;
		if (exception instanceof SocketTimeoutException) {
            httpResponse.code = ErrorCode.TIMEOUT_ERROR.errorCode;
            httpResponse.body = ErrorCode.TIMEOUT_ERROR.msg;
		} else {
            httpResponse.code = ErrorCode.UNKNOWN_ERROR.errorCode;
            httpResponse.body = ErrorCode.UNKNOWN_ERROR.msg + TextDecoder.decode(new byte[]{}, 92) + ThrowableUtils.describe(exception);
		}
		if (FrameworkConfig.isDebug) {
			Logger2.printStackTraceOnly(exception);
		}
	}

	/**
	 * Does nothing if the map or the connection is null. setRequestProperty replaces any earlier
	 * value with the same key.
	 */
	private static void applyHeaders(HttpURLConnection httpURLConnection, Map<String, String> headers) {
		if (headers != null && httpURLConnection != null) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Header names are lowercased before comparison, so the match ignores case. A null key is
	 * skipped. If a value fails to parse, the scan moves on to the next entry, and -1 is returned
	 * when nothing parses.
	 */
	private static long getContentLength(HttpURLConnection httpURLConnection) {
		String headerName = StringDecoder.decode(new byte[]{}, 28);
		for (Map.Entry<String, List<String>> entry : httpURLConnection.getHeaderFields().entrySet()) {
			String key = entry.getKey();
			if (key != null && headerName.equals(key.toLowerCase())) {
				try {
					return Long.parseLong(entry.getValue().get(0));
				} catch (Throwable ignored) {
				}
			}
		}
		return -1L;
	}

	/**
	 * Returns null on IOException and closes the stream in every case.
	 */
	private static String readStream(InputStream inputStream) {
		try {
			return StreamUtils.readToString(inputStream);
		} catch (IOException e) {
			Logger2.printStackTraceOnly(e);
			return null;
		} finally {
			IoUtils.closeQuietly(inputStream);
		}
	}
}
