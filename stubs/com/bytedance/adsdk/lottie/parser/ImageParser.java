// Stand-in for the SDK's Lottie image asset parser (its bundled Lottie is not served; the renderer is not rebuilt):
// reads an image's id and skips the rest of it.
package com.bytedance.adsdk.lottie.parser;

import android.util.JsonReader;

import com.bytedance.adsdk.lottie.model.ImageAsset;

import java.io.IOException;

public class ImageParser {
    public static ImageAsset parse(JsonReader reader) throws IOException {
        String id = null;
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.nextName().equals("id")) {
                id = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new ImageAsset(id);
    }
}
