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
import app.lifecycle.fragment.LoadingFragment;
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
    public void launcherShowsTheLoadingFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        boolean shown = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            shown |= fragment instanceof LoadingFragment && fragment.isResumed();
        }
        assertTrue(shown);
    }
}
