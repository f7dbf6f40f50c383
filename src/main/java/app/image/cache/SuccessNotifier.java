/*
 * Runnable that DiskLoadTask posts to the main handler to pass its decoded bitmap to the task's
 * callback, printing any exception the callback throws instead of letting it propagate.
 */
package app.image.cache;

import android.graphics.Bitmap;

public class SuccessNotifier implements Runnable {

    public final Bitmap bitmap;

    public final DiskLoadTask task;

    public SuccessNotifier(DiskLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            this.task.callback.onLoadSuccess(this.task.url, this.bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
