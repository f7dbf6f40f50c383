/*
 * Performs one HTTP exchange over HttpURLConnection for a Request2, either synchronously through
 * execute or on the dispatcher's pool through enqueue and the inner AsyncCall. Both paths go
 * through getResponseWithInterceptorChain, which runs the request's configured interceptors with
 * getResponse appended as the last step. getResponse opens the connection, copies headers and
 * timeouts, writes a text, multipart file or raw byte body, then waits for the status. The
 * executed flag allows one run per instance, and the canceled flag is checked before the chain
 * starts and after the status arrives.
 */
package com.bytedance.sdk.component.net.client.impl;

import android.text.TextUtils;

import com.bytedance.sdk.component.core.net.EventListener2;
import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.Callback2;
import com.bytedance.sdk.component.net.http.Callback3;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.Interceptor2;
import com.bytedance.sdk.component.net.http.Request2;
import com.bytedance.sdk.component.net.http.internal.NamedRunnable;
import com.bytedance.sdk.component.net.http.internal.StringValue;
import com.bytedance.sdk.component.utils.LogUtils;
import com.textcrypt.runtime.codec.StringDecoder;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import textvault.runtime.core.text.codec.TextDecoder;
import app.util.text.helper.MiscHelper;

public class HttpCall implements Call2 {

    /**
     * Set once under the instance monitor by execute or enqueue; a second attempt throws
     * IllegalStateException.
     */
    private volatile boolean executed;
    /**
     * Set by cancel; it does not interrupt a connection in progress, but makes the chain return
     * null before starting or right after the status code is read.
     */
    private AtomicBoolean canceled = new AtomicBoolean(false);

    public Request2 originalRequest;
    public EventListener2 eventListener;

    public AsyncDispatcher dispatcher;


    /**
     * Generated once per call from a random UUID; configureConnection puts it in a request header
     * and writeMultipartPart writes it around the file part, so both must see this same value.
     */
    public final String boundary =
            StringValue.from(UUID.randomUUID().toString()).value();

    public HttpCall(Request2 originalRequest, AsyncDispatcher dispatcher) {
        this.originalRequest = originalRequest;
        this.dispatcher = dispatcher;
        this.eventListener = new EventListener2();

    }


    /**
     * True only for a TEXT body with non-empty content when originalRequest.getUrl() matches a
     * fixed string, ignoring case; it reads originalRequest even when getResponse was handed a
     * request from an interceptor.
     */
    private boolean isTextBody(Callback2 body) {
        if (body == null || originalRequest == null
        ) {
            return false;
        }
        if (!TextDecoder.decode(new byte[]{}, 39)
                .equalsIgnoreCase(originalRequest.getUrl())) {
            return false;
        }
        if (body.type != Callback2.BodyType.TEXT) {
            return false;
        }
        if (TextUtils.isEmpty(body.content)) {
            return false;
        }
        return true;
    }

    /**
     * Same checks as isTextBody for BYTES bodies, requiring a non-empty bytes array and its own
     * fixed string.
     */
    private boolean isBytesBody(Callback2 body) {
        if (body == null || originalRequest == null) {
            return false;
        }
        if (!StringDecoder.decode(new byte[]{}, 121)
                .equalsIgnoreCase(originalRequest.getUrl())) {
            return false;
        }
        if (body.type != Callback2.BodyType.BYTES) {
            return false;
        }
        if (body.bytes == null || body.bytes.length <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Looks only at originalRequest's headers for one fixed key; when present, getResponse does
     * not add the body's content type.
     */
    private boolean hasRangeHeader() {
        if (originalRequest.getHeaders() == null) {
            return false;
        }
        if (originalRequest.getHeaders().containsKey(StringDecoder.decode(new byte[]{}, 132))) {
            return true;
        }
        return false;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Builds a fresh, unexecuted and uncanceled call sharing the same request and dispatcher;
     * clone delegates here.
     */
    public Call2 copy() {
        return new HttpCall(originalRequest, dispatcher);
    }

    /**
     * Copies the interceptor list so the request's own list is untouched, appends a terminal
     * interceptor that does the network call, and starts the first interceptor on an
     * InterceptorChain over that list. Any Throwable is swallowed and becomes null, so callers see
     * failure only as a null response.
     */
    public HttpResponse getResponseWithInterceptorChain() {
        if (canceled.get()) {
            return null;
        }
        try {
            if (originalRequest.config != null
                    && originalRequest.config.interceptors != null
                    && originalRequest.config.interceptors.size() > 0) {
                List<Interceptor2> interceptors =
                        new ArrayList<>(originalRequest.config.interceptors);
                interceptors.add(
                        new Interceptor2() {
                            @Override
                            public HttpResponse intercept(Interceptor2.Chain chain) throws IOException {
                                return getResponse(chain.request());
                            }
                        });

                return interceptors.get(0).intercept(new InterceptorChain(interceptors, originalRequest));
            } else {
                return getResponse(originalRequest);
            }
        } catch (Throwable e) {

        }
        return null;
    }


    /**
     * Any Throwable here, including the IllegalStateException for a second enqueue, reaches the
     * callback as onFailure with an IOException that keeps only the message.
     */
    @Override
    public void enqueue(Callback3 responseCallback) {
        try {
            synchronized (this) {
                if (executed) {
                    throw new IllegalStateException(
                            TextDecoder.decode(new byte[]{}, 117));
                }
                executed = true;
            }
            dispatcher.enqueue(new AsyncCall(responseCallback, this));
        } catch (Throwable e) {
            if (responseCallback != null) {
                responseCallback.onFailure(this,
                        new IOException(e.getMessage()));
            }
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled.get();
    }

    @Override
    public void cancel() {
        canceled.set(true);
    }

    /**
     * The call sits in the dispatcher's executed list for the duration and is removed in finally;
     * the result is null when canceled or when the chain failed.
     */
    @Override
    public HttpResponse execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 74));
            }
            executed = true;
        }
        try {
            dispatcher.addExecutedCall(this);
            HttpResponse result = getResponseWithInterceptorChain();

            return result;
        } finally {
            dispatcher.finishSyncCall(this);
        }
    }

    /**
     * Listener order is onRequestStart, then onConnected and onRequestSent after connect, then
     * onResponseReceived once the status is read. Any Exception comes out wrapped in an
     * IOException.
     */
    public HttpResponse getResponse(Request2 request) throws IOException {
        try {
            if (eventListener != null) {
                eventListener.onRequestStart();
            }
            URL url = new URL(request.getMethod().url().toString());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (request.getHeaders() != null && request.getHeaders().size() > 0) {
                for (Map.Entry<String, List<String>> entry : request.getHeaders().entrySet()) {
                    for (String value : entry.getValue()) {
                        connection.addRequestProperty(entry.getKey(), value);
                    }
                }
            }
            if (request.config != null) {
                if (request.config.connectTimeUnit != null) {
                    connection.setConnectTimeout((int) request.config.connectTimeUnit.toMillis(request.config.connectTimeout));
                }
                if (request.config.readTimeUnit != null) {
                    connection.setReadTimeout((int) request.config.readTimeUnit.toMillis(request.config.readTimeout));
                }
            }
            // Without a body object a fixed method string is used; with one, the value of
            // request.getUrl() is passed as the method.
            if (request.getListener() == null) {
                connection.setRequestMethod(TextDecoder.decode(new byte[]{}, 213));
            } else {
                if (!hasRangeHeader() && request.getListener().contentType != null) {
                    connection.addRequestProperty(StringDecoder.decode(new byte[]{}, 81),
                            request.getListener().contentType.toString());
                }
                connection.setRequestMethod(request.getUrl());
                // For a file body, output is enabled and the multipart content type carrying
                // boundary is set before anything is written.
                if (isFileBody(request.getListener())) {
                    configureConnection(connection);
                }
                // The body is written only when getUrl() matches this fixed string; text, file and
                // bytes are tried in that order and only the first match is sent.
                if (StringDecoder.decode(new byte[]{},
                        228)
                        .equalsIgnoreCase(request.getUrl())) {
                    OutputStream outputStream = connection.getOutputStream();
                    if (isTextBody(request.getListener())) {
                        outputStream.write(request.getListener().content.getBytes());
                    } else if (isFileBody(request.getListener())) {
                        writeMultipartPart(request.getListener().bytes, outputStream,
                                request.getListener().getName(), request.getListener().getFileName());
                    } else if (isBytesBody(request.getListener())) {
                        outputStream.write(request.getListener().bytes);
                    }
                    outputStream.flush();
                    outputStream.close();
                }
            }
            connection.connect();
            long sentAt = System.currentTimeMillis();
            if (eventListener != null) {
                eventListener.onConnected();
                eventListener.onRequestSent(sentAt);
            }
            // Blocks until the status arrives; the value is read again later from the response
            // object.
            connection.getResponseCode();
            long receivedAt = System.currentTimeMillis();
            // A cancel during the exchange is honoured here by dropping the connection and
            // returning null.
            if (canceled.get()) {
                connection.disconnect();
                return null;
            }
            UrlConnectionHttpResponse response = new UrlConnectionHttpResponse(connection, request);
            response.sentAtMillis = sentAt;
            response.receivedAtMillis = receivedAt;
            if (eventListener != null) {
                eventListener.onResponseReceived(receivedAt);
            }
            response.requestTimings = eventListener;
            return response;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private void configureConnection(HttpURLConnection connection) {
        if (connection == null) {
            return;
        }
        connection.setDoOutput(true);
        connection.setDoInput(true);

        connection.setRequestProperty(StringDecoder.decode(new byte[]{},
                125),
                new StringBuilder(StringDecoder.decode(new byte[]{},
                        127)).append(boundary)
                        .toString());
    }

    /**
     * Header text goes through the PrintWriter while the file bytes go straight to outputStream,
     * so the writer is flushed before the raw write; without that flush the header text could land
     * after the bytes. Closing the writer also closes outputStream. Nothing is written if the
     * bytes or stream are null.
     */
    private void writeMultipartPart(byte[] fileBody, OutputStream outputStream
            , String name, String fileName)
            throws
            IOException {
        if (fileBody == null) {
            return;
        }
        if (outputStream == null) {
            return;
        }
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream
                , TextDecoder.decode(new byte[]{}, 207)), true);

        writer.append(new StringBuilder(TextDecoder.decode(
                new byte[]{}, 77)).append(boundary).toString())
                .append(TextDecoder.decode(new byte[]{}, 20));

        StringBuilder with = new StringBuilder(TextDecoder.decode(
                new byte[]{}, 14));
        with.append(name);
        MiscHelper.appendDecodedTextVoid(new byte[]{}, 137, with, fileName);
        with.append(StringDecoder.decode(new byte[]{}, 154));
        writer.append(with.toString()).append(StringDecoder.decode(new byte[]{}, 71));

        writer.append(TextDecoder.decode(new byte[]{}, 124)
        ).append(TextDecoder.decode(new byte[]{},
                190));
        writer.append(new StringBuilder(TextDecoder.decode(
                new byte[]{},
                15)).append(fileBody.length).toString()).append(TextDecoder.decode(
                new byte[]{},
                64));


        writer.append(StringDecoder.decode(new byte[]{}, 9));
        writer.flush();

        outputStream.write(fileBody);

        writer.append(StringDecoder.decode(new byte[]{}, 120));
        writer.append(new StringBuilder(TextDecoder.decode(
                new byte[]{}, 39)).append(boundary)
                .append(TextDecoder.decode(new byte[]{}, 105
                )).toString()).append(StringDecoder.decode(new byte[]{},
                43));

        writer.flush();
        writer.close();
    }

    /**
     * Same checks as isBytesBody for FILE bodies, with its own fixed string.
     */
    private boolean isFileBody(Callback2 body) {
        if (body == null || originalRequest == null
        ) {
            return false;
        }
        if (!TextDecoder.decode(
                new byte[]{}, 73)
                .equalsIgnoreCase(originalRequest.getUrl())) {
            return false;
        }
        if (body.type != Callback2.BodyType.FILE) {
            return false;
        }
        if (body.bytes == null || body.bytes.length <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Runnable the dispatcher submits to its pool; it runs the enclosing call's chain and reports
     * to responseCallback.
     */
    public final class AsyncCall extends NamedRunnable {

        private final Callback3 responseCallback;
        private final HttpCall call;

        public AsyncCall(Callback3 responseCallback, HttpCall call) {
            super(StringDecoder.decode(
                    new byte[]{}, 171));
            this.responseCallback = responseCallback;
            this.call = call;
        }

        /**
         * A null response is reported as onFailure with a fixed message, and non-IO throwables are
         * wrapped. The finally block always tells the dispatcher the call ended, releasing its
         * running slot so waiting calls can start; a failure there is only logged.
         */
        @Override
        public void execute() {
            try {
                if (call != null && call.eventListener != null) {
                    call.eventListener.onExecuteStart();
                }

                HttpResponse response = getResponseWithInterceptorChain();
                if (response == null) {
                    responseCallback.onFailure(HttpCall.this,
                            new IOException(TextDecoder.decode(
                                    new byte[]{},
                                    231)));
                } else {
                    responseCallback.onResponse(HttpCall.this, response);
                }
            } catch (Throwable e) {
                if (e instanceof IOException) {
                    responseCallback.onFailure(HttpCall.this, (IOException) e);
                } else {
                    responseCallback.onFailure(HttpCall.this,
                            new IOException(e));
                }
            } finally {
                try {
                    call.dispatcher.finishAsyncCall(this);
                } catch (Throwable e) {
                    LogUtils.logThrowable(e);
                }
            }

        }

        /**
         * 通知当前任务进入执行队列
         */
        public void notifyCallStart() {
            if (call != null && call.eventListener != null) {
                call.eventListener.onDispatched();
            }
        }
    }


}
