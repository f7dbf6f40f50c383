/*
 * Wraps one shared OkHttp client, built once with 15-second connect, read and write timeouts and
 * direct connections, behind a lazily created singleton. postData sends raw bytes as a POST body
 * and hands back the OkHttp Response, while get3 performs a GET and reduces it to the body text.
 * Both methods catch every Throwable and log it through Logger2 instead of propagating it.
 */
package app.net.http;

import com.support.strings.codec.StringDecoder;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import app.cache2.Logger2;
import app.util.text.StringCipher;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {

	public static final String LOG_TAG = StringDecoder.decode(new byte[0], 213);
	
	private OkHttpClient client;
		
	private HttpClient() {
		
		try {
			OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

			// Proxy.NO_PROXY makes every call connect directly and ignore any system proxy
			// settings.
			client = builder
					.connectTimeout(15, TimeUnit.SECONDS)
					.readTimeout(15, TimeUnit.SECONDS)
					.writeTimeout(15, TimeUnit.SECONDS)
					.proxy(Proxy.NO_PROXY)
					.build();
		} catch (Exception e){
			e.printStackTrace();
		}
		
	}
	
	private static HttpClient instance = null;

	/**
	 * The instance is created on the first call. Later calls return the same instance, so they
	 * share one OkHttpClient and its connection pool.
	 */
	public static HttpClient getInstance() {
		if(instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}
	
	/**
	 * Returns null when building or executing the call throws. Otherwise the caller receives the
	 * open Response, whatever its status code, and is responsible for closing it.
	 */
	public Response postData(String url, byte[] bytes) {
		Response response = null;
		try {
			// The media type comes from a decoded string, and RequestBody.create sends the bytes
			// unchanged under it.
			MediaType mediaType = MediaType.parse( StringCipher.decode(new byte[0], 161) );
			RequestBody body = RequestBody.create(mediaType, bytes);
			
			Request request = new Request.Builder()
					.url(url)
					.post(body)
					.build();

			response = client.newCall(request).execute();	        
				
		} catch(Throwable t) {
			t.printStackTrace();
			Logger2.debug(StringCipher.decode(new byte[0], 172), 
					StringDecoder.decode(new byte[0], 233) + t);
		}
		
		return response;
	}
	
	
	/**
	 * Returns the body text only for status codes 200 to 299. Any other status, or any exception,
	 * leaves the "" default as the result.
	 */
	public String get3(String url) {
		String responseString = "";
		try {
			Request request = new Request.Builder()
					.url(url)
					.get()
					.build();
				
			Response response = client.newCall(request).execute();
		    final int RESPONSE_CODE = response.code();
			if(RESPONSE_CODE < 300 && RESPONSE_CODE >= 200) {
				// string() reads the whole body into memory and can be called only once per
				// response.
				responseString = response.body().string();
				Logger2.debugWithStack(StringCipher.decode(new byte[0], 217), 
						StringCipher.decode(new byte[0], 37) + responseString);
			}
			
			// This line is logged for every completed call, including non-2xx ones, with the
			// status code and reason message.
			Logger2.debugWithStack(StringDecoder.decode(new byte[0], 249), 
					StringCipher.decode(new byte[0], 57) + 
					RESPONSE_CODE + StringCipher.decode(new byte[0], 124) + 
					response.message() );
		} catch (Throwable t) {
			t.printStackTrace();
			Logger2.debug(StringCipher.decode(new byte[0], 46), 
					StringDecoder.decode(new byte[0], 13) + t );
				
		}
		
		return responseString;
	}
}
