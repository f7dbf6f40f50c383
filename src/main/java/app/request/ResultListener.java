/*
 * Callback contract that receives the RequestBuilder once its result arrives. The deprecated
 * SimpleResultListener leaves onResult empty, so subclasses implement only onResultCode, whose
 * Intent may be null.
 */
package app.request;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ResultListener {

    /**
     * 请求结果回调
     */
    void onResult(@NonNull RequestBuilder request);

    @Deprecated
    abstract class SimpleResultListener implements ResultListener {
        @Override
        public void onResult(@NonNull RequestBuilder request) {
        }

        public abstract void onResultCode(int resultCode, @Nullable Intent data);
    }
}
