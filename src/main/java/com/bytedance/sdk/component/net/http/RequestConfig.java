/*
 * Holds per-client network settings: three timeouts with their units, interceptors, protocols,
 * allowed hosts and an extras Bundle. RequestConfigBuilder records each setting in its own fields
 * and, when a delegate exists, also copies it onto an httpclient-core RequestBuilder.Builder; a
 * delegate is created only while HttpClientManager reports logging enabled. build then calls
 * HttpClientManager.createCall with the delegate when logging is enabled, and with this builder
 * otherwise. The two RequestConfig constructors copy from whichever source was chosen. All three
 * timeouts default to 10000 milliseconds.
 */
package com.bytedance.sdk.component.net.http;

import android.os.Bundle;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.httpclient.core.ChainInterceptor;
import com.bytedance.sdk.component.httpclient.core.NetResponse;
import com.bytedance.sdk.component.httpclient.core.RequestBuilder;
import com.bytedance.sdk.component.net.client.HttpClientManager;
import com.bytedance.sdk.component.net.http.util.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class RequestConfig extends RequestBase implements Cloneable {

    /**
     * An immutable list built by HttpUtils.immutableList; the String constructor starts from it,
     * while the no-arg builder constructor leaves protocols null.
     */
    public static final List<Protocol> DEFAULT_PROTOCOLS = HttpUtils.immutableList(
            new Protocol[]{Protocol.HTTP_2, Protocol.HTTP_1_1});

    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;
    public TimeUnit connectTimeUnit;
    public TimeUnit readTimeUnit;
    public TimeUnit writeTimeUnit;
    public List<Interceptor2> interceptors;
    public List<Protocol> protocols;
    public Set<String> allowedHosts;
    public Bundle extras;
    /**
     * Set only by the constructor that takes a RequestBuilder.Builder. The RequestConfigBuilder
     * path leaves it null, so toBuilder on such an instance starts without a delegate.
     */
    public RequestBuilder.Builder delegate;

    /**
     * Runs through a fresh RequestConfigBuilder to pick up its 10000 ms defaults, and does not go
     * through HttpClientManager.createCall.
     */
    public RequestConfig() {
        this(new RequestConfigBuilder());
    }

    public RequestConfigBuilder toBuilder() {
        return new RequestConfigBuilder(this);
    }


    public static final class RequestConfigBuilder {

        public long connectTimeout;
        public long readTimeout;
        public long writeTimeout;
        public TimeUnit connectTimeUnit;
        public TimeUnit readTimeUnit;
        public TimeUnit writeTimeUnit;
        public final List<Interceptor2> interceptors;
        public List<Protocol> protocols;
        public Set<String> allowedHosts;
        public Bundle extras;
        /**
         * Created only if logging is enabled when the builder is constructed. Every setter that
         * forwards a value checks for null, so a builder made while logging was off never forwards
         * settings.
         */
        private RequestBuilder.Builder delegate;
        public com.bytedance.sdk.component.net.http.client.impl.NetEventListener eventListener;

        public RequestConfigBuilder() {
            interceptors = new ArrayList<>();
            connectTimeout = 10000;
            connectTimeUnit = TimeUnit.MILLISECONDS;
            readTimeout = 10000;
            readTimeUnit = TimeUnit.MILLISECONDS;
            writeTimeout = 10000;
            writeTimeUnit = TimeUnit.MILLISECONDS;
            if (HttpClientManager.getInstance().isLogEnabled()) {
                delegate = new RequestBuilder.Builder();
            }
        }

        /**
         * Logging is checked again at call time. If it has been turned off since construction,
         * this builder's fields change while the delegate keeps its older values.
         */
        public RequestConfigBuilder connectTimeout(long connectTimeout, TimeUnit connectTimeUnit) {
            this.connectTimeout = connectTimeout;
            this.connectTimeUnit = connectTimeUnit;

            if (HttpClientManager.getInstance().isLogEnabled()
                    && delegate != null) {
                delegate.connectTimeout(connectTimeout, connectTimeUnit);
            }
            return this;
        }

        public RequestConfigBuilder readTimeout(long readTimeout, TimeUnit readTimeUnit) {
            this.readTimeout = readTimeout;
            this.readTimeUnit = readTimeUnit;

            if (HttpClientManager.getInstance().isLogEnabled()
                    && delegate != null) {
                delegate.readTimeout(readTimeout, readTimeUnit);
            }

            return this;
        }

        public RequestConfigBuilder writeTimeout(long writeTimeout, TimeUnit writeTimeUnit) {
            this.writeTimeout = writeTimeout;
            this.writeTimeUnit = writeTimeUnit;

            if (HttpClientManager.getInstance().isLogEnabled()
                    && delegate != null) {
                delegate.writeTimeout(writeTimeout, writeTimeUnit);
            }
            return this;
        }

        /**
         * The delegate receives the listener wrapped in EventListenerWrapper. The unwrapped
         * listener stays in eventListener, which neither RequestConfig constructor reads.
         */
        public RequestConfigBuilder eventListener(com.bytedance.sdk.component.net.http.client.impl.NetEventListener eventListener) {
            this.eventListener = eventListener;
            if (HttpClientManager.getInstance().isLogEnabled()
                    && delegate != null) {
                delegate.eventListener(new com.bytedance.sdk.component.net.http.client.impl.EventListenerWrapper(eventListener));
            }
            return this;
        }

        /**
         * Adapts an Interceptor2 to the core ChainInterceptor API. The core chain is wrapped in
         * ChainWrapper, and the Interceptor2 result is cast to ResponseWrapper so its response
         * field can be returned. On that path the interceptor must therefore return a
         * ResponseWrapper.
         */
        public RequestConfigBuilder addInterceptor(final Interceptor2 interceptor) {
            interceptors.add(interceptor);
            if (HttpClientManager.getInstance().isLogEnabled()
                    && delegate != null) {
                delegate.addInterceptor(new ChainInterceptor() {
                    @Override
                    public NetResponse intercept(ChainInterceptor.ChainContext chain) throws IOException {
                        return ((com.bytedance.sdk.component.net.http.client.impl.ResponseWrapper) interceptor.intercept(
                                new com.bytedance.sdk.component.net.http.client.impl.ChainWrapper(chain))
                        ).response;
                    }
                });
            }
            return this;
        }

        /**
         * Unlike the timeout setters, this setter and extras forward to the delegate whenever one
         * exists, without checking the logging flag again.
         */
        public RequestConfigBuilder allowedHosts(Set<String> allowedHosts) {
            this.allowedHosts = allowedHosts;
            if (delegate != null) {
                delegate.allowedHosts(allowedHosts);
            }
            return this;
        }

        /**
         * Copies the input, so later changes by the caller do not reach the stored list; a null
         * list throws from the ArrayList copy. HTTP_1_1 is required, HTTP_1_0 and null entries are
         * rejected, and SPDY_3 is removed without error. For example, [HTTP_2, SPDY_3, HTTP_1_1]
         * is stored as [HTTP_2, HTTP_1_1]. Protocols are not forwarded to the delegate.
         */
        public RequestConfigBuilder protocols(List<Protocol> protocols) {
            // Validate that the protocols are sane.
            List<Protocol> protocolList = new ArrayList<>((List) protocols);
            if (!protocolList.contains(Protocol.HTTP_1_1)) {
                throw new IllegalArgumentException(
                        OO.oo0oOoOO(new byte[]{}, 135) + protocolList);
            }
            if (protocolList.contains(Protocol.HTTP_1_0)) {
                throw new IllegalArgumentException(
                        oo0oOoOO.oo0oOoOO(new byte[]{}, 107) + protocolList);
            }
            if (protocolList.contains(null)) {
                throw new IllegalArgumentException(OO.oo0oOoOO(new byte[]{}, 254));
            }

            protocolList.remove(Protocol.SPDY_3);

            // Assign as an unmodifiable list. This is effectively immutable.
            this.protocols = Collections.unmodifiableList(protocolList);
            return this;
        }

        /**
         * Same defaults as the no-arg constructor, except that protocols start at
         * DEFAULT_PROTOCOLS.
         */
        public RequestConfigBuilder(String t) {
            connectTimeout = 10000;
            connectTimeUnit = TimeUnit.MILLISECONDS;
            readTimeout = 10000;
            readTimeUnit = TimeUnit.MILLISECONDS;
            writeTimeout = 10000;
            writeTimeUnit = TimeUnit.MILLISECONDS;
            interceptors = new ArrayList<>();
            protocols = DEFAULT_PROTOCOLS;
            if (HttpClientManager.getInstance().isLogEnabled()) {
                delegate = new RequestBuilder.Builder();
            }
        }

        /**
         * Copies timeouts, protocols and allowedHosts from the config. If logging is enabled now,
         * it reuses the config's delegate object itself, so later setter calls here also change
         * that delegate. Interceptors start empty, and extras are copied only onto the delegate.
         */
        public RequestConfigBuilder(RequestConfig t) {
            interceptors = new ArrayList<>();
            connectTimeout = 10000;
            connectTimeUnit = TimeUnit.MILLISECONDS;
            readTimeout = 10000;
            readTimeUnit = TimeUnit.MILLISECONDS;
            writeTimeout = 10000;
            writeTimeUnit = TimeUnit.MILLISECONDS;
            connectTimeout = t.connectTimeout;
            connectTimeUnit = t.connectTimeUnit;
            readTimeout = t.readTimeout;
            readTimeUnit = t.readTimeUnit;
            writeTimeout = t.writeTimeout;
            writeTimeUnit = t.writeTimeUnit;
            protocols = t.protocols;
            allowedHosts = t.allowedHosts;
            if (HttpClientManager.getInstance().isLogEnabled()) {
                delegate = t.delegate;
            }
            if (delegate != null) {
                // The long values are narrowed to int, so a timeout above Integer.MAX_VALUE wraps;
                // for example, 3000000000 becomes a negative number.
                delegate.connectTimeout = (int) t.connectTimeout;
                delegate.connectTimeUnit = t.connectTimeUnit;

                delegate.readTimeout = (int) t.readTimeout;
                delegate.readTimeUnit = t.readTimeUnit;

                delegate.writeTimeout = (int) t.writeTimeout;
                delegate.writeTimeUnit = t.writeTimeUnit;

                delegate.allowedHosts = t.allowedHosts;
                delegate.extras = t.extras;
            }
        }

        public RequestConfigBuilder extras(Bundle bundle) {
            this.extras = bundle;
            if (delegate != null) {
                delegate.extras = bundle;
            }
            return this;
        }

        /**
         * Picks the source by the current logging flag. The delegate passed is null if this
         * builder was created while logging was off.
         */
        public RequestConfig build() {
            if (HttpClientManager.getInstance().isLogEnabled()) {
                return HttpClientManager.createCall(delegate);
            }
            return HttpClientManager.createCall(this);
        }
    }

    /**
     * Widens the core builder's timeouts to long and keeps a reference to the builder itself;
     * interceptors, protocols and extras stay null.
     */
    public RequestConfig(RequestBuilder.Builder t) {
        this.connectTimeout = t.connectTimeout;
        this.readTimeout = t.readTimeout;
        this.writeTimeout = t.writeTimeout;
        this.connectTimeUnit = t.connectTimeUnit;
        this.readTimeUnit = t.readTimeUnit;
        this.writeTimeUnit = t.writeTimeUnit;
        this.allowedHosts = t.allowedHosts;
        this.delegate = t;
    }

    /**
     * Both this method and newCall return null in this class.
     */
    public ResponseBody3 getResponseBody() {
        return null;
    }


    public Call2 newCall(Request2 request) {
        return null;
    }

    /**
     * Shares the builder's interceptors list instead of copying it, so interceptors added to the
     * builder afterwards appear here too. extras, the delegate and eventListener are not copied.
     */
    public RequestConfig(RequestConfigBuilder builder) {
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.connectTimeUnit = builder.connectTimeUnit;
        this.readTimeUnit = builder.readTimeUnit;
        this.writeTimeUnit = builder.writeTimeUnit;
        this.interceptors = builder.interceptors;
        this.protocols = builder.protocols;
        this.allowedHosts = builder.allowedHosts;
    }
}
