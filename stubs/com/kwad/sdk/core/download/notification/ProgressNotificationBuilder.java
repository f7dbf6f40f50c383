// Stand-in for the download progress notification's views of the Kuaishou ad SDK (com.kwad), which is
// not served: the app's name, icon, state, size, progress and, where a download can be paused, its
// pause or resume control.
package com.kwad.sdk.core.download.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.kwad.sdk.R;

public final class ProgressNotificationBuilder {
    private final Context context;
    private final RemoteViews views;

    private ProgressNotificationBuilder(Context context, boolean enablePause) {
        this.context = context;
        views = new RemoteViews(context.getPackageName(), R.layout.ksad_notification_download);
        views.setViewVisibility(R.id.ksad_download_install, View.GONE);
        views.setViewVisibility(R.id.ksad_download_control, enablePause ? View.VISIBLE : View.GONE);
    }

    public static ProgressNotificationBuilder create(Context context, int taskId, boolean enablePause) {
        return new ProgressNotificationBuilder(context, enablePause);
    }

    public void setIcon(Bitmap icon) {
        views.setImageViewBitmap(R.id.ksad_download_icon, icon);
    }

    public void setName(String name) {
        views.setTextViewText(R.id.ksad_download_name, name);
    }

    public void setStatus(String status) {
        views.setTextViewText(R.id.ksad_download_status, status);
    }

    public void setSize(String size) {
        views.setTextViewText(R.id.ksad_download_size, size);
    }

    public void setPercentNum(String percent) {
        views.setTextViewText(R.id.ksad_download_percent_num, percent);
    }

    public void setProgress(int max, int progress, boolean indeterminate) {
        views.setProgressBar(R.id.ksad_download_progress, max, progress, indeterminate);
    }

    public void setControlBtnPaused(boolean paused) {
        views.setTextViewText(R.id.ksad_download_control,
                context.getString(paused ? R.string.ksad_download_resume : R.string.ksad_download_pause));
    }

    public RemoteViews build() {
        return views;
    }
}
