/*
 * Carries the result of one HTTP call: status code, decoded text, raw body bytes, a timestamp and
 * an error message. Fields are public and also reachable through getters and setters. A new
 * instance already reads as a failure, which is what HttpClient.getSync returns when a request
 * throws.
 */
package app.http.client;

import app.util.codec.common.decode.TextDecoder;
import app.util.text.helper.MiscHelper;

import com.text.codec.decode.StringDecoder;

public class HttpResponse {
    public int statusCode;
    public String text;
    public byte[] body;
    public long timestamp;
    public String error;

    public String getText() {
        return this.text;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Defaults mean status 500, empty text and error, timestamp 0 and a null body until setters
     * fill them.
     */
    public HttpResponse() {
        this.statusCode = 500;
        this.text = "";
        this.error = "";
        this.timestamp = 0L;
    }


    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setText(String text) {
        this.text = text;
    }


    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getBody() {
        return body;
    }


    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getError() {
        return error;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }


    /**
     * Joins decoded labels with error, statusCode, timestamp and text; the helper receives the
     * text together with a quote and a closing brace character.
     */
    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append(StringDecoder.decode(new byte[]{}, 224)).append(this.error).append('\'').append(TextDecoder.decode(new byte[]{}, 180)).append(this.statusCode).append(StringDecoder.decode(new byte[]{}, 243)).append(this.timestamp).append(TextDecoder.decode(new byte[]{}, 53));
        return MiscHelper.appendStringTwoChars(builder, this.text, '\'', '}');
    }
}
