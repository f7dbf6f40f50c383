// Stand-in for the SDK's Lottie element (its bundled Lottie is not served; the renderer is not rebuilt).
package com.bytedance.adsdk.lottie.model;

public class ElementModel {
}
