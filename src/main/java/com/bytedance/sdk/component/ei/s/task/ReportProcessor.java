/*
 * Uploads batches or single event records to a host supplied by the session's encoder and returns
 * a ReportResult for each attempt. For a batch, uploadBatch reshapes each event with buildEvents,
 * has the encoder build and encode a request body, and sends it through postData. postData checks
 * the response: a status field, plus a signed timestamp verified against an embedded public key.
 * The session config is fetched lazily by getEngine and cached in the engine field, which every
 * path shares. uploadSingle sends one JSON object directly, with its own success and retry rules.
 */
package com.bytedance.sdk.component.ei.s.task;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.stats.api.Encoder;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.event.api.http.EventUploader;
import com.bytedance.sdk.component.event.api.http.HttpCall;
import com.bytedance.sdk.component.stats.api.net.HttpResponse;
import com.bytedance.sdk.component.stats.api.net.RequestBuilder;
import com.bytedance.sdk.component.event.api.http.ResponseCallback;
import com.bytedance.sdk.component.eventlog.core.SessionRegistry;
import com.bytedance.sdk.component.ei.s.qv.response.ResponseInfo;
import com.bytedance.sdk.component.event.core.net.result.ReportResult;
import com.bytedance.sdk.component.ei.report.Logger2;
import com.bytedance.sdk.component.ei.report.ReportHelper;
import com.protect.strings.codec.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import guard.runtime.builder.support.impl.BuilderHelper;
import guard.runtime.text.support.impl.TextDecoder;

import org.json.JSONObject;

public class ReportProcessor implements EventUploader<Event> {
    /**
     * Fixed tag string; it is not read anywhere in the code shown here.
     */
    private final String tagKey = StringDecoder.decode(new byte[]{}, 6);

    /**
     * Computed once per instance and passed to encoder.buildRequestBody, so creating or deleting
     * the marker files later has no effect on an existing processor.
     */
    private final boolean debugMode = debugFilesExist();

    /**
     * Cached session config, filled on first use by getEngine; reach it through getEngine rather
     * than reading the field directly.
     */
    private ContextSource engine;

    /**
     * Checks the signed timestamp of a response: 512 when it is malformed or the signature
     * does not verify, 513 when it is more than 300 seconds off, 0 otherwise.
     */
    private int verifyTimestamp(JSONObject response) {
        // A null response counts as passing; postData only calls this with a parsed, non-empty
        // body.
        if (response == null) {
            return 0;
        }

        try {
            String signed = response.optString(StringDecoder.decode(new byte[]{}, 37));
            if (signed == null) {
                return 512;
            }

            // The signed value is split at the first separator, and at least 5 characters must
            // come before it; a separator missing or too early gives 512.
            int separator = signed.indexOf(TextDecoder.decode(new byte[]{}, 61));
            if (separator < 5) {
                return 512;
            }

            String timestamp = signed.substring(0, separator);
            String signature = signed.substring(separator + 1);
            // If the encoder returns no extra-info object, the prefix stays empty and only the
            // fixed separator and timestamp are signed.
            JSONObject config = getEngine().getConfig().getEncoder().getExtraInfo();
            String prefix = "";
            if (config != null) {
                prefix = config.optString(StringDecoder.decode(new byte[]{}, 133));
            }

            if (verifySignature(prefix + StringDecoder.decode(new byte[]{}, 212) + timestamp, signature)) {
                // The timestamp is in seconds and compared with the device clock in both
                // directions: 350 seconds behind gives 513, and 200 seconds ahead gives 0. A
                // non-numeric timestamp throws in Long.valueOf and falls through to 512.
                if (Math.abs((System.currentTimeMillis() / 1000) - Long.valueOf(timestamp).longValue()) > 300) {
                    return 513;
                }
                return 0;
            }
            return 512;
        } catch (Throwable ignored) {

        }
        // Any exception, including a failed signature check or a missing config, is treated as a
        // malformed signature rather than passed on.
        return 512;
    }

    private boolean verifySignature(String msg, String signature) throws Exception {
        // The key from loadPublicKey is re-read from its X.509 encoding for the algorithm named
        // here; the message is signed with the platform default charset, and the signature is
        // Base64 without line wrapping (flag 2).
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(loadPublicKey().getEncoded());
        PublicKey publicKey = KeyFactory.getInstance(TextDecoder.decode(new byte[]{}, 183)).generatePublic(keySpec);
        Signature verifier = Signature.getInstance(StringDecoder.decode(new byte[]{}, 178));
        verifier.initVerify(publicKey);
        verifier.update(msg.getBytes());
        return verifier.verify(Base64.decode(signature.getBytes(Charset.forName(StringDecoder.decode(new byte[]{}, 48))), 2));
    }

    private Map<String, String> buildHeaders(JSONObject body) {
        // One header is always set; the second is added only when the body has at least one key,
        // so a null or empty body gets one header.
        HashMap headers = new HashMap();
        headers.put(TextDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 52));
        if (hasContent(body)) {
            headers.put(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 32));
        }
        return headers;
    }

    public static byte[] toBytes(JSONObject json) {
        // Null gives an empty array rather than null, so callers always get a non-null body.
        if (json == null) {
            return new byte[0];
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Static accessor used by the anonymous callback in sendReport; calling it also triggers the
     * lazy load of the config.
     */
    public static ContextSource configOf(ReportProcessor processor) {
        return processor.getEngine();
    }

    private boolean hasContent(JSONObject json) {
        return json != null && json.length() > 0;
    }

    /**
     * True only when one field of the response equals a fixed value, ignoring case; null JSON or
     * any exception gives false.
     */
    public boolean isSuccess(JSONObject json) {
        if (json != null) {
            try {
                return json.optString(TextDecoder.decode(new byte[]{}, 104)).equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 227));
            } catch (Throwable th) {
                return false;
            }
        }

        return false;
    }

    private static PublicKey loadPublicKey() throws Exception {
        // The key bytes are a fixed Base64 string compiled into the class, decoded without line
        // wrapping.
        return KeyFactory.getInstance(TextDecoder.decode(new byte[]{}, 175)).generatePublic(new X509EncodedKeySpec(Base64.decode(StringDecoder.decode(new byte[]{}, 154).getBytes(Charset.forName(TextDecoder.decode(new byte[]{}, 104))), 2)));
    }

    private static boolean debugFilesExist() {
        boolean exists = false;
        try {
            // True if either of two fixed paths exists; a SecurityException or other error reading
            // the file system counts as not present.
            if (new File(StringDecoder.decode(new byte[]{}, 3)).exists() || new File(StringDecoder.decode(new byte[]{}, 183)).exists()) {
                exists = true;
            }
        } catch (Exception ignored) {

        }
        return exists;
    }

    private ContextSource getEngine() {
        // Only a non-null result is cached, so a null session config is looked up again on the
        // next call.
        if (engine == null) {
            engine = SessionRegistry.getSession(StringDecoder.decode(new byte[]{}, 101)).currentConfig();
        }
        return engine;
    }


    /**
     * A single formatter shared by every instance, used to render each event's timestamp as text
     * in buildEvents.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(TextDecoder.decode(new byte[]{}, 200), Locale.US);

    /**
     * Returns new ResponseInfo events with the same id, flag and priority as the input. An event
     * that throws while being reshaped is logged and dropped, so the output can be shorter than
     * the input.
     */
    public List<Event> buildEvents(List<Event> list) {
        ArrayList result = new ArrayList();
        for (Event event : list) {
            try {
                JSONObject wrapper = new JSONObject();
                JSONObject data = event.getJson();
                // The label comes from the first key, or from a second key when the first is
                // missing or empty.
                String label = data.optString(TextDecoder.decode(new byte[]{}, 159));
                if (TextUtils.isEmpty(label)) {
                    label = data.optString(TextDecoder.decode(new byte[]{}, 51));
                }
                wrapper.putOpt(StringDecoder.decode(new byte[]{}, 80), label);
                // Events without a timestamp field are stamped with the current time, which is
                // stored both as milliseconds and as formatted text.
                long timestamp = data.optLong(StringDecoder.decode(new byte[]{}, 143), System.currentTimeMillis());
                wrapper.putOpt(TextDecoder.decode(new byte[]{}, 237), timestamp);
                wrapper.putOpt(TextDecoder.decode(new byte[]{}, 178), dateFormat.format(new Date(timestamp)));
                JSONObject payload = new JSONObject();
                // When the two marker keys are not both present, the payload is a shallow copy of
                // every top-level key except one excluded key. Otherwise it is a nested object
                // taken from the event, which is null if that key is absent.
                if (!data.has(StringDecoder.decode(new byte[]{}, 111)) || !data.has(StringDecoder.decode(new byte[]{}, 86))) {
                    Iterator<String> keys = data.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (!TextUtils.equals(key, TextDecoder.decode(new byte[]{}, 252))) {
                            payload.putOpt(key, data.opt(key));
                        }
                    }
                } else {
                    payload = data.optJSONObject(StringDecoder.decode(new byte[]{}, 241));
                }
                wrapper.putOpt(TextDecoder.decode(new byte[]{}, 84), payload);
                Event responseInfo = new ResponseInfo(event.getId(), wrapper);
                responseInfo.setFlag(event.getFlag());
                responseInfo.setPriority(event.getPriority());
                result.add(responseInfo);
            } catch (Exception e) {
                Logger2.logError(e.getMessage(), getEngine());
            }
        }
        return result;
    }

    @Override
    public ReportResult uploadBatch(List<Event> list) {
        byte[] body;
        int length;
        // i marks whether a matching event has been seen. The first match sets message; each later
        // match overwrites both lastMessage and message, so with two or more matches both hold the
        // last one.
        int i = 0;
        String message = TextDecoder.decode(new byte[]{}, 112);
        String lastMessage = StringDecoder.decode(new byte[]{}, 143);
        Cipher2 cipher = getEngine().getConfig();
        String nestedPayload = "";
        ReportResult result = null;
        if (cipher != null) {
            boolean matched = false;
            try {
                if (!cipher.isEnabled()) {
                    return null;
                }

                Encoder encoder = cipher.getEncoder();
                if (encoder == null || list == null || list.isEmpty()) {
                    return null;
                }

                ArrayList events = new ArrayList();
                for (Event event : list) {
                    String payload = ReportHelper.getPayload(event, getEngine());
                    // Events whose payload equals a fixed marker are counted as matches; every
                    // event is still uploaded, whether or not it matches.
                    if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 203), payload)) {
                        matched = true;
                        nestedPayload = ReportHelper.getNestedPayload(event.getJson(), engine);
                        String errorMessage = ReportHelper.getErrorMessage(event, engine);
                        if (i == 0) {
                            message = errorMessage;
                            i = 1;
                        } else {
                            lastMessage = errorMessage;
                            message = lastMessage;
                        }
                    }
                    events.add(event);
                }

                // The value from getRetryCount selects the encoding: it is passed to encodeRequest
                // and, at 4 or more, adds extra headers in buildRetryHeaders.
                int encodeVersion = encoder.getRetryCount();
                if (events.isEmpty()) {
                    return null;
                }

                JSONObject batch = encoder.buildRequestBody(buildEvents(events), debugMode);
                byte[] encoded = encoder.encodeRequest(batch, encodeVersion);
                // A null encoded body falls back to sending the encoder's data JSON as UTF-8 bytes
                // under a fixed content type.
                if (encoded == null) {
                    JSONObject wrapped = encoder.toDataJson(batch);
                    byte[] bytes = toBytes(wrapped);
                    result = postData(bytes, buildHeaders(wrapped), StringDecoder.decode(new byte[]{97, 17, 99, 2, 99, 62, 77, -110, -37, -40, -124, 50, 16, 41, 36, -35, 102, -34, 31, 18, -69, -33, 94, -8, -84, 21, 50, 55, -39, 86, -84}, 208));
                    body = bytes;
                } else {
                    result = postData(encoded, buildRetryHeaders(encodeVersion), retryValue(encodeVersion));
                    body = encoded;
                }
                // The result is recorded with ReportHelper only when at least one event matched
                // the marker.
                if (!matched) {
                    return result;
                }
            } catch (Throwable th) {
                Logger2.logError(StringDecoder.decode(new byte[]{}, 6), new StringBuilder(StringDecoder.decode(new byte[]{}, 167)).append(th.getMessage()).toString(), getEngine());
                return new ReportResult(false, 509, th.getMessage(), false, TextDecoder.decode(new byte[]{}, 151));
            }
            // The length of whichever body was sent is recorded; 0 if none.
            if (body != null) {
                length = body.length;
            } else {
                length = 0;
            }
            if (result != null) {
                StringBuilder builder = BuilderHelper.newBuilder(message);
                // Records the result's fields together with a string that BuilderHelper builds
                // from message and lastMessage, the byte length and the last nested payload.
                ReportHelper.recordResult(result.valid, result.code, result.message, BuilderHelper.appendDecoded(new byte[]{-118}, 35, builder, lastMessage), length, nestedPayload);
            }
            return result;
        }
        return null;
    }


    /**
     * Sends an asynchronous copy of the request already sent by postData, using the same body,
     * headers and content type. It does nothing when the body is empty, when any config link is
     * null, or when the encoder's isAdEnabled flag is off.
     */
    private void sendReport(final byte[] body, Map<String, String> headers, String contentType) {
        if (body == null || body.length == 0) {
            return;
        }

        ContextSource source = getEngine();
        if (source == null) {
            return;
        }

        Cipher2 cipher = source.getConfig();
        if (cipher == null) {
            return;
        }

        Encoder encoder = cipher.getEncoder();
        if (encoder == null) {
            return;
        }

        if (!encoder.isAdEnabled()) {
            return;
        }

        RequestBuilder request = encoder.getHeaderProvider();
        request.setUrl(encoder.getHostName());
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }

        request.setBody(contentType, body);
        request.addHeader(TextDecoder.decode(new byte[]{}, 26), cipher.getUserAgent());
        // The callbacks read the response but keep nothing, so this send never changes the
        // ReportResult returned by postData.
        request.enqueue(new ResponseCallback() {
            @Override
            public void onResponse(HttpCall call, HttpResponse httpResponse) {
                if (httpResponse == null || !httpResponse.isSuccess()) {
                    configOf(ReportProcessor.this);
                    return;
                }
                httpResponse.getBody();

                configOf(ReportProcessor.this);
            }

            @Override
            public void onFailure(HttpCall call, IOException iOException) {
                iOException.getMessage();
                configOf(ReportProcessor.this);
            }
        });
    }

    private Map<String, String> buildRetryHeaders(int version) {
        HashMap headers = new HashMap();
        // At version 4 or higher, two extra headers are added, one carrying the version number.
        // Version 3 gets only the header set below.
        if (version >= 4) {
            headers.put(StringDecoder.decode(new byte[]{}, 167), TextDecoder.decode(new byte[]{}, 177));
            headers.put(StringDecoder.decode(new byte[]{}, 143), String.valueOf(version));
        }
        // Always set, with the same value that retryValue gives as the content type for this
        // version.
        headers.put(TextDecoder.decode(new byte[]{}, 81), retryValue(version));
        return headers;
    }

    /**
     * Runs the request on the calling thread. Code 510 means there was no response, 511 means an
     * exception, and 512 or 513 mean the signed timestamp check failed; otherwise the code is the
     * HTTP status.
     */
    private ReportResult postData(byte[] body, Map<String, String> headers, String contentType) {
        String responseHeader = TextDecoder.decode(new byte[]{}, 146);
        try {
            Cipher2 cipher = getEngine().getConfig();
            Encoder encoder = cipher.getEncoder();
            RequestBuilder request = encoder.getHeaderProvider();
            request.setUrl(encoder.getHostName());
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    request.addHeader(entry.getKey(), entry.getValue());
                }
            }

            request.setBody(contentType, body);
            request.addHeader(StringDecoder.decode(new byte[]{}, 233), cipher.getUserAgent());
            HttpResponse response = request.execute();
            if (response == null) {
                return new ReportResult(false, 510, StringDecoder.decode(new byte[]{82, 1, 83, 126, 63, 82, 96, -123, -16, -48, -82}, 48), false, TextDecoder.decode(new byte[]{72, 50, 48, 100, 102, 119, 85, 61, 10}, 197));
            }

            int checkResult = 0;
            boolean success;
            // The body is parsed only for a successful, non-empty response; any other response is
            // a failure and skips the timestamp check.
            if (response.isSuccess() && !TextUtils.isEmpty(response.getBody())) {
                JSONObject json = new JSONObject(response.getBody());
                int timestampResult = verifyTimestamp(json);
                success = isSuccess(json);
                checkResult = timestampResult;
            } else {
                success = false;
            }

            int code = response.getCode();
            if (response.getHeaders() != null) {
                responseHeader = response.getHeaders().get(StringDecoder.decode(new byte[]{120, 85, 35, 90, 127, 45, 80, -100, -43, -35}, 96));
            }

            // Retry is asked for when HTTP returned 200 but the body's status field did not report
            // success. For example, a 200 response with a failing status field and a valid
            // timestamp gives success false, code 200 and retry true.
            boolean retry = !success && code == 200;
            String message = response.getMessage();
            if (message == null || TextUtils.isEmpty(message)) {
                message = TextDecoder.decode(new byte[]{}, 168);
            }

            // A failed timestamp check replaces the HTTP status code.
            if (checkResult != 0) {
                message = StringDecoder.decode(new byte[]{}, 8);
                success = false;
                retry = true;
            } else {
                checkResult = code;
            }

            // postData always calls this, once, after a response has been received.
            sendReport(body, headers, contentType);
            return new ReportResult(success, checkResult, message, retry, responseHeader);
        } catch (Throwable th) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, 222), new StringBuilder(TextDecoder.decode(new byte[]{}, 142)).append(th.getMessage()).toString(), getEngine());
            return new ReportResult(false, 511, th.getMessage(), false, responseHeader);
        }
    }

    private String retryValue(int version) {
        // Picks between two fixed strings: one for version 4 and above, one for anything lower.
        return version >= 4 ? TextDecoder.decode(new byte[]{}, 91) : TextDecoder.decode(new byte[]{}, 95);
    }

    @Override
    public ReportResult uploadSingle(JSONObject json) {
        Cipher2 cipher = getEngine().getConfig();
        boolean success = false;
        if (cipher == null || !cipher.isEnabled()) {
            return null;
        }
        if (json == null || json.length() <= 0) {
            return null;
        }
        Encoder encoder = cipher.getEncoder();
        if (encoder == null) {
            return null;
        }
        RequestBuilder request = encoder.getHeaderProvider();
        request.setUrl(encoder.getHostName());
        int encodeVersion = encoder.getRetryCount();
        // When encryptRequest returns null, the encoder's data JSON is sent as a JSON body.
        // Otherwise the encrypted bytes are sent with the version's content type and a header
        // carrying the version.
        byte[] encoded = encoder.encryptRequest(json, encodeVersion);
        if (encoded == null) {
            request.setJsonBody(encoder.toDataJson(json).toString());
        } else {
            request.setBody(retryValue(encodeVersion), encoded);
            request.addHeader(TextDecoder.decode(new byte[]{}, 111), String.valueOf(encodeVersion));
        }
        request.addHeader(TextDecoder.decode(new byte[]{}, 60), cipher.getUserAgent());
        String message = StringDecoder.decode(new byte[]{}, 33);
        int i = 0;
        boolean retry;
        HttpResponse response;
        try {
            response = request.execute();
            retry = true;
            if (response == null) {
                return new ReportResult(false, 0, message, false, TextDecoder.decode(new byte[]{}, 20));
            }
            if (response.isSuccess() && !TextUtils.isEmpty(response.getBody())) {
                JSONObject result = new JSONObject(response.getBody());
                int optInt = result.optInt(StringDecoder.decode(new byte[]{}, 176), -1);
                message = result.optString(StringDecoder.decode(new byte[]{}, 145), "");
                // A body code of 20000 means success. Retry stays true only for code 60005, so any
                // other code, or a missing code (-1), disables it.
                success = optInt == 20000;
                if (optInt != 60005) {
                    retry = false;
                }
            } else {
                retry = false;
            }
        } catch (Throwable th) {
            return new ReportResult(false, 0, message, false, TextDecoder.decode(new byte[]{}, 220));
        }
        try {
            // The HTTP status replaces the code. For a non-success response the HTTP message
            // replaces the body message. If either read throws, the values read before it are
            // kept.
            i = response.getCode();
            message = !response.isSuccess() ? response.getMessage() : message;
        } catch (Throwable ignored) {
            // keeps whatever was read before the failure
        }
        return new ReportResult(success, i, message, retry, TextDecoder.decode(new byte[]{}, 220));
    }
}
