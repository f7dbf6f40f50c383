// Stand-in for the missing part of the ad SDK: AdResponseListener, the SDK's ad request service. The ad service is not
// rebuilt; AppContextHolder hands out the service the program has.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.bridge.listener.load.base.AdLoadInfoListCallback;
import com.bytedance.sdk.openadsdk.bridge.listener.load.base.AdUnitListCallback;
import com.bytedance.sdk.openadsdk.core.settings.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse;
import com.bytedance.sdk.openadsdk.core.settings.TrackingEvent;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

import java.util.function.BiConsumer;

public interface AdResponseListener {
    // Asks for ads of the given type; the answer comes through the callback.
    void loadAd(AdExtraInfo extraInfo, TrackingEvent event, int adType, LoadCallback callback);

    // Loads the ad's material ahead of its show.
    void preload(AdModel ad, String uuid);

    // Checks whether the ad's material is in the preload cache; the answer comes through the checker.
    void checkPreloadCache(String materialId, String rawJson, Timed checker);

    // The answer to a preload-cache check: found or not, the time waited and the time left.
    interface Timed {
        void onResult(boolean success, long wait, long remaining);
    }

    // The answer to an ad load, with the request's event data.
    interface LoadCallback {
        void onError(int code, String message, AdEventInfo eventInfo);

        void onSuccess(AdResponse response, AdEventInfo eventInfo);
    }

    // The answer to a plain request of the service.
    interface Callback<T> {
        void onError(int code, String message);

        void onSuccess(T data);
    }

    // A load answer whose error goes on to the host's list callback.
    abstract class ListenerCallback implements LoadCallback {
        private final BiConsumer<Integer, String> errorTarget;

        public ListenerCallback(AdUnitListCallback listener) {
            errorTarget = listener == null ? null : listener::onError;
        }

        public ListenerCallback(AdLoadInfoListCallback listener) {
            errorTarget = listener == null ? null : listener::onError;
        }

        @Override
        public void onError(int code, String message, AdEventInfo eventInfo) {
            if (errorTarget != null) {
                errorTarget.accept(code, message);
            }
        }
    }
}
