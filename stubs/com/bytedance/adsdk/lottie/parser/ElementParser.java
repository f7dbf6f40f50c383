// Stand-in for the SDK's Lottie element parser (its bundled Lottie is not served; the renderer is not rebuilt): skips
// the element.
package com.bytedance.adsdk.lottie.parser;

import android.util.JsonReader;

import com.bytedance.adsdk.lottie.Composition;
import com.bytedance.adsdk.lottie.model.ElementModel;

import java.io.IOException;

public class ElementParser {
    public static ElementModel parse(JsonReader reader, Composition composition) throws IOException {
        reader.skipValue();
        return new ElementModel();
    }
}
