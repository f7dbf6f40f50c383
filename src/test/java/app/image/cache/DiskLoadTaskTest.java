package app.image.cache;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiskLoadTaskTest {

    /** A cached file that is gone fails the load on the main thread, as a success would arrive. */
    @Test
    public void missingFileFailsOnTheMainThread() throws InterruptedException {
        ImageLoader2 loader = new ImageLoader2();
        ImageLoader2.getDiskPathCache(loader).put("http://host/a.png", "/missing/a.png");
        final Thread[] failedOn = new Thread[1];
        Thread worker = new Thread(new DiskLoadTask(loader, "http://host/a.png", new ImageLoader2.LoadCallback() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
            }

            @Override
            public void onLoadFail(String url, String error) {
                failedOn[0] = Thread.currentThread();
            }
        }));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), failedOn[0]);
    }
}
