// Stand-in for the missing part of the ad SDK: UGenoEngine, with the members the tree's files use. The host
// program hands the engine its image loader and player; none is handed in here.
package com.bytedance.adsdk.ugeno;

import com.bytedance.adsdk.ugeno.animation.listener.ListenerFactory;
import com.bytedance.adsdk.ugeno.animation.touch.Marquee;

public class UGenoEngine {
    private static com.bytedance.adsdk.ugeno.UGenoEngine instance;
    private ImageLoader imageLoader;
    private Marquee marquee;
    private ListenerFactory listenerFactory;

    public static synchronized com.bytedance.adsdk.ugeno.UGenoEngine getInstance() {
        if (instance == null) {
            instance = new UGenoEngine();
        }
        return instance;
    }
    public com.bytedance.adsdk.ugeno.expression.ExpressionParser getExpressionParser() {
        return null;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public Marquee getMarquee() {
        return marquee;
    }

    public ListenerFactory getListenerFactory() {
        return listenerFactory;
    }
}
