package ad.manager;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One ad of a placement as the ad layer handles it: what the ad core configured for it (its
 * position id, type, category, platform and parameters), what its loader adds (extras, the report
 * payload of its source), and its status. Each change of status is passed on to the ad manager
 * ({@link SplashAdManager}), which tells the renders, the listeners and the ad core.
 */
public class AdRequest {
    // Statuses in the order that the status names are listed (TYPE_n is the n-th).
    public static final int STATUS_CREATED = 0;
    public static final int STATUS_REQUEST = 1;
    public static final int STATUS_LOADED = 2;
    public static final int STATUS_SHOWN = 3;
    public static final int STATUS_FAILED = 4;
    public static final int STATUS_EVENT = 5;
    public static final int STATUS_CLOSED = 6;
    public static final int STATUS_LOAD_ERROR = 7;
    public static final int STATUS_SHOW_ERROR = 8;
    public static final int STATUS_DISCARDED = 9;
    /** From this status on the ad can no longer be shown. */
    public static final int STATUS_EXPIRED = STATUS_FAILED;

    public static final int TYPE_1 = STATUS_REQUEST;
    public static final int TYPE_2 = STATUS_LOADED;
    public static final int TYPE_3 = STATUS_SHOWN;
    public static final int TYPE_4 = STATUS_FAILED;
    public static final int TYPE_5 = STATUS_EVENT;
    public static final int TYPE_6 = STATUS_CLOSED;
    public static final int TYPE_7 = STATUS_LOAD_ERROR;
    public static final int TYPE_8 = STATUS_SHOW_ERROR;

    /** The statuses under the names that the GDT managers use: the ad is on the screen. */
    public static final int STATE_REQUESTING = STATUS_SHOWN;
    public static final int STATE_PLAYING = STATUS_SHOWN;

    /** The ad type of an express ad that the network renders by itself. */
    public static final int EXPRESS = 1;

    /** The events of a position that has no request of its own (the GDT splash before it has one). */
    public enum AdEvent {
        LOAD,
        SHOW,
        PRESENT,
        CLICK,
        ERROR,
        CLOSE,
        SKIPPED,
        DISMISSED
    }

    /** Closes what the network shows for the ad when the program drops it. */
    public interface AdCloseListener {
        void nativeClose();
    }

    /** The answer to a bid: whether the ad's price won. */
    public interface AdCallback {
        void onWin();

        void onFail();
    }

    /** Which parameters of a reported event are asked for: the event's own, or the ad's extras. */
    public enum ParamKind {
        PRIMARY,
        SECONDARY
    }

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private HashMap<String, String> params = new HashMap<>();
    private final HashMap<String, String> extras = new HashMap<>();
    private String adUnitId = "";
    private String entryId = "";
    private String adId = "";
    private String loadCode = "";
    private int bindState;
    private int status = STATUS_CREATED;
    private AdError2 payload;
    private ad.nativead.AdContent content;
    private String eventKey = "";
    private final HashMap<String, String> eventParams = new HashMap<>();
    private AdCallback bidCallback;
    private AdCloseListener closeListener;

    // --- what the ad core configured ---

    public int getId() {
        return id;
    }

    public int getRequestId() {
        return id;
    }

    public int requestIndex() {
        return id;
    }

    public int getKey() {
        return id;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params != null ? params : new HashMap<>();
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void putPair(String key, String value) {
        putParam(key, value);
    }

    public String getParam(String key) {
        String value = params.get(key);
        return value != null ? value : "";
    }

    public int getParamInt(String key) {
        try {
            return Integer.parseInt(getParam(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getPosId() {
        return getParam(Keys.POS_ID);
    }

    public String getType() {
        return getParam(Keys.TYPE);
    }

    /** How the native views show the ad: the layout's kind and number, its template and where it stands. */
    public String getLayoutType() {
        return getParam(Keys.LAYOUT_TYPE);
    }

    public int getLayoutId() {
        return getParamInt(Keys.LAYOUT_ID);
    }

    public int getTemplateType() {
        return getParamInt(Keys.TEMPLATE_TYPE);
    }

    public String getPlacement() {
        return getParam(Keys.PLACEMENT);
    }

    public String getClosePosition() {
        return getParam(Keys.CLOSE_POSITION);
    }

    /** What the template shows for the ad's state, which a placement may fit its layout to. */
    public String getStatusText() {
        return getParam(Keys.STATUS_TEXT);
    }

    public int getSourceType() {
        return getParamInt(Keys.SOURCE_TYPE);
    }

    public String adFormat() {
        return getType();
    }

    public int getAdType() {
        return getParamInt(Keys.AD_TYPE);
    }

    public boolean isBidding() {
        return Boolean.parseBoolean(getParam(Keys.BIDDING));
    }

    /** The floor price that the ad core set. */
    public int getPrice() {
        return getParamInt(Keys.PRICE);
    }

    public int getEcpm() {
        return getPrice();
    }

    public int getPriority() {
        return getPrice();
    }

    public int getDefaultPrice() {
        return getPrice();
    }

    public int getFallbackEcpm() {
        return getPrice();
    }

    public String getBidToken() {
        return getParam(Keys.BID_TOKEN);
    }

    public String getTitle() {
        return getParam(Keys.TITLE);
    }

    public String getCategory() {
        return getParam(Keys.CATEGORY);
    }

    /** The name and package of the app that the ad offers, if it offers one. */
    public String getAppName() {
        return getParam(Keys.APP_NAME);
    }

    public String getPackageName() {
        return getParam(Keys.APP_PACKAGE);
    }

    /** Whether a click opens the ad's page in the browser. */
    public boolean isOpenInBrowser() {
        return Boolean.parseBoolean(getParam(Keys.BROWSER));
    }

    public String getPlatform() {
        return getParam(Keys.PLATFORM);
    }

    public String sourceName() {
        return getPlatform();
    }

    public String getUrl() {
        return getPlatform();
    }

    public int getIndex() {
        return getParamInt(Keys.INDEX);
    }

    public int placement() {
        return getIndex();
    }

    public int getDepth() {
        return getIndex();
    }

    public boolean isDialog() {
        return Boolean.parseBoolean(getParam(Keys.DIALOG));
    }

    /** The key under which the listeners of the ad's entry are kept: its position id. */
    public String getEntryKey() {
        return getPosId();
    }

    public String getTag() {
        return getClass().getSimpleName() + "[" + id + "]";
    }

    public String getAdTag() {
        return getTag();
    }

    public String getLogPrefix() {
        return getTag() + getPosId() + " ";
    }

    /** Fills in what the ad core left out, so that a request can be shown at once. */
    public void prepare() {
        if (TextUtils.isEmpty(adId)) {
            adId = getPosId();
        }
        setStatus(STATUS_REQUEST);
    }

    // --- what the program and the loader add ---

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setOpenPosId(String posId) {
        setAdUnitId(posId);
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public String getEntryId() {
        return entryId;
    }

    public String getAdId() {
        return adId;
    }

    public String adId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId != null ? adId : "";
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public void setExtra(String key, String value) {
        putExtra(key, value);
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public HashMap<String, String> getExtra() {
        return extras;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public String getLoadCode() {
        return loadCode;
    }

    public void setLoadCode(String loadCode) {
        this.loadCode = loadCode;
    }

    public int getLoadState() {
        return bindState;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public boolean isSame(AdRequest other) {
        return other != null && other.id == id;
    }

    public boolean isValid() {
        return status < STATUS_EXPIRED;
    }

    // --- status and the events that change it ---

    public int getStatus() {
        return status;
    }

    public int getState() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        SplashAdManager.getInstance().changeStatus(this);
    }

    public ad.nativead.AdContent getContent() {
        return content;
    }

    public AdError2 getPayload() {
        return payload;
    }

    public AdError2 reportPayload() {
        return payload;
    }

    /** The ad was loaded from the source that the payload describes. */
    public void applyPayload(AdError2 payload) {
        this.payload = payload;
        setStatus(STATUS_LOADED);
    }

    public void applyLocale(String locale, String token) {
        if (payload == null) {
            payload = new AdError2("", "", locale, token);
        } else {
            payload.locale = locale;
            payload.token = token;
        }
    }

    /** The network loaded the ad. */
    public void markLoaded() {
        setStatus(STATUS_LOADED);
    }

    public void onReceived() {
        markLoaded();
    }

    public void reportReceive() {
        markLoaded();
    }

    /** The ad is ready to be shown (and won its bid, if it had one). */
    public void onReady() {
        notifyValueAttached();
    }

    public void notifyWin() {
        notifyValueAttached();
    }

    public void setCallback(AdCallback callback) {
        bidCallback = callback;
    }

    public void setBiddingCallback(AdCallback callback) {
        setCallback(callback);
    }

    public void setCloseListener(AdCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void checkPrice(AdCallback callback) {
        setCallback(callback);
    }

    /** The ad's price in the bid: it wins when it reaches the floor price. */
    public void reportEcpm(int ecpm) {
        putExtra(Keys.ECPM, String.valueOf(ecpm));
        if (bidCallback != null) {
            if (ecpm >= getPrice()) {
                bidCallback.onWin();
            } else {
                bidCallback.onFail();
            }
        }
    }

    public void setPrice(int ecpm) {
        reportEcpm(ecpm);
    }

    public void sendPrice(int ecpm) {
        reportEcpm(ecpm);
    }

    public void reportBidPrice(int ecpm) {
        reportEcpm(ecpm);
    }

    /** The loaded ad was handed to the program: it is ready to be shown. */
    public void notifyValueAttached() {
        setStatus(STATUS_CREATED);
    }

    public void attachSlot(ad.nativead.AdSlot2 slot) {
        dispatch(slot);
    }

    /** The native data of the ad arrived in its slot. */
    public void dispatch(ad.nativead.AdSlot2 slot) {
        content = slot;
        SplashAdManager.getInstance().onNativeLoaded(this);
        setStatus(STATUS_CREATED);
    }

    /** The ad began to show. */
    public void begin() {
        SplashAdManager.getInstance().onShow(this);
        setStatus(STATUS_SHOWN);
    }

    public void onExpose() {
        begin();
    }

    public void onExposed() {
        begin();
    }

    public void reportExposure() {
        begin();
    }

    public void onShow() {
        begin();
    }

    public void onExposure() {
        begin();
    }

    public void markExposed() {
        begin();
    }

    public void recordExposure() {
        begin();
    }

    /** The exposure was reported to the statistics as well: nothing is left to do. */
    public void finishExposure() {
    }

    /** The preloaded ad is ready. */
    public void onLoaded() {
        notifyValueAttached();
    }

    public void onFailed() {
        fail();
    }

    public void onCancelled() {
        close();
    }

    /** The ad was clicked. */
    public void bind() {
        SplashAdManager.getInstance().onClicked(this);
    }

    public void onClick() {
        bind();
    }

    public void onClicked() {
        bind();
    }

    public void reportClick() {
        bind();
    }

    public void markClicked() {
        bind();
    }

    public void recordClick() {
        bind();
    }

    /** The rewarded ad earned its reward. */
    public void onRewardVerified() {
        SplashAdManager.getInstance().onADReward(this);
    }

    public void onRewardSuccess() {
        onRewardVerified();
    }

    public void onRewardEarned() {
        onRewardVerified();
    }

    public void reportReward(int count) {
        onRewardVerified();
    }

    public void reportEvent(String key, String value) {
        eventKey = key;
        eventParams.clear();
        eventParams.put(key, value);
        setStatus(STATUS_EVENT);
    }

    /** Reports an event of a position that has no request: the event's name under the position id. */
    public static void reportEvent(String key, AdEvent event, String posId) {
        HashMap<String, String> params = new HashMap<>();
        params.put(posId, event.name());
        app.ad.tracking.DelegatingSender.getInstance().reportEvent(key, params);
    }

    public String eventKey() {
        return eventKey;
    }

    public Map<String, String> eventParams(ParamKind kind) {
        return kind == ParamKind.PRIMARY ? eventParams : extras;
    }

    /** The ad was closed. */
    public void finish() {
        setStatus(STATUS_CLOSED);
    }

    public void onClosed() {
        finish();
    }

    public void release() {
        finish();
    }

    /** The splash of the request ended. */
    public void cancel() {
        finish();
    }

    public void markClosed() {
        finish();
    }

    /** The ad left the screen: it is back to loaded. */
    public void resetState() {
        status = STATUS_LOADED;
    }

    /** The ad was dropped before it was shown. */
    public void close() {
        if (closeListener != null) {
            closeListener.nativeClose();
        }
        SplashAdManager.getInstance().onDiscard(this);
        status = STATUS_DISCARDED;
    }

    /** The ad could not be loaded or shown. */
    public void fail() {
        fail("", "");
    }

    public void fail(String code, String message) {
        AdError2 error = new AdError2(code, message, "", "");
        boolean shown = status == STATUS_SHOWN;
        status = shown ? STATUS_SHOW_ERROR : STATUS_LOAD_ERROR;
        if (shown) {
            SplashAdManager.getInstance().openFail(this, error);
        } else {
            SplashAdManager.getInstance().onLoadFail(this, error);
        }
        setStatus(status);
    }

    public void onFailure(String code, String message) {
        fail(code, message);
    }

    public void reportFailure(String code, String message) {
        fail(code, message);
    }

    public void onShowFailed(String code, String message) {
        fail(code, message);
    }

    public void reportError(String code, String message) {
        fail(code, message);
    }

    public void onLoadFailed(String code, String message) {
        fail(code, message);
    }

    public void onError(String code, String message) {
        fail(code, message);
    }

    public void onBiddingError(String code, String message) {
        fail(code, message);
    }

    @Override
    public String toString() {
        return getTag() + params;
    }

    /** The keys of the parameters that the ad core gives a request. */
    public static final class Keys {
        public static final String POS_ID = "posId";
        public static final String TYPE = "type";
        public static final String CATEGORY = "category";
        public static final String PLATFORM = "platform";
        public static final String INDEX = "index";
        public static final String DIALOG = "dialog";
        public static final String AD_TYPE = "adType";
        public static final String BIDDING = "bidding";
        public static final String PRICE = "price";
        public static final String BID_TOKEN = "bidToken";
        public static final String TITLE = "title";
        public static final String ECPM = "ecpm";
        public static final String APP_NAME = "appName";
        public static final String BROWSER = "browser";
        public static final String APP_PACKAGE = "appPackage";
        public static final String LAYOUT_TYPE = "layoutType";
        public static final String LAYOUT_ID = "layoutId";
        public static final String TEMPLATE_TYPE = "templateType";
        public static final String PLACEMENT = "placement";
        public static final String CLOSE_POSITION = "closePosition";
        public static final String STATUS_TEXT = "statusText";
        public static final String SOURCE_TYPE = "sourceType";

        private Keys() {
        }
    }
}
