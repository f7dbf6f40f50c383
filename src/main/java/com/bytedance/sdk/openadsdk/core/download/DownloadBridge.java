/*
 * Connects the ad SDK's download flow to an external download library. A lazily created
 * DownloadHelper adapter supplies config, permissions, dialogs, network calls and event handling,
 * and init configures the library once with handler objects that call back into this class. Shared
 * static state includes the application context, the adapter, the download path and a weak map of
 * per-ad event callbacks. Both the static entry points and the nested handlers read that state.
 * getDownloader runs init before every use, so callers that go through it always reach a
 * configured library, and a failed setup is retried on the next call.
 */
package com.bytedance.sdk.openadsdk.core.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.strings.crypt.util.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.frequency.ImageCacheManager;
import com.bytedance.sdk.openadsdk.core.device.PermissionHelper.PermissionCallback;
import com.bytedance.sdk.openadsdk.core.download.bridge.PluginBridge;
import com.bytedance.sdk.openadsdk.core.download.event.callback.DownloadEventCallback;
import com.bytedance.sdk.openadsdk.core.download.DialogCallback;
import com.ss.android.socialbase.appdownloader.qv_2;
import com.ss.android.socialbase.downloader.qv.bj;
import com.ss.android.socialbase.downloader.qv.fb;
import com.ss.android.vf.vf.s.bz;
import com.ss.android.vf.vf.s.if_;
import com.ss.android.vf.vf.s.kk;
import com.ss.android.vf.vf.s.tt;
import com.ss.android.vf.vf.vf_2;

import runtime.support.strings.codec.StringCodec;
import runtime.support.text.util.TextBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadBridge {
    /**
     * Public and writable from outside. ensureAdapter fills it only while it is null, so a value
     * set here is never replaced by it.
     */
    public static DownloadHelper adapter;
    /**
     * Holds the boolean that initDownloader returned. Because a failed setup stores false, the
     * next init call runs the whole setup again.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Guards the pending-result check at the end of init. It is reset to false only when the
     * adapter reports no pending result, so once a result exists the check stops running.
     */
    private static final AtomicBoolean checking = new AtomicBoolean(false);
    /**
     * Passed to the adapter's getCacheKey during init to choose the download path.
     */
    public static boolean enabled = true;
    /**
     * Starts as the app's external downloads directory from the static block. A non-empty adapter
     * cache key during init, or setDownloadPath, can replace it. It stays null if the static block
     * failed and nothing set it later.
     */
    public static volatile String downloadPath;
    /**
     * Set once by init to the application context. getContext falls back to AppContextHolder while
     * it is still null.
     */
    private static Context appContext;
    /**
     * Null until the first addCallback. removeCallback and dispatchEvent treat null as "no
     * callbacks".
     */
    private static Map<Integer, DownloadEventCallback> callbacks;
    private static TTAdInteractionListener interactionListener;
    /**
     * Registered with the library by initDownloader, except for the build type it skips. It
     * forwards each reported path to onDownloadPath.
     */
    private static final com.ss.android.vf.vf.m.vf.vf pathListener;

    static {
        // This runs before any init, so appContext is null here and getContext falls back to
        // AppContextHolder. Any Throwable, such as a missing context or directory, is swallowed
        // and leaves downloadPath null.
        try {
            downloadPath = PluginFileProvider.getExternalDir(getContext(), Environment.DIRECTORY_DOWNLOADS).getPath();
        } catch (Throwable ignored) {
        }
        pathListener = new com.ss.android.vf.vf.m.vf.vf() {
            @Override
            public void vf(com.ss.android.socialbase.downloader.uv.m task, String path) {
                DownloadBridge.onDownloadPath(path);
            }
        };
    }

    public static DownloadHelper getAdapter() {
        return ensureAdapter();
    }

    /**
     * Compares the build type with a fixed string. The result decides which builder call
     * initDownloader tries first.
     */
    private static boolean isFlavorMatched() {
        return StringDecoder.decode(new byte[]{}, 212).equals(SdkVersion.getBuildType());
    }

    private static Context getContext() {
        return appContext == null ? AppContextHolder.getContext() : appContext;
    }

    /**
     * Each step returns silently when its input is missing: an empty string, no model for the
     * string, no JSON from the model, or no adapter. Only when all are present does the adapter
     * receive the JSON together with the original string.
     */
    private static void sendDownloadInfo(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        com.ss.android.s.vf.s.s model = com.ss.android.downloadlib.addownload.s.x.vf().vf(str);
        if (model == null) {
            return;
        }
        JSONObject info = model.uv();
        if (info == null) {
            return;
        }
        // Both ensureAdapter calls return the same instance once the field is set, because it is
        // not replaced while non-null.
        if (ensureAdapter() != null) {
            ensureAdapter().processExtraInfo(info, str);
        }
    }

    public static Map<Integer, DownloadEventCallback> getCallbacks() {
        return callbacks;
    }

    public static void onDownloadPath(String path) {
        sendDownloadInfo(path);
    }

    /**
     * Not synchronized. If DownloadHelperImpl.create returns null, creation is attempted again on
     * every later call.
     */
    private static DownloadHelper ensureAdapter() {
        if (adapter == null) adapter = DownloadHelperImpl.create();
        return adapter;
    }

    /**
     * Reads the adapter's config and, when the key checked at 124 holds 0, writes 0 under a second
     * key. A missing first key counts as 1, so {} comes back unchanged, while a value of 0 adds
     * the second key. Any exception, including a null config from the adapter, yields an empty
     * object.
     */
    private static JSONObject buildInfoJson() {
        try {
            DownloadHelper helper = ensureAdapter();
            if (helper != null) {
                JSONObject json = helper.getDownloadConfig();
                if (json.optInt(StringDecoder.decode(new byte[]{}, 19), 1) == 0) {
                    json.put(StringDecoder.decode(new byte[]{}, 253), 0);
                }
                return json;
            }
        } catch (Exception ignored) {
        }
        return new JSONObject();
    }

    public static JSONObject toJson(com.ss.android.vf.vf.cy.qv event) {
        return buildEventJson(event);
    }

    public static JSONObject getInfoJson() {
        return buildInfoJson();
    }

    /**
     * Calls init on every use. After a successful setup init only reads the flags, so repeated
     * calls stay cheap.
     */
    public static com.ss.android.downloadlib.b getDownloader() {
        init(getContext());
        return com.ss.android.downloadlib.b.vf(getContext());
    }

    public static void setInteractionListener(TTAdInteractionListener listener) {
        interactionListener = listener;
    }

    public static TTAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    /**
     * Its return value becomes the initialized flag. A null context or a null builder returns
     * false, so init retries later.
     */
    private static boolean initDownloader(Context ctx) {
        if (ctx == null) return false;

        Context appCtx = ctx.getApplicationContext();
        String pkg = appCtx.getPackageName();
        // TextUtils.isEmpty is true for null as well as "", so a null package name becomes ""
        // before it is used for the suffix at 217.
        if (TextUtils.isEmpty(pkg)) pkg = "";

        vf_2 builder = null;
        boolean created = false;
        // When the build type matches, a builder call with an extra argument is tried first. If it
        // throws, created stays false and the no-argument call at 171 is used instead.
        if (isFlavorMatched()) {
            try {
                builder = com.ss.android.downloadlib.b.vf(appCtx).vf(StringCodec.decode(new byte[]{}, 129));
                created = true;
            } catch (Throwable ignored) {
            }
        }
        if (!created) builder = com.ss.android.downloadlib.b.vf(appCtx).vf();
        if (builder == null) return false;

        // Library settings built from two fixed strings, the SDK version name and the SDK version
        // code.
        com.ss.android.vf.vf.cy.vf settings = new com.ss.android.vf.vf.cy.vf.vf_2()
                .s(StringCodec.decode(new byte[]{}, 248))
                .vf(StringDecoder.decode(new byte[]{}, 198))
                .m(SdkVersion.getVersionName())
                .qv(String.valueOf(SdkVersion.versionCode)).vf();

        // Registers every handler and settings object on one builder chain; the trailing call at
        // 218 completes it. The URI and info handlers use the ctx passed in, not appCtx. The info
        // handler returns null whenever SdkVersion.isVersionValid is false.
        builder.vf(new ActivityPermissionHandler())
                .vf(new DownloadEventListener())
                .vf(new DialogFactory(appCtx))
                .vf(new EventDispatcher())
                .vf(new com.ss.android.socialbase.appdownloader.m.uv() {
                    @Override
                    public Uri vf(int taskId, String name, String path) {
                        return PluginBridge.getInstance(ctx).getUri(name, path);
                    }
                })
                .vf(new com.ss.android.socialbase.appdownloader.m.m() {
                    @Override
                    public Map<String, Object> vf(Object task) {
                        if (!SdkVersion.isVersionValid()) return null;
                        return PluginBridge.getInstance(ctx).requestInfo(task);
                    }
                })
                .vf(new com.ss.android.vf.vf.s.n() {
                    @Override
                    public JSONObject vf() {
                        return DownloadBridge.getInfoJson();
                    }
                })
                .vf(new AdapterDelegate())
                .vf(new com.ss.android.vf.vf.s.s() {
                    @Override
                    public boolean vf() {
                        return DownloadBridge.getAdapter() != null && DownloadBridge.getAdapter().isEnabled();
                    }
                })
                .vf(settings)
                .vf(new tt() {
                    @Override
                    public byte[] vf(byte[] src, int len) {
                        return new byte[0];
                    }
                })
                .vf(TextBuilder.newBuilder(pkg).append(StringDecoder.decode(new byte[]{}, 124)).toString())
                .vf(createDownloaderConfig(appCtx, DownloadBridge.getInfoJson())).vf();

        // Runs after the builder chain has completed.
        com.ss.android.downloadlib.uv.vf.vf();

        // Only builds whose type differs from the fixed string register the path listener and the
        // intent handler and apply the setting at 223.
        if (!SdkVersion.getBuildType().equals(StringDecoder.decode(new byte[]{}, 74))) {
            com.ss.android.downloadlib.b.vf(appCtx).qv().vf(1);
            com.ss.android.downloadlib.b.vf(appCtx).vf(pathListener);
            qv_2.fc().vf(new bj() {
                @Override
                public boolean vf(Intent intent) {
                    return false;
                }
            });
        }
        return true;
    }

    public static void init(Context ctx) {
        // A null argument falls back to AppContextHolder. If that is also null, init does nothing
        // and the flags stay unchanged.
        if (ctx == null) ctx = AppContextHolder.getContext();
        if (ctx == null) return;
        // Double-checked under the class lock, so only one thread runs the setup, while later
        // callers skip the lock once the flag is true.
        if (!initialized.get()) {
            synchronized (DownloadBridge.class) {
                if (!initialized.get()) {
                    // Must be set before initDownloader, which receives it, and before any handler
                    // reads getContext.
                    appContext = ctx.getApplicationContext();
                    if (DownloadBridge.ensureAdapter() != null) {
                        // A non-empty cache key from the adapter replaces the default path. This
                        // runs on every setup attempt, including retries after a failure.
                        String path = DownloadBridge.ensureAdapter().getCacheKey(enabled);
                        if (!TextUtils.isEmpty(path)) downloadPath = path;
                    }
                    initialized.set(initDownloader(appContext));
                }
            }
        }
        // Clears the flag again while the adapter has no download result
        if (initialized.get() && checking.compareAndSet(false, true)
                && (DownloadBridge.ensureAdapter() != null ? DownloadBridge.ensureAdapter().getPendingResult() : null) == null) {
            checking.set(false);
        }
    }

    public static void refreshState() {
        // Goes through getDownloader, so the library is initialized first. The adapter is then
        // asked to delete the file at downloadPath, which may still be null.
        getDownloader().uv();
        if (ensureAdapter() != null) ensureAdapter().deleteFile(downloadPath);
    }

    public static void setDownloadPath(String path) {
        // Empty or null values are ignored, so the path can never be cleared this way.
        if (!TextUtils.isEmpty(path)) downloadPath = path;
    }

    /**
     * Same as handleUriBasic but also passes the JSON parser to the library.
     */
    public static boolean handleUri(Context ctx, Uri uri, com.ss.android.vf.vf.m.m category, com.ss.android.vf.vf.m.s wakeUp,
            com.ss.android.vf.vf.m.vf_2 listener, kk jsonParser) {
        return getDownloader().cy().vf(ctx, uri, category, wakeUp, listener, jsonParser);
    }

    public static boolean handleUriBasic(Context ctx, Uri uri, com.ss.android.vf.vf.m.m category, com.ss.android.vf.vf.m.s wakeUp,
            com.ss.android.vf.vf.m.vf_2 listener) {
        return getDownloader().cy().vf(ctx, uri, category, wakeUp, listener);
    }

    public static boolean isDownloadLink(Uri uri) {
        return com.ss.android.downloadlib.s.b.vf(uri);
    }

    public static void removeCallback(int adId) {
        // Does nothing before the first addCallback has created the map.
        if (callbacks != null) callbacks.remove(adId);
    }

    /**
     * A null callback is ignored. A repeated adId replaces the earlier callback. The map is
     * created only on the first non-null add.
     */
    public static void addCallback(int adId, DownloadEventCallback callback) {
        if (callback != null) {
            if (callbacks == null) callbacks = Collections.synchronizedMap(new WeakHashMap<>());
            callbacks.put(adId, callback);
        }
    }

    /**
     * Returns false for an empty tag or label, null extras, or no registered callbacks. Otherwise
     * it returns true if any callback's onEvent returned false. For example, callbacks returning
     * true then false give true, while all true give false.
     */
    public static boolean dispatchEvent(String tag, String label, JSONObject extras, Object object) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(label) || extras == null) {
            return false;
        }
        Map<Integer, DownloadEventCallback> cbs = DownloadBridge.getCallbacks();
        boolean ret = false;
        if (cbs != null) {
            for (Map.Entry<Integer, DownloadEventCallback> entry : cbs.entrySet()) {
                int adId = entry.getKey();
                DownloadEventCallback cb = entry.getValue();
                if (cb != null) {
                    // extras is turned into a fresh string for each callback.
                    boolean done = cb.onEvent(adId, extras.toString(), tag, label, object);
                    ret = ret || !done;
                }
            }
        }
        return ret;
    }

    /**
     * Copies fifteen event fields into fixed keys. A JSONException is logged and the partly filled
     * object is still returned. A null event throws, since only JSONException is caught.
     */
    private static JSONObject buildEventJson(com.ss.android.vf.vf.cy.qv event) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringCodec.decode(new byte[]{}, 191), event.vf());
            json.put(StringDecoder.decode(new byte[]{}, 152), event.s());
            json.put(StringDecoder.decode(new byte[]{}, 95), event.m());
            json.put(StringCodec.decode(new byte[]{}, 208), event.qv());
            json.put(StringDecoder.decode(new byte[]{}, 67), event.cy());
            json.put(StringDecoder.decode(new byte[]{}, 2), event.x());
            json.put(StringDecoder.decode(new byte[]{}, 162), event.uv());
            json.put(StringDecoder.decode(new byte[]{}, 11), event.ei());
            json.put(StringCodec.decode(new byte[]{}, 227), event.v());
            json.put(StringCodec.decode(new byte[]{}, 124), event.fc());
            json.put(StringDecoder.decode(new byte[]{}, 204), event.n());
            json.put(StringCodec.decode(new byte[]{}, 204), event.b());
            json.put(StringDecoder.decode(new byte[]{}, 208), event.p());
            json.put(StringDecoder.decode(new byte[]{}, 201), event.g());
            json.put(StringCodec.decode(new byte[]{}, 142), event.d());
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
        return json;
    }

    /**
     * The library asks the fb provider for config, and it returns getInfoJson on each call.
     * Connections come from ConnectionFactory.
     */
    private static com.ss.android.socialbase.downloader.downloader.ei createDownloaderConfig(Context ctx, JSONObject params) {
        return new com.ss.android.socialbase.downloader.downloader.ei(ctx)
                .vf(new fb() {
                    @Override
                    public JSONObject vf() {
                        return DownloadBridge.getInfoJson();
                    }
                })
                .vf(new ConnectionFactory());
    }

    /**
     * Returns false for a null context or empty URL. Otherwise it looks for a task whose URL
     * string equals url exactly, skipping null entries.
     */
    public static boolean isTaskRunning(Context ctx, String url) {
        if (ctx == null || TextUtils.isEmpty(url)) return false;
        List<com.ss.android.socialbase.downloader.uv.m> list = qv_2.fc().s(ctx);
        if (!list.isEmpty()) {
            for (com.ss.android.socialbase.downloader.uv.m task : list) {
                if (task != null && url.equals(task.b())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only method 101 does any work. Every other value stores one message containing the action
     * number. Any exception, for example from a null lookup result in the installed branch, stores
     * its message under an error key instead. appContext is null until init has run.
     */
    public static Bundle handleAction(int action, int method, String pkg, String cls, String model, String vendor) {
        Bundle result = new Bundle();
        try {
            if (method == 101) {
                // The installed check picks the result key reported at 371. It also decides
                // whether package info or the outcome of the library call for this action is
                // stored.
                boolean installed = AppUtils.isAppInstalled(appContext, pkg);
                String resultKey = installed ? StringDecoder.decode(new byte[]{}, 91) : StringCodec.decode(new byte[]{}, 198);
                if (installed) {
                    com.ss.android.downloadlib.addownload.s.uv info = com.ss.android.downloadlib.uv.v.vf(pkg);
                    result.putString(StringDecoder.decode(new byte[]{}, 62), StringCodec.decode(new byte[]{}, 153) + info.vf());
                } else {
                    boolean used = qv_2.vf(appContext, action);
                    result.putString(StringCodec.decode(new byte[]{}, 7), StringCodec.decode(new byte[]{}, 152).concat(String.valueOf(used)));
                }
                ImageCacheManager.reportImageLoad(cls, model, vendor, resultKey, pkg, StringCodec.decode(new byte[]{}, 110), null, null);
                result.putString(StringDecoder.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 87));
            } else {
                result.putString(StringDecoder.decode(new byte[]{}, 95), StringCodec.decode(new byte[]{}, 119) + action + StringCodec.decode(new byte[]{}, 47));
            }
        } catch (Exception e) {
            result.putString(StringCodec.decode(new byte[]{}, 30), e.getMessage());
        }
        return result;
    }

    /**
     * Returns the library's boolean. callback.onResult runs only when the library invokes the
     * nested handler, and a null callback is skipped.
     */
    public static boolean showDownloadDialog(Activity activity, final DialogCallback callback) {
        return com.ss.android.downloadlib.addownload.vf.vf.vf().vf(activity, false, new com.ss.android.downloadlib.addownload.vf.vf.vf_2() {
            @Override
            public void vf() {
                if (callback != null) {
                    callback.onResult();
                }
            }
        });
    }

    /**
     * Permission requests and checks go through the adapter. Without an adapter, requests never
     * call back and checks return false. Results passed to the third method are ignored.
     */
    public static class ActivityPermissionHandler implements com.ss.android.vf.vf.s.b {
        @Override
        public void vf(Activity activity, String[] perms, if_ callback) {
            if (DownloadBridge.getAdapter() != null) {
                DownloadBridge.getAdapter().requestPermissions(activity, perms, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (callback != null) callback.vf();
                    }

                    @Override
                    public void onDenied(String msg) {
                        if (callback != null) callback.vf(msg);
                    }
                });
            }
        }

        @Override
        public boolean vf(Context ctx, String perm) {
            return DownloadBridge.getAdapter() != null && DownloadBridge.getAdapter().hasPermission(ctx, perm);
        }

        @Override
        public void vf(Activity activity, int reqCode, String[] result, int[] grants) {
        }
    }

    /**
     * Its constructor is private, so only code in this class creates it. Each method returns false
     * when there is no adapter and otherwise returns the adapter's answer.
     */
    public static class AdapterDelegate implements com.ss.android.vf.vf.s.fc {
        private AdapterDelegate() {
        }

        @Override
        public boolean s(com.ss.android.vf.vf.m.m spec, com.ss.android.socialbase.downloader.uv.m task) {
            DownloadHelper helper = DownloadBridge.getAdapter();
            return helper != null && helper.recordDownloadInfo(spec, task);
        }

        @Override
        public boolean vf(com.ss.android.vf.vf.m.m spec, com.ss.android.socialbase.downloader.uv.m task) {
            DownloadHelper helper = DownloadBridge.getAdapter();
            return helper != null && helper.canDownload(spec, task);
        }

        @Override
        public boolean vf(com.ss.android.vf.vf.m.m spec) {
            DownloadHelper helper = DownloadBridge.getAdapter();
            return helper != null && helper.complete(spec);
        }
    }

    /**
     * Opens connections through ImageParser.connect and wraps the response for the library. A null
     * response yields null. An IOException from connect propagates to the caller.
     */
    public static class ConnectionFactory implements com.ss.android.socialbase.downloader.v.b {
        @Override
        public com.ss.android.socialbase.downloader.v.v vf(int ver, String url,
                List<com.ss.android.socialbase.downloader.uv.cy> headers) throws IOException {
            final ImageParser.Response resp = ImageParser.connect(url, headers);
            if (resp != null) {
                return new com.ss.android.socialbase.downloader.v.v() {
                    @Override
                    public void m() {
                    }

                    @Override
                    public void qv() {
                        // Disconnect errors are swallowed, so closing a connection never throws to
                        // the library.
                        try {
                            resp.connection.disconnect();
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public int s() {
                        return resp.responseCode;
                    }

                    @Override
                    public InputStream vf() {
                        return resp.inputStream;
                    }

                    @Override
                    public String vf(String key) {
                        // Returns null for every key when the response carried no header map.
                        return resp.headers != null ? resp.headers.get(key) : null;
                    }
                };
            }
            return null;
        }
    }

    public static class EventDispatcher implements com.ss.android.vf.vf.s.v {
        private EventDispatcher() {
        }

        @Override
        public void vf(String event, String jsonStr, Map<String, Object> extras, bz callback) {
            // Mode 1 only for the second request kind, 0 otherwise
            int mode = 0;
            // Any event name other than the two checked keeps mode 0. A null event throws here.
            if (event.equals(StringDecoder.decode(new byte[]{}, 6))) {
                mode = 0;
            } else if (event.equals(StringDecoder.decode(new byte[]{}, 107))) {
                mode = 1;
            }
            if (DownloadBridge.getAdapter() != null) {
                // Without an adapter the request is dropped and the callback is never called. With
                // one, success and failure are forwarded only when the callback is non-null.
                DownloadBridge.getAdapter().sendEvent(mode, jsonStr, extras, new DownloadCallback() {
                    @Override
                    public void onSuccess(String resp) {
                        if (callback != null) callback.vf(resp);
                    }

                    @Override
                    public void onError(Throwable err) {
                        if (callback != null) callback.vf(err);
                    }
                });
            }
        }

        @Override
        public void vf(String field, byte[] data, String type, int size, bz callback) {
            // Same adapter and callback rules as the event request above.
            if (DownloadBridge.getAdapter() != null) {
                DownloadBridge.getAdapter().uploadFile(field, data, type, new DownloadCallback() {
                    @Override
                    public void onSuccess(String resp) {
                        if (callback != null) callback.vf(resp);
                    }

                    @Override
                    public void onError(Throwable err) {
                        if (callback != null) callback.vf(err);
                    }
                });
            }
        }
    }

    public static class DialogFactory implements com.ss.android.vf.vf.s.g {
        /**
         * Held weakly so the factory does not keep the context alive. It is used only when the
         * config carries no Activity.
         */
        private final WeakReference<Context> contextRef;

        public DialogFactory(Context ctx) {
            contextRef = new WeakReference<>(ctx);
        }

        /**
         * Maps the config's text and icon fields into a DialogInfo. Each button or cancel event is
         * forwarded to cfg.ei when it is set. Only the negative-click path catches and logs
         * exceptions; the others let them propagate.
         */
        private DialogInfo buildDialogListener(final com.ss.android.vf.vf.cy.m cfg) {
            return DialogInfo.create()
                    .setTitle(cfg.s)
                    .setMessage(cfg.m_3)
                    .setPositiveText(cfg.cy)
                    .setNegativeText(cfg.qv)
                    .setIcon(cfg.uv)
                    .setListener(new DialogListener() {
                        @Override
                        public void onPositiveClick(DialogInterface dialog) {
                            if (cfg.ei != null) cfg.ei.vf(dialog);
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (cfg.ei != null) cfg.ei.m(dialog);
                        }

                        @Override
                        public void onNegativeClick(DialogInterface dialog) {
                            if (cfg.ei != null) {
                                try {
                                    cfg.ei.s(dialog);
                                } catch (Exception e) {
                                    LogUtils.printStackTrace(e);
                                }
                            }
                        }
                    });
        }

        @Override
        public void vf(int type, Context ctx, com.ss.android.vf.vf.m.m model, String url, Drawable icon, int size) {
            try {
                // Shows the url argument as a short toast when it is non-empty. A failure is
                // logged instead of thrown.
                if (!TextUtils.isEmpty(url)) {
                    Toast.makeText(ctx, url, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                LogUtils.logError(StringCodec.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 141) + e.getMessage());
            }
        }

        @Override
        public Dialog s(com.ss.android.vf.vf.cy.m cfg) {
            return showDialog(cfg);
        }

        /**
         * A null config, or no adapter, shows nothing and returns null.
         */
        public AlertDialog showDialog(com.ss.android.vf.vf.cy.m cfg) {
            if (cfg == null) return null;

            // With an Activity in the config, the adapter's dialog is returned. Otherwise the
            // adapter shows it through the weak context and this method returns null. cfg.b equal
            // to 1 is passed as true and any other value as false.
            if (DownloadBridge.getAdapter() != null && cfg.vf_4 != null && cfg.vf_4 instanceof Activity) {
                return DownloadBridge.getAdapter().showDialog((Activity) cfg.vf_4, cfg.b == 1, buildDialogListener(cfg));
            } else if (DownloadBridge.getAdapter() != null) {
                DownloadBridge.getAdapter().showDialogSafely(contextRef, cfg.b == 1, buildDialogListener(cfg));
            }
            return null;
        }
    }

    public static class DownloadEventListener implements com.ss.android.vf.vf.s.uv {
        /**
         * vf runs handleEvent with intercept true, while s runs it with false and then also
         * reports the event.
         */
        @Override
        public void vf(com.ss.android.vf.vf.cy.qv evt) {
            handleEvent(evt, true);
        }

        @Override
        public void s(com.ss.android.vf.vf.cy.qv evt) {
            handleEvent(evt, false);
            reportEvent(evt);
        }

        /**
         * Ignores null events. Extras that are not a JSONObject are passed as null ad JSON. The
         * flag is true when the event's s() value equals either fixed string.
         */
        private void reportEvent(com.ss.android.vf.vf.cy.qv evt) {
            if (evt == null) return;
            Object extras = evt.n();
            JSONObject json = extras instanceof JSONObject ? (JSONObject) extras : null;
            AdRequest request = AdRequest.builder().setCodeId(evt.s()).setExtraJson(evt.ei()).setAdJson(json).setEventType(evt.m());

            boolean isSpecialTag = StringCodec.decode(new byte[]{}, 110).equals(evt.s()) ||
                    StringDecoder.decode(new byte[]{}, 64).equals(evt.s());

            if (DownloadBridge.getAdapter() != null) {
                DownloadBridge.getAdapter().submitTask(request, isSpecialTag);
            }
        }

        /**
         * Returns early when there is no adapter, no pending result or no event. An enabled result
         * whose adapter accepts the event's string as a key also stops here. Otherwise the event
         * is converted through toJson.
         */
        private void handleEvent(com.ss.android.vf.vf.cy.qv evt, boolean intercept) {
            if (DownloadBridge.getAdapter() == null) return;
            DownloadResult result = DownloadBridge.getAdapter().getPendingResult();
            if (result != null && evt != null) {
                if (result.isEnabled() && DownloadBridge.getAdapter().isValidKey(evt.toString())) {
                    return;
                } else if (intercept) {
                    DownloadBridge.toJson(evt);
                } else {
                    DownloadBridge.toJson(evt);
                }
            }
        }
    }
}
