/*
 * Connects the AppLog analytics SDK to the app's analytics adapter. init sets the SDK up once,
 * reading an app id from manifest meta-data, turning on SDK logging only when DeviceInfo's stored
 * flag is 1, and starting BDConvert conversion tracking before AppLog. onPause and onResume
 * forward to AppLog only while the launched flag is set. The other event and payment callbacks are
 * empty.
 */
package com.garsalin.applog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.welbetra.DeviceInfo;
import com.text.codec.core.StringDecoder;

import java.util.HashMap;

import app.text.codec.util.strings.TextDecoder;
import app.analytics2.AnalyticsAdapter;
import app.report.AdManager;
import app.cache2.SystemInfoUtils;
import app.cache2.LogUtil;

public class AppLogPlugin extends AnalyticsAdapter {
    private String TAG = TextDecoder.decode(new byte[]{}, 30);
    private boolean launched = false;
    /**
     * Makes sure initSDK runs at most once. init returns true even when setup was skipped or
     * failed.
     */
    private boolean inited = false;

    @Override
    public boolean init(Context ctx) {
        if (!inited) {
            inited = true;
            initSDK();
        }
        return true;
    }

    @Override
    public void onCreate(Activity act) {
    }

    @Override
    public void onPause(Activity act) {
        if (launched) {
            AppLog.onPause(act);
        }
    }

    @Override
    public void onResume(Activity act) {
        if (launched) {
            AppLog.onResume(act);
        }
    }

    @Override
    public void onDestroy(Activity act) {
    }

    @Override
    public void event(Context ctx, String event) {

    }

    @Override
    public void event(Context ctx, String event, String params) {

    }

    @Override
    public void event(Context ctx, String event, HashMap<String, String> params) {

    }

    @Override
    public void pay(double coin, double price, int count) {

    }

    @Override
    public void pay(double amount, String currencyType, int paymentType, double coinAmount, int virtualCurrencyName) {

    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {

    }

    private void initSDK() {
        try {
            // Any exception during setup, including one raised while reading the meta-data, is
            // printed and swallowed, which leaves AppLog uninitialised. An empty id skips setup
            // and logs an error.
            String id = SystemInfoUtils.getMetaData(AdManager.getManager().getContext(), TextDecoder.decode(new byte[]{}, 3));
            if (id.length() > 0) {
                // Only a stored value of exactly 1 enables SDK logging. Any other value, 0
                // included, leaves it off.
                boolean isDebug = DeviceInfo.getStoredInt()==1 ? true : false; // 调试模式
                LogUtil.debugWithStack(TAG, TextDecoder.decode(new byte[]{}, 148) + isDebug);
                InitConfig config = new InitConfig(id, StringDecoder.decode(new byte[]{}, 245));
                config.setUriConfig(0);
                config.setLogEnable(isDebug);
                config.setEnablePlay(true);
                // Sends SDK log lines through LogUtil under this class's tag. The throwable
                // argument is not logged.
                config.setLogger(new ILogger() {
                    @Override
                    public void log(String s, Throwable throwable) {
                        LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 126) + s);
                    }
                });

                //在AppLog.init()之前执行
                BDConvert.getInstance().init(AdManager.getManager().getContext(), AppLog.getInstance());
                AppLog.init(AdManager.getManager().getContext(), config);
            } else {
                Log.e(TAG, TextDecoder.decode(new byte[]{}, 119));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
