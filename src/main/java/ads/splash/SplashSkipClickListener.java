package ads.splash;

import android.view.View;

/** The splash's countdown was clicked: the splash is skipped. */
public class SplashSkipClickListener implements View.OnClickListener {
    public final SplashAdManager manager;

    public SplashSkipClickListener(SplashAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.dismiss(true);
    }
}
