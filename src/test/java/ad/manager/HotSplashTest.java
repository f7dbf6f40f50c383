package ad.manager;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystemClock;

/** The hot splash: back in front after a long time, the app opens the ad of its open-splash position. */
@RunWith(RobolectricTestRunner.class)
// ad.manager instrumented, so that its clock is the one the test moves on
@Config(instrumentedPackages = "ad.manager", shadows = HotSplashTest.ReadyCore.class)
public class HotSplashTest {

    /** The native ad core, with the open-splash ad ready: it records what it is asked to open. */
    @Implements(className = "com.obmenix.garsalin.NativeCore")
    public static class ReadyCore {
        static final List<String> opened = new ArrayList<>();

        @Implementation
        protected static boolean aEbFEPhaOoUJAIUkI(String posId) {
            return true;
        }

        @Implementation
        protected static boolean QqilMZN() {
            return true;
        }

        @Implementation
        protected static void LLxFRv(String posId) {
            opened.add(posId);
        }
    }

    @Test
    public void onlyAReturnAfterALongTimeOpensTheSplashAd() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();

        controller.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        controller.restart().resume();
        assertEquals(List.of(), ReadyCore.opened);

        controller.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(16));
        controller.restart().resume();
        // the open-splash position's id is a hidden string here ("")
        assertEquals(List.of(""), ReadyCore.opened);
    }
}
