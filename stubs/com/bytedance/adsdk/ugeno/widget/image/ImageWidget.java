// Stand-in for the missing part of the ad SDK: ImageWidget, with the members the tree's files use.
package com.bytedance.adsdk.ugeno.widget.image;

public class ImageWidget {
    public String imageSource;
    public Object view;
    public ImageWidget(android.content.Context p0) {
    }
    public ImageWidget() {
    }
    public void applyAll() {
    }
    public String getWidgetType() {
        return null;
    }
    public void applyTypedAttribute(String p0, String p1) {
    }
}
