// Stand-in for the ad click handler of the Kuaishou ad SDK (com.kwad), which is not served: opening
// the ad's landing page or download is the ad service's work, which is not rebuilt, so the click
// opens nothing; its listener is told of it.
package com.kwad.components.core.interaction.click;

import android.content.Context;

import com.kwad.components.core.download.apk.ApkDownloadHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdClickHandler {
    private AdClickHandler() {
    }

    public static void handleClick(Builder builder) {
        if (builder.clickListener != null) {
            builder.clickListener.onAdClicked();
        }
    }

    public interface OnAdClickListener {
        void onAdClicked();
    }

    public static final class Builder {
        private final Context context;
        private AdTemplate adTemplate;
        private ApkDownloadHelper apkDownloadHelper;
        private boolean autoOpen;
        private int clickArea;
        private OnAdClickListener clickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public Builder setApkDownloadHelper(ApkDownloadHelper apkDownloadHelper) {
            this.apkDownloadHelper = apkDownloadHelper;
            return this;
        }

        public Builder setAutoOpen(boolean autoOpen) {
            this.autoOpen = autoOpen;
            return this;
        }

        public Builder setClickArea(int clickArea) {
            this.clickArea = clickArea;
            return this;
        }

        public Builder setClickListener(OnAdClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }
    }
}
