/*
 * Callback that receives a ready task together with its originating request.
 */
package app.request;

import androidx.annotation.NonNull;

public interface TaskListener {
    void onTaskReady(@NonNull RequestBuilder2 task, @NonNull RequestBuilder request);

}
