/*
 * Keeps one static SDK source string, null until setSdkSrc is called, with each call overwriting
 * it.
 */
package com.qq.e.ads.cfg;

public class SDKSrcConfig {

    public static String getSdkSrc() {
        return sdkSrc;
    }

    public static String sdkSrc;

    /**
     *  默认为null
     */
    public static void setSdkSrc(String sdkSrc) {
        SDKSrcConfig.sdkSrc = sdkSrc;
    }


}
