// Stand-in for the notification builder of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK's copy of AndroidX's NotificationCompat, handed on to AndroidX's.
package com.kwad.sdk.api.push;

import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class KsNotificationCompat {
    private KsNotificationCompat() {
    }

    public static class Builder extends NotificationCompat.Builder {
        public Builder(Context context, String channelId) {
            super(context, channelId);
        }

        /** Shows the custom views inside the system's notification frame. */
        public Builder setDecoratedCustomStyle() {
            setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            return this;
        }
    }
}
