package app.cache2;

import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    /** A download that fails gives no image, not the one an earlier call left. */
    @Test
    public void failedDownloadGivesNoEarlierBitmap() {
        BitmapUtils.setCachedBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        assertNull(BitmapUtils.downloadBitmap("http://localhost:1/a.png"));
    }
}
