/*
 * Holds one shared express-banner container. Each constructor call stores the new object in the
 * static instance field. removeContainer later detaches the banner layout on the main thread and
 * marks the container hidden. Callers read and change the public fields directly.
 */
package ads.splash;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.cache2.UiThreadPoster;

public class ExpressAdContainer {
    /**
     * Each construction overwrites this, so it refers to the most recently created container. It
     * stays null until the first one is built.
     */
    public static ExpressAdContainer instance = null;
    public FrameLayout container;
    public RelativeLayout bannerLayout = null;
    public String token = "";
    public boolean visible = false;

    public ExpressAdContainer() {
        instance = this;
    }

    public void removeContainer() {
        // The null checks run when the posted runnable executes on the main thread, not at the
        // time removeContainer is called.
        UiThreadPoster.postOnMain(new Runnable() {
            /* class ads.splash.ExpressAdContainer.AnonymousClass1 */

            @Override
            public void run() {
                ViewGroup bannerParent;
                if (ExpressAdContainer.this.bannerLayout != null) {
                    if ((bannerParent = (ViewGroup) ExpressAdContainer.this.bannerLayout.getParent()) != null) {
                        bannerParent.removeView(ExpressAdContainer.this.bannerLayout);
                    }
                    // This is cleared even when the layout had no parent, so a repeated call only
                    // resets visible.
                    ExpressAdContainer.this.bannerLayout = null;
                }
                ExpressAdContainer.this.visible = false;
            }
        });
    }
}
