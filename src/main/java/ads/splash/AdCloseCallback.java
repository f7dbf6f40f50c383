/*
 * Ends an ad request when its view reports closing: state is reset first, then the request is
 * finished.
 */
package ads.splash;

import ad.manager.AdRequest;
import ads.base.core.view.AdInitListener;

public class AdCloseCallback implements AdInitListener.CloseListener {

    public final AdRequest adModel;

    public AdCloseCallback(AdRequest adModel) {
        this.adModel = adModel;
    }

    @Override
    public void onAdClosed() {
        adModel.resetState();
        adModel.finish();
    }
}
