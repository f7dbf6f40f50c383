/*
 * Forwards callbacks from the TrackingListener base (application and activity lifecycle, page,
 * level, account and custom events) to the one SessionTracker instance returned by getInstance().
 * The three event overloads funnel into one path: the id-only form passes an empty label, the
 * label form builds a map with at most one entry, and the map form copies it into an Object-valued
 * map and calls trackEvents. Exceptions on the label and map paths are caught and printed, so a
 * bad event never reaches the caller.
 */
package com.lorviren;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.common.strings.codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import sdk.core.util.text.codec.TextDecoder;
import tracking.dispatch.TrackingListener;
import app.remoteconfig.SessionTracker;
import app.cache2.LogUtil;
import app.sdk.core.common.callback.init.InitCallback;

public class AnalyticsAdapter extends TrackingListener {

    /**
     * Static and synchronized on the class object, so trackEvent calls from any adapter instance
     * run one at a time.
     */
    public static synchronized void trackEvents(String eventName, Map<String, Object> params) {
        SessionTracker.getInstance().trackEvent(eventName, params);
    }

    @Override
    public void applicationAttachBaseContext(Application base) {
        // Only stores the Application in the tracker's public context field; applicationOnCreate
        // does the real setup.
        SessionTracker.getInstance().context = base;
    }

    @Override
    public void applicationOnCreate(Application mainApplication) {
        SessionTracker.getInstance().onAppCreated(mainApplication);
    }

    @Override
    public boolean init(Context context) {
        SessionTracker.getInstance().initialize(context);
        // Returns true whatever initialize does, since no result from it is checked.
        return true;
    }

    @Override
    public void setDNAnalyticsInitCallBack(InitCallback initCallback) {
        SessionTracker.getInstance().setListener(initCallback);
    }

    @Override
    public void onResume(Activity activity) {
        SessionTracker.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onPause(Activity act) {
        SessionTracker.getInstance().onActivityPaused(act);

    }

    @Override
    public void onCreate(final Activity act) {
        // Activity creation is reported to the tracker as an activity start.
        SessionTracker.getInstance().onActivityStarted(act);
    }

    @Override
    public void onDestroy(Activity act) {
        // Destroying any activity stops tracking as a whole, not only for that activity.
        SessionTracker.getInstance().stopTracking();
    }

    @Override
    public void onPageStart(final String pageName) {
        // Page start and page end both go through reportEvent and differ only in the decoded first
        // argument; the page name is the second.
        SessionTracker.getInstance().reportEvent(TextDecoder.decode(new byte[]{}, 65), pageName);
    }

    @Override
    public void onPageEnd(final String pageName) {
        SessionTracker.getInstance().reportEvent(StringDecoder.decode(new byte[]{}, 227), pageName);
    }

    @Override
    public void trackCommonParameter(Map<String, Object> params) {
        SessionTracker.getInstance().updateExtraParams(params);
    }

    @Override
    public void startLevel(String level) {
        // Level outcomes are coded 0 for start, 1 for finish and -1 for fail; a start has no
        // score, so an empty string is sent.
        SessionTracker.getInstance().reportKeyValue(0, level, "");
    }

    @Override
    public void finishLevel(String level, String score) {
        SessionTracker.getInstance().reportKeyValue(1, level, score);
    }

    @Override
    public void failLevel(String level, String score) {
        SessionTracker.getInstance().reportKeyValue(-1, level, score);
    }

    @Override
    public void setAccountId(final String accountId) {
        SessionTracker.getInstance().setUserIdentifier(accountId);
    }

    @Override
    public void event(Context context, String eventID) {
        // An empty label makes the next overload send the event with no parameters.
        event(context, eventID, "");
    }

    @Override
    public void event(Context context, String eventID, String label) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            // For example, event(ctx, "boss", "won") sends the map {boss=won}, while a null or
            // empty label leaves the map empty.
            if (!TextUtils.isEmpty(label)) {
                map.put(eventID, label);
            }
            this.event(context, eventID, map);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void eventValue(Context context, String eventID,
                           HashMap<String, String> params, int du) {
    }

    @Override
    public synchronized void event(Context context, String eventID, HashMap<String, String> params) {
        try {
            HashMap<String, Object> hm = new HashMap<String, Object>();
            // A null params makes HashMap.putAll throw, which the catch below turns into a log
            // line, so no event is tracked.
            hm.putAll(params);
            trackEvents(eventID, hm);
        } catch (Throwable e) {
            e.printStackTrace();
            // Logs the exception text with its stack under a decoded tag.
            LogUtil.debugWithStack(
                    StringDecoder.decode(new byte[]{}, 174),
                    TextDecoder.decode(new byte[]{}, 246) + e);
        }
    }

    @Override
    public void onActivityResult(Activity act, int requestCode, int resultCode,
                                 Intent data) {

    }

    @Override
    public void pay(double cash, double coin, int source) {

    }

    @Override
    public void pay(double cash, String item, int amount, double price, int source) {

    }

    @Override
    public void buy(String item, int amount, double price) {

    }

    @Override
    public void use(String item, int amount, double price) {

    }

    @Override
    public void bonus(double coin, int source) {

    }

    @Override
    public void bonus(String item, int amount, double price, int source) {

    }


    @Override
    public void setOpenGLContext(GL10 gl) {

    }

    @Override
    public void setPlayerLevel(int level) {

    }


    @Override
    public void setDebugMode(boolean debug) {

    }

    @Override
    public void realTimeUpload(String eventName, HashMap<String, Object> params) {
        // Passes the parameters to reportJsonEvent, a different tracker entry point from the one
        // trackEvents uses.
        SessionTracker.getInstance().reportJsonEvent(eventName, params);
    }

    @Override
    public void crashUpload(String crashType, HashMap<String, Object> params) {
        // The crash type becomes the event name for saveEvent.
        SessionTracker.getInstance().saveEvent(crashType, params);
    }

    @Override
    public void profileSignIn(String uID) {
    }

    @Override
    public void profileSignIn(String provider, String uID) {
    }

    @Override
    public void profileSignOff() {
    }

    @Override
    public void trackCustomParameter(String eventName) {
        SessionTracker.getInstance().saveString(eventName);
    }
}
