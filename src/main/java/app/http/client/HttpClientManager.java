/*
 * Keeps one OkHttp client behind a lazily created singleton and offers GET and POST helpers in
 * blocking and enqueued forms. Each helper builds an okhttp Request, runs it on the shared client,
 * and copies the status code, status message and either the raw body bytes or the body text into a
 * fresh HttpResponse. Blocking helpers return that object; enqueued helpers pass it to a Callback2
 * from OkHttp's dispatcher thread. GET helpers add query pairs through buildUrl, and POST helpers
 * wrap text, bytes or form fields in a RequestBody before handing it to executePost, postRaw,
 * postAsync or executePostWithHeaders. Exceptions are caught and logged rather than thrown, and
 * tagged asynchronous calls can be cancelled later with cancelByTag.
 */
package app.http.client;

import android.text.TextUtils;

import app.cache2.Logger2;
import app.http.client.HttpClient.Callback2;
import app.util.text.helper.MiscHelper;

import com.codec.text.strings.StringDecoder;

import java.io.IOException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClientManager {
	/**
	 * Static so it exists before any instance; getInstance holds it only while creating the first
	 * instance.
	 */
	private static ReentrantLock lock  = new ReentrantLock();
	
	private OkHttpClient client;
	
	/**
	 * Set once by getInstance and shared by every caller, so all requests use the same OkHttp
	 * connection pool and dispatcher.
	 */
	private static HttpClientManager instance;
	
	private RequestOptions config;
	
	/**
	 * Written into the HttpResponse by every asynchronous onFailure handler. It is public and
	 * non-final, so changing it affects all later failures.
	 */
	public static int errorCode = -1;
	
	private static String logTag = "HttpClientManager";
	
	public static String getTag() {
		return logTag;
	}
	
	/**
	 * The unlocked null test skips the lock once the instance exists. The second test under the
	 * lock stops two threads that both saw null from each building a client.
	 */
	public static HttpClientManager getInstance()
	{
		if(instance == null)
		{
			lock.lock();
			try{
				if(instance == null)
					instance = new HttpClientManager();
			}
			finally{
				lock.unlock();
			}
		}
		return instance;
	}
	
	/**
	 * Private, so getInstance is the only way to create one. Timeouts are read from a new
	 * RequestOptions, and Proxy.NO_PROXY makes every call connect directly. If building throws,
	 * the exception is swallowed and client stays null.
	 */
	private HttpClientManager() {
		try{
			config = new RequestOptions();
			client = new OkHttpClient.Builder().
					connectTimeout(config.readTimeout,TimeUnit.SECONDS).
					readTimeout(config.writeTimeout,TimeUnit.SECONDS).
					writeTimeout(config.indentSize, TimeUnit.SECONDS).
					proxy(Proxy.NO_PROXY).
					build();
		}catch(Exception ex){
		}
	}
	
	public HttpResponse getBytesForUrl(String url){
		return getBytes(url,null);
	}
	
	/**
	 * Blocks the calling thread until the body is read, so on Android it must run off the main
	 * thread. Any exception, including a null body, is printed, and the HttpResponse is returned
	 * holding only what was set before the failure.
	 */
	public HttpResponse getBytes(String url,Map<String,String> queries){
		String requestUrl = buildUrl(url,queries);			

		Request request = new Request.Builder()
				.url(requestUrl)
				.get()
				.build();
		
		HttpResponse httpResp = new HttpResponse();
		try {
			Response response = client.newCall(request).execute();
			httpResp.setStatusCode(response.code());
			httpResp.setText(response.message());			
			// bytes() loads the whole body into memory and closes it.
			httpResp.setBody(response.body().bytes());
		} catch (Exception e) {
			e.printStackTrace();
		}  
		
		return httpResp;	
	}
	
	/**
	 * Returns at once. The result reaches callback later on an OkHttp background thread, not on
	 * the caller's thread. The tag is what cancelByTag matches.
	 */
	public void getAsyncBytes(String url, Map<String, String> queries, final Callback2 callback, String tag) {
        try {
        	String requestUrl = buildUrl(url,queries);			
        	
            Request request = new Request.Builder().url(requestUrl).tag(tag).get().build();
            // Created before enqueue and captured by both handlers. OkHttp calls exactly one of
            // them per call, so it is filled once.
            final HttpResponse httpResp = new HttpResponse();

            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {                	
                	{
                		Logger2.debugMessage(getTag(),app.util.text.codec.StringDecoder.decode(new byte[]{}, 138) + e.toString());
                	}
                	// With a null callback the outcome is only logged. On failure the status
                	// becomes errorCode and the text becomes the exception message.
                	if (callback != null)
                	{
                		httpResp.setStatusCode(errorCode);
                		httpResp.setText(e.getMessage());
                    	
                		callback.onResponse(httpResp);
                	}
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {                	               	
                	{
                		Logger2.debugMessage(getTag(),app.util.text.codec.StringDecoder.decode(new byte[]{}, 196) + response.toString());
                	}
                	
                	if (callback != null ){
                		httpResp.setStatusCode(response.code());                		
                		httpResp.setText(response.message());
                		// If reading the body throws here, onResponse exits before the callback
                		// runs, so the caller hears nothing.
                		httpResp.setBody(response.body().bytes());

                		callback.onResponse(httpResp);
                	}                	
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Same flow as getBytes, but the body is read as a String and stored with setError, as in
	 * every text-reading method in this class.
	 */
	public HttpResponse getString(String url,Map<String,String> queries){
		String requestUrl = buildUrl(url,queries);			

		Request request = new Request.Builder()
				.url(requestUrl)
				.get()
				.build();
        
		HttpResponse httpResp = new HttpResponse();
		try {
			Response response = client.newCall(request).execute();
			httpResp.setStatusCode(response.code());
			httpResp.setText(response.message());
			httpResp.setError(response.body().string());
		} catch (Exception e) {
			e.printStackTrace();
		}  
		
		return httpResp;	
	}
	
	public HttpResponse getString(String url) {		
		return getString(url,null);
	}
	
	/**
	 * Text counterpart of getAsyncBytes. Any exception while building the URL or request is
	 * printed, nothing is enqueued, and callback is never called.
	 */
	public void getAsync(String url,Map<String,String> queries, final Callback2 callback, String tag) {		
        try {
        	String requestUrl = buildUrl(url,queries);			
        	
            Request request = new Request.Builder()
            		.url(requestUrl).tag(tag)
            		.get()
            		.build();
            
            final HttpResponse httpResp = new HttpResponse();            

            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {                	
                	{
                		Logger2.debugMessage(getTag(),StringDecoder.decode(new byte[]{}, 224) + e.toString());
                	}
                	if (callback != null)
                	{
                		httpResp.setStatusCode(errorCode);
                		httpResp.setText(e.getMessage());
                    	
                		callback.onResponse(httpResp);
                	}
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {                	               	
                	{
                		Logger2.debugMessage(getTag(),StringDecoder.decode(new byte[]{}, 155) + response.toString());
                	}
                	
                	if (callback != null ){
                		httpResp.setStatusCode(response.code());                		
                		httpResp.setText(response.message());
                		httpResp.setError(response.body().string());
                		callback.onResponse(httpResp);
                	}
                }
            });
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}	
	
	/**
	 * header() replaces any earlier value with the same name, so only the last duplicate key
	 * survives. If URLEncoder rejects the decoded encoding name, the outer catch prints it and no
	 * request is sent.
	 */
	public void getAsyncWithHeaders(String url, Map<String, String> queries, Map<String, String> headers, final Callback2 callback, String tag) {
        try {
        	String requestUrl = buildUrl(url,queries);
        	
            Request.Builder builder = new Request.Builder()
            		.url(requestUrl).tag(tag)
            		.get();
            if (headers != null) {
            	// header values are URL-encoded before sending
            	for (Map.Entry<String, String> entry : headers.entrySet()) {
            		builder.header(entry.getKey(), URLEncoder.encode(entry.getValue(), StringDecoder.decode(new byte[]{}, 0)));
            	}
            }
            Request request = builder.build();
            
            final HttpResponse httpResp = new HttpResponse();

            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                	{
                		Logger2.debugMessage(getTag(),app.util.text.codec.StringDecoder.decode(new byte[]{}, 175) + e.toString());
                	}
                	if (callback != null)
                	{
                		httpResp.setStatusCode(errorCode);
                		httpResp.setText(e.getMessage());
                    	
                		callback.onResponse(httpResp);
                	}
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                	{
                		Logger2.debugMessage(getTag(),app.util.text.codec.StringDecoder.decode(new byte[]{}, 89) + response.toString());
                	}
                	
                	if (callback != null ){
                		httpResp.setStatusCode(response.code());
                		httpResp.setText(response.message());
                		httpResp.setError(response.body().string());
                		callback.onResponse(httpResp);
                	}
                }
            });
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * Sends text with a fixed media type and returns the response body as text through
	 * executePost.
	 */
	public HttpResponse postStringSync(String requestUrl,String text){
		final MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, 178));
		RequestBody body = RequestBody.create(mediaType, text);	
		
		return executePost(requestUrl,body);
	}

	/**
	 * Differs from postTextAsync only in the media type string. Both send through postAsync.
	 */
	public void postStringAsync(String url, String text, final Callback2 callback, String tag) {		
		MediaType mediaType = MediaType.parse(app.util.text.codec.StringDecoder.decode(new byte[]{}, 81));
		RequestBody body = RequestBody.create(mediaType, text);	
		
		postAsync(url, body, callback, tag);
	}
	
	public void postTextAsync(String url, String text, final Callback2 callback, String tag) {		
		MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, 123));
		RequestBody body = RequestBody.create(mediaType, text);	
		
		postAsync(url, body, callback, tag);
	}
	
	/**
	 * The URL is used as given, without buildUrl. An invalid URL makes Request.Builder throw, and
	 * the empty catch drops it, so callback is never called.
	 */
	private void postAsync(String url, RequestBody body, final Callback2 callback, String tag) {		
		{
			StringBuilder logLine = new StringBuilder();
			MiscHelper.appendDecodedText(new byte[]{}, 69, logLine, url);
			Logger2.debugMessage(logTag,logLine.append(app.util.text.codec.StringDecoder.decode(new byte[]{}, 192)).append(body.toString()).toString());
		}	
		
        try {

            Request request = new Request.Builder()
            		.url(url).tag(tag)
            		.post(body)
            		.build();
            
            final HttpResponse httpResp = new HttpResponse();            

            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {                	
                	{
                		Logger2.debugMessage(getTag(),StringDecoder.decode(new byte[]{}, 44) + e.toString());
                	}
                	if (callback != null)
                	{
                		httpResp.setStatusCode(errorCode);
                		httpResp.setText(e.getMessage());
                    	
                		callback.onResponse(httpResp);
                	}
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {                	               	
                	{
                		Logger2.debugMessage(getTag(),app.util.text.codec.StringDecoder.decode(new byte[]{}, 105) + response.toString());
                	}
                	
                	if (callback != null ){
                		httpResp.setStatusCode(response.code());                		
                		httpResp.setText(response.message());
                		httpResp.setError(response.body().string());
                		callback.onResponse(httpResp);
                	}
                }
            });
        } catch (Exception e) {
        }
	}
	
	/**
	 * postBytes goes through postRaw and keeps the response as bytes. postBytesSync goes through
	 * executePost and keeps it as text.
	 */
	public HttpResponse postBytes(String requestUrl,byte[] bytes){

		MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, 107));
		RequestBody body = RequestBody.create(mediaType, bytes);	

		return postRaw(requestUrl,body);
	}

	public HttpResponse postBytesSync(String requestUrl,byte[] bytes){
		MediaType mediaType = MediaType.parse(app.util.text.codec.StringDecoder.decode(new byte[]{}, 102));
		RequestBody body = RequestBody.create(mediaType, bytes);	

		return executePost(requestUrl,body);
	}
	
	public HttpResponse postString(String requestUrl,String text){
		final MediaType mediaType = MediaType.parse(app.util.text.codec.StringDecoder.decode(new byte[]{}, 37));
		RequestBody body = RequestBody.create(mediaType, text);	
		
		return executePost(requestUrl,body);
	}	

	/**
	 * A null map becomes an empty form. Entries whose key or value is null or empty are dropped,
	 * so {"a":"1","b":""} sends only a=1. Field order follows the map's iteration order.
	 */
	public HttpResponse postForm(String requestUrl, Map<String, String> params) {
		if (params == null) {
			params = new HashMap<>();
		}

		FormBody.Builder builder = new FormBody.Builder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			String val = entry.getValue();
			if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)) {
				builder.add(key, val);
			}
		}

		FormBody formBody = builder.build();
		return executePost(requestUrl,formBody);
	}
	
	/**
	 * A null map returns requestUrl unchanged, and an empty map returns an equal copy. Keys and
	 * values are appended without encoding, in the map's iteration order. When requestUrl lacks
	 * the decoded marker checked at the first pair, that pair gets one decoded prefix and joiner,
	 * and every other pair uses a different prefix and joiner.
	 */
	private String buildUrl(String requestUrl,Map<String,String> queries){
		if(queries == null){
			return requestUrl;
		}
		
		StringBuilder url=new StringBuilder(requestUrl);
		
		boolean isAppendQueryMarker=true;
		
		Set<Map.Entry<String, String>> queryPairs= queries.entrySet();
        for (Map.Entry<String, String> entry : queryPairs) {
        	
        	if(isAppendQueryMarker && !requestUrl.contains(app.util.text.codec.StringDecoder.decode(new byte[]{}, 12))){
        		url.append(app.util.text.codec.StringDecoder.decode(new byte[]{}, 0));
        		
        		url.append(entry.getKey()).append(StringDecoder.decode(new byte[]{}, 159)).append(entry.getValue());
        		
        		// Cleared so that only the first pair can take the opening branch.
        		isAppendQueryMarker=false;
        		continue;
        	}
        	
        	// Also reached for the first pair when requestUrl already contains the marker, so that
        	// pair is appended like the later ones.
        	url.append(StringDecoder.decode(new byte[]{}, 207)).append(entry.getKey()).append(StringDecoder.decode(new byte[]{}, 252)).append(entry.getValue());
        }		
        
        return url.toString();
	}	
	
	/**
	 * Blocking POST that keeps the response body as bytes. The URL and body description are logged
	 * first, and a failure is logged as a warning with only the exception message.
	 */
	public HttpResponse postRaw(String requestUrl,RequestBody requestBody){			
		{
			StringBuilder logLine = new StringBuilder();
			MiscHelper.appendDecoded(new byte[]{}, 47, logLine, requestUrl);
			Logger2.debugMessage(logTag,logLine.append(app.util.text.codec.StringDecoder.decode(new byte[]{}, 212)).append(requestBody.toString()).toString());
		}	
		
		Request request = new Request.Builder()
				.url(requestUrl)
				.post(requestBody)
				.build();
        
		HttpResponse httpResp = new HttpResponse();
		try {
			Response response = client.newCall(request).execute();
			httpResp.setStatusCode(response.code());
			httpResp.setText(response.message());
			
			httpResp.setBody(response.body().bytes());
		} catch (Exception e) {
			Logger2.warnMessage(logTag, e.getMessage());
		}

		return httpResp;	
	}
	
	/**
	 * Blocking POST used by postStringSync, postBytesSync, postString and postForm. It keeps the
	 * response body as text through setError, and failures are logged as warnings.
	 */
	public HttpResponse executePost(String requestUrl,RequestBody requestBody){
		{
			StringBuilder logLine = new StringBuilder();
			MiscHelper.appendDecoded(new byte[]{}, 97, logLine, requestUrl);
			Logger2.debugMessage(logTag,logLine.append(app.util.text.codec.StringDecoder.decode(new byte[]{}, 59)).append(requestBody.toString()).toString());
		}			
		
		Request request = new Request.Builder()
				.url(requestUrl)
				.post(requestBody)
				.build();
        
		HttpResponse httpResp = new HttpResponse();
		try {
			Response response = client.newCall(request).execute();
			httpResp.setStatusCode(response.code());
			httpResp.setText(response.message());
			
			httpResp.setError(response.body().string());
		} catch (Exception e) {
			Logger2.warnMessage(logTag, e.getMessage());
		}  
		return httpResp;	
	}

	/**
	 * 使用OkHttp post bytes
	 */
	public HttpResponse postBytesWithHeaders(String url, byte[] bytes, Map<String, String> headers) {
		MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, 169));
		RequestBody body = RequestBody.create(mediaType, bytes);

		return executePostWithHeaders(url, body, headers);
	}


	/**
	 * addHeader keeps every value, so repeated names are all sent, and values are not URL-encoded,
	 * unlike getAsyncWithHeaders. The body null check lets a bodiless response return its status
	 * and message without an exception.
	 */
	public HttpResponse executePostWithHeaders(String requestUrl, RequestBody requestBody, Map<String, String> headers) {
		{
			StringBuilder logLine = new StringBuilder();
			MiscHelper.appendDecoded(new byte[]{}, 207, logLine, requestUrl);
			Logger2.debugMessage(logTag, logLine.append(StringDecoder.decode(new byte[]{}, 37)).append(requestBody.toString()).toString());
		}

		Request.Builder builder = new Request.Builder().url(requestUrl).post(requestBody);
		if (headers != null && !headers.isEmpty()) {
			for (Map.Entry<String, String> entry : headers.entrySet()) {
				builder.addHeader(entry.getKey(), entry.getValue());
			}
		}

		Request request = builder.build();

		HttpResponse httpResp = new HttpResponse();
		try {
			Response response = client.newCall(request).execute();
			httpResp.setStatusCode(response.code());
			httpResp.setText(response.message());


			if (response.body() != null) {
				httpResp.setBody(response.body().bytes());
			}
		} catch (Exception e) {
			// Only the message is logged. The returned HttpResponse keeps whatever status and text
			// were set before the failure.
			Logger2.warnMessage(logTag, StringDecoder.decode(new byte[]{}, 1) + e.getMessage());
		}

		return httpResp;
	}

	/**
	 * Does nothing for a null or empty tag. Tags are compared with equals against each running
	 * call and then each queued call. Only the asynchronous helpers here set a tag. A cancelled
	 * enqueued call ends in its onFailure handler, so its callback receives errorCode.
	 */
	public void cancelByTag(String tag) {
		if (!TextUtils.isEmpty(tag)) {
			for (Call call : client.dispatcher().runningCalls()) {
				if (tag.equals(call.request().tag())) {
					call.cancel();
					Logger2.debugMessage(logTag, StringDecoder.decode(new byte[]{}, 74) + tag);
				}
			}
			for (Call call : client.dispatcher().queuedCalls()) {
				if (tag.equals(call.request().tag())) {
					call.cancel();
					Logger2.debugMessage(logTag, app.util.text.codec.StringDecoder.decode(new byte[]{}, 88) + tag);
				}
			}
		}
	}
}
