// Stand-in for the SDK's Lottie layer (its bundled Lottie is not served; the renderer is not rebuilt): the layer's
// index and its type, in the order of Lottie's "ty" values.
package com.bytedance.adsdk.lottie.model.layer;

public class Layer {
    private final long id;
    private final LayerType layerType;

    public Layer(long id, LayerType layerType) {
        this.id = id;
        this.layerType = layerType;
    }

    public long getId() {
        return id;
    }

    public LayerType getLayerType() {
        return layerType;
    }

    public enum LayerType {
        PRECOMP, SOLID, IMAGE, NULL, SHAPE, TEXT, UNKNOWN
    }
}
