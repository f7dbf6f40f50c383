/*
 * Keeps the splash ad layouts and stores the most recently constructed holder in a static field.
 * clearLayouts removes only adLayout from the registry on the main thread and leaves overlayLayout
 * in place.
 */
package ads.bidding;

import android.widget.RelativeLayout;

import app.cache2.UiThreadPoster;
import app.log.toast.AdRegistry;

public  class SplashLayoutHolder{
    public  RelativeLayout adLayout;
    public  RelativeLayout overlayLayout;

    public static SplashLayoutHolder instance;

    public SplashLayoutHolder() {
        instance = this;
    }

    public void clearLayouts() {
        UiThreadPoster.postOnMain(new Runnable() {
            @Override
            public void run() {
                if (adLayout != null) {
                    AdRegistry.removeView(adLayout);
                }
            }
        });
    }
}
