/*
 * Request builder whose constructor creates a RequestTracker from the given config, configs and
 * listener.
 */
package app.request;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Collection;

public class RequestBuilder extends BaseBuilder<RequestBuilder> {
    public int duration = 200;

    public View view;

    public Fragment fragment;
    public RequestTracker controller;

    public RequestBuilder(@NonNull RequestBuilder2 config, @NonNull Collection<RequestBuilder2> configs, int phaseFilter, ResultListener listener) {
        // The tracker is handed this builder itself, so fields set on it later are visible through
        // that reference.
        controller = new RequestTracker(config, configs, this, listener);
    }
}
