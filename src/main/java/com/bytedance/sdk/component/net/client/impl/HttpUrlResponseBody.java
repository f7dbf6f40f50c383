/*
 * Exposes an HttpURLConnection's response stream as a ResponseBody2, wrapping it in a
 * ConnectionInputStream at construction, so creating one opens the input stream and can throw
 * IOException. The stream can be consumed only once: bytes() and string() both read it to its end,
 * and string() also closes the body.
 */
package com.bytedance.sdk.component.net.client.impl;

import com.bytedance.sdk.component.net.http.ContentType;
import com.bytedance.sdk.component.net.http.ResponseBody2;
import com.textcrypt.runtime.codec.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class HttpUrlResponseBody extends ResponseBody2 {

    public HttpURLConnection connection;
    public InputStream inputStream;

    public HttpUrlResponseBody(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        inputStream = new ConnectionInputStream(connection.getInputStream(), connection);
    }

    /**
     * Closes the stream, then disconnects; exceptions are ignored, and one thrown by the stream's
     * close skips the disconnect.
     */
    @Override
    public void close() {
        try {
            inputStream.close();
            connection.disconnect();
        } catch (Exception ignore) {

        }
    }

    @Override
    public ContentType contentType() {
        if (connection.getContentType() != null) {
            return ContentType.parse(connection.getContentType());
        }
        return null;
    }

    @Override
    public InputStream byteStream() {
        return inputStream;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1; on any exception the partial
     * data is dropped and an empty array returned. The stream and connection stay open.
     */
    @Override
    public byte[] bytes() {
        ByteArrayOutputStream outputStream = null;

        try {
            byte[] buf = new byte[1024];
            outputStream = new ByteArrayOutputStream();
            int len = -1;
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            return outputStream.toByteArray();
        } catch (Exception ignore) {
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable ignore) {

                }
            }
        }
        return new byte[0];
    }

    /**
     * Reads line by line and appends a fixed separator after every line, including the last;
     * returns an empty string on error.
     */
    @Override
    public String string() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            StringBuffer content = new StringBuffer();
            while ((line = reader.readLine()) != null) {
                content.append(line + StringDecoder.decode(new byte[]{10}, 136));
            }
            String response = content.toString();

            close();
            return response;
        } catch (Exception ignore) {

        }
        return "";
    }

    /**
     * HttpURLConnection reports -1 when the length is unknown; 0 comes back only if the call
     * throws.
     */
    @Override
    public long contentLength() {
        try {
            return connection.getContentLength();
        } catch (Exception e) {

        }
        return 0;
    }
}
