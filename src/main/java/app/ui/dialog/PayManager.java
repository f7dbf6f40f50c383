/*
 * Manages payment channels that are described in an asset channel config and built by reflection.
 * initialize parses each XML config entry. It collects channel and module class names into the
 * static lists and maps each channel name to a pay type, from which updateMarketType derives
 * marketType. loadListeners and init then create the modules and channels from those names, so
 * initialize must run first. Orders enter through payOrder on the main thread: it records the
 * type, checks the quota, and then either hands the order to a channel's pay or marks it failed
 * and passes it to retryOrder, which reports and notifies listeners. Activity lifecycle calls are
 * forwarded to every channel that reports itself initialised.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbetra.DeviceInfo;
import com.lql.wlqx.R;
import com.brinerix.config.NativeBridge;
import com.garsalin.apc.PaymentBridge;
import com.qq.e.base.IInApp;
import com.strings.codec.util.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.report.AdManager;
import app.config.xml.AppConfig;
import app.core.base.util.download.AppDownloadManager;
import app.work.registry.InstanceRegistry;
import app.sdk.core.common.executor.AppExecutor;
import app.log.toast.DensityUtil;
import app.cache2.AssetConfigLoader;
import app.cache2.KvStore;
import app.cache2.LogUtil;
import app.cache2.UiThreadPoster;
import app.cache2.MainThreadRunner;
import app.cache2.PrefsStore;
import app.cache2.SystemInfoUtils;
import app.analytics2.EventManager;
import app.model.Details;
import app.model.Report;
import sdk.text.codec.impl.StringCodec;
import sdk.text.format.impl.StringAppender;

/**
 * Used as one registered instance reached through getPayManager, so every caller shares the lists,
 * callbacks and flags below.
 */
public class PayManager extends InstanceRegistry {

    // Class names of pay modules and pay channels read from the channel config
    private static final List<String> payCallbackClassNames = new ArrayList<>();
    private static final List<String> payChannelClassNames = new ArrayList<>();
    /**
     * Last pay type given to setMarketState; 0 means unset, which makes getPayTypeState read the
     * stored value again.
     */
    private int channelState;
    /**
     * Filled by loadChannelConfig and read only by updateMarketType; a repeated channel name keeps
     * the type of its last entry.
     */
    private final HashMap<String, Integer> payTypeByName = new HashMap();
    /**
     * Derived by updateMarketType from the configured types; 0 when nothing is configured.
     */
    public int marketType = 0;
    /**
     * Filled by init through reflection without a duplicate check, and by register, which skips
     * instances already listed.
     */
    private final List<PayChannel> payItems = new ArrayList();
    /**
     * Modules built by loadListeners; initPayItem removes each one that reports itself
     * initialised.
     */
    private final List<PayModule> lifecycleListeners = new ArrayList();
    /**
     * Orders that arrived while no result listener was registered; addResultListener delivers and
     * clears them.
     */
    private final List<PayConfig> pendingOrders = new ArrayList();
    private Runnable onPayRunnable = null;
    private Runnable openExitGameCallback = null;
    private Runnable moreGameCallback = null;
    private Runnable certificationCallback = null;
    private Runnable loginCallback = null;
    /**
     * Preferred over loginCallback by the exit dialog's confirm button.
     */
    private Runnable taskRunnable = null;
    private Runnable vivoPrivilegeCallback = null;
    /**
     * Run immediately whenever setvivoPrivilegeGame stores a new callback.
     */
    private Runnable pendingRunnable = null;
    private PayOrderListener feeListener = null;
    private String sdkTag = "";
    /**
     * 0 means not resolved yet; getDefaultPayType then resolves it from requestedPayType.
     */
    private int defaultPayType = 0;
    /**
     * Starts at -1 so the first setRequestedPayType call always counts as a change.
     */
    private int requestedPayType = -1;
    /**
     * Last download URL handed to downloadFile, so the same URL is not fetched twice in a row.
     */
    private String lastConfigValue = "";
    /**
     * initialized, started and listenersLoaded each let one method body run once; they are set
     * under the monitor of this.
     */
    private boolean initialized = false;
    private boolean started = false;
    private boolean listenersLoaded = false;
    private PayStateListener payListener = null;
    private List<PayResultListener> resultListeners = new ArrayList();
    /**
     * Any value above 0 makes isVipState true; once it is 2, setStatusCodeCallback can no longer
     * change it.
     */
    private int certStatus = 0;
    private String logTag = StringCodec.decode(new byte[0], 142);
    public List<PayCallback> payResultCallbacks = new ArrayList<>();
    /**
     * Default handler used by retryOrder: it sends the order again through the type 13 channel,
     * but only when that channel exists and is initialised. setPayCallbackHandler replaces it.
     */
    private PayResultHandler payCallbackHandler = new PayResultHandler() {
        @Override
        public void onResult(PayConfig payConfig) {
            PayChannel payChannel = PayManager.this.getPayItemByType(13);
            if (payChannel != null && payChannel.isInited()) {
                LogUtil.debugWithStack(logTag, StringDecoder.decode(new byte[0], 65));
                payChannel.pay(AdManager.getManager().getActivity(), payConfig);
            }
        }
    };
    public QuotaManager quotaManager = new QuotaManager();
    public CertificationListener certificationListener = null;
    public ProgressDialog progressDialog = null;

    /**
     * Takes the first type other than 10, 11 and 13 met while iterating the keys; HashMap order is
     * undefined, so with several such types the pick is arbitrary. Example: {a:5, b:10} gives 5,
     * {a:10, b:11} gives 13, {a:13} gives 0 because 13 alone matches none of the checks below.
     */
    private void updateMarketType() {
        if (payTypeByName.isEmpty()) {
            marketType = 0;
            return;
        }
        for (String payChannelName : payTypeByName.keySet()) {
            Integer channelValue = payTypeByName.get(payChannelName);
            if (channelValue != 13 && channelValue != 11 && channelValue != 10) {
                marketType = channelValue;
                return;
            }
        }
        // Only types 10, 11 and 13 are configured: both 10 and 11 together mean 13
        if (payTypeByName.containsValue(10) && payTypeByName.containsValue(11)) {
            marketType = 13;
        } else if (payTypeByName.containsValue(11)) {
            marketType = 11;
        } else if (payTypeByName.containsValue(10)) {
            marketType = 10;
        } else {
            marketType = 0;
        }
    }

    /**
     * The static lists and the map are cleared first so a second run does not append duplicates.
     * Each config entry is a complete XML document parsed on its own. A parse or IO error ends the
     * loop, but entries read before it stay in the lists.
     */
    private void loadChannelConfig(Context context) {
        payCallbackClassNames.clear();
        payChannelClassNames.clear();
        payTypeByName.clear();
        try {
            List xmlItemList = AssetConfigLoader.loadEntries(context,
                    AppConfig.getInstance().getConfigValue(StringCodec.decode(new byte[0], 74)));
            // A missing or empty config list leaves the lists empty and skips logConfigItems.
            if (xmlItemList == null || xmlItemList.size() == 0) {
                LogUtil.debugWithStack(logTag, StringCodec.decode(new byte[0], 98));
                return;
            }
            LogUtil.debugWithStack(logTag, StringDecoder.decode(new byte[0], 220) + xmlItemList.size());
            Iterator it = xmlItemList.iterator();
            while (it.hasNext()) {
                String xmlElement = (String) it.next();
                // getBytes uses the platform default charset to turn the entry back into bytes for
                // the parser.
                Document channelDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xmlElement.getBytes()));
                Element channelRoot = channelDoc.getDocumentElement();
                if (channelRoot != null) {
                    // Only the first element with each tag is read; elements that are absent are
                    // skipped.
                    Element channelClassElement = (Element) channelRoot.getElementsByTagName(StringDecoder.decode(new byte[0], 177)).item(0);
                    if (channelClassElement != null && !payChannelClassNames.contains(channelClassElement.getTextContent())) {
                        payChannelClassNames.add(channelClassElement.getTextContent());
                    }
                    Element callbackClassElement = (Element) channelRoot.getElementsByTagName(StringDecoder.decode(new byte[0], 124)).item(0);
                    if (callbackClassElement != null && !payCallbackClassNames.contains(callbackClassElement.getTextContent())) {
                        payCallbackClassNames.add(callbackClassElement.getTextContent());
                    }
                    Element nameElement = (Element) channelRoot.getElementsByTagName(StringDecoder.decode(new byte[0], 20)).item(0);
                    String channelName = nameElement != null ? nameElement.getTextContent() : "";
                    Element typeElement = (Element) channelRoot.getElementsByTagName(StringCodec.decode(new byte[0], 224)).item(0);
                    // A missing or empty type element defaults to 1; text "7" gives 7.
                    int channelType = (typeElement == null || typeElement.getTextContent() == null || typeElement.getTextContent().length() <= 0) ? 1 : Integer.parseInt(typeElement.getTextContent());
                    // An entry without a name still contributes its class names but adds no pay
                    // type.
                    if (channelName.length() > 0) {
                        payTypeByName.put(channelName, Integer.valueOf(channelType));
                    }
                }
            }
        } catch (IOException e2) {
            LogUtil.debug(logTag, StringCodec.decode(new byte[0], 188) + e2.getMessage());
        } catch (ParserConfigurationException e3) {
            LogUtil.debug(logTag, StringCodec.decode(new byte[0], 146) + e3.getMessage());
        } catch (SAXException e4) {
            LogUtil.debug(logTag, StringDecoder.decode(new byte[0], 59) + e4.getMessage());
        }
        // Reached after a caught exception as well, so the partial lists are logged too.
        logConfigItems();
    }

    private void logConfigItems() {
        if (!payChannelClassNames.isEmpty()) {
            Iterator it = payChannelClassNames.iterator();
            while (it.hasNext()) {
                LogUtil.debugWithStack(logTag, StringCodec.decode(new byte[0], 6) + ((String) it.next()));
            }
        } else {
            LogUtil.debugWithStack(logTag, StringCodec.decode(new byte[0], 75));
        }
        if (!payCallbackClassNames.isEmpty()) {
            Iterator it2 = payCallbackClassNames.iterator();
            while (it2.hasNext()) {
                LogUtil.debugWithStack(logTag, StringCodec.decode(new byte[0], 169) + ((String) it2.next()));
            }
            return;
        }
        LogUtil.debugWithStack(logTag, StringDecoder.decode(new byte[0], 239));
    }

    /**
     * The started flag is set before loading, so a later call never reloads the config, even if
     * the first call found nothing.
     */
    public void initialize(Context context) {
        synchronized (this) {
            if (!this.started) {
                this.started = true;
                loadChannelConfig(context);
                updateMarketType();
                LogUtil.debugWithStack(logTag, StringCodec.decode(new byte[0], 201) + marketType);
            }
        }
    }

    /**
     * Reads the names gathered by initialize. A class that is missing, is not a PayModule, or
     * cannot be built with a no-argument constructor is skipped silently.
     */
    public void loadListeners() {
        synchronized (this) {
            if (!this.listenersLoaded) {
                this.listenersLoaded = true;
                Iterator it = payCallbackClassNames.iterator();
                while (it.hasNext()) {
                    String callbackClassName = (String) it.next();
                    ClassLoader cl = getClass().getClassLoader();
                    try {
                        Class clazzzzzz = cl.loadClass(callbackClassName);
                        if (PayModule.class.isAssignableFrom(clazzzzzz)) {
                            PayModule obj = (PayModule) clazzzzzz.newInstance();
                            this.lifecycleListeners.add(obj);
                        }
                    } catch (Exception e2) {
                    }
                }
            }
        }
    }

    /**
     * initialize must come before loadListeners, because the modules are built from the class
     * names it loads; each module then gets the application and base context.
     */
    public void applicationAttachBaseContext(Application application, Context context) {
        initialize(application);
        loadListeners();
        for (PayModule callback : lifecycleListeners) {
            callback.init(application, context);
        }
    }

    /**
     * Meant to follow applicationAttachBaseContext, since it walks the modules created there.
     */
    public void applicationOnCreate(Application application) {
        for (PayModule callback : lifecycleListeners) {
            callback.preInit(application);
        }
    }

    /**
     * One-time setup under the monitor. It builds the channel instances from the loaded class
     * names and initialises every channel whose pay attribute is not 1. Channels with attribute 1
     * stay idle here until isPayTypeAvailable or payOrder starts them.
     */
    public void init(Context context) {
        synchronized (this) {
            if (!this.initialized) {
                this.initialized = true;
                this.quotaManager.init(StringCodec.decode(new byte[]{76, 69, 85, 103, 84, 67, 108, 121, 80, 43, 83, 108, 115, 78, 48, 50, 71, 122, 73, 47, 50, 106, 52, 61, 10}, 149));
                for (String channelName : payChannelClassNames) {
                    ClassLoader cl = getClass().getClassLoader();
                    try {
                        // A failing class load or construction is swallowed, so one bad class name
                        // drops only that channel.
                        Class clazzzzzz = cl.loadClass(channelName);
                        if (PayChannel.class.isAssignableFrom(clazzzzzz)) {
                            PayChannel payChannel = (PayChannel) clazzzzzz.newInstance();
                            this.payItems.add(payChannel);
                        }
                    } catch (Exception e2) {
                    }
                }
                boolean printedLog = false;
                for (PayChannel payChannel2 : this.payItems) {
                    if (payChannel2.getPayAttribute() != 1) {
                        initPayItem(payChannel2);
                    } else if (!printedLog) {
                        printedLog = true;
                    }
                }
                // Order and preference stores are set up after the channels are built.
                OrderManager.getInstance().init(context);
                PrefsStore.init(getContext());
                if (AppDownloadManager.instance != null) {
                    // The flag passed to the download manager is true when any channel has one of
                    // the four types checked by hasCertPayType.
                    boolean flag = hasCertPayType(this.payItems);
                    AppDownloadManager.instance.setFlag(flag);
                }
            }
        }
    }

    public String getSdkTag() {
        return this.sdkTag;
    }

    public void setSdkTag(String sdkTag) {
        this.sdkTag = sdkTag;
    }

    /**
     * Returns true if any channel's pay type is 104, 106, 107 or 113; returns false for a null or
     * empty list.
     */
    private boolean hasCertPayType(List<PayChannel> items) {
        if (items == null || items.size() == 0) {
            return false;
        }
        for (int i2 = 0; i2 < items.size(); i2++) {
            int type = items.get(i2).getPayType();
            if (type == 104 || type == 106 || type == 107 || type == 113) {
                return true;
            }
        }
        return false;
    }

    public Application getApplication() {
        return AdManager.getManager().getApplication();
    }

    public Context getContext() {
        return AdManager.getManager().getContext();
    }

    /** Adds a channel that initialised itself, unless it is listed already. */
    public void register(PayChannel item) {
        if (!this.payItems.contains(item)) {
            this.payItems.add(item);
        }
    }

    /**
     * Returns the first channel in list order with the given type, or null when none matches.
     */
    public PayChannel getPayItemByType(int type) {
        for (PayChannel item : this.payItems) {
            if (item.getPayType() == type) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns null when no channel has the given type; otherwise returns that channel's own fee
     * info.
     */
    public FeeInfo getFeeInfo(int payType) {
        PayChannel item = getPayItemByType(payType);
        if (item == null || item.getPayType() != payType) {
            return null;
        }
        return item.getFeeInfo();
    }

    /**
     * For an initialised channel, publishes its type and its fee info string, or "" while its init
     * is unfinished, and returns true. Otherwise it walks the modules: finished ones are removed,
     * and an unfinished module whose SDK id equals the channel type makes it return false so the
     * channel waits. Example: channel 5 not inited, module with id 5 still starting gives false;
     * with no such module the channel's own init result is returned.
     */
    private boolean initPayItem(PayChannel item) {
        if (item.isInited()) {
            if (item.isInitFinished()) {
                PaymentBridge.syGMBi(item.getPayType(), item.getFeeInfoString());
                return true;
            }
            PaymentBridge.syGMBi(item.getPayType(), "");
            return true;
        }
        Iterator it = this.lifecycleListeners.iterator();
        while (it.hasNext()) {
            PayModule callback = (PayModule) it.next();
            if (callback.isInitialized()) {
                it.remove();
            } else if (callback.getSdkId() == item.getPayType()) {
                return false;
            }
        }
        return item.init(AdManager.getManager().getContext());
    }

    /**
     * Has side effects: it may publish fee info or start the channel's initialisation through
     * initPayItem.
     */
    public boolean isPayTypeAvailable(int payType) {
        for (PayChannel item : this.payItems) {
            if (item.getPayType() == payType) {
                return initPayItem(item);
            }
        }
        return false;
    }

    public int getVipState() {
        return this.quotaManager.getTotal();
    }

    public boolean isVipState() {
        return this.certStatus > 0;
    }

    /**
     * Example: the sequence 1, 2, 0 leaves certStatus at 2, because the 0 arrives after 2 has
     * locked it.
     */
    public void setStatusCodeCallback(int code) {
        if (this.certStatus != 2) {
            this.certStatus = code;
        }
    }

    public int getStoredTotal() {
        return this.quotaManager.getStoredTotal();
    }

    public int getStoredCount() {
        return this.quotaManager.getStoredCount();
    }

    /**
     * Loaded lazily from the key-value store; a stored 0 is read again on every call.
     */
    public int getPayTypeState() {
        if (this.channelState == 0) {
            this.channelState = KvStore.getInt(StringCodec.decode(new byte[0], 19), 0);
        }
        return this.channelState;
    }

    /**
     * Posted to the main thread; the pay type reaches the listener as a decimal string, for
     * example "5".
     */
    public void addMarketChannelCallback(final PayChannel item) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PayManager.this.feeListener != null) {
                    PayManager.this.feeListener.onChannelNotified("" + item.getPayType());
                }
            }
        });
    }

    public void updateMarketChannelCallback(final PayChannel item) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PayManager.this.feeListener != null) {
                    PayManager.this.feeListener.onChannelUpdated("" + item.getPayType());
                }
            }
        });
    }

    public void setLoginCallback(Runnable callback) {
        this.loginCallback = callback;
    }

    public void runLoginCallback() {
        Runnable callback = this.loginCallback;
        if (callback != null) {
            callback.run();
        }
    }

    public void setCertCallback(Runnable callback) {
        this.certificationCallback = callback;
    }

    public void setMoreGameCallback(Runnable callback) {
        this.moreGameCallback = callback;
    }

    public void setOpenExitGameCallback(Runnable callback) {
        this.openExitGameCallback = callback;
    }

    public void setOnPayRunnable(Runnable runnable) {
        this.onPayRunnable = runnable;
    }

    public void setTaskRunnable(Runnable task) {
        this.taskRunnable = task;
    }

    public void setPendingRunnable(Runnable runnable) {
        this.pendingRunnable = runnable;
    }

    /**
     * Setting the callback also runs pendingRunnable at once when one was stored.
     */
    public void setvivoPrivilegeGame(Runnable runnable) {
        this.vivoPrivilegeCallback = runnable;
        Runnable runnable2 = this.pendingRunnable;
        if (runnable2 != null) {
            runnable2.run();
        }
    }

    public void openVivoPrivilegeGame() {
        Runnable runnable = this.vivoPrivilegeCallback;
        if (runnable != null) {
            runnable.run();
        }
    }

    public void setDefaultPayType(int payType) {
        this.defaultPayType = payType;
    }

    /**
     * Returns marketType only when its channel is available, which may start that channel's init;
     * otherwise returns 0.
     */
    private int currentDefaultPayType() {
        if (isPayTypeAvailable(this.marketType)) {
            return this.marketType;
        }
        return 0;
    }

    // Maps a requested pay type to the channel type that should handle it, 0 if none
    public int resolvePayType(int targetPayType) {
        // 0 and 1 both defer to the market channel, or to 0 when that channel is unavailable.
        if (targetPayType == 0 || 1 == targetPayType) {
            return currentDefaultPayType();
        }
        // Types 2 to 6 each map to another channel type: 2→1, 3→3, 4→5, 5→6, 6→7. When that
        // channel is unavailable, control drops to the final return 0.
        if (2 == targetPayType) {
            if (isPayTypeAvailable(1)) {
                return 1;
            }
        } else if (3 == targetPayType) {
            if (isPayTypeAvailable(3)) {
                return 3;
            }
        } else if (4 == targetPayType) {
            if (isPayTypeAvailable(5)) {
                return 5;
            }
        } else if (5 == targetPayType) {
            if (isPayTypeAvailable(6)) {
                return 6;
            }
        } else if (6 == targetPayType) {
            if (isPayTypeAvailable(7)) {
                return 7;
            }
        } else if (8 == targetPayType) {
            if (isPayTypeAvailable(2)) {
                return 2;
            }
            return 0;
        } else if (10 == targetPayType) {
            if (isPayTypeAvailable(10)) {
                return 10;
            }
            return 0;
        } else if (11 == targetPayType) {
            if (isPayTypeAvailable(11)) {
                return 11;
            }
            return 0;
        } else if (12 == targetPayType) {
            // 12 falls back to currentDefaultPayType, which checks the availability of marketType
            // once more.
            if (isPayTypeAvailable(this.marketType)) {
                return this.marketType;
            }
            return currentDefaultPayType();
        } else if (13 == targetPayType) {
            if (isPayTypeAvailable(13)) {
                return 13;
            }
            return currentDefaultPayType();
        } else if (14 == targetPayType) {
            // 14 always yields 10, without any availability check.
            return 10;
        } else {
            // 7, 9, negatives and anything above 14 resolve to 0.
            return 0;
        }
        return 0;
    }

    /**
     * Resolves a missing default from the last requested type. A non-zero market type then wins
     * over defaults below 10. Example: marketType 5 with default 3 gives 5, with default 11 gives
     * 11; marketType 0 returns the default unchanged.
     */
    public int getDefaultPayType() {
        if (this.defaultPayType == 0) {
            int i2 = this.requestedPayType;
            if (i2 > 0) {
                setDefaultPayType(resolvePayType(i2));
            }
        }
        if (getMarketType() != 0 && this.defaultPayType < 10) {
            return getMarketType();
        }
        return this.defaultPayType;
    }

    public int getMarketType() {
        return this.marketType;
    }

    /**
     * A changed type is resolved later on the main thread. The URL check below runs on every call,
     * even when the type did not change.
     */
    public void setRequestedPayType(final int payType) {
        if (this.requestedPayType != payType) {
            this.requestedPayType = payType;
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    int i2 = PayManager.this.resolvePayType(payType);
                    // The comparison is against getDefaultPayType, which may return marketType, so
                    // the stored default is only rewritten when the effective value would differ.
                    if (i2 != PayManager.this.getDefaultPayType()) {
                        PayManager.this.setDefaultPayType(i2);
                    }
                }
            });
        }
        // A non-empty URL that differs from the last one is downloaded into the app's files
        // directory on a background executor, so the caller never waits on the network.
        String configUrl = NativeBridge.getJsonValue(StringDecoder.decode(new byte[0], 165));
        if (configUrl.length() > 0 && !this.lastConfigValue.equals(configUrl)) {
            final String str = configUrl;
            this.lastConfigValue = str;
            AppExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    PayManager.this.downloadFile(PayManager.this.getApplication().getFilesDir().getAbsolutePath(), str);
                }
            });
        }
    }

    public boolean openMarket(String packageNa) {
        return DeviceInfo.launchStoreIntent(AdManager.getManager().getActivity(), packageNa);
    }

    public boolean openAppraise() {
        return openMarket(DeviceInfo.getPackageName());
    }

    /**
     * Builds the exit dialog from a layout on the current context. It must run on the main thread,
     * which openExitGame ensures.
     */
    public void openExitDialog() {
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(AdManager.getManager().getContext()).inflate(R.layout.wjd, (ViewGroup) null);
        ImageView appIcon = (ImageView) contentView.findViewById(R.id.h4g);
        TextView titleView = (TextView) contentView.findViewById(R.id.ygs);
        TextView contentTextView = (TextView) contentView.findViewById(R.id.r31);
        TextView confirmBtn = (TextView) contentView.findViewById(R.id.bh8);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.u2c);
        final Dialog dialog = new Dialog(AdManager.getManager().getContext());
        // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 4098 is SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) plus SYSTEM_UI_FLAG_IMMERSIVE_STICKY (4096).
        params.systemUiVisibility = 4098;
        dialog.getWindow().setAttributes(params);
        // The width is 300dp, capped at 90% of the screen. Example: at density 3 it is 900px; on a
        // 720px-wide screen it becomes 648px.
        int width = DensityUtil.dpToPx(AdManager.getManager().getContext(), 300.0f);
        if (dialog.getWindow() != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;
            if (width > screenWidth) {
                width = (screenWidth * 9) / 10;
            }
        }
        // -2 is WRAP_CONTENT for the height, and gravity 17 centres the content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, -2);
        lp.gravity = 17;
        dialog.setContentView(contentView, lp);
        LogUtil.debugWithStack(logTag, StringDecoder.decode(new byte[0], 31));
        String logoConfig = AppConfig.getInstance().getConfigValue(StringCodec.decode(new byte[0], 118));
        // The app icon is shown unless the config value equals a fixed string, ignoring case;
        // visibility 4 (INVISIBLE) keeps the icon's space in the layout.
        if (!logoConfig.equalsIgnoreCase(StringCodec.decode(new byte[0], 157))) {
            appIcon.setImageBitmap(getAppIconBitmap());
        } else {
            appIcon.setVisibility(4);
        }
        setupBackButton(contentView);
        String countryIso = DeviceInfo.getCountryIso();
        String language = Locale.getDefault().getLanguage();
        // True when the country code equals one of three fixed strings.
        boolean isEnglish = countryIso.equals(StringDecoder.decode(new byte[0], 115)) || countryIso.equals(StringDecoder.decode(new byte[0], 7)) || countryIso.equals(StringDecoder.decode(new byte[0], 167));
        StringBuilder logBuilder = new StringBuilder();
        StringAppender.appendDecoded(new byte[0], 31, logBuilder, countryIso);
        StringAppender.appendDecoded(new byte[0], 175, logBuilder, language);
        LogUtil.debugWithStack(logTag, logBuilder.append(StringCodec.decode(new byte[0], 124)).append(isEnglish).toString());
        // Chinese-language devices split on one country code between two text sets.
        if (language.equals(Locale.CHINESE.getLanguage())) {
            if (StringCodec.decode(new byte[0], 199).equals(countryIso)) {
                titleView.setText(StringDecoder.decode(new byte[0], 94));
                contentTextView.setText(StringCodec.decode(new byte[0], 121));
                confirmBtn.setText(StringDecoder.decode(new byte[0], 123));
                cancelBtn.setText(StringDecoder.decode(new byte[0], 230));
            } else {
                titleView.setText(StringCodec.decode(new byte[0], 23));
                contentTextView.setText(StringDecoder.decode(new byte[0], 140));
                confirmBtn.setText(StringCodec.decode(new byte[0], 195));
                cancelBtn.setText(StringCodec.decode(new byte[0], 164));
            }
        } else if (language.equals(Locale.TRADITIONAL_CHINESE.getLanguage()) || isEnglish) {
            titleView.setText(StringCodec.decode(new byte[0], 23));
            contentTextView.setText(StringDecoder.decode(new byte[0], 140));
            confirmBtn.setText(StringCodec.decode(new byte[0], 195));
            cancelBtn.setText(StringCodec.decode(new byte[0], 164));
        } else {
            titleView.setText(StringCodec.decode(new byte[0], 23));
            contentTextView.setText(StringDecoder.decode(new byte[0], 81));
            confirmBtn.setText(StringDecoder.decode(new byte[0], 94));
            cancelBtn.setText(StringDecoder.decode(new byte[0], 122));
        }
        // Confirm runs taskRunnable if set, else loginCallback, else does nothing; the dialog
        // stays open in every case.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                Runnable task;
                if (PayManager.this.taskRunnable != null) {
                    task = PayManager.this.taskRunnable;
                } else if (PayManager.this.loginCallback == null) {
                    return;
                } else {
                    task = PayManager.this.loginCallback;
                }
                task.run();
            }
        });
        // Cancel is the only way to close the dialog, since setCancelable(false) ignores the back
        // key and outside taps.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v2) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A BitmapDrawable icon gives its bitmap directly; any other drawable is rendered into a new
     * bitmap.
     */
    private Bitmap getAppIconBitmap() {
        Drawable icon = getApplication().getPackageManager().getApplicationIcon(getApplication().getApplicationInfo());
        LogUtil.debugWithStack(logTag, StringCodec.decode(new byte[0], 133) + icon.getClass().getName());
        if (icon instanceof BitmapDrawable) {
            return ((BitmapDrawable) icon).getBitmap();
        }
        return drawableToBitmap(icon);
    }

    /**
     * Needs positive intrinsic width and height, because Bitmap.createBitmap rejects sizes of zero
     * or less.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The button is made visible (0) only when the device ID contains one fixed substring and not
     * another; tapping it opens the ad debug panel. Otherwise the layout's own visibility is kept.
     */
    private static void setupBackButton(LinearLayout contentView) {
        TextView backBtn = (TextView) contentView.findViewById(R.id.r_v);
        if (backBtn != null && !DeviceInfo.getDeviceId().contains(StringCodec.decode(new byte[0], 166)) && DeviceInfo.getDeviceId().contains(StringCodec.decode(new byte[0], 103))) {
            backBtn.setVisibility(0);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v2) {
                    AdManager.getManager().showAdDebugPanel();
                }
            });
        }
    }

    /**
     * True for device IDs containing a fixed substring, or when an exit callback or pay runnable
     * is registered.
     */
    public boolean isExitGame() {
        if (DeviceInfo.getDeviceId().contains(StringDecoder.decode(new byte[0], 50))) {
            return true;
        }
        return (this.openExitGameCallback == null && this.onPayRunnable == null && this.openExitGameCallback == null) ? false : true;
    }

    public boolean isMoreGame() {
        return this.moreGameCallback != null;
    }

    /**
     * Returns true when no certification callback is registered.
     */
    public boolean isCertificationed() {
        return this.certificationCallback == null;
    }

    /**
     * Priority on the main thread: the exit callback, then the pay runnable, then the built-in
     * exit dialog.
     */
    public void openExitGame() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Runnable task;
                if (PayManager.this.openExitGameCallback == null) {
                    if (PayManager.this.onPayRunnable == null) {
                        PayManager.this.openExitDialog();
                        return;
                    }
                    task = PayManager.this.onPayRunnable;
                } else {
                    task = PayManager.this.openExitGameCallback;
                }
                task.run();
            }
        });
    }

    public void openMoreGame() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PayManager.this.moreGameCallback != null) {
                    PayManager.this.moreGameCallback.run();
                }
            }
        });
    }

    /**
     * The listener is stored before the callback is posted, so a later notifyCertification can
     * reach it.
     */
    public void openCertification(CertificationListener oo) {
        setCCertificationListener(oo);
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PayManager.this.certificationCallback != null) {
                    PayManager.this.certificationCallback.run();
                }
            }
        });
    }

    /**
     * Ignores null input. An order whose tag is already tracked is removed from the cache.
     * Otherwise it is rebuilt from details and queued, but only when the report allows a retry.
     */
    public void handleOrderCallback(Report report, Details details) {
        if (report != null && details != null) {
            OrderManager tracker = OrderManager.getInstance();
            String str = details.getTag();
            if (tracker.containsOrderItem(StringDecoder.decode(new byte[0], 242), str)) {
                OrderManager.getInstance().removeFromCache(StringDecoder.decode(new byte[0], 199), details.getTag());
            } else if (report.isRetryable()) {
                PayConfig order = DeviceUtil.toDeviceInfoBean(details);
                getPayManager().queueOrder(order);
                LogUtil.debugWithStack(logTag, StringCodec.decode(new byte[0], 179));
            }
        }
    }

    /**
     * Makes two independent posts: doPay after 4000 ms, and an immediate main-thread step. That
     * step hands the order to the result listeners, or keeps it in pendingOrders, and then passes
     * its map to the payment bridge.
     */
    public void queueOrder(final PayConfig payConfig) {
        LogUtil.info(logTag, StringCodec.decode(new byte[0], 250));
        UiThreadPoster.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                PayManager.this.doPay(payConfig);
            }
        }, 4000L);
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PayManager.this.resultListeners != null && !PayManager.this.resultListeners.isEmpty()) {
                    PayManager.this.dispatchOrderResult(payConfig);
                } else {
                    PayManager.this.pendingOrders.add(payConfig);
                }
                PaymentBridge.PowAvJSUUSodShbG(PayConfig.toMap(payConfig));
            }
        });
    }

    /**
     * Null listeners are skipped; every other listener gets the same PayConfig instance.
     */
    private void dispatchOrderResult(PayConfig pay) {
        if (this.resultListeners.isEmpty()) {
            return;
        }
        for (PayResultListener callback : this.resultListeners) {
            if (callback != null) {
                callback.onPayResult(pay);
            }
        }
    }

    /**
     * Called from payOrder's failure paths. doPay only logs an event for status 0, so failed
     * orders produce no event. Version 1 notifies payListener and may resend through
     * payCallbackHandler; version 2 only notifies; other versions notify nothing. The quota record
     * is written in every case.
     */
    public void retryOrder(final PayConfig payConfig) {
        LogUtil.info(logTag, StringDecoder.decode(new byte[0], 66));
        doPay(payConfig);
        if (payConfig.getVersion() == 1) {
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (PayManager.this.payListener != null) {
                        PayManager.this.payListener.onOrderResult(payConfig);
                    }
                    // Resending needs the VIP state, a non-zero status and pay attribute 1, all
                    // three together.
                    if (PayManager.this.isVipState() && payConfig.getStatusCode() != 0 && payConfig.getPayAttribute() == 1) {
                        PayManager.this.payCallbackHandler.onResult(payConfig);
                    }
                }
            });
        } else if (payConfig.getVersion() == 2) {
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (PayManager.this.payListener != null) {
                        PayManager.this.payListener.onOrderResult(payConfig);
                    }
                }
            });
        }
        if (this.quotaManager != null) {
            this.quotaManager.onRecord(payConfig);
        }
    }

    /**
     * Runs on the main thread; the order's retry count is used as the amount. When tryAddAmount
     * succeeds, the order fails at the bottom. Otherwise it fails for an amount of 0 or less, a
     * missing channel, or an uninitialised channel. Example: amount 600, type 5, tryAddAmount
     * false and channel 5 initialised calls pay.
     */
    public void payOrder(final PayConfig payConfig) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                int amount = payConfig.getRetryCount();
                int payType = payConfig.getPayType();
                // The type is recorded before any check, so even a failing order updates the
                // stored market state.
                PayManager.this.setMarketState(payType);
                if (PayManager.this.quotaManager == null || !PayManager.this.quotaManager.tryAddAmount(amount)) {
                    if (amount <= 0) {
                        LogUtil.debugWithStack(logTag, StringDecoder.decode(new byte[0], 85) + amount);
                        payConfig.setStatusCode(1);
                        payConfig.setMessage(StringCodec.decode(new byte[0], 211));
                        PayManager.this.retryOrder(payConfig);
                        return;
                    }
                    PayChannel payChannel = PayManager.this.getPayItemByType(payType);
                    if (payChannel == null || payChannel.getPayType() == 0) {
                        LogUtil.debugWithStack(logTag, StringCodec.decode(new byte[0], 217) + (payChannel != null ? "" + payChannel.getPayType() : ""));
                        payConfig.setStatusCode(1);
                        payConfig.setMessage(StringDecoder.decode(new byte[0], 144));
                        PayManager.this.retryOrder(payConfig);
                        return;
                    }
                    // The channel's details are applied to the order before the init check, so a
                    // failed order already carries them.
                    payConfig.applyPayOrder(payChannel);
                    if (!payChannel.isInited()) {
                        LogUtil.debugWithStack(logTag, StringDecoder.decode(new byte[0], 177));
                        // Starts the channel's init for the next attempt; this order is still
                        // reported as failed.
                        payChannel.init(AdManager.getManager().getContext());
                        payConfig.setStatusCode(1);
                        payConfig.setMessage(StringCodec.decode(new byte[0], 138));
                        PayManager.this.retryOrder(payConfig);
                        return;
                    }
                    LogUtil.debugWithStack(logTag, StringCodec.decode(new byte[0], 27) + payConfig.getOrderId());
                    LogUtil.debugWithStack(logTag, StringCodec.decode(new byte[0], 186) + payChannel.getPayType());
                    payChannel.pay(AdManager.getManager().getActivity(), payConfig);
                    return;
                }
                LogUtil.debugWithStack(logTag, StringCodec.decode(new byte[0], 214) + amount);
                payConfig.setStatusCode(1);
                payConfig.setMessage(StringCodec.decode(new byte[0], 62));
                PayManager.this.retryOrder(payConfig);
            }
        });
    }

    /**
     * Logs a pay event only for status 0, with the amount divided by 100 as a float, so 600
     * becomes 6.0. Any Throwable from analytics is caught so it cannot break the payment flow.
     */
    public void doPay(PayConfig deviceInfoBean) {
        LogUtil.info(logTag, StringCodec.decode(new byte[0], 196) + deviceInfoBean.getStatusCode());
        if (deviceInfoBean.getStatusCode() == 0) {
            try {
                EventManager.getInstance().pay(((float) deviceInfoBean.getRetryCount()) / 100.0f, deviceInfoBean.getOrderId(), 1, deviceInfoBean.getRetryCount(), deviceInfoBean.getPayType());
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Null callbacks are ignored; the list is public and returned as is, so callers share and can
     * change it.
     */
    public void addPaySubResultCallback(PayCallback oo1) {
        if (oo1 == null) {
            return;
        }
        this.payResultCallbacks.add(oo1);
    }

    public List<PayCallback> getPayResultCallbacks() {
        return this.payResultCallbacks;
    }

    public void notifyCertification(final boolean flag) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (PayManager.this.certificationListener != null) {
                    PayManager.this.certificationListener.onCertification(flag);
                }
            }
        });
    }

    /**
     * The check runs on the caller's thread, while creation is posted to the main thread and needs
     * a current activity. The title and message depend on the country code.
     */
    public void showLoadingDialog() {
        if (this.progressDialog == null || !this.progressDialog.isShowing()) {
            LogUtil.debugWithStack(logTag, StringCodec.decode(new byte[0], 92));
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (AdManager.getManager().getActivity() != null) {
                        if (!DeviceInfo.getCountryIso().equals(StringCodec.decode(new byte[0], 115))) {
                            PayManager.this.progressDialog = ProgressDialog.show(AdManager.getManager().getActivity(), StringDecoder.decode(new byte[0], 22), StringDecoder.decode(new byte[0], 115));
                        } else {
                            PayManager.this.progressDialog = ProgressDialog.show(AdManager.getManager().getActivity(), StringCodec.decode(new byte[0], 97), StringCodec.decode(new byte[0], 235));
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts only when there is no dialog reference or the dialog is showing. The reference is
     * always cleared, so the next showLoadingDialog creates a new dialog.
     */
    public void dismissLoadingDialog() {
        if (this.progressDialog == null || this.progressDialog.isShowing()) {
            LogUtil.debugWithStack(logTag, StringCodec.decode(new byte[0], 75));
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (PayManager.this.progressDialog != null) {
                        PayManager.this.progressDialog.dismiss();
                    }
                    PayManager.this.progressDialog = null;
                }
            });
        }
    }

    public void setCCertificationListener(CertificationListener oo) {
        this.certificationListener = oo;
    }

    /**
     * Only initialised channels receive the player info.
     */
    public void reportUserGameInfo(String orderNo, String gameId, int gameStatus, String roleId, String roleName, String balance, int vipPrivilege, int gameLevel, String taskId) {
        for (PayChannel item : this.payItems) {
            if (item.isInited()) {
                item.reportUserGameInfo(orderNo, gameId, gameStatus, roleId, roleName, balance, vipPrivilege, gameLevel, taskId);
            }
        }
    }

    public void setFeeListener(PayOrderListener orderListener) {
        this.feeListener = orderListener;
    }

    public void setPayCallbackHandler(PayResultHandler handler) {
        this.payCallbackHandler = handler;
    }

    /**
     * A newly set listener gets onChannelChanged for every initialised channel, so it catches up
     * on channels that were ready before it registered.
     */
    public void setPayListener(PayStateListener listener) {
        this.payListener = listener;
        if (listener != null) {
            for (PayChannel item : this.payItems) {
                if (item != null && item.isInited()) {
                    this.payListener.onChannelChanged(item);
                }
            }
        }
    }

    /**
     * The file name defaults to the text after the last separator in the URL. The first regex
     * group found in a response header replaces it when present. Data is copied in 1 KB chunks,
     * and every exception is swallowed, so failures are silent.
     */
    public void downloadFile(String dir, String filepath) {
        try {
            System.currentTimeMillis();
            URL url = new URL(filepath);
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();
            urlConnection.setConnectTimeout(15000);
            String filename = filepath.substring(filepath.lastIndexOf(StringDecoder.decode(new byte[0], 80)) + 1);
            String disposition = urlConnection.getHeaderField(StringCodec.decode(new byte[0], 208));
            if (disposition != null) {
                Matcher m2 = Pattern.compile(StringCodec.decode(new byte[0], 46)).matcher(disposition);
                if (m2.find()) {
                    filename = m2.group(1);
                }
            }
            InputStream in = urlConnection.getInputStream();
            if (urlConnection.getContentLength() <= 0 && in == null) {
                throw new RuntimeException(StringCodec.decode(new byte[0], 71));
            }
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File outFile = new File(dir + StringCodec.decode(new byte[0], 153) + filename);
            // Names that resolve outside the target directory, such as "../x", are refused after
            // closing the input stream.
            if (!isInsideDir(file, outFile)) {
                in.close();
                return;
            }
            FileOutputStream fout = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            while (true) {
                int count = in.read(buffer);
                if (count != -1) {
                    fout.write(buffer, 0, count);
                } else {
                    in.close();
                    return;
                }
            }
        } catch (Exception e2) {
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved. The appended separator
     * keeps "/data/files2/x" from counting as inside "/data/files".
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String base = baseDir.getCanonicalPath();
        String path = target.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Null is ignored. Pending orders go to every registered listener, including earlier ones, and
     * are then cleared so each is delivered once.
     */
    public void addResultListener(PayResultListener oo) {
        if (oo == null) {
            return;
        }
        this.resultListeners.add(oo);
        if (this.pendingOrders != null && this.pendingOrders.size() > 0) {
            for (PayConfig pay : this.pendingOrders) {
                dispatchOrderResult(pay);
            }
            this.pendingOrders.clear();
        }
    }

    /**
     * Drops the first three characters of a manifest meta-data value longer than 3: "abc123"
     * becomes "123". Shorter, empty or null values are returned unchanged.
     */
    public String getConfigValue(String key) {
        String metaData = SystemInfoUtils.getMetaData(AdManager.getManager().getContext(), key);
        if (!TextUtils.isEmpty(metaData) && metaData.length() > 3) {
            return metaData.substring(3);
        }
        return metaData;
    }

    /**
     * Keeps the type in memory and persists it when the stored value is 0 or different; types 10
     * and 11 also raise the order retry count.
     */
    public void setMarketState(int type) {
        this.channelState = type;
        int channel = KvStore.getInt(StringCodec.decode(new byte[0], 143), 0);
        if (channel == 0 || channel != type) {
            KvStore.putInt(StringCodec.decode(new byte[0], 22), type);
        }
        int t2 = this.channelState;
        if (11 == t2 || 10 == t2) {
            OrderManager.getInstance().increaseRetryCount();
        }
    }

    public boolean hasOnPayRunnable() {
        return this.onPayRunnable != null;
    }

    /**
     * The launch intent is forwarded to the channels only on a later activity, when init has
     * already run and the activity implements IInApp; init is a no-op after its first call.
     */
    public void activityOnCreate(Activity activity) {
        if (this.initialized && activity.getIntent() != null && (activity instanceof IInApp)) {
            activityOnNewIntent(activity, activity.getIntent());
        }
        init(activity);
    }

    public void activityOnStart(Activity activity) {
        for (PayChannel item : this.payItems) {
            if (item.isInited()) {
                item.onStart(activity);
            }
        }
    }

    public void activityOnResume(Activity activity) {
        for (PayChannel item : this.payItems) {
            if (item.isInited()) {
                item.onResume(activity);
            }
        }
        // After the channels resume, pending order polling is retried.
        OrderManager.getInstance().retryPoll();
    }

    public void activityOnRestartCallback(Activity activity) {
        for (PayChannel item : this.payItems) {
            if (item.isInited()) {
                item.onRestart(activity);
            }
        }
    }

    public void activityOnStop(Activity activity) {
        for (PayChannel item : this.payItems) {
            if (item.isInited()) {
                item.onStop(activity);
            }
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (PayChannel item : this.payItems) {
            if (item.isInited()) {
                item.onDestroy(activity);
            }
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (PayChannel item : this.payItems) {
            if (item.isInited()) {
                item.onNewIntent(activity, intent);
            }
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (PayChannel item : this.payItems) {
            if (item.isInited()) {
                item.onActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }

    public void activityOnPause(Activity activity) {
        for (PayChannel item : this.payItems) {
            if (item.isInited()) {
                item.onPause(activity);
            }
        }
        // Order polling is released after every channel has paused.
        OrderManager.getInstance().release();
    }

    public void onPayItemChanged(PayChannel item) {
        if (this.payListener != null) {
            this.payListener.onChannelChanged(item);
        }
    }

    /**
     * Cast from the shared registry, which is expected to hold a PayManager for this class.
     */
    public static PayManager getPayManager() {
        return (PayManager) InstanceRegistry.getInstance(PayManager.class);
    }

    public interface CertificationListener {
        void onCertification(boolean certified);
    }

    public interface PayOrderListener {
        void onChannelNotified(String payType);

        void onChannelUpdated(String payType);
    }

    public interface PayResultListener {
        void onPayResult(PayConfig payConfig);
    }

    public interface PayCallback {
        void onPayCallback(boolean flag, String text);
    }

    /**
     * onChannelChanged comes from setPayListener and onPayItemChanged; onOrderResult comes from
     * retryOrder on the main thread.
     */
    public interface PayStateListener {
        void onChannelChanged(PayChannel payChannel);

        void onOrderResult(PayConfig payConfig);
    }

    public interface PayOutcomeListener {
        void onFail();

        void onComplete(PayConfig payConfig);
    }

    /**
     * The default implementation is the payCallbackHandler field, which resends through the type
     * 13 channel.
     */
    public interface PayResultHandler {
        void onResult(PayConfig payConfig);
    }
}
