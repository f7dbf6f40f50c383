/*
 * Runs blocking HTTP GET, JSON POST, form POST, multipart POST and download requests over a shared
 * OkHttp client that the static initializer builds with DnsResolver installed. The request methods
 * build a Request, add common and caller headers and execute synchronously. They fill an
 * HttpResponse with the status and a body read by readBody, and turn any exception into error
 * fields through handleException instead of throwing. downloadUrlToStream differs: it lets
 * failures propagate and streams the body through downloadToStream. The static initializer must
 * set charsetName and statusCodePattern, which readBody and handleException rely on.
 */
package com.kwad.sdk.core.network.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.network.ErrorCode;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkConfig;
import com.kwad.sdk.crash.utils.CloseUtils;
import com.kwad.sdk.export.proxy.AdHttpBodyBuilder;
import com.kwad.sdk.export.proxy.AdHttpFormDataBuilder;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ThrowableUtils;
import com.strings.decoder.text.StringDecoder;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import obfuscation.runtime.obfuscation.bytes.bytes.ByteStringDecoder;

import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class HttpHelper {
    /**
     * Compiled case-insensitively (flag 2) and matched against IOException messages; its first
     * group is parsed as an HTTP status.
     */
    private static final Pattern statusCodePattern;
    /**
     * Charset that readBody uses to decode response text; it is public and static, so changing it
     * affects every later response.
     */
    public static String charsetName;

    /**
     * Built once by createClient during class initialization; getClient derives the debug client
     * from it, so it must be non-null before any request.
     */
    public static OkHttpClient client;
    private static OkHttpClient debugClient;

    /**
     * In debug builds a second client is built lazily with newBuilder, which keeps the base
     * client's timeouts, DNS and connection specs; it is then reused on later calls.
     */
    public static OkHttpClient getClient() {
        if (FrameworkConfig.isDebug) {
            if (debugClient == null) {
                debugClient = client.newBuilder().build();
            }
            return debugClient;
        }
        return client;
    }

    /**
     * Builds the client only if none exists yet, with a 3 s connect timeout, a 6 s read timeout
     * and connection specs that allow modern TLS, compatible TLS and cleartext. If installing
     * DnsResolver fails, the failure is logged and the client keeps OkHttp's default DNS.
     */
    private static OkHttpClient createClient() {
        if (client == null) {
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder()
                    .connectTimeout(3000, TimeUnit.MILLISECONDS)
                    .readTimeout(6000, TimeUnit.MILLISECONDS)
                    .connectionSpecs(Arrays.asList(
                            ConnectionSpec.MODERN_TLS,
                            ConnectionSpec.COMPATIBLE_TLS,
                            ConnectionSpec.CLEARTEXT));
            try {
                httpBuilder.dns(new DnsResolver());
            } catch (Throwable throwable) {
                Logger2.printStackTrace(throwable);
            }
            client = httpBuilder.build();
        }
        return client;
    }

    /**
     * Uses addHeader, so these three values are appended; a caller header with the same name later
     * replaces one of them, because addHeaders removes before adding.
     */
    private static void addCommonHeaders(Request.Builder builder) {
        builder.addHeader(ByteStringDecoder.decode(new byte[]{}, 218), NetworkConfig.getUserAgent());
        builder.addHeader(StringDecoder.decode(new byte[]{}, 202), NetworkConfig.getCommonHeaderValue());
        builder.addHeader(StringDecoder.decode(new byte[]{}, 63), NetworkConfig.getExtraCommonHeaderValue());
    }

    /**
     * A null builder or a null or empty map does nothing. Each entry replaces any existing header
     * of that name and null entries are skipped. An entry OkHttp rejects, such as one with a null
     * name or value, is dropped silently so the rest still apply.
     */
    private static void addHeaders(Request.Builder builder, @Nullable Map<String, String> headers) {
        if (builder == null || headers == null || headers.isEmpty()) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry == null) {
                continue;
            }
            try {
                builder.removeHeader(entry.getKey());
                builder.addHeader(entry.getKey(), entry.getValue());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends json as the POST body, and both code and responseCode receive the HTTP status. A null
     * json throws inside the try and is reported through handleException.
     */
    public static HttpResponse doPost(String url, Map<String, String> headers, JSONObject json) {
        HttpResponse httpResponse = new HttpResponse();
        try {
            Request.Builder builder = new Request.Builder().url(url);
            addCommonHeaders(builder);
            addHeaders(builder, headers);
            setJsonBody(builder, json);
            Response response = getClient().newCall(builder.build()).execute();
            int code = response.code();
            httpResponse.code = code;
            httpResponse.responseCode = code;
            httpResponse.body = readBody(response);
        } catch (Exception e) {
            handleException(httpResponse, e);
        }
        return httpResponse;
    }

    /**
     * The media type comes from a decoded constant, and the body is the JSONObject's toString
     * text.
     */
    private static void setJsonBody(Request.Builder builder, JSONObject json) {
        builder.post(RequestBody.create(MediaType.parse(ByteStringDecoder.decode(new byte[]{}, 38)), json.toString()));
    }

    /**
     * A null or empty value becomes an empty string, as does a failed encoding with the decoded
     * charset name, so the form field is still sent with no value.
     */
    private static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(value, StringDecoder.decode(new byte[]{}, 222));
        } catch (UnsupportedEncodingException e) {
            Logger2.printStackTrace(e);
            return "";
        }
    }

    /**
     * Values are URL-encoded here and added with addEncoded so OkHttp does not encode them again;
     * names are passed as given. With null or empty params no body is set and the request stays a
     * GET.
     */
    private static void setFormBody(Request.Builder builder, Map<String, String> formParams) {
        FormBody formBody = null;
        if (formParams != null && !formParams.isEmpty()) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            Iterator<Map.Entry<String, String>> iterator = formParams.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> nextEntry = iterator.next();
                if (nextEntry == null) {
                    continue;
                }
                try {
                    formBuilder.addEncoded(nextEntry.getKey(), encode(nextEntry.getValue()));
                } catch (Exception e) {
                }
            }
            formBody = formBuilder.build();
        }
        if (builder != null && formBody != null) {
            builder.post(formBody);
        }
    }

    /**
     * Same flow as the JSON variant but with a url-encoded form body; setFormBody decides what
     * happens with an empty map.
     */
    public static HttpResponse doPost(String url, Map<String, String> headers, Map<String, String> formParams) {
        HttpResponse httpResponse = new HttpResponse();
        try {
            Request.Builder builder = new Request.Builder().url(url);
            addCommonHeaders(builder);
            addHeaders(builder, headers);
            setFormBody(builder, formParams);
            Response response = getClient().newCall(builder.build()).execute();
            int code = response.code();
            httpResponse.code = code;
            httpResponse.responseCode = code;
            httpResponse.body = readBody(response);
        } catch (Exception e) {
            handleException(httpResponse, e);
        }
        return httpResponse;
    }

    public static HttpResponse doGet(String url, @Nullable Map<String, String> headers) {
        return executeGet(url, headers, true, true);
    }

    /**
     * With withBody false the body is set to an empty string and the response stream is not read.
     * With withCommonHeaders false only the caller's headers are sent.
     */
    public static HttpResponse executeGet(String url, @Nullable Map<String, String> headers, boolean withBody, boolean withCommonHeaders) {
        HttpResponse httpResponse = new HttpResponse();
        try {
            Request.Builder builder = new Request.Builder().url(url);
            if (withCommonHeaders) {
                addCommonHeaders(builder);
            }
            addHeaders(builder, headers);
            Response response = getClient().newCall(builder.build()).execute();
            int code = response.code();
            httpResponse.code = code;
            httpResponse.responseCode = code;
            httpResponse.body = withBody ? readBody(response) : "";
        } catch (Exception e) {
            handleException(httpResponse, e);
        }
        return httpResponse;
    }

    /**
     * Records the exception and fills in error fields. code is always overwritten with an
     * ErrorCode value, so if readBody fails after the status has arrived, code holds the error
     * while responseCode keeps the HTTP status.
     */
    private static void handleException(@NonNull HttpResponse httpResponse, Exception e) {
        httpResponse.exception = e;
        // The message is searched for a status only while responseCode is -1 and the failure is an
        // IOException. A group that does not parse as a number leaves -1.
        if (httpResponse.responseCode == -1 && (e instanceof IOException)) {
            String message = e.getMessage();
            if (message != null) {
                // Try to recover the HTTP status code from the exception message
                Matcher matcher = statusCodePattern.matcher(message);
                if (matcher.find()) {
                    try {
                        httpResponse.responseCode = Integer.parseInt(matcher.group(1));
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // A timeout reports the timeout message alone. Every other exception appends a description
        // of the throwable to the unknown-error message, after a decoded separator.
        if (e instanceof SocketTimeoutException) {
            ErrorCode errorCode = ErrorCode.TIMEOUT_ERROR;
            httpResponse.code = errorCode.errorCode;
            httpResponse.body = errorCode.msg;
        } else {
            httpResponse.code = ErrorCode.UNKNOWN_ERROR.errorCode;
            httpResponse.body = ErrorCode.UNKNOWN_ERROR.msg + ByteStringDecoder.decode(new byte[]{}, 116) + ThrowableUtils.describe(e);
        }
        if (FrameworkConfig.isDebug) {
            Logger2.printStackTraceOnly(e);
        }
    }

    /**
     * Multipart POST whose parts adHttpBodyBuilder supplies through the anonymous adapter; unlike
     * the other POSTs it sends no common headers. With a null builder no part is added, OkHttp's
     * MultipartBody build throws, and the failure lands in handleException.
     */
    public static HttpResponse doPost(String url, Map<String, String> headers, final AdHttpBodyBuilder adHttpBodyBuilder) {
        HttpResponse httpResponse = new HttpResponse();
        try {
            final MultipartBody.Builder formData = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (adHttpBodyBuilder != null) {
                adHttpBodyBuilder.buildFormData(new AdHttpFormDataBuilder() {
                    @Override
                    public final void addFormDataPart(String name, String value) {
                        formData.addFormDataPart(name, value);
                    }

                    @Override
                    public final void addFormDataPart(String name, String filename, String contentType, byte[] content) {
                        // The content type string is parsed for each part, and the byte array
                        // becomes that part's body.
                        formData.addFormDataPart(name, filename, RequestBody.create(MediaType.parse(contentType), content));
                    }
                });
            }
            MultipartBody body = formData.build();
            Request.Builder builder = new Request.Builder().url(url).post(body);
            addHeaders(builder, headers);
            Response response = getClient().newCall(builder.build()).execute();
            int code = response.code();
            httpResponse.code = code;
            httpResponse.responseCode = code;
            httpResponse.body = readBody(response);
        } catch (Exception e) {
            handleException(httpResponse, e);
        }
        return httpResponse;
    }

    /**
     * Reads the whole body as text. If a value of a decoded header name equals a decoded constant,
     * ignoring case, the stream is wrapped in GZIPInputStream. readLine drops line terminators, so
     * a body "a\nb" comes back as "ab". Streams are closed from the outermost reader inward.
     */
    private static String readBody(Response response) throws IOException {
        StringBuilder builder = new StringBuilder();
        InputStream byteStream = null;
        GZIPInputStream gzipInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            byteStream = response.body().byteStream();
            List<String> headers = response.headers(StringDecoder.decode(new byte[]{}, 133));
            boolean gzip = false;
            if (headers != null) {
                Iterator<String> it = headers.iterator();
                while (it.hasNext()) {
                    if (ByteStringDecoder.decode(new byte[]{}, 196).equalsIgnoreCase(it.next())) {
                        gzip = true;
                        break;
                    }
                }
            }
            InputStream inputStream;
            if (gzip) {
                gzipInputStream = new GZIPInputStream(byteStream);
                inputStream = gzipInputStream;
            } else {
                inputStream = byteStream;
            }
            inputStreamReader = new InputStreamReader(inputStream, charsetName);
            // The 8-character buffer size only changes how often the reader refills, not the text
            // returned.
            bufferedReader = new BufferedReader(inputStreamReader, 8);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                builder.append(readLine);
            }
            return builder.toString();
        } finally {
            CloseUtils.closeQuietly(bufferedReader);
            CloseUtils.closeQuietly(inputStreamReader);
            CloseUtils.closeQuietly(gzipInputStream);
            CloseUtils.closeQuietly(byteStream);
        }
    }

    /**
     * Fetches url with the common headers plus fixed download headers, one pair of which
     * useAltHeader selects, and hands a 200 response to downloadToStream. Any other status throws
     * FileNotFoundException carrying the url, and network errors propagate instead of being
     * caught.
     */
    public static boolean downloadUrlToStream(String url, OutputStream outputStream, long maxLength, boolean useAltHeader, @Nullable AdHttpResponseListener adHttpResponseListener) throws IOException {
        HttpResponse httpResponse = new HttpResponse();
        Request.Builder builder = new Request.Builder().url(url);
        HashMap<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode(new byte[]{}, 106), ByteStringDecoder.decode(new byte[]{}, 35));
        if (useAltHeader) {
            headers.put(ByteStringDecoder.decode(new byte[]{}, 33), ByteStringDecoder.decode(new byte[]{}, 248));
        } else {
            headers.put(StringDecoder.decode(new byte[]{}, 60), ByteStringDecoder.decode(new byte[]{}, 86));
        }
        headers.put(ByteStringDecoder.decode(new byte[]{}, 217), ByteStringDecoder.decode(new byte[]{}, 223));
        addCommonHeaders(builder);
        addHeaders(builder, headers);
        Response response = getClient().newCall(builder.build()).execute();
        int code = response.code();
        httpResponse.code = code;
        httpResponse.responseCode = code;
        if (response.code() == 200) {
            return downloadToStream(response, outputStream, maxLength, adHttpResponseListener);
        }
        throw new FileNotFoundException(url);
    }

    /**
     * A missing header sends null to parseLong and a non-numeric one fails to parse; both throw
     * and give -1, which the listener receives as the total length.
     */
    private static long getContentLength(Response response) {
        String header = response.header(StringDecoder.decode(new byte[]{}, 48));
        try {
            return Long.parseLong(header);
        } catch (Throwable throwable) {
            return -1L;
        }
    }

    /**
     * Decompresses the same way as readBody, then acts on maxLength: a positive value reads and
     * counts without writing, a negative one copies to outputStream, and zero reads nothing. It
     * returns true whenever no exception is thrown. Closing bufferedOutputStream also closes the
     * caller's outputStream.
     */
    private static boolean downloadToStream(Response response, OutputStream outputStream, long maxLength, AdHttpResponseListener adHttpResponseListener) throws IOException {
        InputStream inputStream = null;
        GZIPInputStream gzipInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            AdHttpResponseHelper.notifyResponseStart(adHttpResponseListener);
            inputStream = response.body().byteStream();
            List<String> headers = response.headers(ByteStringDecoder.decode(new byte[]{}, 202));
            long contentLength = getContentLength(response);
            boolean gzip = false;
            if (headers != null) {
                Iterator<String> it = headers.iterator();
                while (it.hasNext()) {
                    if (ByteStringDecoder.decode(new byte[]{}, 161).equalsIgnoreCase(it.next())) {
                        gzip = true;
                        break;
                    }
                }
            }
            InputStream sourceStream;
            if (gzip) {
                gzipInputStream = new GZIPInputStream(inputStream);
                sourceStream = gzipInputStream;
            } else {
                sourceStream = inputStream;
            }
            bufferedInputStream = new BufferedInputStream(sourceStream);
            byte[] buffer = new byte[1024];
            long readLength = 0;
            // With maxLength 1500 and full 1024-byte reads, the count goes 1024, which is still
            // within the limit, then 2048, which stops the loop, so up to one buffer past the
            // limit is consumed.
            if (maxLength > 0) {
                // Reads only until more than maxLength bytes have arrived; nothing is written out
                do {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    readLength += (long) read;
                    AdHttpResponseHelper.notifyResponseProgress(adHttpResponseListener, readLength, contentLength);
                } while (readLength <= maxLength);
            } else if (maxLength < 0) {
                if (outputStream != null) {
                    bufferedOutputStream = new BufferedOutputStream(outputStream);
                }
                // Copies the whole body, stopping early when the listener asks for it
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read != -1) {
                        if (bufferedOutputStream != null) {
                            bufferedOutputStream.write(buffer, 0, read);
                        }
                        readLength += (long) read;
                        // A true return from the listener falls through to the flush and break, as
                        // does end of stream (-1). A null outputStream still drains the body so
                        // that progress is reported.
                        if (!AdHttpResponseHelper.notifyResponseProgress(adHttpResponseListener, readLength, contentLength)) {
                            continue;
                        }
                    }
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.flush();
                    }
                    break;
                }
            }
            return true;
        } finally {
            CloseUtils.closeQuietly(bufferedInputStream);
            CloseUtils.closeQuietly(bufferedOutputStream);
            CloseUtils.closeQuietly(gzipInputStream);
            CloseUtils.closeQuietly(inputStream);
        }
    }

    static {
        // Order matters: charsetName and the pattern are set before the client is built, and class
        // initialization finishes all three before any request method runs.
        charsetName = StringDecoder.decode(new byte[]{}, 31);
        statusCodePattern = Pattern.compile(ByteStringDecoder.decode(new byte[]{}, 72), 2);
        client = createClient();
    }
}
