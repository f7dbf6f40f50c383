// Stand-in for the SDK's Lottie logger (its bundled Lottie is not served): hands on to the served Lottie's logger.
package com.bytedance.adsdk.lottie.utils;

import com.airbnb.lottie.utils.Logger;

public class LottieLog {
    public static void warning(String message) {
        Logger.warning(message);
    }
}
