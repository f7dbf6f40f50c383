/*
 * Shows one shared toast through the application context. It reuses that toast when possible and
 * creates a new one when the current one is on screen. The shorter overloads fill in defaults
 * through show$default.
 */
package app.cache3;

import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import kotlin.jvm.JvmOverloads;

import app.activity.AppManager;

public final class ToastUtils {

  public static final ToastUtils instance = new ToastUtils();

  private ToastUtils() {
  }

  private static Toast toast = null;

  // Default arguments: mask bit 2 resets center to false, bit 4 resets duration to 0
  public static void show$default(ToastUtils toastUtils, String text, boolean center, int duration, int mask, Object marker) {
    toastUtils.show(text, (mask & 2) != 0 ? false : center, (mask & 4) != 0 ? 0 : duration);
  }

  @JvmOverloads
  public final void show(String text) {
    // Mask 6 sets bits 2 and 4, so both center and duration take their defaults.
    show$default(this, text, false, 0, 6, null);
  }

  @JvmOverloads
  public final void show(String text, boolean center) {
    show$default(this, text, center, 0, 4, null);
  }

  @JvmOverloads
  public final void show(String text, boolean center, int duration) {
    if (TextUtils.isEmpty(text)) {
      return;
    }
    Application context = AppManager.Helper.getApplication();
    // A toast whose view is visible is replaced; otherwise an existing toast is reused and only
    // its settings change.
    if ((toast != null) && toast.getView() != null && toast.getView().isShown()) {
      toast = Toast.makeText(context.getApplicationContext(), text, duration);
    } else if (toast == null) {
      toast = Toast.makeText(context.getApplicationContext(), text, duration);
    }
    if ((toast != null) && (duration != toast.getDuration())) {
      toast.setDuration(duration);
    }
    if (toast != null) {
      // The y offset is a tenth of the screen height, for example 200 px on a 2000 px screen.
      toast.setGravity((center ? Gravity.CENTER : Gravity.BOTTOM), 0, DisplayUtils.getScreenHeight(context) / 10);
    }
    if (toast != null) {
      toast.setText(text);
    }
    if (toast != null) {
      toast.show();
    }
  }
}
