// Stand-in for the SDK's Lottie text asset (its bundled Lottie is not served; the renderer is not rebuilt): what the
// composition parser reads, kept under its id.
package com.bytedance.adsdk.lottie;

import org.json.JSONArray;

import java.util.List;

public class TextCharacter {
    private final String id;

    public TextCharacter(int width, int height, String id, String refId, String fontFamily, String text,
                         List<TextSegment> segments, String textFamily, int[][] fillColors, JSONArray layers,
                         String fontPath, String fontContent, TextStyle style) {
        this.id = id;
    }

    public String getKey() {
        return id;
    }

    public static class TextSegment {
        public int position;
        public int length;
        public int offset;
        public String text;
        public String style;
        public String extra;
        public int size;
        public int weight;
        public String fontName;
    }

    public static class TextStyle {
        public boolean enabled;
        public TextSizeValue sizeValue;

        public static class TextSizeValue {
            public float value;
        }
    }
}
