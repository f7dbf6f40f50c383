/*
 * Declares the callbacks AdSourceUtil forwards to every loaded listener. Each subclass must
 * implement the abstract methods, while methods with empty bodies are optional hooks that do
 * nothing unless overridden. Subclasses are created by reflection, so each needs a constructor
 * that takes no arguments.
 */
package tracking.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.sdk.core.common.callback.init.InitCallback;

/**
 * Only AdSourceUtil.loadListener creates instances, and it skips any class that does not extend
 * this one.
 */
public abstract class TrackingListener {

    public void setAccountId(String accountId) {

    }

    public abstract void onActivityResult(Activity activity, int i, int i1, Intent intent);

    public abstract void onCreate(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void applicationAttachBaseContext(Application application);

    public abstract void applicationOnCreate(Application application);

    public abstract void bonus(double v, int i);

    public abstract void bonus(String s, int i, double v, int i1);

    public abstract void buy(String s, int i, double v);

    /**
     * AdSourceUtil calls this inside a catch-all, as it does realTimeUpload and
     * setDNAnalyticsInitCallBack, so a throw here skips later listeners but does not reach its
     * caller.
     */
    public void crashUpload(String s, HashMap<String, Object> hashMap) {}

    /**
     * Receives only keys that skip the queued path, synchronously on the caller's thread.
     */
    public abstract void event(Context context, String s);

    public abstract void event(Context context, String s, String s1);

    /**
     * Called on the worker thread with a per-event copy that recordEvent receives afterwards, and
     * from limitedEvent on the caller's thread with the caller's own map.
     */
    public abstract void event(Context context, String s, HashMap<String, String> hashMap);

    public abstract void eventValue(Context context, String s, HashMap<String, String> hashMap, int i);

    public abstract void failLevel(String s, String s1);

    public abstract void finishLevel(String s, String s1);

    /**
     * AdSourceUtil.init ignores the returned boolean.
     */
    public abstract boolean init(Context context);

    public void onPageEnd(String s) {}

    public void onPageStart(String s) {}

    public abstract void pay(double v, double v1, int i);

    public abstract void pay(double v, String s, int i, double v1, int i1);

    public abstract void profileSignIn(String s);

    public abstract void profileSignIn(String s, String s1);

    public abstract void profileSignOff();

    public void realTimeUpload(String s, HashMap<String, Object> hashMap) {}

    public void setDNAnalyticsInitCallBack(InitCallback initCallback) {}

    /**
     * No method of AdSourceUtil calls this.
     */
    public abstract void setDebugMode(boolean flag);

    public void setFirstLaunchEvent(Context context, List<String> list) {}

    public abstract void setOpenGLContext(GL10 gl10);

    public abstract void setPlayerLevel(int i);

    public abstract void startLevel(String s);

    public void trackCommonParameter(Map<String, Object> stringObjectMap) {}

    public void trackCustomParameter(String s) {}

    public abstract void use(String s, int i, double v);

}
