/*
 * Holds mutable request settings: read and write timeouts, an indent size and a header map, as
 * public fields with numeric defaults of 60. Timeout and indent setters return this for chaining,
 * while the header methods work on the map directly.
 */
package app.http.client;

import app.util.codec.string.ByteStringDecoder;
import app.util.text.helper.MiscHelper;
import com.common.text.codec.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestOptions {
    public int readTimeout = 60;
    /**
     * Keeps insertion order; putting an existing name replaces its value in place.
     */
    public Map<String, String> headers = new LinkedHashMap<>();
    public int writeTimeout = 60;
    public int indentSize = 60;

    /**
     * Null is ignored; otherwise the caller's map itself is kept, so later changes to it are
     * shared.
     */
    public void setHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers = headers;
        }
    }

    public RequestOptions setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public RequestOptions setIndentSize(int indentSize) {
        this.indentSize = indentSize;
        return this;
    }

    public RequestOptions setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void putHeader(String headerName, String headerName2) {
        headers.put(headerName, headerName2);
    }

    /**
     * Returns null when no header has that name.
     */
    public String getHeader(String headerName2) {
        return headers.get(headerName2);
    }

    @Override
    public String toString() {
        // Joins the timeouts and headers with decoded separators, then passes the builder,
        // indentSize and '}' to MiscHelper.
        return MiscHelper.appendIntCharResult(new StringBuilder()
                .append(ByteStringDecoder.decode(new byte[]{}, 218))
                .append(readTimeout)
                .append(StringDecoder.decode(new byte[]{}, 254))
                .append(headers)
                .append(StringDecoder.decode(new byte[]{}, 28))
                .append(writeTimeout)
                .append(StringDecoder.decode(new byte[]{}, 191)), indentSize, '}');
    }


}
