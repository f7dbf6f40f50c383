package app.router.core.request;

import androidx.annotation.NonNull;

import app.request.RequestBuilder2;

public interface RequestCallback {
    void accept(@NonNull RequestBuilder2 builder, int variation);
}
