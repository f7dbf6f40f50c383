package com.app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.quatalor.app.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.fragment.app.Fragment;

import com.app.startup.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.activity.AppManager;
import app.ad.callback.Envelope;
import app.ad.callback.ResultCallback;
import app.ads.loader.RequestConfig;
import app.cache.request.AdEventType;
import app.cache.request.FetchRequest;
import app.cache.request.TypeFilter;
import app.overlay.control.TypedValue2;
import app.ui.adtab.AdTabFragment;

import java.util.ArrayList;
import java.util.List;
import app.base.ui.AppHolder;

/** The program's start: the Application that the manifest names, and what its launch delegate starts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void manifestApplicationStartsTheAppsComponentsAndNamesMainActivityAsLauncher() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MainApplication);
        // the launch delegate built the dependency component (set once per process) and started the activity manager
        assertTrue(AppHolder.INSTANCE.getController().getProviderApp() instanceof MainApplication);
        assertEquals(application, AppManager.Helper.getApplication());

        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals("com.app.startup.ui.MainActivity", launch.getComponent().getClassName());
    }

    @Test
    public void theColdSplashEndsOnTheConfiguredAdSourcesNoFill() {
        List<AdEventType> answers = new ArrayList<>();
        ResultCallback<TypedValue2<FetchRequest>> interceptor = result -> answers.add(result.getMeta());
        RequestConfig.getInstance().addRequestInterceptor(interceptor);
        try {
            // the ad platform hands the app its group configuration: the group switch turns on
            app.report.AdManager.getManager().requestAdWithSource("", "<groups><group name=\"splash\" type=\"splash\" value=\"1\"/></groups>", 1);
            for (int i = 0; i < 200 && !isLoaded(); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertEquals("splash", RequestConfig.getInstance().getCurrentCache().getItems().get(0).getName());

            // started, and the looper not run: the tab host that follows stops on a hidden string once it draws (README)
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().get();
            // the loading page asked the ad source, which no network fills, and gave way to the tab host
            assertEquals(List.of(AdEventType.FAILED), answers);
            List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
            assertEquals(1, fragments.size());
            assertTrue(fragments.get(0) instanceof AdTabFragment);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            RequestConfig.getInstance().removeRequestInterceptor(interceptor);
            // the next application of this JVM starts with no group configuration, as a new process does
            app.report.AdManager.getManager().requestAdWithSource("", "", 1);
            RequestConfig.getInstance().getCacheLiveData().setValue(null);
        }
    }

    private static boolean isLoaded() {
        Envelope<TypeFilter> value = RequestConfig.getInstance().getCacheLiveData().getValue();
        return value != null && value.isSuccess();
    }
}
