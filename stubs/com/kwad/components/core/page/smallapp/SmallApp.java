// Stand-in for the small-app launcher of the Kuaishou ad SDK (com.kwad), which is not served: it
// keeps the listeners told when the small app changes the creative; it opens no small app or
// landing page (ad pages are not rebuilt).
package com.kwad.components.core.page.smallapp;

import android.content.Context;

import com.kwad.components.core.webview.tachikoma.handlers.CreativeListenerHandler;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SmallApp {
    private static final List<CreativeListenerHandler.CreativeListener> LISTENERS = new CopyOnWriteArrayList<>();

    private SmallApp() {
    }

    public static void addListener(CreativeListenerHandler.CreativeListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(CreativeListenerHandler.CreativeListener listener) {
        LISTENERS.remove(listener);
    }

    public static void open(LaunchParams params) {
    }

    public static final class LaunchParams {
        public final Context context;
        public AdTemplate adTemplate;
        public int pageType;
        public boolean allowJump;
        public boolean needReport;
        public boolean showDialog;

        public LaunchParams(Context context) {
            this.context = context;
        }

        public LaunchParams setAdTemplate(AdTemplate adTemplate) {
            this.adTemplate = adTemplate;
            return this;
        }

        public LaunchParams setPageType(int pageType) {
            this.pageType = pageType;
            return this;
        }

        public LaunchParams setAllowJump(boolean allowJump) {
            this.allowJump = allowJump;
            return this;
        }

        public LaunchParams setNeedReport(boolean needReport) {
            this.needReport = needReport;
            return this;
        }

        public LaunchParams setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }
    }
}
