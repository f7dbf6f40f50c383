/*
 * Offers a loadAd entry point that ignores its request and does nothing.
 */
package ads.splash;

import ad.manager.AdRequest;

public class AdPlaceholder {
    public void loadAd(AdRequest request) {
    }

}
