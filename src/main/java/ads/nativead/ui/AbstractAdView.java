/*
 * Base class for a closable native ad view, built on FrameLayout. The constructor stores the ad
 * slot, takes its request as the tracker and lets the subclass prepare its views. showAd then
 * hands off to the subclass's displayAd. onClick may schedule a stop of the ad's task, depending
 * on extras, the device id and remote config. closeAd tears down views, animator and bitmap, and
 * on a full close also notifies the listener, reports close events and releases the slot.
 */
package ads.nativead.ui;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import java.util.HashMap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.codec.util.StringDecoder;
import com.welbetra.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

import app.cache2.LogUtil;
import app.cache2.UiThreadPoster;
import app.config.xml.RemoteConfig;
import app.log.toast.AdRegistry;
import app.report.AdManager;

import ad.manager.AdHost;
import ad.manager.AdRequest;
import ad.manager.NativeDispatcher;

import ad.nativead.AdBinder;
import ad.nativead.AdSlot2;

import ads.strings.codec.impl.core.TextDecoder;

import org.json.JSONObject;

/**
 * 可关闭广告View的抽象类
 */
public abstract class AbstractAdView extends FrameLayout implements CloseableAdView {

    /**
     * Taken from adData.getRequest() in the constructor and nulled by closeAd(1), so later calls
     * see null.
     */
    public AdRequest adTracker;
    public AdBinder.Builder viewConfig;
    public Bitmap bitmap;
    public OnCloseListener closeListener;
    public Animator animator;

    public List<AdRequest> eventTrackers;
    public List<AdSlot2> adViews;
    /**
     * Initialised eagerly, so the clear() in closeAd never meets a null list.
     */
    public List<View> childViews = new ArrayList<>();
    public AdSlot2 adData;
    public boolean loaded;

    @Override
    public void showAd(AdHost host) {

        // Without a request there is nothing to report against, so only a debug line is logged and
        // nothing is displayed.
        if (adTracker == null) {
            LogUtil.debug(StringDecoder.decode(new byte[]{}, 93), TextDecoder.decode(new byte[]{}, 5));
        } else {
            // 检测是否已在显示中
            if (getParent() != null) {
                // A view that already has a parent counts as showing; attaching it again would
                // fail, so a failure is reported to the request and displayAd is skipped.
                LogUtil.debug(TextDecoder.decode(new byte[]{}, 255), TextDecoder.decode(new byte[]{}, 191) + this);
                adTracker.reportFailure(TextDecoder.decode(new byte[]{}, 50), TextDecoder.decode(new byte[]{}, 227));
                return;
            }
            displayAd(host);

        }
    }

    public AbstractAdView(@NonNull Context context, AdSlot2 adData) {
        this(context, null, adData);
    }

    public AbstractAdView(@NonNull Context context, @Nullable AttributeSet attrs, AdSlot2 adData) {
        this(context, attrs, 0, adData);
    }

    /**
     * adData is stored even when null, but prepareView runs only when adData and its request are
     * present, so prepareView can rely on adTracker being set. It runs during the super
     * constructor, before any subclass field initialisers.
     */
    public AbstractAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdSlot2 adData) {
        super(context, attrs, defStyleAttr);
        this.adData = adData;

        if (adData != null && adData.getRequest() != null) {
            this.adData = adData;

            adTracker = adData.getRequest();

            prepareView();
        }
    }

    @Override
    public void closeAd() {
        // Type 1 is the full close: views are torn down, events are reported and all references
        // are dropped.
        closeAd(1);
    }

    public abstract boolean hasAdContent();


    /**
     * Default always reports success; subclasses may override.
     */
    public boolean updateNatAdCoordinates() {
        return true;
    }

    /**
     * Each stage has its own try block, so a failure in one still lets the later stages run. Any
     * type other than 1 only clears views, the animator and the bitmap, and keeps the listener,
     * request and slot.
     */
    public void closeAd(int type) {
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            LogUtil.debugWithThrowable(TextDecoder.decode(new byte[]{}, 40), TextDecoder.decode(new byte[]{}, 212), e);
        }

        try {
            removeAllViews();
            AdRegistry.release(this);
            childViews.clear();
        } catch (Exception e) {
            LogUtil.debugWithThrowable(TextDecoder.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 39), e);
        }
        // 释放Bitmap引用
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap = null;
        }
        if (type == 1) {
            try {
                if (closeListener != null) {
                    // The listener hears of the close before the request is closed and before the
                    // fields are nulled.
                    closeListener.onClose();
                }

                if (adTracker != null) {
                    // A request with id -1 is not closed directly. Instead CLOSE, SKIPPED and
                    // DISMISSED are each reported with a request parameter and the position id.
                    // onClosed runs in both cases.
                    if (adTracker.getId() != -1) {
                        adTracker.close();
                    } else {
                        AdRequest.reportEvent(adTracker.getParam(TextDecoder.decode(new byte[]{}, 120)), AdRequest.AdEvent.CLOSE,
                            adTracker.getPosId());
                        AdRequest.reportEvent(adTracker.getParam(StringDecoder.decode(new byte[]{}, 181)), AdRequest.AdEvent.SKIPPED,
                                adTracker.getPosId());
                        AdRequest.reportEvent(adTracker.getParam(StringDecoder.decode(new byte[]{}, 215)), AdRequest.AdEvent.DISMISSED,
                                adTracker.getPosId());
                    }
                    adTracker.onClosed();
                }
            } catch (Exception e) {
                LogUtil.debugWithThrowable(StringDecoder.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 245), e);
            }
            try {
                // Once these fields are null, a second closeAd(1) finds no listener or request and
                // sends no repeat events.
                if (adData != null) {
                    adData.release();
                    adData = null;
                }
                closeListener = null;

                viewConfig = null;
                adTracker = null;
            } catch (Exception e) {
                LogUtil.debugWithThrowable(TextDecoder.decode(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 221), e);
            }
        }
    }

    public abstract void setAdResources(AdHost host);

    public abstract void prepareView();

    public abstract String getAdType();

    public abstract void setImageViewParams(Bitmap bitmap);

    //设置视频视图属性参数
    public abstract void setMediaViewParams(View view);

    public abstract void registerView(AdBinder Adbinder);

    public abstract void renderAd(AdHost host, String value);

    /**
     * Called by showAd only after the tracker and parent checks pass.
     */
    public abstract void displayAd(AdHost host);

    @Override
    public void onClick() {
        try {
            final String deviceId = DeviceInfo.getDeviceId();
            // Assumes adTracker is set; a NullPointerException here lands in the outer catch and
            // nothing is scheduled.
            final HashMap<String, String> arrayMap = adTracker.getExtras();
            boolean isWhite = false;
            if (arrayMap != null && arrayMap.size() > 0) {
                if (TextUtils.equals(arrayMap.get(TextDecoder.decode(new byte[]{}, 214)), StringDecoder.decode(new byte[]{}, 133))) {
                    isWhite = true;
                }
            }

            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 168) + isWhite);
            LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 65) + deviceId);

            boolean isNotNullValue = true;
            // isNotNullValue starts true. It is recomputed only when the device id is non-empty,
            // contains the marker and the extras flag did not match. It then becomes true only if
            // the remote config JSON has the key equal to 1. For example, a value of 1 schedules
            // the stop, while a missing config, empty JSON or 0 gives false and nothing is
            // stopped.
            if (!TextUtils.isEmpty(deviceId) && deviceId.contains(TextDecoder.decode(new byte[]{}, 121)) && !isWhite) {
                boolean InvalidProtectLoadAd;
                RemoteConfig remoteConfig = AdManager.getManager().getAdConfig();
                if (null != remoteConfig) {
                    String config = remoteConfig.getConfigJson();
                    if (!TextUtils.isEmpty(config)) {
                        // Malformed config throws JSONException, which the outer catch swallows,
                        // skipping the stop.
                        JSONObject configJsonObj = new JSONObject(config);
                        int isNotTarget = configJsonObj.optInt(TextDecoder.decode(new byte[]{}, 57));
                        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 255) + isNotTarget);
                        if (isNotTarget == 1) {
                            InvalidProtectLoadAd = true;
                        } else {
                            InvalidProtectLoadAd = false;
                        }
                    } else {
                        InvalidProtectLoadAd = false;
                    }
                } else {
                    InvalidProtectLoadAd = false;
                }

                isNotNullValue = InvalidProtectLoadAd;
            }

            LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 5), TextDecoder.decode(new byte[]{}, 165) + isNotNullValue);
            if (isNotNullValue) {
                // stop当前广告的任务
                UiThreadPoster.postDelayedOnMain(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (adTracker != null) {
                                int taskId = adTracker.getId();
                                NativeDispatcher.getInstance().stop(taskId);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            LogUtil.debug(TextDecoder.decode(new byte[]{}, 53), StringDecoder.decode(new byte[]{}, 130) + e);
                        }
                    }
                }, 500L);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDetachedFromWindow() {
        // Detaching frees nothing; resources are released only through closeAd.
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnCloseListener(OnCloseListener listener) {
        // Replaces any earlier listener; closeAd(1) clears it after calling it.
        closeListener = listener;
    }
}
