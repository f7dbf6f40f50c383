package app.image.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoader2Test {

    /** A URL that no request can be made of fails the load, so the caller hears of it. */
    @Test
    public void aUrlThatNoRequestTakesFailsTheLoad() {
        final String[] failed = new String[1];
        new ImageLoader2().load(RuntimeEnvironment.getApplication(), "no url", new ImageLoader2.LoadCallback() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
            }

            @Override
            public void onLoadFail(String url, String error) {
                failed[0] = url;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no url", failed[0]);
    }
}
