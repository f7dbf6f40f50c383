/*
 * Downloads, verifies and stages plugin packages described by a JSON array, then reports each
 * outcome as a numeric stage code. loadPlugins parses the array on a background thread. installAll
 * takes a file lock in the temp directory, runs processPlugin for every entry on its own worker
 * and waits for all of them. It then calls clearOldFiles, which releases the lock and empties the
 * temp directory. processPlugin applies the download policy, calls installFromFile and passes the
 * resulting stage to the host callback and to EventReporter. The singleton shares the callback,
 * the lock stream, a static map of accepted file names and static download timestamps across all
 * workers.
 */
package com.bytedance.sdk.openadsdk.core.deviceinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.stringguard.runtime.codec.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.executor.ThreadHelper;
import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.cache2.CacheDownloader;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.bridge.ResultBuilder;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.bridge.compat.VersionCompat;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.abi.AbiDetector;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import guard.plugin.bridge.value.core.impl.PluginBridge;
import guard.text.builder.runtime.codec.DecodeHelper;
import guard.text.table.runtime.codec.StringTable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Eagerly created singleton, so every caller of getInstance shares one callback and one
 * lockStream.
 */
public class PluginLoader {

    /**
     * Child directory names are computed once at class load, each starting with File.separator,
     * and are resolved under getPluginBaseDir.
     */
    private static final String rootDirName = DecodeHelper.appendDecoded(new byte[]{}, 13,
            new StringBuilder().append(File.separator));
    private static final String tempDirName = DecodeHelper.appendDecodedString(new byte[]{}, 185,
            DecodeHelper.newBuilder(File.separator));
    private static final String pluginsDirName = DecodeHelper.appendDecoded(new byte[]{}, 73,
            DecodeHelper.newBuilder(File.separator));

    /**
     * Carries a stage code next to the message; processPlugin reports getCode() as the stage, the
     * same way it reports codes returned normally.
     */
    public static final class PluginException extends Exception {
        private int code;

        public PluginException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Mutable record built only by parsePluginInfos, since the constructor is private;
     * installFromFile later fills localPath, localMd5 and forceInstall and may overwrite
     * minVersion and maxVersion.
     */
    public final static class PluginInfo {
        public String pluginName;
        public int version;
        public String sign;
        public String downloadUrl;
        public String md5;
        public int minVersion;
        public int maxVersion;
        public int retryTimes;
        public String localPath;
        public String localMd5;
        public boolean forceInstall;

        private PluginInfo() {
        }

        public boolean isNativePlugin() {
            return TextUtils.equals(pluginName, StringDecoder.decode(new byte[]{}, 188));
        }

        @Override
        public String toString() {
            // The JSON produced here is both the content of the info file written by writeInfoFile
            // and the payload sent to the callback; sign, downloadUrl and retryTimes are not part
            // of it.
            try {
                return new JSONObject()
                        .put(StringTable.decode(new byte[]{}, 68), this.pluginName)
                        .put(StringTable.decode(new byte[]{}, 249), this.version)
                        .put(StringDecoder.decode(new byte[]{}, 70), this.md5)
                        .put(StringDecoder.decode(new byte[]{}, 190), this.maxVersion)
                        .put(StringDecoder.decode(new byte[]{}, 201), this.minVersion)
                        .put(StringDecoder.decode(new byte[]{}, 78), this.forceInstall)
                        .put(StringDecoder.decode(new byte[]{}, 108), this.localMd5)
                        .put(StringTable.decode(new byte[]{}, 17), this.localPath)
                        .toString();
            } catch (JSONException e) {
            }
            // Reached only when a put throws JSONException, in which case callers get an empty
            // string instead of JSON.
            return "";
        }
    }

    private static final PluginLoader INSTANCE = new PluginLoader();
    /**
     * Maps a plugin name to the file name the callback last accepted; installFromFile returns 21
     * when the file it would install has that name.
     */
    private static final HashMap<String, String> loadedPluginFiles = new HashMap<>();

    private static File getPluginsDir(Context context) {
        File pluginDir = getPluginBaseDir(context);
        return new File(pluginDir, pluginsDirName);
    }

    private static File getPluginRootDir(Context context) {
        File pluginDir = getPluginBaseDir(context);
        return new File(pluginDir, rootDirName);
    }


    /**
     * Every plugin directory is a child of this one base directory, obtained with mode 0.
     */
    private static File getPluginBaseDir(Context context) {
        return PluginFileProvider.getDir(context,
                StringTable.decode(new byte[]{}, 26), 0);
    }

    private static File getTempDir(Context context) {
        return new File(getPluginBaseDir(context), tempDirName);
    }

    /**
     * Supplied by the host through setCallback; while it is null, notifyCallback and sendStatus
     * return without doing anything.
     */
    private Function<SparseArray<Object>, Object> callback;

    /**
     * Keeps the lock file open while an install pass runs; closing it in clearOldFiles releases
     * the channel lock taken in tryAcquireLock.
     */
    private FileOutputStream lockStream;

    private PluginLoader() {

    }

    public static PluginLoader getInstance() {
        return INSTANCE;
    }

    public void loadPlugins(final JSONArray array) {
        // Null or empty input returns before any thread is started.
        if (array == null || array.length() == 0) {
            return;
        }
        // Only the application context is captured, so the background task holds no shorter-lived
        // context.
        final Context appContext = AppContextHolder.getContext().getApplicationContext();
        ThreadHelper.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 90)) {
            @Override
            public void run() {
                try {
                    // Any Throwable from parsing or installing is swallowed so the worker thread
                    // ends quietly.
                    installAll(appContext, parseArray(array));
                } catch (Throwable th) {
                }
            }
        });
    }

    /**
     * Entries that are not JSON objects are skipped; missing keys give optString's empty string or
     * optInt's 0.
     */
    private static List<PluginInfo> parsePluginInfos(JSONArray array) {
        ArrayList<PluginInfo> list = new ArrayList<>();

        if (array == null) {
            return list;
        }

        for (int i = 0; i < array.length(); ++i) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) {
                PluginInfo pluginInfo = new PluginInfo();
                pluginInfo.pluginName = normalizePluginName(obj.optString(StringDecoder.decode(new byte[]{}, 159)));
                pluginInfo.version = obj.optInt(StringTable.decode(new byte[]{}, 198));
                pluginInfo.sign = obj.optString(StringTable.decode(new byte[]{}, 191));
                pluginInfo.downloadUrl = obj.optString(StringTable.decode(new byte[]{}, 186));
                pluginInfo.md5 = obj.optString(StringDecoder.decode(new byte[]{}, 247));

                // Bounds arrive as strings and go through parseVersionCode, so a missing or
                // non-numeric bound becomes 0.
                pluginInfo.minVersion = parseVersionCode(obj.optString(StringTable.decode(new byte[]{}, 36)));
                pluginInfo.maxVersion = parseVersionCode(obj.optString(StringTable.decode(new byte[]{}, 58)));
                // An absent retry field yields -2, which falls into the default branch of
                // isLoadAllowed and so defers to the download switch.
                pluginInfo.retryTimes = obj.optInt(StringTable.decode(new byte[]{}, 176), -2);
                list.add(pluginInfo);
            }
        }

        return list;
    }

    /**
     * A null input returns 0 at once.
     */
    private static int parseVersionCode(String version) {
        if (version == null) {
            return 0;
        }

        try {
            // One decoded token is stripped before parsing: if what remains is "7010" the result
            // is 7010, and if it is "abc" the NumberFormatException is caught and 0 is returned.
            String v = version.replace(StringTable.decode(new byte[]{}, 198), "");
            return Integer.parseInt(v);
        } catch (Exception ignore) {
        }

        return 0;
    }

    /**
     * One install pass: the file lock must be won first, or the pass returns without installing
     * anything.
     */
    private void installAll(final Context context, List<PluginInfo> pluginInfos) {
        synchronized (StringDecoder.decode(new byte[]{}, 141)) {
            try {
                if (!tryAcquireLock(context)) {
                    return;
                }

                // The latch is counted to the list size and each worker counts it down after
                // processPlugin, so await blocks until every entry has finished; an empty list
                // gives a count of 0 and await returns at once.
                final CountDownLatch latch = new CountDownLatch(pluginInfos.size());
                for (final PluginInfo info : pluginInfos) {
                    ThreadHelper.execute(new NamedRunnable(StringTable.decode(new byte[]{}, 66)) {
                        @Override
                        public void run() {
                            runPluginInstall(PluginLoader.this, context, info);
                            latch.countDown();
                        }
                    });
                }

                latch.await();
            } catch (Exception e) {
                // Any exception, including an interrupted await, is reported as a host-level event
                // with stage 14.
                EventReporter.getInstance().reportFullEvent("", 7010,
                        0, "", 14, e.getMessage(), 0L);
                LogUtils.debug(StringTable.decode(new byte[]{}, 147),
                        new StringBuilder(StringTable.decode(new byte[]{}, 190)).append(e).toString());
                return;
            } finally {
                // Also runs after the early return when the lock was not acquired, so the lock
                // stream is always closed and the temp directory is always pruned.
                clearOldFiles(context);
            }
        }
    }

    /**
     * Compares against the same decoded value that getPluginBaseDir uses as the directory name.
     */
    private static boolean isHostPlugin(PluginInfo info) {
        return StringTable.decode(new byte[]{}, 26).equals(info.pluginName);
    }

    /**
     * Produces exactly one EventReporter event per plugin, whichever branch is taken.
     */
    private void processPlugin(Context context, PluginInfo info) {
        String errorMsg = "";
        int stage = 0;

        try {
            // A refused download becomes stage 20, with a message built from the switch and the
            // retry value; neither installFromFile nor the callback runs in that case.
            if (!isLoadAllowed(context, info.retryTimes, info.pluginName)) {
                stage = 20; // download not allowed
                errorMsg = AdSdkManager.getInstance().getAdSwitch() + StringTable.decode(new byte[]{}, 96) + info.retryTimes;
            } else {
                stage = installFromFile(context, getTempDir(context), info);
                notifyCallback(info, stage);
            }
        } catch (PluginException e) {
            // A thrown PluginException supplies the stage and message, and the host is told
            // through sendStatus with code 1004.
            stage = e.getCode();
            errorMsg = e.getMessage();
            sendStatus(info.pluginName, 1004);
        }

        // The host plugin is reported with id 7010 and all other plugins with 0.
        int pluginId = (isHostPlugin(info) ? 7010 : 0);
        EventReporter.getInstance().reportFullEvent(info.pluginName, pluginId, info.version, info.downloadUrl, stage, errorMsg,
                downloadEndTime - downloadStartTime);
    }

    /**
     * Decides whether downloading may proceed. When downloads are unrestricted, only the switch
     * mode for this plugin counts.
     */
    private boolean isLoadAllowed(Context context, int retryTimes, String pluginName) {
        int downloadMode = AdSdkManager.getInstance().getAdSwitch().getValueByKey(pluginName);
        if (AdSdkManager.getInstance().isDownloadUnrestricted()) {
            return isStatusAllowed(downloadMode);
        }

        // Otherwise the retry value picks the mode. Values 1 to 3 are used as the mode directly, 4
        // and 5 refuse, and -1 takes the switch mode. Any other value, including the default -2,
        // takes the switch mode with 3 mapped to 1: for example, retry -2 with switch 3 becomes
        // mode 1, which allows downloading on Wi-Fi only.
        switch (retryTimes) {
            case 1:
            case 2:
            case 3:
                break;
            case 4:
            case 5: {
                return false;
            }
            case -1: {
                retryTimes = downloadMode;
            }
            break;
            default: {
                retryTimes = downloadMode == 3 ? 1 : downloadMode;
            }
        }

        return isStatusAllowed(retryTimes);
    }

    /**
     * Static and shared by every worker; installFromFile sets them around the download, and
     * processPlugin reports their difference.
     */
    private static long downloadStartTime;
    private static long downloadEndTime;

    /**
     * Modes 3, 4 and 5 refuse, 1 allows only on Wi-Fi, and 0 or any other value allows; for
     * example, mode 2 returns true.
     */
    private boolean isStatusAllowed(int downloadMode) {
        switch (downloadMode) {
            case 4:
            case 3:
            case 5: {
                return false;
            }
            case 1: {
                return NetworkUtils.isWifi(AppContextHolder.getContext());
            }
            case 0:
                return true;
        }

        return true;
    }

    private boolean shouldReport(PluginInfo info, int stage) {
        isHostPlugin(info);
        // Stages 21 and 18, meaning already present or already installed, are not forwarded to the
        // callback.
        return stage != 21 && stage != 18;
    }

    /**
     * Tells the host about a finished install attempt and records the file if the host accepts it.
     */
    private void notifyCallback(PluginInfo info, int stage) {
        Function<SparseArray<Object>, Object> callback = this.callback;
        if (callback == null || !shouldReport(info, stage)) {
            return;
        }
        String pluginWrapper = info.toString();
        boolean success = false;
        int errorCode = 1004;
        SparseArray<Object> multiData = RequestBuilder.create()
                .put(2, pluginWrapper)
                .put(3, info.pluginName)
                .build();
        // Only stages 6, 10 and 16 count as success, with code 0; every other stage is sent as a
        // failure with 1004.
        switch (stage) {
            case 6:
            case 10:
            case 16: {
                success = true;
                errorCode = 0;
            }
            break;
            default:
                success = false;
        }
        SparseArray<Object> data = ResultBuilder.create()
                .setSuccess(success).setCode(errorCode)
                .setData(multiData)
                .build();
        try {
            SparseArray<Object> in;
            // The request shape depends on the SDK protocol: newer hosts get the result itself,
            // older ones get it nested under key -99999979.
            if (VersionCompat.isDirectProtocol(SdkVersion.versionCode)) {
                in = RequestBuilder.of(data)
                        .setType(1)
                        .setResultType(SparseArray.class)
                        .build();
            } else {
                in = RequestBuilder.create()
                        .setType(1)
                        .setResultType(SparseArray.class)
                        .put(-99999979, data)
                        .build();

            }
            Object value = callback.apply(in);
            PluginValueSet result = null;
            // A SparseArray reply is read through PluginBridge; a PluginValueSet is accepted
            // directly only under the direct protocol, and any other reply is ignored.
            if (value instanceof SparseArray) {
                result = new PluginBridge((SparseArray) value).getValueSet();
            } else if (VersionCompat.isDirectProtocol(SdkVersion.versionCode)
                    && value instanceof PluginValueSet) {
                result = (PluginValueSet) value;
            }

            if (result != null) {
                // Key 4 of the reply must be true and localPath must be set. localPath is set only
                // for stages 6 and 16, so a stage-10 host install is never recorded here.
                if (result.booleanValue(4) && info.localPath != null) {
                    loadedPluginFiles.put(info.pluginName, new File(info.localPath).getName());

                    saveSetting(info.pluginName, info.sign);
                    loadedPluginFiles.values();
                }
            }
        } catch (Exception e) {
            LogUtils.w(StringDecoder.decode(new byte[]{}, 193),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 169)).append(e.getMessage()).toString());
        }
    }

    /**
     * A null plugin name is ignored; otherwise the sign is stored through AdSdkManager under that
     * name.
     */
    private static void saveSetting(String pluginName, String sign) {
        if (pluginName == null) {
            return;
        }

        AdSdkManager.getInstance().savePluginSign(pluginName, sign);
    }

    /**
     * Runs ordered checks that each end with a stage code, downloading only when every earlier
     * check passes. Download failures throw PluginException 9, and any other exception is rethrown
     * as stage 14.
     */
    private static int installFromFile(Context context, File dir, PluginInfo info) throws PluginException {
        try {
            if (info == null || TextUtils.isEmpty(info.downloadUrl)) {
                return 2; // invalid params
            }

            if (TextUtils.isEmpty(info.pluginName)) {
                return 12;
            }

            // A non-host plugin must already have an entry in the plugin configs.
            if (!isHostPlugin(info) && !AdSdkManager.getInstance().getPluginConfigs().has(info.pluginName)) {
                return 17; // plugin info is empty.
            }

            if (isAlreadyInstalled(info)) {
                return 18; // already installed.
            }

            if (isPluginPresent(info.version)) {
                return 21; // present
            }

            if (!isInVersionRange(info)) {
                return 19; // out of range.
            }

            File pluginsDir = getPluginsDir(context);
            if (!pluginsDir.exists()) {
                pluginsDir.mkdirs();
            }

            int nativeSdkVersion = SdkVersion.versionCode;
            // When the built-in SDK is at least as new as the offered host version, nothing is
            // downloaded; for example, versionCode 7010 and info.version 7000 give stage 10. An
            // info file is written instead, with min and max pinned to the built-in version and
            // forceInstall set.
            if (isHostPlugin(info) && nativeSdkVersion >= info.version) {
                //using native sdk version to replace the download host plugin.
                String pluginNameMd5 = CodecUtils.digest(info.pluginName);
                String localLoadFileName = new StringBuilder(StringDecoder.decode(new byte[]{}, 47))
                        .append(pluginNameMd5)
                        .append(StringDecoder.decode(new byte[]{}, 179))
                        .append(nativeSdkVersion)
                        .append(StringTable.decode(new byte[]{}, 167))
                        .append(nativeSdkVersion)
                        .toString();
                info.minVersion = nativeSdkVersion;
                info.maxVersion = nativeSdkVersion;
                info.forceInstall = true;

                File downloadFile = new File(pluginsDir, localLoadFileName + StringDecoder.decode(new byte[]{}, 91));
                writeInfoFile(downloadFile, info);
                return 10; // install from native.
            }

            // An empty md5 is allowed only for the native plugin, whose download is then not
            // checked.
            if (TextUtils.isEmpty(info.md5) && !info.isNativePlugin()) {
                return 1; //  invalid params
            }

            // The file name combines a digest of md5 (when present), a digest of the plugin name,
            // and the min and max bounds. A different checksum or range therefore gives a new
            // name, while the plugin-name digest stays the same and later serves as the key for
            // deleting old files.
            String pluginNameMd5 = CodecUtils.digest(info.pluginName);
            StringBuilder builder = new StringBuilder();
            String hostPluginMd5 = CodecUtils.digest(info.md5);
            if (!TextUtils.isEmpty(hostPluginMd5)) {
                builder.append(hostPluginMd5).append(StringTable.decode(new byte[]{}, 162));
            }
            String downloadFileName = builder
                    .append(pluginNameMd5).append(StringTable.decode(new byte[]{}, 39)).append(info.minVersion)
                    .append(StringDecoder.decode(new byte[]{}, 95)).append(info.maxVersion)
                    .toString();
            File filesDir = getPluginRootDir(context);
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }

            // Native plugins get a different file suffix from other plugins.
            String suffix = info.isNativePlugin() ? StringTable.decode(new byte[]{}, 93) : StringTable.decode(new byte[]{}, 1);
            File localFile = new File(filesDir, downloadFileName + suffix);
            // A file with this exact name is reused without downloading; stage 16 counts as
            // success in notifyCallback.
            if (localFile.exists()) {
                info.localMd5 = CodecUtils.fileDigest(localFile);
                info.localPath = localFile.getAbsolutePath();
                return 16; // exists
            }

            if (localFile.getName().equals(loadedPluginFiles.get(info.pluginName))) {
                return 21; // 已经安装过相同文件.
            }

            // A stage-7 event marks the start of the download.
            int pluginId = isHostPlugin(info) ? 7010 : 0;
            EventReporter.getInstance().reportFullEvent(info.pluginName, pluginId, info.version, info.downloadUrl,
                    7, "", 0L);

            // The downloader is pointed at the temp directory with the bare file name; the code
            // then checks that this path exists before going on.
            File localTempFile = new File(dir, downloadFileName);
            CacheDownloader d = HttpClientProvider.getInstance().getClient().newDownloader();
            d.setUrl(info.downloadUrl);
            d.setFileInfo(dir.getAbsolutePath(), downloadFileName);
            downloadStartTime = System.currentTimeMillis();
            DownloadResponse response = d.execute();
            if (response == null || !response.isSuccess()) {
                String errorMessage = response == null ? StringDecoder.decode(new byte[]{}, 11) :
                        response.getCode() + StringDecoder.decode(new byte[]{}, 203) + response.getMessage();
                throw new PluginException(9, errorMessage); // 插件下载失败；
            }
            downloadEndTime = System.currentTimeMillis();

            // A successful response that left no file is treated as a failed download.
            if (!localTempFile.exists()) {
                return 13; // 下载失败；
            }

            if (!TextUtils.isEmpty(info.md5)) {
                String downloadedMd5 = CodecUtils.fileDigest(localTempFile);
                // The comparison ignores case; on a mismatch the temp file is deleted so it cannot
                // be mistaken for a valid download.
                if (!info.md5.equalsIgnoreCase(downloadedMd5)) {
                    localTempFile.delete();
                    return 13; // 下载失败；
                }
            }

            // delete old version
            deleteMatchingFiles(filesDir, pluginNameMd5);
            // Old versions are removed from both the package directory and the info directory only
            // after the new file has passed verification, so a failed download leaves the previous
            // install in place.
            deleteMatchingFiles(pluginsDir, pluginNameMd5);

            // The move from the temp directory into the root directory must succeed, or stage 5 is
            // returned.
            if (localTempFile.renameTo(localFile)) {
                File downloadFile = new File(pluginsDir, localTempFile.getName() + StringTable.decode(new byte[]{}, 133));
                info.localMd5 = CodecUtils.fileDigest(localFile);
                info.localPath = localFile.getAbsolutePath();
                int loadedVersion = getInstalledVersion(info);
                // Marks a downgrade; for example, an installed version of 7100 and an offered
                // version of 7000 set forceInstall to true.
                info.forceInstall = info.version < loadedVersion;
                boolean written = writeInfoFile(downloadFile, info);
                if (written) {
                    return 6; // install success
                }

                return 15; // write plugin info file failed.
            }

            return 5; // move file failed.
        } catch (Exception e) {
            LogUtils.debug(StringTable.decode(new byte[]{}, 176),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 132))
                            .append(e).toString());
            // A PluginException keeps its own code; anything else becomes stage 14 carrying the
            // original message.
            if (e instanceof PluginException) {
                throw (PluginException) e;
            } else {
                throw new PluginException(14, e.getMessage());
            }
        }
    }

    /**
     * Overwrites the target with the JSON from PluginInfo.toString and returns false on
     * IOException.
     */
    private static boolean writeInfoFile(File downloadFile, PluginInfo info) {
        try {
            FileWriter writer = new FileWriter(downloadFile);
            writer.write(info.toString());
            writer.close();
            return true;
        } catch (IOException e) {
            LogUtils.debug(StringTable.decode(new byte[]{}, 34),
                    StringDecoder.decode(new byte[]{}, 255));
        }
        return false;
    }

    /**
     * Uses the filter as an iterator: each name that contains the keyword is deleted inside
     * accept. Because accept always returns false, the listing itself stays empty.
     */
    private static void deleteMatchingFiles(File dir, final String keyword) {
        dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                if (filename == null || !filename.contains(keyword)) {
                    return false;
                }

                File originFile = new File(dir, filename);
                originFile.delete();
                LogUtils.debug(StringDecoder.decode(new byte[]{}, 168),
                        StringTable.decode(new byte[]{}, 221)
                                .concat(filename));
                return false;
            }
        });
    }

    /**
     * Three alias names are mapped to one canonical name; any other value, null included, is
     * returned unchanged.
     */
    public static String normalizePluginName(String pluginName) {
        if (StringTable.decode(new byte[]{}, 166).equals(pluginName) ||
                StringTable.decode(new byte[]{}, 10).equals(pluginName) ||
                StringDecoder.decode(new byte[]{}, 156).equals(pluginName)) {
            return StringTable.decode(new byte[]{}, 148);
        }

        return pluginName;
    }

    /**
     * @param stage 状态码
     */
    public void sendStatus(String pluginName, int stage) {
        // Sends a failure result carrying the given code, and does nothing when no callback is
        // set.
        if (callback == null) {
            return;
        }
        SparseArray<Object> multiData = ResultBuilder.create().setSuccess(false).setCode(stage)
                .setData(RequestBuilder.create()
                        .put(3, pluginName).build())
                .build();
        SparseArray<Object> request;
        int currentSdkVersion = SdkVersion.versionCode;
        // Only versions from 6800 up to but not including 7000 get the direct shape; for example,
        // 6900 is sent directly and 7010 is nested under -99999979. The callback's return value is
        // ignored.
        if (currentSdkVersion < 7000 && currentSdkVersion >= 6800) {
            request = RequestBuilder.of(multiData)
                    .setType(1)
                    .setResultType(Void.class)
                    .build();
        } else {
            request = RequestBuilder.create()
                    .setType(1)
                    .setResultType(Void.class)
                    .put(-99999979, multiData)
                    .build();
        }
        callback.apply(request);
    }

    public void setCallback(Function<SparseArray<Object>, Object> callback) {
        this.callback = callback;
    }

    /**
     * Closing the stream releases the file lock; afterwards every entry in the temp directory
     * except one name is deleted, and errors on single files are ignored.
     */
    private void clearOldFiles(Context context) {
        if (lockStream != null) {
            try {
                lockStream.close();
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }

        File dir = getTempDir(context);
        if (dir.exists()) {
            for (File file : dir.listFiles()) {
                try {
                    if (!StringTable.decode(new byte[]{}, 166).equals(file.getName())) {
                        file.delete();
                    }
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * The host plugin counts as version 7010; other plugins take the version from their config
     * entry, or 0 when there is none.
     */
    private static int getInstalledVersion(PluginInfo info) {
        int loadedVersion = 0;
        if (isHostPlugin(info)) {
            loadedVersion = 7010;
        } else {
            boolean has = AdSdkManager.getInstance().getPluginConfigs().has(info.pluginName);
            if (has) {
                JSONObject object = AdSdkManager.getInstance().getPluginConfigs().optJSONObject(info.pluginName);
                if (object != null) {
                    loadedVersion = parseVersionCode(object.optString(StringDecoder.decode(new byte[]{}, 1)));
                }
            }
        }
        return loadedVersion;
    }

    /**
     * A missing config entry counts as version 0, so an offered version of 0 is treated as already
     * installed.
     */
    private static boolean isAlreadyInstalled(PluginInfo info) {
        if (isHostPlugin(info)) {
            return 7010 == info.version;
        }
        JSONObject object = AdSdkManager.getInstance().getPluginConfigs().optJSONObject(info.pluginName);
        int loadedVersion = 0;
        if (object != null) {
            loadedVersion = parseVersionCode(object.optString(StringDecoder.decode(new byte[]{}, 90)));
        }
        return loadedVersion == info.version;
    }

    /**
     * Both bounds are inclusive: min 7000, max 7100 and a loaded version of 7050 pass. A plugin
     * without a config entry gets 0 and passes only when its min is 0 or less.
     */
    private static boolean isInVersionRange(PluginInfo info) {
        int loadedVersion = 0;
        if (isHostPlugin(info)) {
            loadedVersion = SdkVersion.versionCode;
        } else {
            boolean has = AdSdkManager.getInstance().getPluginConfigs().has(info.pluginName);
            if (has) {
                JSONObject object = AdSdkManager.getInstance().getPluginConfigs().optJSONObject(info.pluginName);
                if (object != null) {
                    loadedVersion = parseVersionCode(object.optString(StringTable.decode(new byte[]{}, 151)));
                }
            }
        }

        return loadedVersion >= info.minVersion && loadedVersion <= info.maxVersion;
    }

    /**
     * Checks for a versioned path next to the current plugin file; if there is no plugin file, the
     * result is false.
     */
    private static boolean isPluginPresent(int version) {
        File file = PluginFileProvider.getPluginFile(AppContextHolder.getContext());
        if (file == null) {
            return false;
        }

        StringBuilder builder = new StringBuilder().append(file.getParent());
        return DecodeHelper.pathExists(DecodeHelper.appendDecodedWithNumber(new byte[]{}, 209, builder, version));
    }

    /**
     * Creates the temp directory and the lock file when missing, then calls tryLock without
     * blocking. A null lock, or an exception such as an overlapping lock already held in this JVM,
     * closes the stream and returns false.
     */
    private boolean tryAcquireLock(final Context context) {
        try {
            File dir = getTempDir(context);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File lockFile = new File(dir, StringTable.decode(new byte[]{}, 120));
            if (!lockFile.exists()) {
                lockFile.createNewFile();
            }

            if (!lockFile.exists()) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, 20),
                        StringTable.decode(new byte[]{}, 235));
                return false;
            }

            lockStream = new FileOutputStream(lockFile);
            FileLock lock = lockStream.getChannel().tryLock();
            if (lock == null || !lock.isValid()) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, 141),
                        StringDecoder.decode(new byte[]{}, 11));
                lockStream.close();
                return false;
            }

            // On success lockStream stays open and holds the lock until clearOldFiles closes it.
            return true;
        } catch (Throwable e) {
            if (lockStream != null) {
                try {
                    lockStream.close();
                } catch (IOException ignore) {
                }
            }
            LogUtils.debug(StringTable.decode(new byte[]{}, 254),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 176))
                            .append(e).toString());
            return false;
        }
    }

    public static String getNetworkTag() {
        String abi = AbiDetector.getAbi();
        // Three known ABI values each map to a platform name; any other ABI gives an empty string,
        // so only the prefix is returned.
        String platformName = StringTable.decode(new byte[]{}, 147).equals(abi) ? StringTable.decode(new byte[]{}, 65) : StringTable.decode(new byte[]{}, 150).equals(abi) ? StringDecoder.decode(new byte[]{}, 133) : StringTable.decode(new byte[]{}, 159).equals(abi) ? StringTable.decode(new byte[]{}, 73) : "";
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 146))
                .append(platformName)
                .toString();
    }

    /**
     * Returns an untyped list whose elements are PluginInfo.
     */
    public static List parseArray(JSONArray param0) {
        return parsePluginInfos(param0);
    }

    public static void runPluginInstall(PluginLoader param0, Context param1, PluginInfo param2) {
        param0.processPlugin(param1, param2);
    }

    /**
     * Runs a whole install pass on the calling thread, unlike loadPlugins, which moves it to a
     * background thread.
     */
    public static void loadPluginsStatic(PluginLoader param0, Context param1, List param2) {
        param0.installAll(param1, param2);
    }

}
