// Stand-in for Umeng's game analytics agent (com.umeng.umsdk:game is not served): keeps the context
// from init and hands each payment on to Umeng's served MobclickAgent as a "pay" event.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public final class UMGameAgent {
    private static Context context;

    private UMGameAgent() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void pay(double money, double coin, int source) {
        Map<String, Object> values = new HashMap<>();
        values.put("money", money);
        values.put("coin", coin);
        values.put("source", source);
        send(values);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        Map<String, Object> values = new HashMap<>();
        values.put("money", money);
        values.put("item", item);
        values.put("number", number);
        values.put("price", price);
        values.put("source", source);
        send(values);
    }

    private static void send(Map<String, Object> values) {
        if (context != null) MobclickAgent.onEventObject(context, "pay", values);
    }
}
