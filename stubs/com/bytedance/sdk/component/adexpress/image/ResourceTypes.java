// Stand-in for the missing part of the ad SDK: the kind of web resource a template asks for, by its MIME type, and
// the kind a URL names by its file extension.
package com.bytedance.sdk.component.adexpress.image;

import android.net.Uri;
import android.webkit.MimeTypeMap;

public final class ResourceTypes {
    public static final class ResponseType {
        public static final ResponseType IMAGE = new ResponseType("image/*");
        public static final ResponseType UNSUPPORTED = new ResponseType(null);

        private final String type;

        public ResponseType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public static ResponseType getResourceType(String url) {
        String path = url == null ? null : Uri.parse(url).getPath();
        String extension = path == null ? "" : MimeTypeMap.getFileExtensionFromUrl(path);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (mime == null) {
            return ResponseType.UNSUPPORTED;
        }
        return mime.startsWith("image/") ? ResponseType.IMAGE : new ResponseType(mime);
    }
}
