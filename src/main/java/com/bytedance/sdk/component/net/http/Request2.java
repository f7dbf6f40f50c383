/*
 * Describes an HTTP request through abstract getters for the url, method, headers, body and tag,
 * with a listener and cache settings that default to null. RequestBuilder collects these in public
 * mutable fields. build returns an anonymous Request2 that reads the builder's fields on every
 * call, so changes made to the builder after build show up in requests it already produced.
 * toBuilder and the RequestBuilder(Request2) constructor copy the values back out so they can be
 * changed.
 */
package com.bytedance.sdk.component.net.http;

import com.OO.OoOO.o.OO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public abstract class Request2 {
    /**
     * Set separately through setConfig and not part of the builder, so neither toBuilder nor build
     * carries it over.
     */
    public RequestConfig config;

    public RequestBuilder toBuilder() {
        return new RequestBuilder(this);
    }

    public void setConfig(RequestConfig config) {
        this.config = config;
    }

    public abstract RequestBody2 getBody();

    public abstract String getUrl();

    public abstract Map<String, List<String>> getHeaders();

    public abstract HttpMethod getMethod();

    public abstract Object getTag();

    /**
     * The instance returned by RequestBuilder.build overrides getListener but not getCacheConfig,
     * so its cache config stays null.
     */
    public Callback2 getListener() {
        return null;
    }

    public CacheConfig getCacheConfig() {
        return null;
    }

    public static class RequestBuilder {
        /**
         * Maps each header name to its values in the order they were added. With the default
         * constructor this is a HashMap, so lookups are case-sensitive, unlike the map produced by
         * Headers2.toMultimap.
         */
        public Map<String, List<String>> headers;
        public HttpMethod method;
        public String url;
        public Object tag;
        public Headers2.HeadersBuilder headersBuilder;
        public Callback2 listener;
        public RequestBody2 body;

        public RequestBuilder() {
            this.headers = new HashMap<>();
            this.headersBuilder = new Headers2.HeadersBuilder();
        }
        public RequestBuilder method(HttpMethod method) {
            this.method = method;
            return this;

        }

        /**
         * Appends instead of replacing: two calls with the same name give a list holding both
         * values. header() delegates here, so it appends too.
         */
        public RequestBuilder addHeader(String name, String value) {
            if (!headers.containsKey(name)) {
                headers.put(name, new ArrayList<String>());
            }
            headers.get(name).add(value);
            return this;
        }

        public RequestBuilder header(String name, String value) {
            return addHeader(name, value);
        }

        /**
         * Replaces the whole header map and discards anything added earlier; a null argument
         * leaves the current map as it is.
         */
        public RequestBuilder headers(Headers2 headers) {
            if (headers != null) {
                this.headers = headers.toMultimap();
            }
            return this;
        }

        public RequestBuilder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Throws on null, rewrites a matching three- or four-character prefix, then passes the
         * result to HttpMethod.parse. A null parse result throws IllegalArgumentException with the
         * url appended; any other result becomes the method. This overload does not set the url
         * field.
         */
        public RequestBuilder url(String url) {
            if (url == null) {
                throw new NullPointerException(OO.oo0oOoOO(new byte[]{}, 19));
            }
            // Replace a matching scheme prefix before parsing.
            if (url.regionMatches(true, 0, OO.oo0oOoOO(new byte[]{}, 90), 0, 3)) {
                url = OO.oo0oOoOO(new byte[]{}, 39) + url.substring(3);
            } else if (url.regionMatches(true, 0, oo0oOoOO.oo0oOoOO(new byte[]{}, 244), 0, 4)) {
                url = OO.oo0oOoOO(new byte[]{}, 119) + url.substring(4);
            }
            HttpMethod parsed = HttpMethod.parse(url);
            if (parsed == null) {
                throw new IllegalArgumentException(oo0oOoOO.oo0oOoOO(new byte[]{}, 44) + url);
            } else {
                return method(parsed);
            }
        }

        public RequestBuilder get() {
            return url(OO.oo0oOoOO(new byte[]{}, 55), null);
        }

        /**
         * Sets the url and the listener together; get and post go through here with fixed url
         * strings, and get clears the listener.
         */
        public RequestBuilder url(String url, Callback2 callback) {
            this.url = url;
            this.listener = callback;
            return this;
        }

        public RequestBuilder post(Callback2 callback) {
            return url(oo0oOoOO.oo0oOoOO(new byte[]{}, 4), callback);
        }

        public RequestBuilder body(RequestBody2 body) {
            this.body = body;
            return this;
        }

        /**
         * Keeps the map returned by getHeaders instead of copying it, so addHeader on this builder
         * changes that same map. The request's cache config and config are not copied.
         */
        public RequestBuilder(Request2 body) {
            this.method = body.getMethod();
            this.url = body.getUrl();

            this.headers = body.getHeaders();

            this.tag = body.getTag();
            this.listener = body.getListener();
            this.body = body.getBody();
        }

        /**
         * The getters read the builder's fields each time they are called. getHeaders uses a raw
         * Map type, and toString returns an empty string.
         */
        public Request2 build() {
            return new Request2() {

                @Override
                public RequestBody2 getBody() {
                    return body;
                }


                @Override
                public String getUrl() {
                    return url;
                }

                @Override
                public Map getHeaders() {
                    return headers;
                }

                @Override
                public HttpMethod getMethod() {
                    return method;
                }

                @Override
                public Object getTag() {
                    return tag;
                }

                @Override
                public Callback2 getListener() {
                    return listener;
                }

                @Override
                public String toString() {
                    return "";
                }
            };
        }
    }
}
