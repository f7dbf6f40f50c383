/*
 * Downloads a URL into a local file as a WorkManager job, resuming from the bytes already on disk.
 * startWork builds a future through CallbackToFutureAdapter. startDownload reads the job's input
 * data and passes a ResponseCallback wrapping the completer to downloadFile, which enqueues an
 * OkHttp request and writes a 206 body at the resume offset. The fields call, outputFile,
 * bytesDownloaded and progress are shared between downloadFile, its OkHttp callback and onStopped.
 * Each stage is posted as a DownloadProgress event, and status 3 marks every failure path.
 */
package app.download.worker;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.common.strings.codec.StringDecoder;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import app.cache2.FileOpener;
import app.cache2.Logger2;
import app.cache2.PrefsStore;
import app.work.notify.NotificationHelper;
import app.util.strings.StringResolver;
import app.util.text.helper.MiscHelper;
import event.bus.core.AdError2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadWorker extends ListenableWorker {
    private final String logTag = StringDecoder.get(new byte[]{}, 42);

    /**
     * Highest percentage published so far; the read loop reports only when the new percentage is
     * larger, so there is at most one event per whole percent.
     */
    private int progress;
    /**
     * Kept so that onStopped can cancel the request while it is queued or streaming.
     */
    private Call call;
    private OkHttpClient client;
    /**
     * Length of the file before this request, used both as the write offset and as the base of the
     * total size.
     */
    private long bytesDownloaded;
    /**
     * Opened before the request when the file already exists, otherwise opened on a 206 response;
     * it is closed in the finally block after the body is read.
     */
    private RandomAccessFile outputFile;

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters parameters) {
        super(context, parameters);
    }

    private void notifyStatus(int progress, String message, boolean notifications) {
        if (notifications) {
            NotificationHelper.getHelper(getApplicationContext()).updateProgress(progress, message);
        }
    }

    /**
     * Runs after the whole body is written. Nothing is renamed here: the path passed in is the
     * file just written, and it is recorded in PrefsStore together with the URL and optionally
     * opened.
     */
    private void moveDownloadedFile(String fileName, String url, boolean notifications, boolean autoOpen) {
        File movedFile = new File(fileName);
        if (notifications) {
            NotificationHelper.getHelper(getApplicationContext()).showComplete(movedFile, url);
        }
        PrefsStore.putString2(StringResolver.resolve(new byte[]{}, 195), url, fileName);
        if (autoOpen) {
            FileOpener.openFile(getApplicationContext(), movedFile);
        }
    }

    /**
     * Defaults apply when a key is absent: notifications off, auto-open on, both resource ints 1
     * and id -1. The method returns as soon as the request is enqueued, and the future stays
     * pending until the callback fires.
     */
    private Object startDownload(CallbackToFutureAdapter.Completer completer) {
        ResponseCallback responseCallback = new ResponseCallback(this, completer);
        Data inputData = getInputData();
        String url = inputData.getString(StringDecoder.get(new byte[]{}, 75));
        String fileName = inputData.getString(StringDecoder.get(new byte[]{}, 239));
        boolean notificationEnabled = inputData.getBoolean(StringDecoder.get(new byte[]{}, 103), false);
        int notificationIconRes = inputData.getInt(StringDecoder.get(new byte[]{}, 143), 1);
        int actionRes = inputData.getInt(StringResolver.resolve(new byte[]{}, 152), 1);
        long id = inputData.getLong(StringResolver.resolve(new byte[]{}, 37), -1L);
        boolean autoOpen = inputData.getBoolean(StringDecoder.get(new byte[]{}, 68), true);
        downloadFile(url, fileName, id, inputData.getString(StringDecoder.get(new byte[]{}, 45)),
                inputData.getString(StringDecoder.get(new byte[]{}, 128)), notificationEnabled, autoOpen,
                notificationIconRes, actionRes, responseCallback);
        return responseCallback;
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // getFuture hands the resolver a Completer, and the returned future completes only when
        // that completer is set or given an exception.
        return CallbackToFutureAdapter.getFuture(new InputDataResolver(this));
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onStopped() {
        super.onStopped();
        Logger2.debug(StringResolver.resolve(new byte[]{}, 112), StringResolver.resolve(new byte[]{}, 48));
        // Cancelling makes OkHttp report an IOException, either through onFailure or while the
        // body is being read, so a stopped job ends on the status 3 path.
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Called from OkHttp's dispatcher thread inside the response callback, not from the main
     * thread.
     */
    public void publishProgress(DownloadProgress progress) {
        AdError2.getInstance().post(progress);
    }

    private void reportProgress(boolean notificationEnabled, String notificationText, String fileName, int notificationIconRes, int actionRes, String url) {
        if (notificationEnabled) {
            NotificationHelper.getHelper(getApplicationContext()).show(notificationText, fileName, url, notificationIconRes, actionRes);
        }
    }

    /**
     * Results reach callback asynchronously: onResponse only after a 206 body has been fully
     * written, and onFailure for network errors, I/O errors and any other status code, each of
     * which first publishes a status 3 event.
     */
    public void downloadFile(String url, String fileName, final long id, final String notificationText, String action, final boolean notificationEnabled, final boolean autoOpen, final int notificationIconRes, final int actionRes, final Callback callback) {

        StringBuilder pathBuilder = MiscHelper.builderOf(fileName);
        // The file written is the path MiscHelper builds from fileName, not fileName itself.
        final File file = new File(MiscHelper.appendAndBuild(new byte[]{}, 117, pathBuilder));
        Logger2.debug(StringResolver.resolve(new byte[]{}, 167), StringDecoder.get(new byte[]{}, 38) + file.getPath());

        // An existing file is continued from its current length
        if (file.exists() && !file.isDirectory()) {
            try {
                outputFile = new RandomAccessFile(file, StringResolver.resolve(new byte[]{}, 176));
                // The existing length becomes the resume offset sent in the request header.
                bytesDownloaded = outputFile.length();
            } catch (FileNotFoundException e) {
                callback.onFailure(null, e);
            } catch (IOException e) {
                callback.onFailure(null, e);
            }

        } else {
            // A missing path, or a directory, starts from zero, and its file is opened once a 206
            // response arrives.
            bytesDownloaded = 0;
        }

        Logger2.debugMessage(StringDecoder.get(new byte[]{}, 246), StringDecoder.get(new byte[]{}, 85) + bytesDownloaded);

        client = new OkHttpClient();

        Request.Builder requestBuilder = new Request.Builder().url(url);
        // The header value embeds the resume offset, so a file already holding 1000 bytes yields a
        // value containing 1000.
        StringBuilder headerValueBuilder = new StringBuilder()
                .append(StringResolver.resolve(new byte[]{}, 168)).append(bytesDownloaded);
        Request request = requestBuilder
                .header(StringDecoder.get(new byte[]{}, 165), MiscHelper.appendSuffixAndBuild(new byte[]{75}, 11, headerValueBuilder))
                .build();

        // Assigned before enqueue so that a stop arriving at any point afterwards can cancel this
        // call.
        call = client.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The id is passed twice, once as long and once cast to int, as in the other
                // failure events.
                publishProgress(new DownloadProgress(id, 3, (int) id, e.getMessage()));
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int responseCode = response.code();
                Logger2.debug(StringDecoder.get(new byte[]{}, 218), MiscHelper.appendWithNumber(new byte[]{}, 208, new StringBuilder(), responseCode));
                // Only a 206 (partial content) response is written to the file
                if (responseCode == 206) {
                    long fileSize = 0;
                    InputStream body = null;
                    final byte[] buffer2 = new byte[2048];
                    try {
                        // contentLength is the size of this response only, which is the remaining
                        // bytes, so the full size is bytesDownloaded plus this value.
                        fileSize = response.body().contentLength();
                        Logger2.debug(StringDecoder.get(new byte[]{}, 108), StringDecoder.get(new byte[]{}, 161) + fileSize);
                        reportProgress(notificationEnabled, notificationText, action, notificationIconRes, actionRes, url);
                        publishProgress(new DownloadProgress(id, 0, 0, (int) (1.0f * fileSize / fileSize * 100)));
                        body = response.body().byteStream();
                        // Null here means no existing file was opened before the request, so the
                        // target is created now.
                        if (outputFile == null) {
                            outputFile = new RandomAccessFile(file, StringResolver.resolve(new byte[]{}, 233));
                        }
                        int progress = 0;
                        int read;
                        // Example: 1000 bytes on disk and a 3000-byte body give a total of 4000;
                        // after another 1000 bytes are read, seek is 2000 and progress is 50.
                        long bufferSize = bytesDownloaded + fileSize;
                        long seek = bytesDownloaded;
                        // Writing starts after the existing bytes so the new data continues the
                        // file instead of overwriting it.
                        outputFile.seek(seek);
                        while ((read = body.read(buffer2)) != -1) {
                            seek += read;
                            outputFile.write(buffer2, 0, read);
                            progress = (int) (1.0f * seek / bufferSize * 100);
                            if (progress > DownloadWorker.this.progress) {
                                DownloadWorker.this.progress = progress;
                                // After each write the pointer equals total bytes on disk, and it
                                // is reported as the byte count with status 1.
                                long filePointer = outputFile.getFilePointer();
                                Logger2.debug(StringDecoder.get(new byte[]{}, 147), StringResolver.resolve(new byte[]{}, 228) + progress);
                                Logger2.debug(StringDecoder.get(new byte[]{}, 192), StringDecoder.get(new byte[]{}, 184) + filePointer);
                                notifyStatus(progress, url, notificationEnabled);
                                publishProgress(new DownloadProgress(id, 1, progress, filePointer));
                            }
                        }
                        moveDownloadedFile(file.getPath(), url, notificationEnabled, autoOpen);
                        publishProgress(new DownloadProgress(id, 2, file.getPath()));
                        // Completes the worker's future with success through ResponseCallback.
                        callback.onResponse(call, response);
                    } catch (IOException e) {
                        publishProgress(new DownloadProgress(id, 3, (int) id, e.getMessage()));
                        callback.onFailure(call, e);
                    } finally {
                        // Runs on success and on failure alike so that both the network stream and
                        // the file are closed.
                        try {
                            if (body != null) {
                                body.close();
                            }
                            if (outputFile != null) {
                                outputFile.close();
                            }
                        } catch (IOException e) {

                        }
                    }

                } else {
                    // Any status other than 206, including a plain 200 full-body response, is
                    // treated as a failure without touching the file.
                    ResponseBody body = response.body();
                    if (body != null) {
                        Logger2.debug(StringResolver.resolve(new byte[]{}, 85), StringDecoder.get(new byte[]{}, 217) + body.toString());
                    }
                    // The HTTP reason phrase becomes the error message carried by the status 3
                    // event and by the future's exception.
                    IOException exception = new IOException(response.message());
                    publishProgress(new DownloadProgress(id, 3, (int) id, exception.getMessage()));
                    callback.onFailure(call, exception);
                }
            }
        });
    }
}
