// Under Robolectric only: a device creates the manifest's content providers after the application is
// attached and before its onCreate runs, WorkManager's start-up provider among them; Robolectric 4.18.1
// does not, so the application's onCreate starts that provider first (once a process, as WorkManager
// keeps one instance). A test that creates the application itself (@LazyApplication) can hand it
// manifest settings first, as a device's manifest gives them from the start.
package shadows;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;

import static org.robolectric.Shadows.shadowOf;

@Implements(Application.class)
public class ShadowStartupApplication extends ShadowApplication {
    private static final Bundle settings = new Bundle();

    @RealObject
    private Application application;

    /** A manifest meta-data setting that the next application starts with. */
    public static void putSetting(String key, String value) {
        settings.putString(key, value);
    }

    @Implementation
    protected void onCreate() throws PackageManager.NameNotFoundException {
        ApplicationInfo info = shadowOf(application.getPackageManager())
                .getInternalMutablePackageInfo(application.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putAll(settings);
        settings.clear();
        if (WorkManagerImpl.getInstance() == null) {
            new InitializationProvider().attachInfo(application, application.getPackageManager()
                    .getProviderInfo(new ComponentName(application, InitializationProvider.class), 0));
        }
    }
}
