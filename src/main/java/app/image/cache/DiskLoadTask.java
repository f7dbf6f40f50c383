/*
 * Background job, queued by ImageLoader2.loadFromDisk, that decodes the file listed in the
 * loader's disk index for one URL. It posts success through SuccessNotifier, or failure through a
 * lambda, to the main handler.
 */
package app.image.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.strings.guard.codec.StringDecoder;

import java.io.File;

import app.cache2.Logger2;
import app.cache2.UiThreadPoster;
import app.util.core.text.codec.TextDecoder;
import app.work.executor.BackgroundTask;

public class DiskLoadTask extends BackgroundTask {

    public final ImageLoader2 loader;
    public final String url;
    /**
     * Called directly rather than through the loader's pending callback set, so other waiters for
     * the same URL are not notified by this task.
     */
    public final ImageLoader2.LoadCallback callback;

    public DiskLoadTask(ImageLoader2 loader, String url, ImageLoader2.LoadCallback callback) {
        this.loader = loader;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void runTask() {
        File cacheFile = new File((String) ImageLoader2.getDiskPathCache(this.loader).get(this.url));
        // A path that is still in the index but whose file is gone is reported as a failure
        // instead of being decoded.
        if (cacheFile.exists()) {
            try {
                Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 136) + (String) ImageLoader2.getDiskPathCache(this.loader).get(this.url));
                Bitmap bitmap = BitmapFactory.decodeFile((String) ImageLoader2.getDiskPathCache(this.loader).get(this.url));
                Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 68), new StringBuilder().append(TextDecoder.decode(new byte[]{}, 89)).append(bitmap == null).toString());
                Logger2.debugMessage(StringDecoder.decode(new byte[]{}, 129), TextDecoder.decode(new byte[]{}, 35) + bitmap.getByteCount() + StringDecoder.decode(new byte[]{}, 25) + ImageLoader2.formatSize(bitmap.getByteCount()));
                // The decoded bitmap is handed over as is, without the per-callback copy and the
                // recycle that notifySuccess performs.
                UiThreadPoster.getMainHandler().post(new SuccessNotifier(this, bitmap));
            } catch (Throwable e) {
                // Any exception from decoding or logging becomes an onLoadFail on the main thread,
                // including one raised because the bitmap is null.
                UiThreadPoster.getMainHandler().post(() -> this.callback.onLoadFail(this.url, TextDecoder.decode(new byte[]{}, 99)));
                e.printStackTrace();
            }
        } else {
            UiThreadPoster.getMainHandler().post(() -> this.callback.onLoadFail(this.url, TextDecoder.decode(new byte[]{}, 66)));
        }
    }
}
