/*
 * Manages the lifecycle of one ad unit. create registers the controller with SplashAdManager. load
 * asks that manager to load, looks up a matching AdRequest through AdManager, and bindRequest
 * attaches the first request that arrives. Once a request is bound, show or requestShow copy the
 * stored bounds into its extras and pass it to AdManager with an AdHost. Listener callbacks report
 * load, error, show, click and close, and dispose unregisters the controller, unbinds the request
 * and drops the listener.
 */
package ad.manager;

import com.obmenix.garsalin.NativeCore;
import com.shared.text.codec.TextDecoder;
import app.cache2.LogUtil;
import app.util.text.helper.MiscHelper;
import ad.nativead.AdContent;
import app.util.codec.strings.decoder.StringDecoder;

public class AdController {
    /**
     * Callbacks for this controller; every call site here checks for a null listener before
     * calling.
     */
    public interface AdListener {
        void onResult(boolean success);
        void onLoadFailed(AdError2 error);
        void onAlreadyLoaded();
        void onError(AdError2 error);
        void onClick();
        void onShow();
        void onClose();
        void onLoaded();
        void onReady();
    }

    /**
     * Holds -1 until load runs, then the code SplashAdManager.loadAD returned; load treats
     * negative values as errors.
     */
    private int loadResult = -1;
    private boolean requested = false;
    private boolean closed = false;
    private boolean destroyed = false;
    /**
     * Limits onInfoLoaded to a single run per controller, even if it is called again.
     */
    private boolean handled = false;
    public String adUnitId = "";
    private AdRequest request = null;
    private AdListener listener = null;
    private int x;
    private int y;
    private int width;
    private int height;
    private int adType;

    private AdController() {}

    /**
     * Registers with SplashAdManager at construction; dispose, reached through release or close,
     * is the shown path that removes it again.
     */
    private AdController(String adUnitId) {
        this.adUnitId = adUnitId;
        SplashAdManager.getInstance().addRender(this);
    }

    public static AdController create(String adUnitId) {
        AdController ctrl = new AdController(adUnitId);
        return ctrl;
    }

    /**
     * Returns quietly after cancel, and logs and returns when no unexpired request is bound or
     * host is null; requested stays unchanged in those cases. Setting requested before handing off
     * is what later lets tryClose act.
     */
    public void show(AdHost host) {
        if (this.destroyed) {
            return;
        }
        // a status below STATUS_EXPIRED means the request can still be shown
        if (this.request == null || this.request.getStatus() >= AdRequest.STATUS_EXPIRED) {
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 121));
            return;
        }
        if (host == null) {
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 107));
            return;
        }
        this.requested = true;
        // Each bound is turned into text through MiscHelper.concat and stored as a request extra,
        // so bounds set after this call are not seen by this show.
        this.request.putExtra(TextDecoder.decode(new byte[]{}, 221), MiscHelper.concat(new StringBuilder(), this.x, ""));
        this.request.putExtra(TextDecoder.decode(new byte[]{}, 13), MiscHelper.concat(new StringBuilder(), this.y, ""));
        this.request.putExtra(StringDecoder.decode(new byte[]{}, 24), MiscHelper.concat(new StringBuilder(), this.width, ""));
        this.request.putExtra(TextDecoder.decode(new byte[]{}, 87), MiscHelper.concat(new StringBuilder(), this.height, ""));
        AdManager.getSharedInstance().showAd(this.request, host);
    }

    /**
     * Works like show, but first overwrites the request's ad unit id with slotId, replacing the id
     * that bindRequest set.
     */
    public void requestShow(String slotId, AdHost host) {
        if (this.destroyed) {
            return;
        }
        if (this.request == null || this.request.getStatus() >= AdRequest.STATUS_EXPIRED) {
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 59), StringDecoder.decode(new byte[]{}, 171));
            return;
        }
        if (host == null) {
            LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 77), TextDecoder.decode(new byte[]{}, 78));
            return;
        }
        this.requested = true;
        this.request.setAdUnitId(slotId);
        this.request.putExtra(StringDecoder.decode(new byte[]{}, 136), MiscHelper.concat(new StringBuilder(), this.x, ""));
        this.request.putExtra(StringDecoder.decode(new byte[]{}, 214), MiscHelper.concat(new StringBuilder(), this.y, ""));
        this.request.putExtra(TextDecoder.decode(new byte[]{}, 75), MiscHelper.concat(new StringBuilder(), this.width, ""));
        this.request.putExtra(StringDecoder.decode(new byte[]{}, 206), MiscHelper.concat(new StringBuilder(), this.height, ""));
        AdManager.getSharedInstance().showAd(this.request, host);
    }

    public void notifyReady() {
        if (this.listener != null) {
            this.listener.onReady();
        }
    }

    /**
     * Binds the request only when none is bound yet, and only then fires onLoaded. onResult then
     * reports true whenever any request is bound, including one bound earlier through receiveInfo.
     */
    public void onInfoLoaded(AdRequest request) {
        if (this.handled) {
            return;
        }
        this.handled = true;
        if (request != null && this.request == null) {
            bindRequest(request);
            AdListener li = this.listener;
            if (li != null) {
                li.onLoaded();
            }
        }
        AdListener li = this.listener;
        if (li != null) {
            li.onResult(this.request != null);
        }
    }

    public void reportError(AdError2 error) {
        AdListener li = this.listener;
        if (li != null) {
            li.onError(error);
        }
    }

    /**
     * The bound request may be null before loading or after dispose, and it is passed to
     * AdManager.getContent as it is.
     */
    public AdContent getContent() {
        AdContent res = AdManager.getSharedInstance().getContent(this.request);
        return res;
    }

    public void notifyLoadFailed(AdError2 reason) {
        AdListener li = this.listener;
        if (li != null) {
            li.onLoadFailed(reason);
        }
    }

    public void notifyShow() {
        AdListener li = this.listener;
        if (li != null) {
            li.onShow();
        }
    }

    public void notifyClick() {
        AdListener li = this.listener;
        if (li != null) {
            li.onClick();
        }
    }

    public boolean isRequested() {
        return this.requested;
    }

    /**
     * Fires onClose before release, because dispose clears the listener.
     */
    public void close() {
        AdListener li = this.listener;
        if (li != null) {
            li.onClose();
        }
        release();
    }

    public void release() {
        dispose();
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setBoundsWithType(int x, int y, int width, int height, int adType) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.adType = adType;
    }
    /**
     * Asks SplashAdManager to load, then looks up an existing request using the string NativeCore
     * returns for this unit and its bounds. A negative result with no request, or with one whose
     * load state is 1, is reported through onError and then onResult(false). A negative result
     * with any other request goes through onInfoLoaded. A non-negative result with no request, or
     * a state-1 request, fires onAlreadyLoaded; any other case reports nothing here.
     */
    public void load() {
        this.loadResult = SplashAdManager.getInstance().loadAD(this.adUnitId);

        String loc =
                NativeCore.QhShTrfuKCBICSQNEk(this.adUnitId, this.width, this.height, this.x, this.y,adType);
        AdRequest request = AdManager.getSharedInstance().findRequest(loc);
        if (this.loadResult < 0) {
            if ((request == null) || (request.getLoadState() == 1)) {
                AdError2 error;
                // Codes -1 to -5 each map to a fixed message pair. Any other negative code, such
                // as -7, falls to the last branch, which builds the first field from loadResult
                // through MiscHelper.concat.
                if (this.loadResult == -1) {
                    error = new AdError2(StringDecoder.decode(new byte[]{}, 249), TextDecoder.decode(new byte[]{}, 5), "", "");
                } else if (this.loadResult == -2) {
                    error = new AdError2(TextDecoder.decode(new byte[]{}, 57), TextDecoder.decode(new byte[]{}, 87), "", "");
                } else if (this.loadResult == -3) {
                    error = new AdError2(TextDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 91), "", "");
                } else if (this.loadResult == -4) {
                    error = new AdError2(StringDecoder.decode(new byte[]{}, 167), TextDecoder.decode(new byte[]{}, 147), "", "");
                } else if (this.loadResult == -5) {
                    error = new AdError2(TextDecoder.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 188), "", "");
                } else {
                    error = new AdError2(MiscHelper.concat(new StringBuilder(), this.loadResult, ""), "", "", "");
                }
                if (this.listener != null) {
                    this.listener.onError(error);
                    this.listener.onResult(false);
                }
            } else {
                onInfoLoaded(request);
            }
        } else if ((request == null) || (request.getLoadState() == 1)) {
            if (this.listener != null) {
                this.listener.onAlreadyLoaded();
            }
        }
    }

    /**
     * Works like onInfoLoaded without the handled guard and without onResult. It binds a non-null
     * request and fires onLoaded only when nothing is bound yet.
     */
    public void receiveInfo(AdRequest request) {
        if ((this.request == null) && (request != null)) {
            bindRequest(request);
            if (this.listener != null) {
                this.listener.onLoaded();
            }
        }
    }

    /**
     * Uses the same test as show: a request is bound and its status is below STATUS_EXPIRED.
     */
    public boolean isLoaded() {
        if ((this.request != null) && (this.request.getStatus() < AdRequest.STATUS_EXPIRED)) {
            return true;
        }
        return false;
    }

    /**
     * Logs both flags, then closes through SplashAdManager at most once, and only after show or
     * requestShow has set requested.
     */
    public void tryClose() {
        String msg = TextDecoder.decode(new byte[]{}, 179) + this.requested + StringDecoder.decode(new byte[]{}, 169) + this.closed;
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 241), msg);
        if ((!this.requested) || (this.closed)) {
            return;
        }
        this.closed = true;
        SplashAdManager.getInstance().closeAD(this);
    }

    /**
     * Sets bind state 0 on the request before dropping the reference, undoing the 1 that
     * bindRequest sets.
     */
    public void dispose() {
        SplashAdManager.getInstance().removeRender(this);
        if (this.request != null) {
            this.request.setBindState(0);
        }
        this.request = null;
        this.listener = null;
    }

    /**
     * Keeps the first request and ignores later calls while one is bound. The bound request takes
     * this controller's load code and ad unit id and is marked with bind state 1.
     */
    public void bindRequest(AdRequest request) {
        if(this.request == null){
            this.request = request;
            this.request.setLoadCode(getLoadCode());
            this.request.setAdUnitId(this.adUnitId);
            this.request.setBindState(1);
        }
    }

    public String getLoadCode() {
        return NativeCore.BKajBD(adUnitId);
    }

    public int getLoadResult() {
        return this.loadResult;
    }

    /**
     * Only sets destroyed, which makes show and requestShow return early. It does not unbind or
     * unregister, and it calls onResult.onSuccess at once, so onResult must not be null.
     */
    public void cancel(ResultCallback onResult) {
        this.destroyed = true;
        onResult.onSuccess();
    }

    public AdRequest getRequest() {
        return request;
    }
}
