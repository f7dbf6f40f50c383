/*
 * Base for ad objects that load a plugin-provided implementation of type T asynchronously and
 * report failures as integer codes. A load call checks its arguments, SDK initialization and the
 * manifest environment. It then fetches the POFactory on SdkManager.executor and returns to the
 * main thread to call the subclass's a(context, factory, appId, ...) and pass the result to a(T).
 * Each failure goes through a(int), which delivers b(int) on the main thread. Volatile flags
 * record that a load started and that it ended, and a static flag lets one early b() call record a
 * start time used to report the load duration.
 */
package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.strutil.decode.core.StringDecoder;
import com.qq.e.comm.ManifestVerifier;
import com.qq.e.comm.managers.SdkManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.atomic.AtomicBoolean;

import app.text.codec.basic.impl.TextDecoder;
import app.text.util.helper.BuilderHelper;

public abstract class AbstractAD<T> {
    /**
     * Shared by all instances: it starts true and is cleared by the first b() call made before
     * that instance finishes, so at most one start time is recorded while the class stays loaded.
     */
    public static final AtomicBoolean o0o0OOO = new AtomicBoolean(true);
    /**
     * Main-thread handler that moves plugin object creation and error callbacks onto the UI
     * thread.
     */
    public final Handler oOoOoOO_4 = new Handler(Looper.getMainLooper());
    /**
     * Set once the environment check passes and the background fetch is scheduled.
     */
    public volatile boolean oo0OO00o = false;
    /**
     * Set once loading ends, with either a result or an error code; b() returns it.
     */
    public volatile boolean oOO0Oo0 = false;
    /**
     * Set on every load attempt in oOoOoOO, including ones that later fail.
     */
    public volatile boolean o000ooO0;
    public T a_5;
    /**
     * Start time from SystemClock.elapsedRealtime, or -1 if b() never recorded one; oo0oOoOO
     * reports only when it is positive.
     */
    public volatile long o0OOo0oO = -1L;

    public abstract T a(Context context, POFactory pOFactory, String str, String str2, String str3);

    public abstract void b(int i);

    public abstract void a(T t);

    public final void a(Context context, String s) {
        // A null context or empty id reports code 2001; a valid pair loads with an empty third
        // argument.
        if (context != null && !TextUtils.isEmpty(s)) {
            oOoOoOO(context, s, "");
            return;
        }
        GDTLogger.e(TextDecoder.decode(new byte[]{}, 113));
        a(2001);
    }

    public final void oOoOoOO(final Context context, final String s, final String s1) {
        this.o000ooO0 = true;
        // Without SDK initialization nothing is scheduled and code 2003 is reported; a failed
        // environment check reports 4002.
        if (SdkManager.getInstance().isInitialized()) {
            final String appId = SdkManager.getInstance().getAppId();
            if (!ManifestVerifier.checkEnvironment(context)) {
                GDTLogger.e(StringDecoder.decode(new byte[]{}, 226));
                a(4002);
                return;
            }
            this.oo0OO00o = true;
            SdkManager.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The factory is fetched on the executor and the work is posted back, so
                        // the subclass's a(...) and a(T) always run on the main thread.
                        final POFactory poFactory = SdkManager.getInstance().getPluginManager().getPOFactory();
                        AbstractAD.this.oOoOoOO_4.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // A null factory ends loading with 200102, and a null object
                                    // from the subclass ends it with 200103.
                                    if (poFactory == null) {
                                        AbstractAD.this.oOO0Oo0 = true;
                                        AbstractAD.this.a(200102);
                                        return;
                                    }
                                    AbstractAD.this.a_5 = AbstractAD.this.a(context, poFactory, appId, s, s1);
                                    // Marked finished before the callbacks, so b() already returns
                                    // true inside them.
                                    AbstractAD.this.oOO0Oo0 = true;
                                    if (AbstractAD.this.a_5 == null) {
                                        AbstractAD.this.a(200103);
                                    } else {
                                        // The elapsed load time is reported only on success.
                                        AbstractAD.oo0oOoOO(AbstractAD.this);
                                        AbstractAD.this.a(AbstractAD.this.a_5);
                                    }
                                } catch (Throwable t) {
                                    GDTLogger.e(StringDecoder.decode(new byte[]{}, 132), t);
                                    AbstractAD.this.oOO0Oo0 = true;
                                    AbstractAD.this.a(2001);
                                }
                            }
                        });
                    } catch (Throwable e) {
                        // An exception while fetching the factory also ends loading with 200102.
                        GDTLogger.e(StringDecoder.decode(new byte[]{}, 203), e);
                        AbstractAD.this.oOO0Oo0 = true;
                        AbstractAD.this.a(200102);
                    }
                }
            });
            return;
        }
        a(2003);
    }

    public final void a(Context context, String s, String s1) {
        // This variant needs both strings non-empty; otherwise it reports 2001.
        if (context != null && !TextUtils.isEmpty(s) && !TextUtils.isEmpty(s1)) {
            oOoOoOO(context, s, s1);
            return;
        }
        GDTLogger.e(StringDecoder.decode(new byte[]{}, 11));
        a(2001);
    }

    public final void a(final int code) {
        // Runs b inline when already on the main thread and posts it otherwise, so subclasses
        // always get error codes on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            b(code);
        } else {
            this.oOoOoOO_4.post(new Runnable() {
                @Override
                public void run() {
                    AbstractAD.this.b(code);
                }
            });
        }
    }

    public final boolean a() {
        // True once a load has been attempted and has passed the environment check.
        return this.o000ooO0 && this.oo0OO00o;
    }

    public final void a(String msg) {
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName());
        BuilderHelper.appendDecodedText(new byte[]{}, 235, builder, msg);
        GDTLogger.e(builder.append(TextDecoder.decode(new byte[]{}, 206)).toString());
    }

    public final boolean b() {
        // Returns whether loading has finished; the first call from any instance made while still
        // loading also stamps the start time.
        if (!this.oOO0Oo0 && o0o0OOO.compareAndSet(true, false)) {
            this.o0OOo0oO = SystemClock.elapsedRealtime();
        }
        return this.oOO0Oo0;
    }

    public static void oo0oOoOO(AbstractAD<?> ad) {
        // Stores the milliseconds since that start under a GlobalSetting key; for example, a start
        // of 1000 and a current time of 1350 store 350. Failures of putOpt are ignored.
        if (ad.o0OOo0oO > 0L) {
            try {
                GlobalSetting.getSettings().putOpt(TextDecoder.decode(new byte[]{}, 147), Long.valueOf(SystemClock.elapsedRealtime() - ad.o0OOo0oO));
            } catch (Throwable th) {
            }
        }
    }
}
