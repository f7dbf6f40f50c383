// Stand-in for the ad SDK's HTTP client (not in the tree): the request body of a Request2: its kind, text or bytes, and media type.
package com.bytedance.sdk.component.net.http;

public class Callback2 {
    /** The body kinds; the files name each under two names (TEXT/STRING, BYTES/BINARY, FILE/STREAM). */
    public static final class BodyType {
        public static final BodyType TEXT = new BodyType();
        public static final BodyType STRING = TEXT;
        public static final BodyType BYTES = new BodyType();
        public static final BodyType BINARY = BYTES;
        public static final BodyType FILE = new BodyType();
        public static final BodyType STREAM = FILE;

        private BodyType() {
        }
    }

    public BodyType type;
    public String content;
    public byte[] bytes;
    public ContentType mediaType;
    public ContentType contentType;
    private String name;
    private String fileName;

    public static Callback2 create(ContentType mediaType, String content) {
        Callback2 body = new Callback2();
        body.type = BodyType.STRING;
        body.mediaType = mediaType;
        body.content = content;
        return body;
    }

    public static Callback2 create(ContentType mediaType, byte[] bytes) {
        Callback2 body = new Callback2();
        body.type = BodyType.BINARY;
        body.mediaType = mediaType;
        body.bytes = bytes;
        return body;
    }

    // a file part of a form: its bytes under a field name and a file name
    public static Callback2 create(ContentType mediaType, byte[] bytes, String name, String fileName) {
        Callback2 body = create(mediaType, bytes);
        body.name = name;
        body.fileName = fileName;
        return body;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }
}
