package app.config.xml;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the links of the config XML's texts in the browser.
 */
public final class AdSourceUtil {
    private AdSourceUtil() {
    }

    public static void openLink(Activity activity, String url) {
        if (activity == null) return;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
