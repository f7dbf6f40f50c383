// Stand-in for the GDT ad SDK's splash ad (the SDK is an ad service, not rebuilt): the loaded ad
// that the bidding notifier tells.
package com.qq.e.ads.splash;

import com.qq.e.ads.LiteAbstractAD;

public class SplashAD extends LiteAbstractAD {
}
