package app.icon.loader;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppIconLoaderTest {

    @Test
    public void glideLoadsTheIconOfAnInstalledAppThroughTheAppsLoaderModule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Future<Drawable> icon = Glide.with(app).asDrawable().load(AppTarget.fromName(app.getPackageName())).submit();
        long end = System.currentTimeMillis() + 10_000;
        while (!icon.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(icon.get(1, TimeUnit.SECONDS));
    }
}
