/*
 * Builds Retrofit service proxies on top of OkHttp clients, keeping one lazily built client for
 * each combination of redirect-following and response caching. init must run before the first
 * client is built, because the disk cache directory and the cache-control interceptor both read
 * the stored application context. The static listener and factory hooks are read when create or
 * buildClient runs. The single header interceptor is shared by every client, so appendHeaderSuffix
 * changes the header value on all later requests.
 */
package app.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.logging2.Logs;
import app.network.logging.ActionIds;
import app.network.logging.AdSourceUtil;
import app.network.logging.LogSink;
import app.util.text.helper.MiscHelper;

import com.textguard.core.codec.StringDecoder;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rest.AdInfo2;
import rest.AdInitListener;
import rest.RetrofitBuilder;
import rest.converter.ConverterFactories;

import rxsupport.adapter.call.factory.ActivityLauncher;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class NetworkProvider {

    /**
     * Null until init runs; buildClient calls getCacheDir() on it, so building a client before
     * init throws a NullPointerException.
     */
    private static Context appContext;
    public static final int MAX_ATTEMPTS = 12;
    public static boolean debugLogging = false;

    /**
     * Slots are indexed by clientIndex and filled on first use, and are never cleared, so settings
     * applied when a client is first built stay with it.
     */
    private static OkHttpClient[] clientCache = new OkHttpClient[4];
    private static ClientCustomizer listener;
    private static RequestTransformer factory;

    /**
     * Identity transformer used by create whenever no factory has been set.
     */
    private static final RequestTransformer PASS_THROUGH_FACTORY = new RequestTransformer() {
        @Override
        public AdInitListener.Request transformRequest(AdInitListener.Request r) {
            return r;
        }

        @Override
        public AdInfo2.Request transformRequestAlt(AdInfo2.Request r) {
            return r;
        }
    };

    /**
     * Overwrites one response header with a decoded prefix followed by the number of seconds in 28
     * days (28 × 86,400 = 2,419,200), unless app.cache.AdInfo2.shouldBypass is true for the stored
     * context. It is added only to clients built with withCache set.
     */
    private static final Interceptor cacheControlInterceptor = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
            okhttp3.Response response = chain.proceed(chain.request());
            if (app.cache.AdInfo2.shouldBypass(getContext())) {
                return response;
            }
            long seconds = TimeUnit.DAYS.toSeconds(28L);
            return response.newBuilder()
                    .header(StringDecoder.decode(new byte[]{}, 204), app.util.strings.codec.StringDecoder.decode(new byte[]{}, 68) + seconds)
                    .build();
        }
    };

    /**
     * A single instance is added to all four cached clients, so a suffix change reaches every
     * client at once.
     */
    private static final HeaderInterceptor headerInterceptor;
    public static final String configKey;

    /**
     * Sets one request header to the current value, replacing any header of that name, and
     * re-applies the original method and body. When the value is empty the request passes through
     * unchanged.
     */
    public static class HeaderInterceptor implements Interceptor {

        private String value;
        private String baseValue;

        private HeaderInterceptor(String val) {
            this.baseValue = val;
            this.value = val;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Request request = chain.request();
            String str = this.value;
            if (!TextUtils.isEmpty(str)) {
                Request.Builder newBuilder = request.newBuilder();
                newBuilder.header(app.util.strings.codec.StringDecoder.decode(new byte[]{}, 161), str);
                newBuilder.method(request.method(), request.body());
                return chain.proceed(newBuilder.build());
            }
            return chain.proceed(request);
        }

        /**
         * Suffixes do not accumulate: with base "X", appending "a" and then "b" leaves "Xb". A
         * null or empty suffix restores the base value.
         */
        public synchronized void appendSuffix(String suffix) {
            if (!TextUtils.isEmpty(suffix)) {
                this.value = baseValue + suffix;
            } else {
                this.value = baseValue;
            }
        }
    }

    static {
        // The base header value is a decoded prefix followed by the device API level, so on API 33
        // it ends in "33".
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, 220));
        sb.append(Build.VERSION.SDK_INT);
        headerInterceptor = new HeaderInterceptor(MiscHelper.appendDecodedOnly(new byte[]{}, 63, sb));
        configKey = app.util.strings.codec.StringDecoder.decode(new byte[]{}, 67);
    }

    private NetworkProvider() {
    }

    /**
     * Only the first call takes effect, and it stores the application context rather than the
     * caller's context.
     */
    public static void init(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void setListener(ClientCustomizer l) {
        listener = l;
    }

    public static void setFactory(RequestTransformer f) {
        factory = f;
    }

    /**
     * A null base path becomes empty. A non-empty path that does not end in '/' gets a decoded
     * suffix appended before it is used as the base URL.
     */
    public static <S> S create(Class<S> service, String basePath, boolean followRedirects, boolean withCache) {
        String str = basePath == null ? "" : basePath;
        if (str.length() > 0 && str.charAt(str.length() - 1) != '/') {
            StringBuilder m = MiscHelper.newBuilder(str);
            str = MiscHelper.appendDecodedOnlyResult(new byte[]{47}, 48, m);
        }

        // Read into a local once, so a concurrent setFactory cannot swap the transformer partway
        // through the build.
        RequestTransformer f = factory;
        if (f == null) {
            f = PASS_THROUGH_FACTORY;
        }

        RetrofitBuilder.Builder builder = new RetrofitBuilder.Builder();
        builder.setBaseUrl(str);
        builder.addConverterFactory(f.transformRequestAlt(ConverterFactories.Json.create(serial.json.Json.Holder.get())));
        builder.addCallAdapterFactory(f.transformRequest(ActivityLauncher.rxAdapter(Schedulers.io())));
        builder.setClient(buildClient(followRedirects, withCache));

        // onRequest runs after the converter, call adapter and client are set, so it can override
        // any of them before the Retrofit instance is built.
        ClientCustomizer l = listener;
        if (l != null) {
            l.onRequest(service, builder);
        }
        return builder.build().create(service);
    }

    // One cached client per redirect/cache combination.
    private static int clientIndex(boolean followRedirects, boolean withCache) {
        if (followRedirects) {
            return withCache ? 1 : 0;
        }
        return withCache ? 3 : 2;
    }

    public static OkHttpClient buildClient(boolean followRedirects, boolean withCache) {
        int i = clientIndex(followRedirects, withCache);
        // configureBuilder and the debugLogging check run only when a slot is first filled, so
        // later changes to either do not affect clients already cached.
        OkHttpClient client = clientCache[i];
        if (client == null) {
            // Always connect directly, ignoring any system proxy.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .proxySelector(new ProxySelector() {
                        @Override
                        public List<Proxy> select(URI uri) {
                            return Collections.singletonList(Proxy.NO_PROXY);
                        }

                        @Override
                        public void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
                        }
                    });

            builder.addInterceptor(headerInterceptor);
            if (withCache) {
                builder.addInterceptor(cacheControlInterceptor);
            }

            File cacheDir = new File(getContext().getCacheDir(), StringDecoder.decode(new byte[]{}, 152));
            // Every client, including those built without withCache, gets a 10,485,760-byte (10
            // MiB) cache in the same directory.
            builder.cache(new okhttp3.Cache(cacheDir, 10485760L));

            ClientCustomizer l = listener;
            if (l != null) {
                l.configureBuilder(builder);
            }

            if (debugLogging) {
                Logs.logFatal(StringDecoder.decode(new byte[]{}, 230));
                builder.addInterceptor(new ActionIds.Builder()
                        .enableBody(true)
                        .setLevel(AdSourceUtil.DEBUG)
                        .setMaxLines(4)
                        .setSink(new LogSink())
                        .setTag(app.util.strings.codec.StringDecoder.decode(new byte[]{}, 37))
                        .setPrefix(app.util.strings.codec.StringDecoder.decode(new byte[]{}, 100))
                        .addHeader(StringDecoder.decode(new byte[]{}, 111), app.util.strings.codec.StringDecoder.decode(new byte[]{}, 170))
                        .build());
            } else {
                Logs.logFatal(StringDecoder.decode(new byte[]{}, 39));
            }

            // When followRedirects is true, OkHttp's defaults apply to both plain and TLS
            // redirects.
            if (!followRedirects) {
                builder.followRedirects(false);
                builder.followSslRedirects(false);
            }

            TimeUnit timeUnit = TimeUnit.SECONDS;
            // A connect timeout of 10 seconds, and read and write timeouts of 30 seconds, apply to
            // every cached client.
            builder.connectTimeout(10L, timeUnit)
                    .writeTimeout(30L, timeUnit)
                    .readTimeout(30L, timeUnit);

            client = builder.build();
            clientCache[i] = client;
        }
        return client;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Delegates to the shared interceptor, so the new header value applies to all clients on their
     * next request.
     */
    public static void appendHeaderSuffix(String suffix) {
        headerInterceptor.appendSuffix(suffix);
    }

    /**
     * configureBuilder runs once per cached OkHttp client, and onRequest runs on every create
     * call.
     */
    public interface ClientCustomizer {
        void configureBuilder(OkHttpClient.Builder builder);
        void onRequest(Class<?> cls, RetrofitBuilder.Builder builder);
    }

    /**
     * Lets a caller wrap or replace the call adapter factory and the converter factory before
     * create registers them.
     */
    public interface RequestTransformer {
        AdInitListener.Request transformRequest(AdInitListener.Request request);
        AdInfo2.Request transformRequestAlt(AdInfo2.Request request);
    }
}
