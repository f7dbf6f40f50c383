package com.bytedance.sdk.component.adexpress.image;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;

// The template layer decodes a downloaded image's bytes and shows it in the image view on the main thread.
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Test
    public void decodedImageIsShownOnTheMainThread() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        ImageLoader.loadImage(view, out.toByteArray(), 40, 20);
        assertNull(view.getDrawable());
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(view.getDrawable());
    }
}
