// Stand-in for the missing part of the ad SDK: SplashAdModel, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.ad.model.splash;

public class SplashAdModel {
}
