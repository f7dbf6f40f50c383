// Stand-in for the SDK's Lottie layer parser (its bundled Lottie is not served; the renderer is not rebuilt): reads a
// layer's index ("ind") and type ("ty") and skips the rest of it.
package com.bytedance.adsdk.lottie.parser;

import android.util.JsonReader;

import com.bytedance.adsdk.lottie.Composition;
import com.bytedance.adsdk.lottie.model.layer.Layer;

import java.io.IOException;

public class LayerParser {
    public static Layer parse(JsonReader reader, Composition composition) throws IOException {
        long id = 0;
        Layer.LayerType type = Layer.LayerType.UNKNOWN;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ind")) {
                id = reader.nextInt();
            } else if (name.equals("ty")) {
                int ty = reader.nextInt();
                type = ty >= 0 && ty < Layer.LayerType.UNKNOWN.ordinal() ? Layer.LayerType.values()[ty] : type;
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new Layer(id, type);
    }
}
