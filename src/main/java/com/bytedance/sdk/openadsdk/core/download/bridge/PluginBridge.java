/*
 * Dispatches numbered plugin calls to download operations or to per-ID caches of info, config and
 * extra objects built from string-keyed parameter maps. Method 20 initialises the download layer
 * and the host apply function, and the ID -99999986 returns a value set describing this bridge.
 * Every other ID reaches invoke, which takes an integer ID from the params and switches on the
 * method number. Builder cases store a builder and its built object under that ID in six
 * concurrent maps, getters and setters then use those objects or fixed defaults, and cases 4 and
 * 18 clear all six entries.
 */
package com.bytedance.sdk.openadsdk.core.download.bridge;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.dispatch.PluginFunction;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.download.DownloadBridge;
import com.bytedance.sdk.openadsdk.core.download.event.callback.DownloadEventCallback;
import com.bytedance.sdk.openadsdk.core.frequency.ImageCacheManager;
import com.bytedance.sdk.openadsdk.plugin.support.function.FunctionHolder;
import com.ss.android.downloadlib.qv_2;
import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.ss.android.socialbase.downloader.qv.bz;
import com.ss.android.vf.vf.m.vf_2;
import com.ss.android.vf.vf.s.kk;
import com.ss.android.vf.vf.s.yq;
import com.text.store.pool.StringPool;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import runtime.text.core.codec.table.StringTable;
import shaded.plugin.proto.values.sparse.impl.ValueSetBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按方法ID分发插件调用，并按ID缓存下载相关的信息、配置和附加对象
 */
public final class PluginBridge extends PluginFunction {
    /** 单例实例 */
    private static volatile PluginBridge instance;
    /** 应用上下文 */
    private final Context context;
    /** 信息构建器映射表 */
    private Map<Integer, com.ss.android.s.vf.vf.m.vf> infoBuilders = new ConcurrentHashMap<>();
    /** 信息映射表 */
    private Map<Integer, com.ss.android.s.vf.vf.m> infos = new ConcurrentHashMap<>();
    /** 配置构建器映射表 */
    private Map<Integer, com.ss.android.s.vf.vf.vf.vf_2> configBuilders = new ConcurrentHashMap<>();
    /** 配置映射表 */
    private Map<Integer, com.ss.android.s.vf.vf.vf> configs = new ConcurrentHashMap<>();
    /** 附加对象构建器映射表 */
    private Map<Integer, com.ss.android.s.vf.vf.s.vf> extraBuilders = new ConcurrentHashMap<>();
    /** 附加对象映射表 */
    private Map<Integer, com.ss.android.s.vf.vf.s> extras = new ConcurrentHashMap<>();
    /** 应用函数 */
    private Function<SparseArray<Object>, Object> applyFunction;
    
    /**
     * 私有构造函数
     * @param context 应用上下文
     */
    private PluginBridge(Context context) {
        // The context is kept for the bridge's whole lifetime and is used for download calls, the
        // installation check in handleIntent and its notification service.
        this.context = context;
    }
    
    /**
     * 获取PluginBridge实例的单例方法
     * @param context 应用上下文
     * @return PluginBridge实例
     */
    public static PluginBridge getInstance(Context context) {
        // Double-checked locking: the volatile instance field lets a thread that sees it non-null
        // also see a fully constructed bridge, and the lock makes sure only one bridge is ever
        // created.
        if (instance == null) {
            synchronized (PluginBridge.class) {
                if (instance == null) {
                    // Only the context given by the very first caller is stored; contexts passed
                    // on later calls are ignored, so the first caller should pass a long-lived
                    // application context.
                    instance = new PluginBridge(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * The bundle argument is not read; the call only prepares the download layer and the host
     * bridge.
     */
    public void onBundle(Bundle bundle) {
        // DownloadBridge is initialised with the stored context before the apply function is
        // fetched, so both are ready before the first download-related dispatch arrives.
        DownloadBridge.init(this.context);
        // The result is discarded here; the call is made so that getApplyFunction caches the
        // function and sends its one-time registration request early instead of on the first Uri
        // or notification request.
        this.getApplyFunction();
    }
    
    /**
     * 执行插件方法调用
     * @param method 方法ID
     * @param args 方法参数
     * @param returnType 返回类型
     * @return 方法执行结果
     */
    public <T> T call(int method, PluginValueSet args, Class<T> returnType) {
        // Method 20 is handled before any map is extracted because its slot 0 holds a Bundle
        // rather than a Map; for this method args must be non-null, since objectValue is called on
        // it without a check.
        if (method == 20) {
            this.onBundle(args.objectValue(0, Bundle.class));
            return null;
        } else {
            // For all other methods the map starts empty and is replaced only when args exists and
            // slot 0 yields a Map, so invoke always receives a non-null map and missing keys read
            // as null.
            Map<String, Object> paramMap = new HashMap<>();
            if (args != null && args.objectValue(0, Map.class) != null) {
                paramMap = (Map<String, Object>)args.objectValue(0, Map.class);
            }
            // The whole request, including its ID, travels to invoke inside this one map; the
            // method number is the only value passed separately.
            return (T) this.invoke(returnType, method, paramMap);
        }
    }

    @Override
    public <T> T applyFunction(int i, PluginValueSet pluginValueSet, Class<T> aClass) {
        // The sentinel ID -99999986 does not reach the dispatch table; it returns the raw sparse
        // array of buildValueSet so the caller can read the bridge description by key.
        if (i == -99999986) {
            return (T) buildValueSet().sparseArray();
        }

        // Every other ID, including 20, takes the normal path through call.
        return (T) call(i, pluginValueSet, aClass);
    }

    public PluginValueSet buildValueSet() {
        // The value set has three entries: key 0 holds the SDK version name, key 1 the current
        // DownloadBridge.enabled flag and key 10000 the integer 3.
        ValueSetBuilder builder = ValueSetBuilder.create();
        String versionName = SdkVersion.getVersionName();
        builder.values.put(0, versionName);
        // The flag is read at build time, so each sentinel call reports the value DownloadBridge
        // holds at that moment rather than a cached one.
        Boolean enabled = DownloadBridge.enabled;
        builder.values.put(1, enabled);
        builder.putInt(10000, 3);
        return builder.build();
    }
    
    /**
     * 执行插件方法调用，并返回泛型结果
     * @param returnType 返回类型
     * @param method 方法ID
     * @param params 方法参数的Map表示
     * @return 方法执行结果
     */
    public <T> T invoke(Class<T> returnType, int method, Map<String, Object> params) {
        // 获取信息ID
        int infoId = 0;
        // The ID shared by all six caches comes from one params entry; when that entry is missing
        // or is not an Integer (a Long, for example), the ID stays 0, so such calls all work on
        // the same ID-0 slot.
        Object infoIdObj = params.get(StringTable.decode(new byte[]{}, 91));
        if (infoIdObj instanceof Integer) {
            infoId = (Integer) infoIdObj;
        }
        
        // 获取信息实例
        com.ss.android.vf.vf.m.m info = this.getInfo(infoId);
        
        // 根据方法ID执行不同操作
        switch (method) {
            // Case 0 passes an Activity only if the params entry is one and a FunctionHolder only
            // if the entry is a java.util.function.Function; any other value becomes null before
            // DownloadBridge.showDownloadDialog is called.
            case 0:
                return (T) Boolean.valueOf(DownloadBridge.showDownloadDialog(
                        this.getActivity(params.get(StringPool.fetch(new byte[]{}, 230))), 
                        this.toFunctionHolder(params.get(StringTable.decode(new byte[]{}, 64)))));
            case 1:
                // Case 1 returns the downloader's x() result unchanged, cast to the caller's type.
                return (T) DownloadBridge.getDownloader().x();
            case 2:
                // Case 2 parses the third string as a JSON object and passes a new empty HashMap
                // as the fourth argument; a malformed JSON string makes the case return false
                // instead of throwing.
                try {
                    String eventName = (String) params.get(StringTable.decode(new byte[]{}, 184));
                    String bizName = (String) params.get(StringPool.fetch(new byte[]{}, 193));
                    JSONObject json = new JSONObject((String) params.get(StringPool.fetch(new byte[]{}, 62)));
                    return (T) Boolean.valueOf(DownloadBridge.dispatchEvent(eventName, bizName, json, new HashMap()));
                } catch (JSONException e) {
                    return (T) Boolean.FALSE;
                }
            case 3:
                // The Integer is unboxed directly, so the key must be present; a missing entry
                // throws before removeCallback runs. Case 9 registers callbacks under the same
                // kind of integer key.
                DownloadBridge.removeCallback(((Integer) params.get(StringPool.fetch(new byte[]{}, 235))).intValue());
                return null;
            case 4:
                // The key comes from the cached info's vf() when info exists and from params only
                // otherwise, so a cached entry overrides any key the caller sent.
                String cancelKey = info == null ? (String) params.get(StringPool.fetch(new byte[]{}, 143)) : info.vf();
                DownloadBridge.getDownloader().vf(cancelKey, infoId);
                // After the downloader call every cache entry for this ID is dropped, so later
                // getters for it return their defaults and setters do nothing until a builder case
                // runs again.
                this.removeAll(infoId);
                return null;
            case 5:
                // Cached info takes precedence over the info object in params; the listener is
                // null unless the params value has the listener type.
                com.ss.android.vf.vf.m.m downloadInfo = info == null ? this.asInfo(params.get(StringTable.decode(new byte[]{}, 211))) : info;
                com.ss.android.vf.vf.m.qv listener = this.asDownloadListener(params.get(StringPool.fetch(new byte[]{}, 52)));
                DownloadBridge.getDownloader().vf(context, infoId, listener, downloadInfo);
                return null;
            case 6:
                // Case 6 chooses its key by the same info-or-params rule as cases 4 and 8 and
                // returns the running check as a Boolean.
                String runningKey = info == null ? (String) params.get(StringTable.decode(new byte[]{}, 0)) : info.vf();
                return (T) Boolean.valueOf(DownloadBridge.isTaskRunning(context, runningKey));
            case 7:
                // Case 7 takes no parameters and returns null.
                DownloadBridge.refreshState();
                return null;
            case 8:
                String pauseKey = info == null ? (String) params.get(StringPool.fetch(new byte[]{}, 5)) : info.vf();
                // The Boolean is unboxed directly, so the entry must be present; a missing one
                // throws before the downloader is called.
                boolean deleteFile = (Boolean) params.get(StringPool.fetch(new byte[]{}, 214));
                DownloadBridge.getDownloader().vf(pauseKey, deleteFile);
                return null;
            case 9:
                // Both the Integer key and the callback must be present; the callback is cast
                // without a type check, so a value of another type throws ClassCastException.
                DownloadBridge.addCallback(((Integer) params.get(StringTable.decode(new byte[]{}, 143))).intValue(),
                        (DownloadEventCallback) params.get(StringTable.decode(new byte[]{}, 85)));
                return null;
            case 10:
                // Case 10 passes the string on as given, including null.
                DownloadBridge.setDownloadPath((String) params.get(StringTable.decode(new byte[]{}, 134)));
                return null;
            // Case 12 needs the Uri entry; a value of another type fails at this cast.
            case 12:
                Uri uri = (Uri) params.get(StringTable.decode(new byte[]{}, 10));
                // Info, extra and config each fall back to the params object only when the cache
                // holds nothing for this ID, so objects made by the builder cases win over objects
                // the caller sends.
                if (info == null) {
                    info = this.asInfo(params.get(StringTable.decode(new byte[]{}, 46)));
                }
                
                com.ss.android.vf.vf.m.s extra = this.getExtra(infoId);
                if (extra == null) {
                    extra = this.asExtraInfo(params.get(StringTable.decode(new byte[]{}, 61)));
                }
                
                vf_2 config = this.getConfig(infoId);
                if (config == null) {
                    config = this.asConfig(params.get(StringPool.fetch(new byte[]{}, 152)));
                }
                
                kk callback = this.asCallback(params.get(StringTable.decode(new byte[]{}, 140)));
                // The callback overload of handleUri is used only when needsVersionCheck allows
                // it; a null or wrongly typed callback always selects handleUriBasic.
                if (needsVersionCheck(callback)) {
                    return (T) Boolean.valueOf(DownloadBridge.handleUri(context, uri, info, extra, config, callback));
                } else {
                    return (T) Boolean.valueOf(DownloadBridge.handleUriBasic(context, uri, info, extra, config));
                }
            case 13:
                // Case 13 gathers its inputs like case 12 (cache first, then params) and picks one
                // of two downloader overloads; the nine-argument form adds the callback and is
                // chosen only when needsVersionCheck returns true.
                boolean isDownload = (Boolean) params.get(StringTable.decode(new byte[]{}, 252));
                String tag = (String) params.get(StringTable.decode(new byte[]{}, 149));
                com.ss.android.vf.vf.m.m eventInfo = info == null ? this.asInfo(params.get(StringTable.decode(new byte[]{}, 157))) : info;
                com.ss.android.vf.vf.m.s extraInfo = this.getExtra(infoId);
                if (extraInfo == null) {
                    extraInfo = this.asExtraInfo(params.get(StringTable.decode(new byte[]{}, 185)));
                }
                
                vf_2 configInfo = this.getConfig(infoId);
                if (configInfo == null) {
                    configInfo = this.asConfig(params.get(StringTable.decode(new byte[]{}, 183)));
                }
                
                com.ss.android.vf.vf.m.qv baseInfo = this.asDownloadListener(params.get(StringPool.fetch(new byte[]{}, 20)));
                kk eventCallback = this.asCallback(params.get(StringTable.decode(new byte[]{}, 187)));
                if (needsVersionCheck(eventCallback)) {
                    DownloadBridge.getDownloader().cy().vf(context, tag, isDownload, eventInfo, extraInfo, configInfo, baseInfo, infoId, eventCallback);
                } else {
                    DownloadBridge.getDownloader().cy().vf(context, tag, isDownload, eventInfo, extraInfo, configInfo, baseInfo, infoId);
                }
                return null;
            case 14:
                // With cached info, both the long and the package name come from info (qv() and
                // yq()); without it, both come from params and the Long entry must be present.
                long eventId = info == null ? ((Long) params.get(StringPool.fetch(new byte[]{}, 24))).longValue() : info.qv();
                String packageName = info == null ? (String) params.get(StringTable.decode(new byte[]{}, 147)) : info.yq();
                // The fourth argument is always null and the ID is passed last, so the downloader
                // can relate the call to this cache slot.
                return (T) Boolean.valueOf(DownloadBridge.getDownloader().cy().vf(context, eventId, packageName, null, infoId));
            case 15:
                // Case 15 casts the entry to Uri and returns the link check as a Boolean.
                return (T) Boolean.valueOf(DownloadBridge.isDownloadLink((Uri) params.get(StringPool.fetch(new byte[]{}, 7))));
            case 16:
                // Case 16 reads its key and long by the info-or-params rule, while the task ID
                // always comes from params and must be present.
                String key = info == null ? (String) params.get(StringPool.fetch(new byte[]{}, 19)) : info.vf();
                long eventTag = info == null ? ((Long) params.get(StringTable.decode(new byte[]{}, 72))).longValue() : info.qv();
                int taskId = (Integer) params.get(StringPool.fetch(new byte[]{}, 247));
                com.ss.android.vf.vf.m.s bindExtra = this.getExtra(infoId);
                if (bindExtra == null) {
                    bindExtra = this.asExtraInfo(params.get(StringTable.decode(new byte[]{}, 141)));
                }
                
                vf_2 bindConfig = this.getConfig(infoId);
                if (bindConfig == null) {
                    bindConfig = this.asConfig(params.get(StringPool.fetch(new byte[]{}, 141)));
                }
                
                DownloadBridge.getDownloader().vf(key, eventTag, taskId, bindExtra, bindConfig);
                return null;
            case 17:
                String itemTag = info == null ? (String) params.get(StringTable.decode(new byte[]{}, 129)) : info.vf();
                // Unlike case 16, the long here is always read from params even when info is
                // cached, so the entry must be present in every call.
                long itemEventTag = (Long) params.get(StringPool.fetch(new byte[]{}, 253));
                int itemTaskId = (Integer) params.get(StringTable.decode(new byte[]{}, 101));
                com.ss.android.vf.vf.m.s itemExtra = this.getExtra(infoId);
                if (itemExtra == null) {
                    itemExtra = this.asExtraInfo(params.get(StringPool.fetch(new byte[]{}, 156)));
                }
                
                vf_2 itemConfig = this.getConfig(infoId);
                if (itemConfig == null) {
                    itemConfig = this.asConfig(params.get(StringPool.fetch(new byte[]{}, 92)));
                }
                
                // The yq value and the callback are both null when the params hold another type;
                // they are passed on without a check.
                yq adConfig = this.asConfigInfo(params.get(StringTable.decode(new byte[]{}, 110)));
                kk itemCallback = this.asCallback(params.get(StringPool.fetch(new byte[]{}, 244)));
                DownloadBridge.getDownloader().vf(itemTag, itemEventTag, itemTaskId, itemExtra, itemConfig, adConfig, itemCallback);
                return null;
            case 18:
                // The long comes from info.qv() when info is cached, else from params.
                long tagToClean = info == null ? ((Long) params.get(StringTable.decode(new byte[]{}, 160))).longValue() : info.qv();
                // The result is kept before the caches are cleared, so the caller still gets the
                // downloader's answer even though every entry for this ID is removed right after.
                Boolean result = DownloadBridge.getDownloader().cy().vf(tagToClean, infoId);
                this.removeAll(infoId);
                return (T) result;
            case 19:
                long objectTag = info == null ? ((Long) params.get(StringTable.decode(new byte[]{}, 95))).longValue() : info.qv();
                // Case 19 only queries; unlike case 18 it leaves the caches untouched.
                return (T) Boolean.valueOf(DownloadBridge.getDownloader().cy().vf(objectTag));
            case 23:
                // The Boolean must be present; because the map then holds at least this entry, the
                // size check inside buildInfoBasic always passes on the false branch.
                boolean createEmpty = (Boolean) params.get(StringTable.decode(new byte[]{}, 105));
                if (createEmpty) {
                    // True stores a fresh builder and the info it builds straight away, so the
                    // string setters of case 24 and the other info setters have something to work
                    // on.
                    com.ss.android.s.vf.vf.m.vf newBuilder = new com.ss.android.s.vf.vf.m.vf();
                    this.infoBuilders.put(infoId, newBuilder);
                    com.ss.android.s.vf.vf.m newInfo = newBuilder.vf();
                    this.infos.put(infoId, newInfo);
                    return null;
                } else {
                    this.buildInfoBasic(infoId, params);
                    return null;
                }
            case 24:
                // Case 24 works only when a builder is already stored for this ID by case 23, 80
                // or the basic path; otherwise setInfoStrings returns without change.
                this.setInfoStrings(infoId, 
                        (String) params.get(StringPool.fetch(new byte[]{}, 220)), 
                        (String) params.get(StringTable.decode(new byte[]{}, 161)), 
                        (String) params.get(StringPool.fetch(new byte[]{}, 66)));
                return null;
            case 25:
                // All five entries must be present; case 25 always builds a new config and
                // replaces any config and builder stored for this ID.
                this.buildConfigFlags(infoId, 
                        ((Integer) params.get(StringTable.decode(new byte[]{}, 89))).intValue(), 
                        ((Integer) params.get(StringTable.decode(new byte[]{}, 194))).intValue(), 
                        ((Boolean) params.get(StringTable.decode(new byte[]{}, 53))).booleanValue(), 
                        ((Boolean) params.get(StringTable.decode(new byte[]{}, 95))).booleanValue(), 
                        ((Boolean) params.get(StringPool.fetch(new byte[]{}, 29))).booleanValue());
                return null;
            case 26:
                // Cases 26, 28, 44, 46, 49, 50, 53 and 54 change an existing config and do nothing
                // when none is cached.
                this.setConfigValue(infoId, ((Integer) params.get(StringTable.decode(new byte[]{}, 135))).intValue());
                return null;
            case 27:
                // Returns 0 when no config is cached for the ID.
                return (T) Integer.valueOf(this.getConfigState(infoId));
            case 28:
                // The Boolean must be present; a callback param of another type is passed on as
                // null.
                this.setConfigCallback(infoId, ((Boolean) params.get(StringPool.fetch(new byte[]{}, 220))).booleanValue(), this.asConfigCallback(params.get(StringPool.fetch(new byte[]{}, 107))));
                return null;
            case 29:
                // Case 29 builds a reduced extra (buildExtraBasic); case 56 builds the full one.
                this.buildExtraBasic(infoId, params);
                return null;
            case 30:
                this.setExtraCount(infoId, ((Integer) params.get(StringPool.fetch(new byte[]{}, 190))).intValue());
                return null;
            case 31:
                this.setInfoFlag(infoId, ((Boolean) params.get(StringTable.decode(new byte[]{}, 86))).booleanValue());
                return null;
            case 32:
                // Case 32 needs every key that buildConfig reads; one missing entry aborts the
                // build before anything is stored.
                this.buildConfig(infoId, params);
                return null;
            case 33:
                // Cases 33 to 42 read the cached config; each getter returns a fixed default (0,
                // false, 1 or null) when no config exists for the ID.
                return (T) Integer.valueOf(this.getConfigValue(infoId));
            case 34:
                return (T) Boolean.valueOf(this.isConfigActive(infoId));
            case 35:
                return (T) Boolean.valueOf(this.isAdPaused(infoId));
            case 36:
                return (T) this.getConfigObject(infoId);
            case 37:
                return (T) Boolean.valueOf(this.isConfigFlag(infoId));
            case 38:
                return (T) Integer.valueOf(this.getConfigCount(infoId));
            case 39:
                return (T) Boolean.valueOf(this.isConfigEnabledFlag(infoId));
            case 40:
                return (T) Integer.valueOf(this.getConfigCode(infoId));
            case 41:
                return (T) this.getConfigJson(infoId);
            case 42:
                return (T) this.getSparseValue(infoId);
            case 44:
                this.setConfigLevel(infoId, ((Integer) params.get(StringPool.fetch(new byte[]{}, 20))).intValue());
                return null;
            case 45:
                return (T) Boolean.valueOf(this.isConfigEnabled(infoId));
            case 46:
                this.setConfigFlag(infoId, ((Boolean) params.get(StringTable.decode(new byte[]{}, 177))).booleanValue());
                return null;
            case 47:
                return (T) Boolean.valueOf(this.isConfigReady(infoId));
            case 48:
                return (T) Boolean.valueOf(this.isConfigPaused(infoId));
            case 49:
                this.setConfigPaused(infoId, ((Boolean) params.get(StringTable.decode(new byte[]{}, 14))).booleanValue());
                return null;
            case 50:
                this.setConfigStopped(infoId, ((Boolean) params.get(StringTable.decode(new byte[]{}, 188))).booleanValue());
                return null;
            case 51:
                return (T) Boolean.valueOf(this.isConfigShown(infoId));
            case 52:
                return (T) Boolean.valueOf(this.isConfigValid(infoId));
            case 53:
                this.setConfigObject(infoId, params.get(StringTable.decode(new byte[]{}, 215)));
                return null;
            case 54:
                this.setConfigJson(infoId, (JSONObject) params.get(StringPool.fetch(new byte[]{}, 127)));
                return null;
            case 55:
                return (T) Boolean.valueOf(this.isConfigLoaded(infoId));
            case 56:
                this.buildExtra(infoId, params);
                return null;
            case 57:
                // Cases 57 to 65 wrap the result in String.valueOf: a missing extra gives the
                // empty string, while a null value stored in an existing extra becomes the text
                // "null".
                return (T) String.valueOf(this.getExtraName(infoId));
            case 58:
                return (T) String.valueOf(this.getExtraSubtitle(infoId));
            case 59:
                return (T) String.valueOf(this.getExtraUrl(infoId));
            case 60:
                return (T) String.valueOf(this.getExtraTag(infoId));
            case 61:
                return (T) String.valueOf(this.getExtraId(infoId));
            case 62:
                return (T) String.valueOf(this.getExtraString(infoId));
            case 63:
                return (T) String.valueOf(this.getExtraTitle(infoId));
            case 64:
                return (T) String.valueOf(this.getExtraText(infoId));
            case 65:
                return (T) String.valueOf(this.getExtraSummary(infoId));
            case 66:
                // Cases 66 to 71 return the stored objects as they are, with null, 0, true or
                // false when no extra is cached.
                return (T) this.getExtraValue(infoId);
            case 67:
                return (T) Integer.valueOf(this.getExtraCount(infoId));
            case 68:
                return (T) Boolean.valueOf(this.isExtraEnabled(infoId));
            case 69:
                return (T) Boolean.valueOf(this.isExtraFlag(infoId));
            case 70:
                return (T) this.getExtraObject(infoId);
            case 71:
                return (T) this.getExtraJson(infoId);
            case 72:
                // Cases 72 to 78 change the cached extra and do nothing when none exists for the
                // ID.
                this.setExtraObject(infoId, params.get(StringTable.decode(new byte[]{}, 122)));
                return null;
            case 73:
                this.setExtraText(infoId, (String) params.get(StringTable.decode(new byte[]{}, 10)));
                return null;
            case 74:
                this.setExtraJson(infoId, (JSONObject) params.get(StringTable.decode(new byte[]{}, 25)));
                return null;
            case 75:
                this.setExtraJsonObject(infoId, (JSONObject) params.get(StringTable.decode(new byte[]{}, 244)));
                return null;
            case 76:
                this.setExtraName(infoId, (String) params.get(StringTable.decode(new byte[]{}, 113)));
                return null;
            case 78:
                this.setExtraUrl(infoId, (String) params.get(StringTable.decode(new byte[]{}, 198)));
                return null;
            case 79:
                this.setExtraChecked(infoId, (String) params.get(StringTable.decode(new byte[]{}, 218)));
                return null;
            case 80:
                // Case 80 builds the full info; every key it reads must be present, or the build
                // stops before any cache is touched.
                this.buildInfoFull(infoId, params);
                return null;
            case 81:
                // Cases 81 to 122 read the cached info; string results go through String.valueOf,
                // so a missing info gives "" but a null field of an existing info gives "null".
                return (T) Long.valueOf(this.getInfoDuration(infoId));
            case 82:
                return (T) String.valueOf(this.getInfoLabel(infoId));
            case 83:
                return (T) Long.valueOf(this.getInfoTime(infoId));
            case 84:
                return (T) Long.valueOf(this.getInfoSize(infoId));
            case 85:
                return (T) String.valueOf(this.getInfoName(infoId));
            case 86:
                return (T) this.getInfoTags(infoId);
            case 87:
                return (T) String.valueOf(this.getInfoUrl(infoId));
            case 88:
                return (T) String.valueOf(this.getInfoIcon(infoId));
            case 89:
                return (T) String.valueOf(this.getInfoTitle(infoId));
            case 90:
                return (T) this.getInfoHeaders(infoId);
            case 91:
                return (T) Boolean.valueOf(this.isInfoVisible(infoId));
            case 92:
                return (T) Boolean.valueOf(this.isInfoAllowed(infoId));
            case 93:
                return (T) Boolean.valueOf(this.isInfoSwitch(infoId));
            case 94:
                return (T) Boolean.valueOf(this.isInfoActive(infoId));
            case 95:
                return (T) Boolean.valueOf(this.isInfoHidden(infoId));
            case 96:
                return (T) String.valueOf(this.getAdTitle(infoId));
            case 97:
                return (T) String.valueOf(this.getInfoDescription(infoId));
            case 98:
                this.clearInfo(infoId);
                return null;
            case 99:
                return (T) this.getInfoExtra(infoId);
            case 100:
                this.resumeInfo(infoId);
                return null;
            case 101:
                this.pauseInfo(infoId);
                return null;
            case 102:
                return (T) Boolean.valueOf(this.isInfoPlayable(infoId));
            case 103:
                return (T) Integer.valueOf(this.getInfoPriority(infoId));
            case 104:
                return (T) String.valueOf(this.getInfoAd(infoId));
            case 105:
                return (T) Boolean.valueOf(this.isInfoEmpty(infoId));
            case 106:
                return (T) String.valueOf(this.getAdPackage(infoId));
            case 107:
                return (T) String.valueOf(this.getInfoRef(infoId));
            case 108:
                return (T) String.valueOf(this.getInfoHost(infoId));
            case 109:
                return (T) this.getInfoExtraData(infoId);
            case 110:
                return (T) this.getInfoList(infoId);
            case 111:
                return (T) this.getInfoJson(infoId);
            case 112:
                return (T) Integer.valueOf(this.getInfoCount(infoId));
            case 113:
                return (T) this.getInfoImage(infoId);
            case 114:
                return (T) Boolean.valueOf(this.isInfoClickable(infoId));
            case 115:
                return (T) Boolean.valueOf(this.isAdAvailable(infoId));
            case 116:
                return (T) Integer.valueOf(this.getInfoType(infoId));
            case 117:
                return (T) Integer.valueOf(this.getInfoWeight(infoId));
            case 118:
                return (T) String.valueOf(this.getInfoMime(infoId));
            case 119:
                return (T) String.valueOf(this.getInfoPath(infoId));
            case 120:
                return (T) Boolean.valueOf(this.isInfoEnabled(infoId));
            case 121:
                return (T) Boolean.valueOf(this.isInfoFlag(infoId));
            case 122:
                return (T) Boolean.valueOf(this.isInfoReady(infoId));
            case 123:
                // Cases 123 to 153 change the cached info and return null even when the setter
                // itself returns a value; with no info cached they do nothing.
                this.setInfoLabel(infoId, (String) params.get(StringPool.fetch(new byte[]{}, 60)));
                return null;
            case 124:
                this.setInfoTime(infoId, ((Long) params.get(StringPool.fetch(new byte[]{}, 232))).longValue());
                return null;
            case 125:
                this.setInfoEnabled(infoId, ((Boolean) params.get(StringTable.decode(new byte[]{}, 43))).booleanValue());
                return null;
            case 127:
                this.setInfoSize(infoId, ((Long) params.get(StringTable.decode(new byte[]{}, 17))).longValue());
                return null;
            case 128:
                this.setInfoKey(infoId, (String) params.get(StringTable.decode(new byte[]{}, 3)));
                return null;
            case 129:
                this.setInfoJson(infoId, (JSONObject) params.get(StringPool.fetch(new byte[]{}, 215)));
                return null;
            case 130:
                this.setInfoTitle(infoId, (String) params.get(StringPool.fetch(new byte[]{}, 22)));
                return null;
            case 131:
                this.setInfoName(infoId, (String) params.get(StringPool.fetch(new byte[]{}, 65)));
                return null;
            case 132:
                this.setInfoLong(infoId, ((Long) params.get(StringTable.decode(new byte[]{}, 48))).longValue());
                return null;
            case 133:
                this.withInfoFlag(infoId, ((Boolean) params.get(StringTable.decode(new byte[]{}, 214))).booleanValue());
                return null;
            case 134:
                this.setInfoInt(infoId, ((Integer) params.get(StringPool.fetch(new byte[]{}, 170))).intValue());
                return null;
            case 135:
                this.findInfoByUrl(infoId, (String) params.get(StringPool.fetch(new byte[]{}, 79)));
                return null;
            case 136:
                this.findInfoByKey(infoId, (String) params.get(StringPool.fetch(new byte[]{}, 180)));
                return null;
            case 137:
                this.findInfoBySlot(infoId, (String) params.get(StringPool.fetch(new byte[]{}, 138)));
                return null;
            case 139:
                this.withInfoList(infoId, (List) params.get(StringTable.decode(new byte[]{}, 206)));
                return null;
            case 140:
                this.findInfoByRef(infoId, (String) params.get(StringTable.decode(new byte[]{}, 44)));
                return null;
            case 141:
                this.withInfoTags(infoId, (List) params.get(StringPool.fetch(new byte[]{}, 68)));
                return null;
            case 142:
                this.findInfoByTag(infoId, (String) params.get(StringPool.fetch(new byte[]{}, 88)));
                return null;
            case 143:
                this.findInfoByPath(infoId, (String) params.get(StringPool.fetch(new byte[]{}, 183)));
                return null;
            case 144:
                this.setInfoHeaders(infoId, (Map) params.get(StringPool.fetch(new byte[]{}, 200)));
                return null;
            case 145:
                this.findInfoByState(infoId, ((Boolean) params.get(StringTable.decode(new byte[]{}, 68))).booleanValue());
                return null;
            case 146:
                this.findInfoByAlias(infoId, (String) params.get(StringPool.fetch(new byte[]{}, 38)));
                return null;
            case 147:
                this.findInfoByLabel(infoId, (String) params.get(StringTable.decode(new byte[]{}, 180)));
                return null;
            case 148:
                this.findInfoByFlag(infoId, ((Boolean) params.get(StringTable.decode(new byte[]{}, 224))).booleanValue());
                return null;
            case 149:
                this.withInfoLevel(infoId, ((Integer) params.get(StringTable.decode(new byte[]{}, 58))).intValue());
                return null;
            case 150:
                this.findInfoByName(infoId, (String) params.get(StringPool.fetch(new byte[]{}, 254)));
                return null;
            case 151:
                String eventType = (String) params.get(StringTable.decode(new byte[]{}, 129));
                String eventPayload = (String) params.get(StringPool.fetch(new byte[]{}, 89));
                // Case 151 builds a new object from the two strings and stores it on the cached
                // info through setInfoPayload.
                this.setInfoPayload(infoId, new com.ss.android.vf.vf.cy.x.vf().vf(eventType).s(eventPayload).vf());
                return null;
            case 152:
                this.findInfoByEnabled(infoId, ((Boolean) params.get(StringPool.fetch(new byte[]{}, 93))).booleanValue());
                return null;
            case 153:
                this.withInfoCount(infoId, ((Integer) params.get(StringTable.decode(new byte[]{}, 95))).intValue());
                return null;
            case 154:
                // A params value that is not of the listener type clears nothing; it is passed on
                // as null.
                this.setConfigListener(infoId, this.asConfigCallback(params.get(StringPool.fetch(new byte[]{}, 68))));
                return null;
            case 157:
                Object service = params.get(StringTable.decode(new byte[]{}, 75));
                // Case 157 hands the object on only when it is an Android Service, so other values
                // are silently ignored.
                if (service instanceof Service) {
                    com.ss.android.socialbase.downloader.downloader.m.vf((Context) service);
                }
                return null;
            case 158:
                Object intentObj = params.get(StringPool.fetch(new byte[]{}, 7));
                params.get(StringTable.decode(new byte[]{}, 181));
                // Intents whose action matches are handled here by handleIntent; any other Intent
                // is redirected to DownloadHandlerService, using the context from
                // downloader.m.zg() both for the ComponentName and to start the service.
                if (intentObj instanceof Intent) {
                    Intent intent = (Intent) intentObj;
                    if (TextUtils.equals(intent.getAction(), StringTable.decode(new byte[]{}, 62))) {
                        this.handleIntent(intent);
                    } else {
                        intent.setComponent(new ComponentName(com.ss.android.socialbase.downloader.downloader.m.zg(), DownloadHandlerService.class));
                        com.ss.android.socialbase.downloader.downloader.m.zg().startService(intent);
                    }
                }
                return null;
            case 160:
                // The whole params map, ID included, is forwarded to the host by showNotification.
                this.showNotification(params);
                return null;
            case 162:
                Object interactionListener = params.get(StringPool.fetch(new byte[]{}, 197));
                // The listener is set only when the value is a TTAdInteractionListener; other
                // values leave the current listener in place.
                if (interactionListener instanceof TTAdInteractionListener) {
                    DownloadBridge.setInteractionListener((TTAdInteractionListener) interactionListener);
                }
                return null;
            default:
                // Numbers with no case (11, 20 when invoke is called directly, 21, 22, 43, 77,
                // 126, 138, 155, 156, 159 and 161) return null without side effects; 155, 156, 159
                // and 161 appear instead as request types sent out through the apply function.
                return null;
        }
    }
    
    /**
     * 获取指定ID的信息构建器
     * @param id 信息ID
     * @return 信息构建器
     */
    private com.ss.android.s.vf.vf.m.vf getInfoBuilder(int id) {
        // Only setInfoStrings reads a stored builder; all other methods use the built objects.
        return this.infoBuilders.get(id);
    }
    
    /**
     * 获取指定ID的信息实例
     * @param id 信息ID
     * @return 信息实例
     */
    private com.ss.android.s.vf.vf.m getInfo(int id) {
        // The int key is autoboxed, so a key is never null; an unknown ID simply yields null.
        return this.infos.get(id);
    }
    
    /**
     * 获取指定ID的配置实例
     * @param id 配置ID
     * @return 配置实例
     */
    private com.ss.android.s.vf.vf.vf getConfig(int id) {
        return this.configs.get(id);
    }
    
    /**
     * 获取指定ID的附加对象实例
     * @param id 附加对象ID
     * @return 附加对象实例
     */
    private com.ss.android.s.vf.vf.s getExtra(int id) {
        return this.extras.get(id);
    }
    
    public boolean isAdAvailable(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        // Without cached info, the fallback is computed from getInfoExtra and getInfoTitle, which
        // read the same missing info, so it always receives null JSON and an empty title.
        return info == null
                ? com.ss.android.vf.vf.x.s.vf(com.ss.android.socialbase.downloader.p.vf.vf(this.getInfoExtra(id)), this.getInfoTitle(id))
                : info.hs();
    }
    
    /**
     * 通过反射检查下载库中的整型字段
     */
    private static boolean isSdkVersionSupported() {
        // Reads a static field of qv_2 by reflection; if the first field exists and holds an
        // Integer, the check passes without looking at any number.
        try {
            Field varField = qv_2.class.getDeclaredField(StringTable.decode(new byte[]{}, 251));
            varField.setAccessible(true);
            Object value = varField.get(null);
            // A first field that exists but does not hold an Integer returns false here without
            // trying the second field, because no exception is thrown.
            return value instanceof Integer;
        } catch (Exception e) {
            try {
                // The second field is tried only after the first lookup throws, for example with
                // NoSuchFieldException.
                Field varField = qv_2.class.getDeclaredField(StringTable.decode(new byte[]{}, 168));
                varField.setAccessible(true);
                Object value = varField.get(null);
                if (value instanceof Integer) {
                    int versionCode = (Integer) value;
                    // Since && binds tighter than ||, this is true above 107000925 or in the range
                    // 3000001 to 4061200: 4061200 gives true, 4061201 false, 3000000 false and
                    // 107000926 true.
                    return versionCode > 107000925 || versionCode <= 4061200 && versionCode > 3000000;
                }
            } catch (Exception ignored) {
            }
            // Any failure in the second lookup, or a non-Integer value, also gives false.
            return false;
        }
    }
    
    public String getAdTitle(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        // Like the other string getters below, this returns the empty string rather than null when
        // no info is cached.
        return info == null ? "" : info.d();
    }
    
    public String getAdPackage(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? "" : info.yq();
    }
    
    public String getExtraName(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        // Extra getters follow the same pattern: read the cached extra for the ID and return a
        // default when none is stored.
        return extra == null ? "" : extra.vf();
    }
    
    public String getExtraSubtitle(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        return extra == null ? "" : extra.s();
    }
    
    public Object getSparseValue(int id) {
        vf_2 config = this.getConfig(id);
        // Returns null when no config is cached; otherwise the fc() value of the config.
        return config == null ? null : config.fc();
    }
    
    public String getExtraUrl(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        return extra == null ? "" : extra.m();
    }
    
    public String getExtraTag(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        return extra == null ? "" : extra.qv();
    }
    
    public String getExtraId(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        return extra == null ? "" : extra.cy();
    }
    
    public String getExtraString(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        // getExtraString and getExtraTitle both return the extra's x() value.
        return extra == null ? "" : extra.x();
    }
    
    public String getExtraTitle(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        return extra == null ? "" : extra.x();
    }
    
    public String getExtraText(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        return extra == null ? "" : extra.ei();
    }
    
    public String getExtraSummary(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        return extra == null ? "" : extra.v();
    }
    
    public Object getExtraValue(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        return extra == null ? null : extra.b();
    }
    
    public int getExtraCount(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        // A missing extra reads as count 0.
        return extra == null ? 0 : extra.fc();
    }
    
    public boolean isExtraEnabled(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        // Defaults are not uniform: a missing extra reads as enabled (true) here but as false in
        // isExtraFlag.
        return extra == null ? true : extra.n();
    }
    
    public boolean isExtraFlag(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        return extra == null ? false : extra.p();
    }
    
    public JSONObject getExtraObject(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        return extra == null ? null : extra.g();
    }
    
    public JSONObject getExtraJson(int id) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        // getExtraObject returns g() and getExtraJson returns d(), two different values of the
        // same extra.
        return extra == null ? null : extra.d();
    }
    
    public String getInfoIcon(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? "" : info.ei();
    }
    
    public String getInfoTitle(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? "" : info.v();
    }
    
    public long getInfoDuration(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? 0L : info.qv();
    }
    
    public String getInfoLabel(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? "" : info.cy();
    }
    
    public long getInfoTime(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? 0L : info.x();
    }
    
    public long getInfoSize(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? 0L : info.uv();
    }
    
    public String getInfoName(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? "" : info.vf();
    }
    
    public List<String> getInfoTags(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? null : info.s();
    }
    
    public Map<String, String> getInfoHeaders(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? null : info.b();
    }
    
    public String getInfoUrl(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? "" : info.m();
    }
    
    public boolean isInfoVisible(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        // isInfoVisible, isInfoAllowed, isInfoEnabled, isInfoEmpty and isInfoReady default to true
        // when no info is cached; the other boolean info getters default to false.
        return info == null ? true : info.fc();
    }
    
    public boolean isInfoAllowed(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? true : info.n();
    }
    
    public boolean isInfoEnabled(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? true : info.zg();
    }
    
    public boolean isInfoSwitch(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? false : info.p();
    }
    
    public boolean isInfoActive(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        // isInfoActive and isInfoHidden both return the info's g() value.
        return info == null ? false : info.g();
    }
    
    public boolean isInfoHidden(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? false : info.g();
    }
    
    public String getInfoDescription(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? "" : info.q();
    }
    
    public void clearInfo(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        // Does nothing when no info is cached; otherwise calls kk() on the cached object.
        // resumeInfo and pauseInfo below follow the same pattern with u() and tt().
        if (info == null) return;
        info.kk();
    }
    
    public JSONObject getInfoExtra(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? null : info.xg();
    }
    
    public void resumeInfo(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        if (info == null) return;
        info.u();
    }
    
    public void pauseInfo(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        if (info == null) return;
        info.tt();
    }
    
    public boolean isInfoPlayable(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? false : info.bz();
    }
    
    public int getInfoPriority(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        // A missing info reads as priority 0.
        return info == null ? 0 : info.be();
    }
    
    public String getInfoAd(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? "" : info.if__3();
    }
    
    public boolean isInfoEmpty(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? true : info.ia();
    }
    
    public String getInfoRef(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? "" : info.f();
    }
    
    public String getInfoHost(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? "" : info.i();
    }
    
    public com.ss.android.vf.vf.cy.s getInfoExtraData(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? null : info.pa();
    }
    
    public List<String> getInfoList(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? null : info.dj();
    }
    
    public JSONObject getInfoJson(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? null : info.mp();
    }
    
    public int getInfoCount(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? 0 : info.fb();
    }
    
    public com.ss.android.vf.vf.cy.x getInfoImage(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? null : info.bj();
    }
    
    public boolean isInfoClickable(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? false : info.k();
    }
    
    public int getInfoType(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        // A missing info reads as type 2; getInfoWeight below uses 1. These defaults are returned
        // as they stand.
        return info == null ? 2 : info.sf();
    }
    
    public int getInfoWeight(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? 1 : info.ym();
    }
    
    public String getInfoMime(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        // getInfoMime and getInfoPath both return the info's mh() value.
        return info == null ? "" : info.mh();
    }
    
    public String getInfoPath(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? "" : info.mh();
    }
    
    public boolean isInfoFlag(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? false : info.yn();
    }
    
    public boolean isInfoReady(int id) {
        com.ss.android.vf.vf.m.m info = this.getInfo(id);
        return info == null ? true : info.nf();
    }
    
    public void setInfoLabel(int id, String label) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        if (info == null) return;
        // setInfoLabel, setInfoSize and setInfoFlag all call s, but Java picks the String, long or
        // boolean overload from the static argument type.
        info.s(label);
    }
    
    public void setInfoTime(int id, long time) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        if (info == null) return;
        // setInfoTime, setInfoEnabled, setInfoJson and setInfoInt likewise reach different vf
        // overloads through their long, boolean, JSONObject and int arguments.
        info.vf(time);
    }
    
    public void setInfoEnabled(int id, boolean enabled) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        if (info == null) return;
        info.vf(enabled);
    }
    
    public void setInfoSize(int id, long size) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        if (info == null) return;
        info.s(size);
    }
    
    public void setInfoKey(int id, String key) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        if (info == null) return;
        info.m(key);
    }
    
    public void setInfoJson(int id, JSONObject json) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        if (info == null) return;
        info.vf(json);
    }
    
    public void setInfoTitle(int id, String title) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        if (info == null) return;
        info.qv(title);
    }
    
    public void setInfoName(int id, String name) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        if (info == null) return;
        info.cy(name);
    }
    
    public void setInfoFlag(int id, boolean flag) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        if (info == null) return;
        info.s(flag);
    }
    
    public com.ss.android.s.vf.vf.m setInfoLong(int id, long duration) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        // The value returned by the info's setter is passed back, or null without info; invoke
        // discards it.
        return info == null ? null : info.m(duration);
    }
    
    public com.ss.android.s.vf.vf.m setInfoInt(int id, int value) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.vf(value);
    }
    
    public com.ss.android.s.vf.vf.m setInfoHeaders(int id, Map<String, String> headers) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.vf(headers);
    }
    
    public com.ss.android.s.vf.vf.m setInfoPayload(int id, com.ss.android.vf.vf.cy.x payload) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.vf(payload);
    }
    
    /**
     * 创建配置
     * @param id 配置ID
     * @param params 参数
     */
    private void buildConfig(int id, Map<String, Object> params) {
        // An empty or null map stores nothing; otherwise every key must be present, since unboxing
        // a missing entry throws before either cache is written, leaving the old config in place.
        if (params != null && params.size() > 0) {
            int infoVal = (Integer) params.get(StringPool.fetch(new byte[]{}, 101));
            int uiModeVal = (Integer) params.get(StringTable.decode(new byte[]{}, 51));
            boolean isFinal = (boolean) params.get(StringPool.fetch(new byte[]{}, 71));
            boolean level = (boolean) params.get(StringPool.fetch(new byte[]{}, 5));
            params.get(StringTable.decode(new byte[]{}, 131));
            boolean dialogReversed = (boolean) params.get(StringPool.fetch(new byte[]{}, 139));
            int iconResId = (Integer) params.get(StringPool.fetch(new byte[]{}, 10));
            JSONObject jsonConfig = (JSONObject) params.get(StringTable.decode(new byte[]{}, 1));
            Object additionalData = params.get(StringPool.fetch(new byte[]{}, 129));
            boolean permQuestionRestricted = (boolean) params.get(StringTable.decode(new byte[]{}, 202));
            boolean hideReadPhoneState = (boolean) params.get(StringPool.fetch(new byte[]{}, 170));
            boolean autoStartDownload = (boolean) params.get(StringTable.decode(new byte[]{}, 248));
            boolean disableAutoResume = (boolean) params.get(StringPool.fetch(new byte[]{}, 52));
            boolean deleteAfterInstall = (boolean) params.get(StringPool.fetch(new byte[]{}, 236));
            boolean pangle = (boolean) params.get(StringTable.decode(new byte[]{}, 107));
            
            // Each value goes to a builder method chosen by its static type: the int, boolean,
            // JSONObject and Object arguments reach different overloads of vf and s.
            com.ss.android.s.vf.vf.vf.vf_2 builder = new com.ss.android.s.vf.vf.vf.vf_2()
                    .vf(infoVal)
                    .s(uiModeVal)
                    .vf(isFinal)
                    .s(level)
                    .qv(dialogReversed)
                    .m(iconResId)
                    .vf(jsonConfig)
                    .vf(additionalData)
                    .cy(permQuestionRestricted)
                    .x(hideReadPhoneState)
                    .uv(autoStartDownload)
                    .ei(disableAutoResume)
                    .v(deleteAfterInstall)
                    .b(pangle);
            // The builder and its built config are stored under the same ID, replacing both
            // entries from any earlier build.
            this.configBuilders.put(id, builder);
            com.ss.android.s.vf.vf.vf configInfo = builder.vf();
            this.configs.put(id, configInfo);
        }
    }

    private void buildConfigFlags(int id, int infoVal, int uiModeVal,
                                  boolean applyFlags, boolean disableAutoResume,
                                  boolean deleteAfterInstall) {
        // The third and fourth chain values are fixed to true and false whatever the caller sends.
        com.ss.android.s.vf.vf.vf.vf_2 builder = new com.ss.android.s.vf.vf.vf.vf_2()
                .vf(infoVal)
                .s(uiModeVal)
                .vf(true)
                .s(false);
        // The builder is stored before the optional flags are added; since it is the same object,
        // the stored builder also carries them.
        this.configBuilders.put(id, builder);

        // The two extra booleans are applied only when applyFlags is true: with (true, true,
        // false) the build receives ei(true) and v(false), with (false, true, true) neither call
        // is made.
        if (applyFlags) {
            builder.ei(disableAutoResume);
            builder.v(deleteAfterInstall);
        }

        // The config is built after the optional flags, so it includes them.
        com.ss.android.s.vf.vf.vf configInfo = builder.vf();
        this.configs.put(id, configInfo);
    }

    private void setConfigValue(int id, int val) {
        vf_2 config = this.getConfig(id);
        if (config == null) return;
        // Changes the cached config in place and does nothing when no config exists for the ID.
        config.vf(val);
    }

    public int getConfigValue(int id) {
        vf_2 config = this.getConfig(id);
        return config == null ? 0 : config.vf();
    }

    private int getConfigState(int id) {
        vf_2 config = this.getConfig(id);
        return config == null ? 0 : config.s();
    }

    public void setConfigLevel(int id, int level) {
        vf_2 config = this.getConfig(id);
        if (config == null) return;
        config.s(level);
    }
    
    // ========== 配置信息相关方法 ==========

    public boolean isConfigActive(int id) {
        vf_2 config = this.getConfig(id);
        return config == null ? false : config.m();
    }
    
    public boolean isAdPaused(int id) {
        vf_2 config = this.getConfig(id);
        return config == null ? false : config.qv();
    }
    
    public boolean isConfigShown(int id) {
        vf_2 config = this.getConfig(id);
        return config == null ? false : config.d();
    }
    
    public boolean isConfigValid(int id) {
        vf_2 config = this.getConfig(id);
        return config == null ? false : config.q();
    }
    
    public boolean isConfigFlag(int id) {
        vf_2 config = this.getConfig(id);
        return config == null ? false : config.cy();
    }
    
    public boolean isConfigEnabledFlag(int id) {
        vf_2 config = this.getConfig(id);
        return config == null ? false : config.ei();
    }
    
    public boolean isConfigEnabled(int id) {
        vf_2 config = this.getConfig(id);
        return config == null ? false : config.n();
    }
    
    public boolean isConfigReady(int id) {
        vf_2 config = this.getConfig(id);
        return config == null ? false : config.p();
    }
    
    public boolean isConfigLoaded(int id) {
        com.ss.android.s.vf.vf.vf config = this.getConfig(id);
        return config == null ? false : config.kk();
    }
    
    public boolean isConfigPaused(int id) {
        vf_2 config = this.getConfig(id);
        return config == null ? false : config.g();
    }
    
    public int getConfigCode(int id) {
        vf_2 config = this.getConfig(id);
        return config == null ? 0 : config.v();
    }
    
    public int getConfigCount(int id) {
        vf_2 config = this.getConfig(id);
        // A missing config reads as count 1, not 0.
        return config == null ? 1 : config.x();
    }
    
    public JSONObject getConfigJson(int id) {
        vf_2 config = this.getConfig(id);
        return config == null ? null : config.b();
    }
    
    public void setConfigFlag(int id, boolean value) {
        vf_2 config = this.getConfig(id);
        if (config == null) return;
        config.vf(value);
    }
    
    public void setConfigPaused(int id, boolean paused) {
        com.ss.android.s.vf.vf.vf config = this.getConfig(id);
        if (config == null) return;
        config.m(paused);
    }
    
    public void setConfigStopped(int id, boolean stopped) {
        vf_2 config = this.getConfig(id);
        if (config == null) return;
        config.s(stopped);
    }
    
    public Object getConfigObject(int id) {
        vf_2 config = this.getConfig(id);
        return config == null ? null : config.uv();
    }
    
    public void setConfigObject(int id, Object value) {
        com.ss.android.s.vf.vf.vf config = this.getConfig(id);
        if (config == null) return;
        config.vf(value);
    }
    
    public void setConfigJson(int id, JSONObject json) {
        com.ss.android.s.vf.vf.vf config = this.getConfig(id);
        if (config == null) return;
        config.vf(json);
    }
    
    private void setConfigCallback(int id, boolean flag, com.ss.android.vf.vf.s.ei callback) {
        com.ss.android.s.vf.vf.vf config = this.getConfig(id);
        if (config == null) return;

        // Any Throwable from the two calls is swallowed: if vf(callback) throws, qv(flag) is
        // skipped, and if qv throws, the callback stays set.
        try {
            config.vf(callback);
            config.qv(flag);
        } catch (Throwable ex) {
        }
    }
    
    private void setConfigListener(int id, com.ss.android.vf.vf.s.ei callback) {
        com.ss.android.s.vf.vf.vf config = this.getConfig(id);
        if (config == null) return;
        // Unlike setConfigCallback, exceptions from this call reach the caller.
        config.vf(callback);
    }
    
    // ========== 附加对象方法 ==========
    
    /**
     * 创建附加对象
     * @param id 附加对象ID
     * @param params 参数
     */
    private void buildExtra(int id, Map<String, Object> params) {
        // A null or empty map builds nothing; otherwise the Integer and both Booleans must be
        // present, while the string and JSON entries may be missing and pass null.
        if (params != null && params.size() > 0) {
            String extraName = (String) params.get(StringPool.fetch(new byte[]{}, 121));
            String extraTitle = (String) params.get(StringPool.fetch(new byte[]{}, 224));
            String extraUrl = (String) params.get(StringTable.decode(new byte[]{}, 132));
            int extraCount = (Integer) params.get(StringPool.fetch(new byte[]{}, 22));
            String extraText = (String) params.get(StringPool.fetch(new byte[]{}, 115));
            JSONObject extraJson = (JSONObject) params.get(StringTable.decode(new byte[]{}, 115));
            JSONObject extraJsonObject = (JSONObject) params.get(StringPool.fetch(new byte[]{}, 0));
            String extraTag = (String) params.get(StringTable.decode(new byte[]{}, 137));
            String extraString = (String) params.get(StringTable.decode(new byte[]{}, 205));
            String extraId = (String) params.get(StringPool.fetch(new byte[]{}, 30));
            String extraSummary = (String) params.get(StringTable.decode(new byte[]{}, 127));
            String extraNote = (String) params.get(StringPool.fetch(new byte[]{}, 248));
            boolean extraEnabled = (Boolean) params.get(StringPool.fetch(new byte[]{}, 75));
            boolean extraFlag = (Boolean) params.get(StringTable.decode(new byte[]{}, 49));
            JSONObject extraData = (JSONObject) params.get(StringPool.fetch(new byte[]{}, 93));
            // Values reach the builder through overloads chosen by static type, so the String,
            // int, boolean and JSONObject arguments do not collide even though several share one
            // method name.
            com.ss.android.s.vf.vf.s.vf builder = new com.ss.android.s.vf.vf.s.vf()
                    .vf(extraName)
                    .s(extraTitle)
                    .m(extraUrl)
                    .qv(extraTag)
                    .x(extraString)
                    .cy(extraId)
                    .v(extraSummary)
                    .uv(extraNote)
                    .vf(extraEnabled)
                    .vf(extraCount)
                    .m(extraFlag)
                    .b(extraText)
                    .vf(extraJson)
                    .s(extraJsonObject);
            // The builder is stored first; the optional data object is then added to that same
            // builder before the extra is built.
            this.extraBuilders.put(id, builder);
            // The data is passed as an Object so the Object overload is used rather than the
            // JSONObject one, and only when it is non-null.
            if (extraData != null) {
                builder.vf((Object) extraData);
            }
            com.ss.android.s.vf.vf.s extra = builder.vf();
            this.extras.put(id, extra);
        }
    }
    
    /**
     * 创建基础附加对象
     * @param id 附加对象ID
     * @param params 参数
     */
    private void buildExtraBasic(int id, Map<String, Object> params) {
        // The basic build sets no URL, count, text or JSON objects; those stay at the builder's
        // defaults, and the call replaces any extra built earlier for the ID.
        if (params != null && params.size() > 0) {
            String extraName = (String) params.get(StringPool.fetch(new byte[]{}, 78));
            String extraTitle = (String) params.get(StringPool.fetch(new byte[]{}, 87));
            String extraTag = (String) params.get(StringTable.decode(new byte[]{}, 42));
            String extraString = (String) params.get(StringPool.fetch(new byte[]{}, 147));
            String extraId = (String) params.get(StringPool.fetch(new byte[]{}, 227));
            String extraSummary = (String) params.get(StringPool.fetch(new byte[]{}, 178));
            String extraNote = (String) params.get(StringPool.fetch(new byte[]{}, 237));
            boolean extraEnabled = (Boolean) params.get(StringTable.decode(new byte[]{}, 253));
            boolean extraFlag = (Boolean) params.get(StringTable.decode(new byte[]{}, 142));
            JSONObject extraData = (JSONObject) params.get(StringPool.fetch(new byte[]{}, 171));
            com.ss.android.s.vf.vf.s.vf builder = new com.ss.android.s.vf.vf.s.vf()
                    .vf(extraName)
                    .s(extraTitle)
                    .qv(extraTag)
                    .x(extraString)
                    .cy(extraId)
                    .v(extraSummary)
                    .uv(extraNote)
                    .vf(extraEnabled)
                    .m(extraFlag);
            this.extraBuilders.put(id, builder);
            if (extraData != null) {
                builder.vf((Object) extraData);
            }
            com.ss.android.s.vf.vf.s extra = builder.vf();
            this.extras.put(id, extra);
        }
    }
    
    public void setExtraText(int id, String text) {
        com.ss.android.s.vf.vf.s extra = this.getExtra(id);
        if (extra == null) return;
        // Extra setters change the cached object in place and do nothing when no extra exists.
        extra.s(text);
    }
    
    public void setExtraName(int id, String name) {
        com.ss.android.s.vf.vf.s extra = this.getExtra(id);
        if (extra == null) return;
        extra.m(name);
    }
    
    public void setExtraUrl(int id, String url) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        if (extra == null) return;
        extra.vf(url);
    }
    
    /**
     * 仅检查附加对象是否存在，不做其他处理
     */
    public void setExtraChecked(int id, String value) {
        if (this.getExtra(id) == null) {
        }
    }
    
    public void setExtraCount(int id, int value) {
        com.ss.android.vf.vf.m.s extra = this.getExtra(id);
        if (extra == null) return;
        extra.vf(value);
    }
    
    public void setExtraObject(int id, Object value) {
        com.ss.android.s.vf.vf.s extra = this.getExtra(id);
        if (extra == null) return;
        extra.vf(value);
    }
    
    public void setExtraJson(int id, JSONObject json) {
        com.ss.android.s.vf.vf.s extra = this.getExtra(id);
        if (extra == null) return;
        extra.vf(json);
    }
    
    public void setExtraJsonObject(int id, JSONObject json) {
        com.ss.android.s.vf.vf.s extra = this.getExtra(id);
        if (extra == null) return;
        extra.s(json);
    }
    
    // ========== 信息构建方法 ==========
    
    /**
     * 使用全部参数创建信息
     * @param id 信息ID
     * @param params 参数
     */
    private void buildInfoFull(int id, Map<String, Object> params) {
        // A null or empty map builds nothing; otherwise each key read with an unboxing cast must
        // be present, and the strings, lists, maps and JSON entries may be missing.
        if (params != null && params.size() > 0) {
            long primaryId = (Long) params.get(StringPool.fetch(new byte[]{}, 97));
            String title = (String) params.get(StringPool.fetch(new byte[]{}, 77));
            long secondaryId = (Long) params.get(StringTable.decode(new byte[]{}, 189));
            boolean primaryFlag = (Boolean) params.get(StringTable.decode(new byte[]{}, 222));
            int primaryType = (Integer) params.get(StringPool.fetch(new byte[]{}, 229));
            List infoList = (List) params.get(StringPool.fetch(new byte[]{}, 251));
            List infoTags = (List) params.get(StringTable.decode(new byte[]{}, 240));
            String extraText = (String) params.get(StringPool.fetch(new byte[]{}, 253));
            String detailText = (String) params.get(StringPool.fetch(new byte[]{}, 98));
            Map headers = (Map) params.get(StringTable.decode(new byte[]{}, 75));
            boolean secondaryFlag = (Boolean) params.get(StringPool.fetch(new byte[]{}, 137));
            boolean stateFlag = (Boolean) params.get(StringTable.decode(new byte[]{}, 254));
            String summary = (String) params.get(StringPool.fetch(new byte[]{}, 29));
            int secondaryType = (Integer) params.get(StringPool.fetch(new byte[]{}, 224));
            String tag = (String) params.get(StringTable.decode(new byte[]{}, 91));
            String eventType = (String) params.get(StringTable.decode(new byte[]{}, 103));
            String eventPayload = (String) params.get(StringTable.decode(new byte[]{}, 255));
            // The two event strings are turned into one object right away and then passed to the
            // builder along with the other values.
            com.ss.android.vf.vf.cy.x payload = new com.ss.android.vf.vf.cy.x.vf().vf(eventType).s(eventPayload).vf();
            int count = (Integer) params.get(StringPool.fetch(new byte[]{}, 146));
            String path = (String) params.get(StringPool.fetch(new byte[]{}, 80));
            String alias = (String) params.get(StringTable.decode(new byte[]{}, 113));
            boolean visibleFlag = (Boolean) params.get(StringTable.decode(new byte[]{}, 109));
            boolean activeFlag = (Boolean) params.get(StringPool.fetch(new byte[]{}, 76));
            boolean readyFlag = (Boolean) params.get(StringPool.fetch(new byte[]{}, 220));
            long extraId = (Long) params.get(StringTable.decode(new byte[]{}, 139));
            String name = (String) params.get(StringPool.fetch(new byte[]{}, 136));
            boolean enabledFlag = (Boolean) params.get(StringPool.fetch(new byte[]{}, 105));
            boolean switchFlag = (Boolean) params.get(StringTable.decode(new byte[]{}, 96));
            String packageName = (String) params.get(StringPool.fetch(new byte[]{}, 180));
            JSONObject dialogColor = (JSONObject) params.get(StringPool.fetch(new byte[]{}, 37));
            JSONObject dialogShape = (JSONObject) params.get(StringPool.fetch(new byte[]{}, 244));
            String version = (String) params.get(StringTable.decode(new byte[]{}, 61));
            String label = (String) params.get(StringTable.decode(new byte[]{}, 236));
            String host = (String) params.get(StringPool.fetch(new byte[]{}, 174));
            String icon = (String) params.get(StringTable.decode(new byte[]{}, 141));
            boolean trailingFlag = (Boolean) params.get(StringTable.decode(new byte[]{}, 131));
            String desc = (String) params.get(StringPool.fetch(new byte[]{}, 248));
            String userData = (String) params.get(StringTable.decode(new byte[]{}, 131));
            String primaryColor = (String) params.get(StringTable.decode(new byte[]{}, 63));
            // Values are chained into a fresh builder; overloads are chosen by static type, so
            // longs, ints, booleans, strings, lists and JSON objects reach different methods of
            // the same name.
            com.ss.android.s.vf.vf.m.vf builder = new com.ss.android.s.vf.vf.m.vf()
                    .vf(primaryId)
                    .vf(title)
                    .m(extraId)
                    .qv(secondaryId)
                    .vf(primaryFlag)
                    .vf(primaryType)
                    .s(packageName)
                    .qv(name)
                    .s(infoTags)
                    .x(extraText)
                    .vf(infoList)
                    .ei(detailText)
                    .vf(headers)
                    .s(secondaryFlag)
                    .m(enabledFlag)
                    .qv(stateFlag)
                    .b(summary)
                    .s(secondaryType)
                    .fc(tag)
                    .vf(payload)
                    .x(switchFlag)
                    .m(count)
                    .n(path)
                    .p(alias)
                    .uv(visibleFlag)
                    .ei(activeFlag)
                    .v(readyFlag)
                    .vf(dialogColor)
                    .vf(new bz() {
                        // The bz hook forwards both strings to getUri, so the built info can ask
                        // the host for a Uri later; it receives null while no apply function is
                        // available.
                        @Override
                        public Uri vf(String url, String urlTag) {
                            return getUri(url, urlTag);
                        }
                    });
            // Optional values are applied only when non-null or non-empty, so an empty string
            // leaves the builder's default instead of overwriting it.
            if (dialogShape != null) {
                builder.s(dialogShape);
            }
            if (!TextUtils.isEmpty(version)) {
                builder.v(version);
            }
            if (!TextUtils.isEmpty(label)) {
                builder.cy(label);
            }
            if (!TextUtils.isEmpty(host)) {
                builder.uv(host);
            }
            if (!TextUtils.isEmpty(icon)) {
                builder.m(icon);
            }
            builder.cy(trailingFlag);
            // The extra data object is built from the long extraId read above, together with the
            // description, user data and colour strings.
            builder.vf(this.createInfoExtra(extraId, desc, userData, primaryColor));
            // The builder is kept so that case 24 can later rebuild the info from it with extra
            // strings.
            this.infoBuilders.put(id, builder);
            com.ss.android.s.vf.vf.m info = builder.vf();
            this.infos.put(id, info);
        }
    }
    
    /**
     * 使用基础参数创建信息
     * @param id 信息ID
     * @param params 参数
     */
    private void buildInfoBasic(int id, Map<String, Object> params) {
        // Builds the same kind of info as buildInfoFull from fewer entries through
        // createInfoBuilder, then stores builder and info under the ID.
        if (params != null && params.size() > 0) {
            com.ss.android.s.vf.vf.m.vf builder = this.createInfoBuilder(
                    ((Long) params.get(StringTable.decode(new byte[]{}, 56))).longValue(),
                    (String) params.get(StringPool.fetch(new byte[]{}, 105)),
                    ((Boolean) params.get(StringTable.decode(new byte[]{}, 11))).booleanValue(),
                    ((Boolean) params.get(StringPool.fetch(new byte[]{}, 161))).booleanValue(),
                    (String) params.get(StringPool.fetch(new byte[]{}, 60)),
                    (JSONObject) params.get(StringTable.decode(new byte[]{}, 76)),
                    (JSONObject) params.get(StringTable.decode(new byte[]{}, 252)),
                    (String) params.get(StringTable.decode(new byte[]{}, 138)),
                    (String) params.get(StringTable.decode(new byte[]{}, 205)),
                    (String) params.get(StringTable.decode(new byte[]{}, 141)),
                    (String) params.get(StringPool.fetch(new byte[]{}, 228)),
                    ((Boolean) params.get(StringTable.decode(new byte[]{}, 50))).booleanValue(),
                    (String) params.get(StringTable.decode(new byte[]{}, 183)),
                    (String) params.get(StringPool.fetch(new byte[]{}, 126)),
                    (String) params.get(StringTable.decode(new byte[]{}, 113)));
            this.infoBuilders.put(id, builder);
            com.ss.android.s.vf.vf.m info = builder.vf();
            this.infos.put(id, info);
        }
    }
    
    // ========== 信息方法（构建器返回） ==========
    
    public com.ss.android.s.vf.vf.m withInfoLevel(int id, int level) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        // These chain setters return the info's own return value, or null without info; invoke
        // discards it.
        return info == null ? null : info.s(level);
    }
    
    public com.ss.android.s.vf.vf.m withInfoCount(int id, int count) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.m(count);
    }
    
    public com.ss.android.s.vf.vf.m withInfoFlag(int id, boolean flag) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.m(flag);
    }
    
    public com.ss.android.s.vf.vf.m withInfoTags(int id, List<String> tags) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.s(tags);
    }
    
    public com.ss.android.s.vf.vf.m withInfoList(int id, List<String> list) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.vf(list);
    }
    
    public com.ss.android.s.vf.vf.m findInfoByName(int id, String name) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.d(name);
    }
    
    public com.ss.android.s.vf.vf.m findInfoByRef(int id, String ref) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.b(ref);
    }
    
    public com.ss.android.s.vf.vf.m findInfoByAlias(int id, String key) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.p(key);
    }
    
    public com.ss.android.s.vf.vf.m findInfoBySlot(int id, String slot) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.v(slot);
    }
    
    public com.ss.android.s.vf.vf.m findInfoByKey(int id, String key) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.ei(key);
    }
    
    public com.ss.android.s.vf.vf.m findInfoByUrl(int id, String url) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.uv(url);
    }
    
    public com.ss.android.s.vf.vf.m findInfoByPath(int id, String path) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.n(path);
    }
    
    public com.ss.android.s.vf.vf.m findInfoByTag(int id, String tag) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.fc(tag);
    }
    
    public com.ss.android.s.vf.vf.m findInfoByLabel(int id, String label) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.g(label);
    }
    
    public com.ss.android.s.vf.vf.m findInfoByFlag(int id, boolean flag) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.cy(flag);
    }
    
    public com.ss.android.s.vf.vf.m findInfoByState(int id, boolean enabled) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.qv(enabled);
    }
    
    public com.ss.android.s.vf.vf.m findInfoByEnabled(int id, boolean enabled) {
        com.ss.android.s.vf.vf.m info = this.getInfo(id);
        return info == null ? null : info.x(enabled);
    }
    
    // ========== 内部方法 ==========
    
    /**
     * 获取Activity对象
     * @param obj 对象
     * @return Activity实例
     */
    private Activity getActivity(Object obj) {
        // Anything that is not an Activity, including null, becomes null.
        return obj instanceof Activity ? (Activity)obj : null;
    }
    
    private FunctionHolder toFunctionHolder(Object obj) {
        // Only java.util.function.Function values are wrapped; null and other types give null.
        return obj instanceof Function ? new FunctionHolder(obj) : null;
    }
    
    /**
     * 判断是否需要版本检查
     * @param callback 回调
     * @return 若需要版本检查则为true
     */
    private static boolean needsVersionCheck(kk callback) {
        // A null callback always selects the basic overloads in cases 12 and 13.
        if (callback == null) {
            return false;
        }
        // 两个解码字符串相同时才检查下载库版本
        return TextUtils.equals(StringPool.fetch(new byte[]{}, 62), StringTable.decode(new byte[]{}, 83)) ? isSdkVersionSupported() : true;
    }
    
    private kk asCallback(Object obj) {
        // The as* helpers rely on instanceof being false for null, so both null and wrongly typed
        // values come back as null.
        return obj instanceof kk ? (kk)obj : null;
    }
    
    private vf_2 asConfig(Object obj) {
        return obj instanceof vf_2 ? (vf_2)obj : null;
    }
    
    private yq asConfigInfo(Object obj) {
        return obj instanceof yq ? (yq)obj : null;
    }
    
    private com.ss.android.vf.vf.m.s asExtraInfo(Object obj) {
        return obj instanceof com.ss.android.vf.vf.m.s ? (com.ss.android.vf.vf.m.s)obj : null;
    }
    
    private com.ss.android.vf.vf.m.m asInfo(Object obj) {
        return obj instanceof com.ss.android.vf.vf.m.m ? (com.ss.android.vf.vf.m.m)obj : null;
    }
    
    private com.ss.android.vf.vf.m.qv asDownloadListener(Object obj) {
        return obj instanceof com.ss.android.vf.vf.m.qv ? (com.ss.android.vf.vf.m.qv)obj : null;
    }
    
    private com.ss.android.vf.vf.s.ei asConfigCallback(Object obj) {
        return obj instanceof com.ss.android.vf.vf.s.ei ? (com.ss.android.vf.vf.s.ei)obj : null;
    }
    
    private com.ss.android.s.vf.vf.m.vf createInfoBuilder(long id, String name, boolean downloadFlag, boolean flag,
                                        String packageName, JSONObject dialogColor, JSONObject dialogShape, String version, String label, String host,
                                        String icon, boolean trailingFlag, String desc, String userData,
                                        String primaryColor) {
        // The id goes to s here and also to createInfoExtra; ei and vf are fixed to true whatever
        // the caller sends.
        com.ss.android.s.vf.vf.m.vf builder = new com.ss.android.s.vf.vf.m.vf()
                .s(id)
                .qv(name)
                .m(downloadFlag)
                .x(flag)
                .s(packageName)
                .vf(dialogColor)
                .ei(true)
                .vf(true)
                .vf(new bz() {
                    @Override
                    public Uri vf(String url, String tag) {
                        return getUri(url, tag);
                    }
                });
        
        // Optional values follow the same rule as buildInfoFull: null JSON and empty strings leave
        // builder defaults.
        if (dialogShape != null) {
            builder.s(dialogShape);
        }
        
        if (!TextUtils.isEmpty(version)) {
            builder.v(version);
        }
        
        if (!TextUtils.isEmpty(label)) {
            builder.cy(label);
        }
        
        if (!TextUtils.isEmpty(host)) {
            builder.uv(host);
        }
        
        if (!TextUtils.isEmpty(icon)) {
            builder.m(icon);
        }
        
        builder.cy(trailingFlag);
        builder.vf(this.createInfoExtra(id, desc, userData, primaryColor));
        // The builder is returned unbuilt so the caller can store it before building.
        return builder;
    }
    
    public Uri getUri(String packageName, String uri) {
        // The two strings are packed into a map and sent as request type 155 in slot 0; the host's
        // result is cast to Uri.
        Map<String, Object> params = new HashMap<>();
        params.put(StringPool.fetch(new byte[]{}, 2), packageName);
        params.put(StringTable.decode(new byte[]{}, 56), uri);
        
        Function<SparseArray<Object>, Object> applyFunction = this.getApplyFunction();
        // Returns null when getApplyFunction cannot supply a function, for example while
        // SdkVersion.isVersionValid is false.
        if (applyFunction == null) {
            return null;
        } else {
            SparseArray<Object> requestBuilder = RequestBuilder.create().setType(155).setResultType(Uri.class).put(0, params).build();
            return (Uri) applyFunction.apply(requestBuilder);
        }
    }
    
    private com.ss.android.vf.vf.cy.s createInfoExtra(long id, String source, String extra, String flag) {
        // Collects the four values into one new object for the info builders.
        com.ss.android.vf.vf.cy.s cyData = new com.ss.android.vf.vf.cy.s();
        cyData.vf(id);
        cyData.s(source);
        cyData.m(extra);
        cyData.vf(flag);
        return cyData;
    }
    
    public Map<String, Object> requestInfo(Object param) {
        // The single argument is wrapped in a map and sent as request type 156; the host's result
        // is cast to Map, or null is returned when no function exists.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put(StringTable.decode(new byte[]{}, 31), param);
        Function<SparseArray<Object>, Object> applyFunction = this.getApplyFunction();
    
        if (applyFunction == null) {
            return null;
        } else {
            SparseArray<Object> params = RequestBuilder.create().setType(156).setResultType(Map.class).put(0, paramsMap).build();
            return (Map<String, Object>) applyFunction.apply(params);
        }
    }
    
    private void setInfoStrings(int id,  String host, String key, String tag) {
        // Needs a builder stored by case 23, 80 or buildInfoBasic; without one the call does
        // nothing.
        com.ss.android.s.vf.vf.m.vf builder = this.getInfoBuilder(id);
        if (builder == null) return;
    
        // The info is rebuilt from the stored builder, so earlier builder settings are kept and
        // the three strings are added; only the info entry is replaced, the builder stays the same
        // object.
        com.ss.android.s.vf.vf.m info = builder
                .qv(host)
                .uv(key)
                .m(tag)
                .vf();
        infos.put(id, info);
    }

    private Function<SparseArray<Object>, Object> getApplyFunction() {
        // The function is created once and then reused; while SdkVersion.isVersionValid is false,
        // null is returned and creation is tried again on the next call.
        Function<SparseArray<Object>, Object> existingFunction = this.applyFunction;
        if (existingFunction != null) {
            return existingFunction;
        } else if (!SdkVersion.isVersionValid()) {
            return null;
        } else {
            // The field is assigned before the registration request, so a later call returns the
            // function without sending the request again, even if that request failed.
            this.applyFunction = AdSdkManager.getInstance().getBridgeFunction(3);
            final Map<String, Object> params = new HashMap<>();
    
            Function<SparseArray<Object>, Object> transFunction = AdSdkManager.getInstance().getBridgeFunction();
    
            params.put(StringTable.decode(new byte[]{}, 109), transFunction);
            // Registration sends request type 159 carrying the general bridge function from
            // AdSdkManager in slot 0; its result is ignored.
            SparseArray requestBuilder = RequestBuilder.create().setType(159).setResultType(Map.class).put(0, params).build();
            this.applyFunction.apply(requestBuilder);
            return this.applyFunction;
        }
    }
    
    private void handleIntent(Intent intent) {
        intent.getAction();
        // A missing download ID reads as -1, which nextId turns into notification ID 0.
        int downloadId = intent.getIntExtra(StringTable.decode(new byte[]{}, 83), -1);
        intent.getIntExtra(StringTable.decode(new byte[]{}, 27), -1);
        intent.getStringExtra(StringPool.fetch(new byte[]{}, 144));
        String imageUrl = intent.getStringExtra(StringPool.fetch(new byte[]{}, 64));
        String extraInfo = intent.getStringExtra(StringPool.fetch(new byte[]{}, 0));
        String target = intent.getStringExtra(StringTable.decode(new byte[]{}, 127));
        // The target package decides the branch: installed apps are passed to downloadlib.uv.v.vf,
        // otherwise the download ID goes to appdownloader.qv_2.vf.
        boolean isAppInstalled = AppUtils.isAppInstalled(context, target);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringTable.decode(new byte[]{}, 234));
        // The report is sent before either branch runs, with one of two strings chosen by the
        // installed flag.
        ImageCacheManager.reportImageLoad(StringPool.fetch(new byte[]{}, 6), imageUrl, extraInfo, isAppInstalled ? StringPool.fetch(new byte[]{}, 55) : StringTable.decode(new byte[]{}, 42), target, StringTable.decode(new byte[]{}, 213), null, null);
        if (isAppInstalled) {
            com.ss.android.downloadlib.uv.v.vf(target);
            // Both branches cancel the same notification ID, download ID plus one, which matches
            // the ID that showNotification posts for that download.
            notificationManager.cancel(nextId(downloadId));
        } else {
            com.ss.android.socialbase.appdownloader.qv_2.vf(context, downloadId);
            notificationManager.cancel(nextId(downloadId));
        }
    }
    
    private void showNotification(Map<String, Object> params) {
        Function<SparseArray<Object>, Object> applyFunction = this.getApplyFunction();
        // Without an apply function nothing is posted; only a log entry is written.
        if (applyFunction == null) {
            LogUtils.log(StringPool.fetch(new byte[]{}, 37), StringTable.decode(new byte[]{}, 238));
        } else {
            SparseArray requestBuilder = RequestBuilder.create().setType(161).setResultType(Map.class).put(0, params).build();
            // The host builds the Notification from the forwarded params and returns it inside a
            // result map; a null map posts nothing.
            Map<String, Object> results = (Map) applyFunction.apply(requestBuilder);
            if (results != null) {
                Notification notification = (Notification) results.get(StringPool.fetch(new byte[]{}, 240));
                NotificationManager notificationManager = (NotificationManager) AppContextHolder.getContext().getSystemService(StringPool.fetch(new byte[]{}, 141));
                Object idObj = params.get(StringPool.fetch(new byte[]{}, 56));
                // A missing ID reads as 0 and is posted as 1; ID 7 is posted as 8, so handleIntent
                // can cancel it with the same download ID.
                int id = idObj != null ? (Integer) idObj : 0;
                notificationManager.notify(this.nextId(id), notification);
            }
    
        }
    }

    /**
     * 移除指定ID缓存的全部对象
     * @param id 信息ID
     */
    private void removeAll(int id) {
        // All six maps are cleared for the ID, so the builders are removed along with their built
        // objects and later setters find nothing.
        this.infoBuilders.remove(id);
        this.infos.remove(id);
        this.configBuilders.remove(id);
        this.configs.remove(id);
        this.extraBuilders.remove(id);
        this.extras.remove(id);
    }
    
    /**
     * 通知ID为下载ID加一
     * @param downloadId 下载ID
     * @return 通知ID
     */
    private int nextId(int downloadId) {
        // Only the local copy is incremented: 41 gives 42, and Integer.MAX_VALUE wraps to
        // Integer.MIN_VALUE.
        return ++downloadId;
    }
}
