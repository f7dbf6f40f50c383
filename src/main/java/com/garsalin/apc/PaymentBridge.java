/*
 * Connects native code with the PayManager singleton in both directions. Static methods called
 * from native code forward to PayManager, and the two UI calls are moved to the main thread first.
 * The native methods declared here carry channel and order events back. Payment outcomes pass
 * through two pieces of shared static state: a single PayOutcomeListener in payCallback and a list
 * of PayStateListeners. registerPayListener connects PayManager's events to native code and to
 * that list, so it has to run once the application object exists.
 */
package com.garsalin.apc;

import android.widget.Toast;

import com.text.codec.core.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.dialog.PayChannel;
import app.ui.dialog.PayConfig;
import app.ui.dialog.PayManager;
import app.ui.dialog.SimUtil;
import app.report.AdManager;
import app.cache2.MainThreadRunner;

// JNI bridge between native code and PayManager.
public class PaymentBridge {

    /**
     * Public and mutable. addListener appends without checking for duplicates, so a listener added
     * twice is notified twice for each event, in the order the listeners were added.
     */
    public static List<PayManager.PayStateListener> listeners = new ArrayList<>();
    /**
     * Holds only one outcome listener. setPayCallback replaces any earlier one, and setting null
     * turns off the onFail and onComplete calls.
     */
    public static PayManager.PayOutcomeListener payCallback;

    // SIM operator type of the device.
    public static int getAppCode() {
        return SimUtil.getSimOperatorType(AdManager.getManager().getApplication());
    }

    public static void closeBanner() {
        PayManager.getPayManager().dismissLoadingDialog();
    }

    public static void triggerPayAction() {
        PayManager.getPayManager().runLoginCallback();
    }

    public static boolean openAppMarket(String pkg) {
        return PayManager.getPayManager().openMarket(pkg);
    }

    public static int getMarketType2() {
        return PayManager.getPayManager().getMarketType();
    }

    public static void showToast(String msg) {
        // Needs UI thread.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AdManager.getManager().getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showMoreGamePage() {
        PayManager.getPayManager().openMoreGame();
    }

    public static void requestPay(String orderId, String productId, int price, String productName,
                           String appName, String packageName, int orientation, int payType,
                           String notifyUrl) {
        PayManager.getPayManager().reportUserGameInfo(orderId, productId, price, productName, appName, packageName, orientation, payType, notifyUrl);
    }

    public static void showExitGame() {
        PayManager.getPayManager().openExitGame();
    }

    public static boolean canExitGame() {
        return PayManager.getPayManager().isExitGame();
    }

    public static boolean hasMoreGame() {
        return PayManager.getPayManager().isMoreGame();
    }

    public static void setScreenOrientation(int orientation) {
        PayManager.getPayManager().setDefaultPayType(orientation);
    }

    public static void setAdVisibility(int visibility) {
        // Needs UI thread.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PayManager.getPayManager().resolvePayType(visibility);
            }
        });
    }

    public static native void wnhKBeKguCxLhqkk(String value);

    public static void setAdPosition(int position) {
        PayManager.getPayManager().setRequestedPayType(position);
    }

    public static int getDefaultPayType2() {
        return PayManager.getPayManager().getDefaultPayType();
    }

    public static void setLoginEnabled(boolean enable) {
        // Passing false does nothing and leaves the earlier state in place. Passing true always
        // sets the status-code callback to 1.
        if (!enable) {
            return;
        }
        PayManager.getPayManager().setStatusCodeCallback(1);
    }

    public static boolean openAppRating() {
        return PayManager.getPayManager().openAppraise();
    }

    public static native void PowAvJSUUSodShbG(HashMap<String, String> res);

    public static native void mvYOzcvZjFSPqwbV();

    public static native void tHFL(String msg);

    public static native void bVFdDV(HashMap<String, String> res);

    public static native void WMqEveNkq(String productId, int price, int payType, String productName, String appName);

    public static native void syGMBi(int feeType, String feeInfo);

    // Hands an order (JSON) to the native billing layer. That library is not part of this build,
    // so the order is answered unpaid.
    public static void startPay(String payJson) {
        reportPayFailure();
    }

    public static void setPayCallback(PayManager.PayOutcomeListener callback) {
        payCallback = callback;
    }

    public static void addListener(PayManager.PayStateListener listener) {
        if (listener == null) return;
        listeners.add(listener);
    }

    public static void notifyPayResult(PayConfig order) {
        // Null entries are skipped. A listener must not call addListener from inside this
        // callback, because changing the ArrayList while it is being iterated throws
        // ConcurrentModificationException.
        if (listeners.isEmpty()) return;
        for (PayManager.PayStateListener listener : listeners) {
            if (listener != null) {
                listener.onOrderResult(order);
            }
        }
    }

    public static void onFeeInfo(PayChannel feeInfo) {
        if (listeners.isEmpty()) return;
        for (PayManager.PayStateListener listener : listeners) {
            if (listener != null) {
                listener.onChannelChanged(feeInfo);
            }
        }
    }

    /**
     * Failure is reported along two paths: first payCallback.onFail, then a new PayConfig with
     * status code -1 sent to every non-null listener. Copying payCallback into a local means a
     * setPayCallback(null) made between the check and the call cannot cause a null dereference.
     */
    public static void reportPayFailure() {
        PayManager.PayOutcomeListener cb = payCallback;
        if (cb != null) {
            cb.onFail();
        }

        PayConfig config = new PayConfig();
        config.setStatusCode(-1);
        notifyPayResult(config);
    }

    public static void reportPayResult(HashMap<String, String> resultMap) {
        // Wraps the native result map in a PayConfig. payCallback sees the order first, then
        // PayManager.payOrder handles it. Listeners are not notified directly here.
        PayConfig order = new PayConfig(resultMap);

        PayManager.PayOutcomeListener cb = payCallback;
        if (cb != null) {
            cb.onComplete(order);
        }
        PayManager.getPayManager().payOrder(order);
    }

    public static void registerPayListener() {
        // Without an application object no listener is registered, so native code gets no channel
        // or order events.
        if (AdManager.getManager().getApplication() == null) return;

        PayManager.getPayManager().setPayListener(new PayManager.PayStateListener() {
            @Override
            public void onChannelChanged(PayChannel info) {
                String stamp = info.getFeeInfoString();
                // Native code receives the fee string only when it is non-null, but the Java
                // listeners are told about the channel change in either case.
                if (stamp != null) {
                    syGMBi(info.getPayType(), stamp);
                }
                PaymentBridge.onFeeInfo(info);
            }

            @Override
            public void onOrderResult(PayConfig order) {
                // Native code gets the order as a map before the Java listeners see it.
                PowAvJSUUSodShbG(PayConfig.toMap(order));
                PaymentBridge.notifyPayResult(order);
            }
        });
    }

    // Parses a delimited order string and requests payment.
    public static void parsePayRequest(String payload) {
        if (payload == null) return;
        // Drops null and short payloads before splitting. A valid payload still needs at least
        // nine fields after the split.
        if (payload.length() <= 9) return;

        // A limit of -1 keeps trailing empty fields, so an order whose notify URL is empty still
        // produces nine parts. Fields after the ninth are ignored.
        String[] parts = payload.split(StringDecoder.decode(new byte[]{32}, 143), -1);
        if (parts.length < 9) return;

        try {
            // Field order is order id, product id, price, product name, app name, package name,
            // orientation, pay type, notify URL. Fields 2, 6 and 7 must parse as integers. For
            // example, a price field of "600" gives price 600, while "6.00" throws and the whole
            // request is silently dropped.
            int code = Integer.parseInt(parts[2]);
            int payType = Integer.parseInt(parts[6]);
            requestPay(parts[0], parts[1], code, parts[3], parts[4], parts[5], payType, Integer.parseInt(parts[7]), parts[8]);
        } catch (Exception ignored) {
        }
    }
}
