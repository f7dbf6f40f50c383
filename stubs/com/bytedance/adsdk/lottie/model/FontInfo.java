// Stand-in for the SDK's Lottie font entry (its bundled Lottie is not served): a font's name, size and ascent.
package com.bytedance.adsdk.lottie.model;

public class FontInfo {
    public final String name;
    public final float size;
    public final float ascent;

    public FontInfo(String name, float size, float ascent) {
        this.name = name;
        this.size = size;
        this.ascent = ascent;
    }
}
