/*
 * Closes the owning splash ad manager's ad when the ad view is clicked.
 */
package ads.splash;

import android.view.View;

/**
 * 广告视图自定义的点击监听
 */
public class FeedAdClickListener implements View.OnClickListener {

    public final SplashAdManager owner;

    public FeedAdClickListener(SplashAdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Reads adShown at click time, so the owner's current value is passed.
        owner.dismiss(owner.adShown);
    }

}
