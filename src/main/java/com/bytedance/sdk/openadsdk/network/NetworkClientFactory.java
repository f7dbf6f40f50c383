/*
 * Builds the default loader setup and turns it into a loader. The setup has a memory cache sized
 * from the heap, a disk cache directory, the shared thread executor and a network fetcher. The
 * fetcher sends a single GET through the shared HTTP client for each request. It turns the reply
 * into a FetchResponse that holds the status, the body bytes and a header map, plus timing metrics
 * when the request asks for them. Callers pass the config from buildDefaultClient, along with a
 * context such as the one from getContext, to createClient, which hands both to LoaderFactory.
 */
package com.bytedance.sdk.openadsdk.network;

import android.content.Context;

import com.obfuscation.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.loader.FetchRequest;
import com.bytedance.sdk.component.loader.Loader;
import com.bytedance.sdk.component.loader.LoaderConfig;
import com.bytedance.sdk.component.loader.NetworkFetcher;
import com.bytedance.sdk.component.loader.core.DefaultLoaderConfig;
import com.bytedance.sdk.component.loader.core.LoaderFactory;
import com.bytedance.sdk.component.cache.lru.FileCacheConfig;
import com.bytedance.sdk.component.cache.digest.IoUtils;
import com.bytedance.sdk.component.loader.net.FetchMetrics;
import com.bytedance.sdk.component.x.net.FetchResponse;
import com.bytedance.sdk.component.net.http.Headers2;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.Request2;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.platform.VideoCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import strings.cipher.runtime.decode.core.StringCipher;

public class NetworkClientFactory {

    @ATSMethod
    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    @ATSMethod
    public static Loader createClient(Context context, LoaderConfig config) {
        return LoaderFactory.create(context, config);
    }

    @ATSMethod
    public static LoaderConfig buildDefaultClient() {
        // Memory cache: a sixteenth of the heap, kept between 5 MB and 10 MB.
        int memory = Math.max(Math.min(Long.valueOf(Runtime.getRuntime().maxMemory()).intValue() / 16, 10485760), 5242880);
        // The disk cache is capped at 40 MB (41943040 bytes) and lives in the default video cache
        // directory. As a worked case, a 256 MB heap gives 16 MB for memory, which is lowered to
        // 10 MB, while a 64 MB heap gives 4 MB, which is raised to 5 MB.
        FileCacheConfig cacheConfig = new FileCacheConfig(memory, 0, 41943040L, true, true, new File(VideoCache.buildDefaultPath()));
        return new DefaultLoaderConfig.Builder()
                .setCacheConfig(cacheConfig)
                .setExecutor(ThreadHelper.getExecutor())
                .setNetworkFetcher(new NetworkFetcher() {
                    @Override
                    public FetchResponse call(FetchRequest request) {
                        // Both the success path and the catch path set this value, so the fetcher
                        // returns a response object in either case.
                        FetchResponse result = null;
                        FetchMetrics netMetrics = null;
                        long startTime = System.currentTimeMillis();
                        // The client config is looked up again on every fetch, so the shared
                        // provider's current client is the one used.
                        RequestConfig clientData = HttpClientProvider.getInstance().getClient().getRequestConfig();

                        // The request is tagged with the loader request's URL and carries one
                        // fixed header.
                        Request2 newRequest = new Request2.RequestBuilder()
                                .tag(request.getUrl())
                                .get()
                                .header(StringDecoder.decode(new byte[]{}, 165),
                                        StringDecoder.decode(new byte[]{-12}, 27))
                                .build();

                        // Metrics exist only when the request enables them. Every later timing
                        // step checks for null, so a disabled request ends up with
                        // setMetrics(null).
                        if (request.isMetricsEnabled()) {
                            netMetrics = new FetchMetrics();
                        }

                        if (netMetrics != null) {
                            netMetrics.setStartTime(startTime);
                        }

                        HttpResponse response = null;
                        try {
                            // This call is blocking: the fetch waits here on the calling thread
                            // until the reply arrives or an exception is thrown.
                            response = clientData.newCall(newRequest).execute();
                            if (netMetrics != null) {
                                netMetrics.setResponseTime(System.currentTimeMillis());
                            }

                            if (request.getCallback() != null) {
                                // The callback fires once the reply has arrived, before the body
                                // is read.
                                request.getCallback().onEvent(3, null);
                            }

                            Map<String, String> headerMap = new HashMap<>();
                            // Headers are copied only on request. Entries with a null name are
                            // skipped, and a repeated name keeps only its last value, because
                            // HashMap.put replaces earlier ones.
                            if (request.needsHeaders()) {
                                Headers2 headers = response.getHeaders();
                                int headerCount = headers.size();
                                for (int i = 0; i < headerCount; i++) {
                                    String name = headers.name(i);
                                    String value = headers.value(i);
                                    if (name != null) {
                                        headerMap.put(name, value);
                                    }
                                }
                            }

                            // The whole body is read into memory. If the body data is null, the
                            // length is counted as 0.
                            byte[] bodyData = response.getBody().bytes();
                            int contentLength = bodyData != null ? bodyData.length : 0;
                            // The length entry is always added, even when headers were not copied,
                            // and it replaces a same-named header copied above. For example, a
                            // 1200-byte body is stored as "1200".
                            headerMap.put(StringCipher.decode(new byte[]{}, 18), String.valueOf(contentLength));

                            // A successful fetch carries the server status code and an empty
                            // message string.
                            result = new FetchResponse<>(response.getCode(), bodyData, "", headerMap);
                            if (netMetrics != null) {
                                netMetrics.setEndTime(System.currentTimeMillis());
                            }
                            result.setMetrics(netMetrics);

                        } catch (Throwable throwable) {
                            // Any Throwable from the call, the callback or the body read lands
                            // here.
                            LogUtils.error(StringDecoder.decode(new byte[]{}, 50), throwable.getMessage());
                            if (netMetrics != null) {
                                netMetrics.setEndTime(System.currentTimeMillis());
                            }
                            // Failures are reported as status 0 and carry the throwable, so the
                            // caller gets a result instead of an exception.
                            result = new FetchResponse<>(0, throwable, StringDecoder.decode(new byte[]{}, 160));
                            result.setMetrics(netMetrics);
                        } finally {
                            // This runs after both the success and the failure path, so the reply
                            // is closed once its bytes are copied or the call has failed.
                            IoUtils.closeQuietly(response);
                        }

                        return result;
                    }
                })
                .build();
    }
}
