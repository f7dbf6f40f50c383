package app.request;

import androidx.annotation.NonNull;

public interface RouteCallback {
    void accept(@NonNull RequestBuilder2 builder, int variation);
}
