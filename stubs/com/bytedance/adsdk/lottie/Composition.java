// Stand-in for the SDK's Lottie composition (its bundled Lottie is not served; the renderer is not rebuilt): what the
// composition parser reads, with the frames that keyframes ask for.
package com.bytedance.adsdk.lottie;

import android.graphics.Rect;
import android.util.LongSparseArray;
import android.util.SparseArray;

import com.airbnb.lottie.utils.Logger;
import com.bytedance.adsdk.lottie.model.ElementModel;
import com.bytedance.adsdk.lottie.model.FontInfo;
import com.bytedance.adsdk.lottie.model.ImageAsset;
import com.bytedance.adsdk.lottie.model.layer.Layer;

import org.json.JSONArray;

import java.util.List;
import java.util.Map;

public class Composition {
    private float startFrame;
    private float endFrame;

    public void init(Rect bounds, float startFrame, float endFrame, float frameRate, List<Layer> layers,
                     LongSparseArray<Layer> layerMap, Map<String, List<Layer>> precomps,
                     Map<String, TextCharacter> textCharacters, SparseArray<ElementModel> elements,
                     Map<String, ImageAsset> images, List<FontInfo> fonts, CompositionMeta meta, String version,
                     CompositionAssets assets, CompositionMarkers markers, CompositionSettings settings) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    // Hands on to the served Lottie's logger.
    public void addWarning(String warning) {
        Logger.warning(warning);
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getDurationFrames() {
        return endFrame - startFrame;
    }

    public static class CompositionMeta {
        public String text;
        public String name;
        public String title;
        public String label;
        public int value;
        public int[] range;
        public JSONArray entries;
    }

    public static class CompositionAssets {
        public int infoValue;
        public String infoText;
        public JSONArray infoEntries;
        public Map<String, Object> primaryProperties;
        public Map<String, Object> secondaryProperties;
        public int extraValue;
        public int value;
    }

    public static class CompositionMarkers {
        public int[][] ranges;
        public String name;
        public JSONArray entries;
    }

    public static class CompositionSettings {
        public String primary;
        public String secondary;
        public String tertiary;
        public String quaternary;
    }
}
