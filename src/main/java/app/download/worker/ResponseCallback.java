/*
 * Adapts OkHttp's Callback to the worker's future: a failure completes the completer exceptionally
 * with the IOException, and a response completes it with Result.success().
 */
package app.download.worker;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ResponseCallback implements Callback {
    public final DownloadWorker owner;
    public final CallbackToFutureAdapter.Completer completer;

    public ResponseCallback(DownloadWorker worker, CallbackToFutureAdapter.Completer completer) {
        this.owner = worker;
        this.completer = completer;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        completer.setException(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // downloadFile calls this only after the body has been fully written, so success here
        // means the file is complete.
        completer.set(ListenableWorker.Result.success());
    }
}
