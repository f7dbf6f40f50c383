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

    public static List<PayManager.PayStateListener> listeners = new ArrayList<>();
    public static PayManager.ExitGameListener payCallback;

    // SIM operator type of the device.
    public static int getAppCode() {
        return SimUtil.getSimOperatorType(AdManager.getManager().getApplication());
    }

    public static void closeBanner() {
        PayManager.getInstance().dismissLoadingDialog();
    }

    public static void triggerPayAction() {
        PayManager.getInstance().performAction();
    }

    public static boolean openAppMarket(String pkg) {
        return PayManager.getInstance().openMarket(pkg);
    }

    public static int getMarketType2() {
        return PayManager.getInstance().getMarketType();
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
        PayManager.getInstance().openMoreGame();
    }

    public static void requestPay(String orderId, String productId, int price, String productName,
                           String appName, String packageName, int orientation, int payType,
                           String notifyUrl) {
        PayManager.getInstance().reportUserGameInfo(orderId, productId, price, productName, appName, packageName, orientation, payType, notifyUrl);
    }

    public static void showExitGame() {
        PayManager.getInstance().openExitGame();
    }

    public static boolean canExitGame() {
        return PayManager.getInstance().isExitGame();
    }

    public static boolean hasMoreGame() {
        return PayManager.getInstance().isMoreGame();
    }

    public static void setScreenOrientation(int orientation) {
        PayManager.getInstance().setDefaultPayType(orientation);
    }

    public static void setAdVisibility(int visibility) {
        // Needs UI thread.
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PayManager.getInstance().resolvePayType(visibility);
            }
        });
    }

    public static native void wnhKBeKguCxLhqkk(String value);

    public static void setAdPosition(int position) {
        PayManager.getInstance().setRequestedPayType(position);
    }

    public static int getDefaultPayType2() {
        return PayManager.getInstance().getDefaultPayType();
    }

    public static void setLoginEnabled(boolean enable) {
        if (!enable) {
            return;
        }
        PayManager.getInstance().setCertStatus(1);
    }

    public static boolean openAppRating() {
        return PayManager.getInstance().openAppraise();
    }

    public static native void PowAvJSUUSodShbG(HashMap<String, String> res);

    public static native void mvYOzcvZjFSPqwbV();

    public static native void tHFL(String msg);

    public static native void bVFdDV(HashMap<String, String> res);

    public static native void WMqEveNkq(String productId, int price, int payType, String productName, String appName);

    public static native void syGMBi(int feeType, String feeInfo);

    public static void setPayCallback(PayManager.ExitGameListener callback) {
        payCallback = callback;
    }

    public static void addListener(PayManager.PayStateListener listener) {
        if (listener == null) return;
        listeners.add(listener);
    }

    public static void notifyPayResult(PayConfig order) {
        if (listeners.isEmpty()) return;
        for (PayManager.PayStateListener listener : listeners) {
            if (listener != null) {
                listener.onPayResult(order);
            }
        }
    }

    public static void onFeeInfo(PayChannel feeInfo) {
        if (listeners.isEmpty()) return;
        for (PayManager.PayStateListener listener : listeners) {
            if (listener != null) {
                listener.onFeeInfo(feeInfo);
            }
        }
    }

    public static void reportPayFailure() {
        PayManager.ExitGameListener cb = payCallback;
        if (cb != null) {
            cb.onFail();
        }

        PayConfig config = new PayConfig();
        config.setStatusCode(-1);
        notifyPayResult(config);
    }

    public static void reportPayResult(HashMap<String, String> resultMap) {
        PayConfig order = new PayConfig(resultMap);

        PayManager.ExitGameListener cb = payCallback;
        if (cb != null) {
            cb.onPayResult(order);
        }
        PayManager.getInstance().payOrder(order);
    }

    public static void registerPayListener() {
        if (AdManager.getManager().getApplication() == null) return;

        PayManager.getInstance().setPayListener(new PayManager.PayStateListener() {
            @Override
            public void onFeeInfo(PayChannel info) {
                String stamp = info.getFeeInfoString();
                if (stamp != null) {
                    syGMBi(info.getPayType(), stamp);
                }
                PaymentBridge.onFeeInfo(info);
            }

            @Override
            public void onPayResult(PayConfig order) {
                PowAvJSUUSodShbG(PayConfig.toMap(order));
                PaymentBridge.notifyPayResult(order);
            }
        });
    }

    // Parses a delimited order string and requests payment.
    public static void parsePayRequest(String payload) {
        if (payload == null) return;
        if (payload.length() <= 9) return;

        String[] parts = payload.split(StringDecoder.decode(new byte[]{32}, 143), -1);
        if (parts.length < 9) return;

        try {
            int code = Integer.parseInt(parts[2]);
            int payType = Integer.parseInt(parts[6]);
            requestPay(parts[0], parts[1], code, parts[3], parts[4], parts[5], payType, Integer.parseInt(parts[7]), parts[8]);
        } catch (Exception ignored) {
        }
    }
}
