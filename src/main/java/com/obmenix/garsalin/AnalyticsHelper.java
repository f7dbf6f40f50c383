package com.obmenix.garsalin;

import android.text.TextUtils;

import app.analytics2.EventManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    public static void logEvent(String event, String param) {
        EventManager.getInstance().event(event, param);
    }

    public static void logPayment(double money, double count, int type) {
        EventManager.getInstance().pay(money, count, type);
    }

    public static void logPaymentDetailed(double money, String currency, int type, double count, int size) {
        EventManager.getInstance().pay(money, currency, type, count, size);
    }

    public static void logEventWithJson(String event, String json) {
        HashMap<String, String> params = AnalyticsHelper.parseParams(json);
        EventManager.getInstance().event(event, params);
    }

    public static native void NmNtvJX();

    public static void logEventWithParams(String event, HashMap<String, String> map) {
        EventManager.getInstance().event(event, map);
    }

    private static HashMap<String, String> parseParams(String paramsJson) {
        HashMap<String, String> params = new HashMap<>();
        try {
            if(TextUtils.isEmpty(paramsJson)) {
                return params;
            }

            JSONObject object = new JSONObject(paramsJson);
            JSONArray names = object.names();
            for(int i = 0; i < names.length(); ++i) {
                params.put(names.getString(i), object.getString(names.getString(i)));
            }

            return params;
        }
        catch(Throwable e) {
            e.printStackTrace();
        }

        return params;
    }
}
