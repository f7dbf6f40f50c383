/*
 * Wraps a shared HttpClientManager singleton with convenience methods for GET and POST requests
 * carrying query maps, form fields, JSON, plain text or raw bytes. The synchronous POST builders
 * create an OkHttp RequestBody and pass it to the manager's executePost, mostly through execute,
 * which logs the call first. The asynchronous variants either run the matching synchronous method
 * on the AppExecutor IO executor and hand the result to the callback on the main thread, or
 * delegate to the manager's own async methods. Per-instance headers come from the RequestOptions
 * held in manager.
 */
package app.http.client;

import android.text.TextUtils;
import android.util.Log;

import com.text.codec.decode.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.sdk.core.common.executor.AppExecutor;
import app.cache2.MainThreadRunner;
import app.util.codec.common.decode.TextDecoder;
import app.util.text.helper.MiscHelper;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HttpClient {
    private OkHttpClient client;
    /**
     * Request options given to the constructor, or a fresh default; buildHeaders reads its header
     * map and getManager exposes it.
     */
    private RequestOptions manager;

    public HttpClient() {
        this.manager = new RequestOptions();
        this.init();
    }

    public HttpClient(RequestOptions options) {
        this.manager = options;
        this.init();
    }

    /**
     * Obtains the shared manager once at construction and discards the returned instance.
     */
    private void init() {
        HttpClientManager.getInstance();
    }

    /**
     * A null map returns baseUrl unchanged; otherwise every entry is appended as key, separator,
     * value, using decoded separator tokens.
     */
    public static String appendParams(String baseUrl, Map<String, String> params) {
        if (params == null) {
            return baseUrl;
        } else {
            StringBuilder url = new StringBuilder(baseUrl);
            boolean isFirst = true;

            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Only the first entry can use the leading token, and only when baseUrl does not
                // already contain it; if it does, isFirst stays true but every entry takes the
                // joining branch below.
                if (isFirst) {
                    String token = TextDecoder.decode(new byte[]{}, 149);
                    if (!baseUrl.contains(token)) {
                        url.append(token).append(entry.getKey()).append(TextDecoder.decode(new byte[]{}, 165)).append(entry.getValue());
                        isFirst = false;
                        continue;
                    }
                }
                url.append(TextDecoder.decode(new byte[]{}, 126)).append(entry.getKey()).append(StringDecoder.decode(new byte[]{}, 56)).append(entry.getValue());
            }

            return url.toString();
        }
    }

    /**
     * Common path for the body-based POST helpers: logs the URL and body, then sends synchronously
     * through the shared manager.
     */
    private HttpResponse execute(String url, RequestBody body) {
        StringBuilder builder = new StringBuilder();
        MiscHelper.appendDecodedText(new byte[]{}, 138, builder, url);
        String logMessage = builder.append(TextDecoder.decode(new byte[]{}, 206)).append(body.toString()).toString();
        Log.i(TextDecoder.decode(new byte[]{}, 242), logMessage);
        HttpClientManager clientManager = HttpClientManager.getInstance();
        HttpResponse response = clientManager.executePost(url, body);
        return response;
    }

    /**
     * A null map becomes an empty one, so the result is an empty form body rather than a failure.
     */
    public HttpResponse postForm(String url, Map<String, String> paramsMap) {
        Map<String, String> formParams = (Map) (paramsMap == null ? new HashMap() : paramsMap);
        FormBody.Builder formBuilder = new FormBody.Builder();

        for (Map.Entry<String, String> objectObjectEntry : formParams.entrySet()) {

            String key = objectObjectEntry.getKey();
            String value = objectObjectEntry.getValue();
            // TextUtils.isEmpty is true for null as well as "", so entries with a missing key or
            // value are left out of the form.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                formBuilder.add(key, value);
            }
        }

        RequestBody formBody = formBuilder.build();
        HttpClientManager clientManager = HttpClientManager.getInstance();
        return clientManager.executePost(url, formBody);
    }

    /**
     * Serializes the map into a JSON object and sends it through postJsonString, so it shares that
     * method's media type and logging.
     */
    public HttpResponse postJsonMap(String url, Map<String, String> paramsMap) {
        JSONObject jsonObject = new JSONObject(paramsMap);
        String jsonContent = jsonObject.toString();
        return this.postJsonString(url, jsonContent);
    }

    /**
     * The request runs on the IO executor and the result is posted to the main thread; a null
     * callback still lets the request run, and the response is then dropped.
     */
    public void postJsonStringAsync(final String url,
                                    final String jsonContent,
                                    final Callback2 callback) {
        AppExecutor executors = AppExecutor.getInstance();
        executors.getIoExecutor().execute(new Runnable() {
            public void run() {
                final HttpResponse httpResponse = HttpClient.this.postJsonString(url, jsonContent);
                MainThreadRunner.runOnMainThread(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onResponse(httpResponse);
                        }

                    }
                });
            }
        });
    }

    /**
     * Builds the full URL with appendParams first, then hands off to the two-argument getAsync,
     * which passes no separate parameter map.
     */
    public void getAsync(String url, Map<String, String> paramsMap, Callback2 callback) {
        url = appendParams(url, paramsMap);
        this.getAsync(url, callback);
    }

    /**
     * Copies every header from the options, then adds one fixed decoded header;
     * Headers.Builder.add appends, so a same-named option header is kept alongside it.
     */
    public Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        Iterator<String> iterator = this.manager.getHeaders().keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = (String) this.manager.getHeaders().get(key);
            builder.add(key, value);
        }

        String headerName = StringDecoder.decode(new byte[]{}, 231);
        String headerValue
                = TextDecoder.decode(new byte[]{}, 147);
        builder.add(headerName, headerValue);
        return builder.build();
    }

    public HttpResponse postJsonString(String url, String jsonContent) {
        MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, 214));
        RequestBody body = RequestBody.create(mediaType, jsonContent);
        return this.execute(url, body);
    }

    /**
     * The string is encoded with the platform default charset before being sent under a decoded
     * media type.
     */
    public HttpResponse postBytes(String url, String textContent) {
        MediaType mediaType = MediaType.parse(TextDecoder.decode(new byte[]{}, 251));
        RequestBody body = RequestBody.create(mediaType, textContent.getBytes());
        return this.execute(url, body);
    }

    /**
     * Hands the call to the manager's async string POST with a wrapper that skips delivery when
     * callback is null; the thread the wrapper runs on is decided by the manager.
     */
    public void postJsonAsync(String url, String jsonContent, Callback2 callback) {
        HttpClientManager.getInstance().postStringAsync(url, jsonContent, new Callback2() {
            public void onResponse(HttpResponse response) {
                if (callback != null) {
                    callback.onResponse(response);
                }

            }
        }, "");
    }

    /**
     * Any exception from the manager is swallowed and replaced by a default HttpResponse, so
     * callers see status 500 with empty text and error instead of a throw.
     */
    public HttpResponse getSync(String url, Map<String, String> queryParams) {
        try {
            return HttpClientManager.getInstance().getString(url, queryParams);
        } catch (Exception e) {
            return new HttpResponse();
        }
    }

    /**
     * Plain GET with no query map, through getSync, so it also never throws.
     */
    public HttpResponse get(String url) {
        return this.getSync(url, (Map) null);
    }

    /**
     * Same IO-then-main-thread pattern as postJsonStringAsync, with postForm doing the work.
     */
    public void postFormAsync(final String url, final Map<String, String> params, final Callback2 callback) {
        AppExecutor executors = AppExecutor.getInstance();
        executors.getIoExecutor().execute(new Runnable() {
            public void run() {
                final HttpResponse httpResponse = HttpClient.this.postForm(url, params);
                MainThreadRunner.runOnMainThread(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onResponse(httpResponse);
                        }

                    }
                });
            }
        });
    }

    /**
     * Same pattern again, with postJsonMap building and sending the JSON.
     */
    public void postJsonMapAsync(final String url, final Map<String, String> params, final Callback2 callback) {
        AppExecutor executors = AppExecutor.getInstance();
        executors.getIoExecutor().execute(new Runnable() {
            public void run() {
                final HttpResponse httpResponse = HttpClient.this.postJsonMap(url, params);
                MainThreadRunner.runOnMainThread(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onResponse(httpResponse);
                        }

                    }
                });
            }
        });
    }

    /**
     * Passes a null query map, so any parameters must already be in url.
     */
    public void getAsync(String url, Callback2 callback) {
        HttpClientManager.getInstance().getAsync(url, null, new Callback2() {
            public void onResponse(HttpResponse response) {
                if (callback != null) {
                    callback.onResponse(response);
                }

            }
        }, "");
    }

    public RequestOptions getManager() {
        return this.manager;
    }

    /**
     * Uses the String overload of RequestBody.create, which OkHttp encodes by the media type's
     * charset or UTF-8.
     */
    public HttpResponse postText(String url, String textContent) {
        MediaType mediaType = MediaType.parse(StringDecoder.decode(new byte[]{}, 18));
        RequestBody body = RequestBody.create(mediaType, textContent);
        return this.execute(url, body);
    }


    public static interface Callback2 {
        void onResponse(HttpResponse response);
    }
}
