// Stand-in for the HTTP logging library's interceptor builder under the name the code uses: adds the given
// request headers and hands the logging on to the served okhttp logging-interceptor, writing to the sink.
package app.network.logging;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ActionIds {
    private ActionIds() {
    }

    public static final class Builder {
        private boolean body;
        private AdSourceUtil level = AdSourceUtil.DEBUG;
        private int maxLines = Integer.MAX_VALUE;
        private LogSink sink = new LogSink();
        private String tag = "";
        private String prefix = "";
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder enableBody(boolean enable) {
            body = enable;
            return this;
        }

        public Builder setLevel(AdSourceUtil level) {
            this.level = level;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder setSink(LogSink sink) {
            this.sink = sink;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Interceptor build() {
            final LogSink out = sink;
            final int priority = level.priority;
            final String logTag = tag;
            final String logPrefix = prefix;
            final int lines = maxLines;
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> {
                String[] parts = message.split("\n", -1);
                for (int i = 0; i < parts.length && i < lines; i++) {
                    out.log(priority, logTag, logPrefix + parts[i]);
                }
            });
            logging.setLevel(body ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.HEADERS);
            final Map<String, String> extra = new LinkedHashMap<>(headers);
            return new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder request = chain.request().newBuilder();
                    for (Map.Entry<String, String> header : extra.entrySet()) {
                        request.header(header.getKey(), header.getValue());
                    }
                    return logging.intercept(new ForwardingChain(chain, request.build()));
                }
            };
        }
    }

    /** Hands a rewritten request on through the chain it came from. */
    private static final class ForwardingChain implements Interceptor.Chain {
        private final Interceptor.Chain chain;
        private final Request request;

        ForwardingChain(Interceptor.Chain chain, Request request) {
            this.chain = chain;
            this.request = request;
        }

        @Override public Request request() { return request; }
        @Override public Response proceed(Request request) throws IOException { return chain.proceed(request); }
        @Override public okhttp3.Connection connection() { return chain.connection(); }
        @Override public okhttp3.Call call() { return chain.call(); }
        @Override public int connectTimeoutMillis() { return chain.connectTimeoutMillis(); }
        @Override public Interceptor.Chain withConnectTimeout(int t, java.util.concurrent.TimeUnit u) { return chain.withConnectTimeout(t, u); }
        @Override public int readTimeoutMillis() { return chain.readTimeoutMillis(); }
        @Override public Interceptor.Chain withReadTimeout(int t, java.util.concurrent.TimeUnit u) { return chain.withReadTimeout(t, u); }
        @Override public int writeTimeoutMillis() { return chain.writeTimeoutMillis(); }
        @Override public Interceptor.Chain withWriteTimeout(int t, java.util.concurrent.TimeUnit u) { return chain.withWriteTimeout(t, u); }
    }
}
