import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import app.data.sync.SessionStore;
import configserver.ConfigServer;
import shadows.ShadowStartupApplication;
import app.weather.model2.ServiceStatus;
import weatherapi.WeatherApiServer;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (mvn -B -q test -Dtest=StartProgram): the config server replacement starts and
 * the API host setting points at it, Robolectric creates the Application from the manifest, the launcher activity of the manifest is started (and any activity that it starts
 * in turn), the main looper runs, then the screen it reaches is printed and saved to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // The config server replacement, and the API host setting pointed at it before the program starts
        ConfigServer config = ConfigServer.shared();
        ShadowStartupApplication.putSetting("api_host", config.url());
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // The weather API replacement, the base-URL setting pointed at it, and a stored city
        WeatherApiServer weather = WeatherApiServer.start();
        try {
            ApplicationInfo info = shadowOf(app.getPackageManager())
                    .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
            if (info.metaData == null) {
                info.metaData = new Bundle();
            }
            info.metaData.putString(com.textguard.runtime.util.StringDecoder.decode(new byte[]{}, 103), weather.baseUrl());
            SessionStore.INSTANCE.saveSession(new ServiceStatus("Hangzhou", "", "", "", 120.16, 30.29));
            launch(app);
            System.out.println("Config server calls: appCfg/v39 " + config.calls("appCfg/v39")
                    + ", advanceCfg/V8 " + config.calls("advanceCfg/V8"));
        } finally {
            weather.stop();
        }
    }

    private static void launch(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Starting " + type.getName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            activity = controller.get();
            try {
                controller.setup();
            } catch (RuntimeException e) {
                stopped(e);
            }
            // The main looper runs on after a stop: the program's other work (the config load) goes on
            runMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("Resumed activity: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity instanceof FragmentActivity) {
            printFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), "  ");
        }
        View decor = activity.getWindow().getDecorView();
        System.out.println("Views:");
        printViews(decor, "  ");
        saveScreenshot(decor, new File("target/start-screen.png"));
    }

    /** Runs what is posted to the main looper, waiting a bounded time for work of other threads and delayed work. */
    private static void runMainLooper() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 50; i++) {
            try {
                looper.idle();
            } catch (RuntimeException e) {
                stopped(e);
            }
            Thread.sleep(20);
        }
        try {
            looper.idleFor(Duration.ofSeconds(10));
            looper.idle();
        } catch (RuntimeException e) {
            stopped(e);
        }
    }

    /** The program stops here (e.g. on a hidden string the stand-ins answer with ""): show where. */
    private static void stopped(RuntimeException e) {
        System.out.println("Stopped: " + e);
        e.printStackTrace(System.out);
    }

    private static void printFragments(List<Fragment> fragments, String indent) {
        for (Fragment fragment : fragments) {
            System.out.println(indent + "Fragment: " + fragment.getClass().getName()
                    + (fragment.isResumed() ? " (resumed)" : ""));
            if (fragment.isAdded()) {
                printFragments(fragment.getChildFragmentManager().getFragments(), indent + "  ");
            }
        }
    }

    private static void printViews(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        line.append(" [").append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printViews(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void saveScreenshot(View decor, File file) throws Exception {
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath() + " (" + width + "x" + height + ")");
    }
}
