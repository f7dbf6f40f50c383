package app.ad.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.ad.callback.ResultCallback;
import app.overlay.control.ActionIds;

/** Builds the view of a native ad, registers its clickable views and tells when it is shown. */
public interface AdRenderer {
    View getView();

    void setView(View view);

    View createView(Context context, ViewGroup parent, ActionIds adView);

    void registerView(Context context, ViewGroup parent, ActionIds adView);

    void showConsumer(ViewGroup parent, ResultCallback<Boolean> callback);
}
