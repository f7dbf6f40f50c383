package app.router.core.request;

import androidx.annotation.NonNull;

public interface RequestCallback {
    void accept(@NonNull RequestBuilder2 builder, int variation);
}
