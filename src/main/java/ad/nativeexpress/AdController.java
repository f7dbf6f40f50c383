package ad.nativeexpress;

import android.util.SparseArray;

import ad.manager.AdHost;
import ad.manager.AdRequest;

/**
 * A manager of one kind of GDT ad: it loads, shows and closes the ads of the requests, and tells
 * the loaded ad whether its request won or lost the bid ({@link AdBidNotifier}).
 */
public abstract class AdController extends AdBidNotifier {

    /** The request's ad is dropped (it timed out or lost). */
    public abstract void showAd(AdRequest request);

    public void showAdIfReady(AdRequest request, AdHost host) {
    }

    public void closeAd(AdRequest request) {
    }

    public void loadAd(AdRequest request) {
    }

    protected void handleAd(SparseArray<?> ads, AdRequest request) {
        reportLoss(ads, request);
    }

    protected void handleShow(SparseArray<?> ads, AdRequest request) {
        reportWin(ads, request);
    }

    protected void markShown(SparseArray<?> ads, AdRequest request) {
        reportWin(ads, request);
    }
}
