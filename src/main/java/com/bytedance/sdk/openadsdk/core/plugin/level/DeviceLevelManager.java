/*
 * Assigns the device a level of 0, 1 or 2 from total memory and peak CPU frequency, stores and
 * reports it, and can also fetch a rate from a server. checkAndEvaluate is the entry point: when a
 * switch is on and a stored timestamp is absent or old, evaluateLevel combines getMemoryLevel and
 * getCpuLevel, stores the parts, reports them and saves the level into SettingsCache. A second
 * switch and timestamp gate fetchRemoteLevel, which sends the model and stores the returned rate.
 * CPU data comes from per-core files found through getCpuCount and readMaxCpuFreq, with helpers
 * for single-line and key-value text. All persistence uses one shared-preferences store.
 */
package com.bytedance.sdk.openadsdk.core.plugin.level;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.strings.codec.base.StringDecoder;
import com.bytedance.sdk.component.cache2.UriRequest;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.openadsdk.ats.SharedPrefsUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.plugin.RecordStore;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备评级
 */
public class DeviceLevelManager implements RecordStore {

    /**
     * Accepts a file whose name starts with the given prefix and whose characters from index 3 on
     * are all digits; getCpuCount uses it to count core entries when no count file can be read.
     */
    private static final FileFilter cpuDirFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            String path = file.getName();
            if (path.startsWith(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 125))) {
                for (int i = 3; i < path.length(); i++) {
                    if (!Character.isDigit(path.charAt(i))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    private static int getCpuLevel() {
        // Divides the maximum frequency by 1000 and buckets it: up to 1600 gives 0, up to 2000
        // gives 1, up to 2500 gives 2, higher gives 3; a maximum of 2208000 becomes 2208 and level
        // 2. A failed read of -1 divides to 0 and lands in level 0.
        int kHz = readMaxCpuFreq() / 1000;
        if (kHz <= 1600) {
            return 0;
        } else if (kHz <= 2000) {
            return 1;
        } else if (kHz <= 2500) {
            return 2;
        } else {
            return 3;
        }
    }

    private void fetchRemoteLevel() {
        try {
            // Builds a JSON body with a constant field and Build.MODEL, encrypts it with
            // CryptoUtils and sends it as a query parameter on the URL from AppUtils.getTypeCode,
            // next to one fixed parameter.
            UriRequest request = HttpClientProvider.getInstance().getClient().newRequest();
            JSONObject body = new JSONObject();
            body.put(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 141));
            body.put(StringDecoder.decode(new byte[]{}, 241), Build.MODEL);

            request.setUrl(Uri.parse(AppUtils.getTypeCode(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 238))).buildUpon()
                    .appendQueryParameter(StringDecoder.decode(new byte[]{}, 59), strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 68))
                    .appendQueryParameter(StringDecoder.decode(new byte[]{}, 101), CryptoUtils.encrypt(body.toString()))
                    .toString());

            DownloadResponse result = request.execute();
            // A null or unsuccessful response stores and reports nothing; only a code field of 200
            // records the time and the returned double rate and reports the rate, while any other
            // code stores a marker value.
            if (result != null && result.isSuccess()) {
                JSONObject resultJO = new JSONObject(result.getBody());
                if (resultJO.optInt(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 63)) == 200) {
                    double opRate = resultJO.optDouble(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 56));
                    setString(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 93), String.valueOf(System.currentTimeMillis()));
                    setString(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 29), String.valueOf(opRate));
                    JSONObject obj = new JSONObject();
                    obj.put(StringDecoder.decode(new byte[]{}, 85), opRate);
                    EventReporter.getInstance().reportJsonB(obj);

                } else {
                    setString(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 176));
                }
            }


        } catch (Exception e1) {
            // Any exception, including an unparsable body or a failed request, is logged and
            // reported as the value -1.
            LogUtils.error(e1);
            JSONObject obj = new JSONObject();
            try {
                obj.put(StringDecoder.decode(new byte[]{}, 161), -1);
                EventReporter.getInstance().reportJsonB(obj);

            } catch (JSONException e) {
                LogUtils.error(e);
            }


        }
    }


    public static int readMaxCpuFreq() {
        // Starts at -1 so any readable frequency replaces it; the result stays -1 when nothing
        // could be read.
        int maxVal = -1;
        try {
            // getCpuCount is evaluated on each pass; a count of -1 skips the loop and goes
            // straight to the fallback.
            for (int i = 0; i < getCpuCount(); i++) {
                String curentCpuFreqFilePath = new StringBuilder(StringDecoder.decode(new byte[]{}, 74)).append(i).append(StringDecoder.decode(new byte[]{}, 253)).toString();
                File cpuFreq = new File(curentCpuFreqFilePath);
                if (cpuFreq.exists() && cpuFreq.canRead()) {
                    byte[] buf = new byte[128];
                    FileInputStream fs = new FileInputStream(cpuFreq);
                    try {
                        // A single read of up to 128 bytes; only the leading run of digit bytes is
                        // parsed, so 1800000 followed by a newline yields 1800000. A file with no
                        // leading digits gives an empty string whose NumberFormatException is
                        // ignored, skipping that core.
                        fs.read(buf);
                        int j = 0;
                        while (Character.isDigit(buf[j]) && j < buf.length) {
                            j++;
                        }
                        Integer curFreq = Integer.parseInt(new String(buf, 0, j));

                        if (curFreq > maxVal) {
                            maxVal = curFreq;
                        }
                    } catch (NumberFormatException e) {
                        // Ignore this one
                    } finally {
                        fs.close();
                    }
                }
            }

            // Fallback when no per-core file gave a value: the number after a key in another file
            // is multiplied by 1000; if the key is not found, -1 times 1000 is not above -1 and
            // the result stays -1.
            if (maxVal == -1) {
                String fileName = StringDecoder.decode(new byte[]{}, 164);
                FileInputStream scalingMaxFreq = new FileInputStream(fileName);
                try {
                    int freq = readValueAfterKey(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 11), scalingMaxFreq) * 1000;
                    if (freq > maxVal) {
                        maxVal = freq;
                    }
                } finally {
                    scalingMaxFreq.close();
                }
            }
        } catch (IOException e) {
            return -1; // Fail to read the file.
        }
        return maxVal;
    }


    public static int getCpuCount() {
        // Tries two single-line files in turn, then counts entries accepted by cpuDirFilter;
        // listFiles returning null for an unreadable directory raises NullPointerException, caught
        // with SecurityException so the method returns -1.
        int cpuNum = -1;
        try {
            int tmpCpuNum = readIntFile(StringDecoder.decode(new byte[]{}, 23));
            if (tmpCpuNum == -1) {
                tmpCpuNum = readIntFile(StringDecoder.decode(new byte[]{}, 243));
            }
            if (-1 == tmpCpuNum) {
                File cpuRootFile = new File(StringDecoder.decode(new byte[]{}, 159));
                File[] predictCpuFile = cpuRootFile.listFiles(cpuDirFilter);
                tmpCpuNum = predictCpuFile.length;


            }
            cpuNum = tmpCpuNum;

        } catch (SecurityException | NullPointerException ex) {
            // 读取失败时返回 -1
        }
        return cpuNum;
    }


    private static volatile DeviceLevelManager instance;

    private DeviceLevelManager() {
    }

    public static DeviceLevelManager getInstance() {
        if (instance == null) {
            synchronized (DeviceLevelManager.class) {
                if (instance == null) {
                    instance = new DeviceLevelManager();
                }
            }
        }
        return instance;
    }


    private int evaluateLevel() {
        Context context = AppContextHolder.getContext();
        int memoryLevel = getMemoryLevel(context);
        int cpuLevel = getCpuLevel();
        int deviceLevel;
        // Lower numbers mean stronger hardware: memory level 0 or 1, or CPU level 0, gives 2;
        // memory level 2 with a faster CPU gives 1; memory level 3 or 4 gives 0 when CPU level is
        // at least 2, else 1. For example 5800 MiB (memory 3) with CPU level 1 gives 1.
        if (memoryLevel == 0 || memoryLevel == 1 || cpuLevel == 0) {
            deviceLevel = 2;
        } else if (memoryLevel == 2 && cpuLevel > 0) {
            deviceLevel = 1;
        } else if (memoryLevel > 2) {
            if (cpuLevel > 1) {
                deviceLevel = 0;
            } else {
                deviceLevel = 1;
            }
        } else {
            deviceLevel = -1000;
        }

        // The component levels and a timestamp are stored before reporting, and saveLevel runs
        // last with the combined level.
        setString(StringDecoder.decode(new byte[]{}, 69), String.valueOf(memoryLevel));
        setString(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 119), String.valueOf(cpuLevel));
        setString(StringDecoder.decode(new byte[]{}, 197), String.valueOf(System.currentTimeMillis()));
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, 80), memoryLevel);
            obj.put(StringDecoder.decode(new byte[]{}, 205), cpuLevel);
            obj.put(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 74), deviceLevel);
        } catch (JSONException e) {
            LogUtils.error(e);
        }
        EventReporter.getInstance().reportJsonA(obj);
        saveLevel(deviceLevel);
        return deviceLevel;
    }

    @TargetApi(16)
    public static long getTotalMemory(Context context) {
        // totalMem is in bytes and was added in API 16, hence the TargetApi annotation.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 135));
        am.getMemoryInfo(mi);
        return mi.totalMem;
    }


    public void checkAndEvaluate() {
        // The two checks are independent, so one call may run either, both or neither, and each
        // runs its file or network work on the calling thread.
        if (AppContextHolder.getInstance().isLevelEvalEnabled() && needsLocalRefresh()) {
            evaluateLevel();
        }
        if (AppContextHolder.getInstance().isRemoteLevelEnabled() && needsRemoteRefresh()) {
            fetchRemoteLevel();
        }

    }


    public boolean needsRemoteRefresh() {
        String timeStr = getString(strings.codec.runtime.text.impl.StringDecoder.decode(new byte[]{}, 187));
        // An empty value means nothing was stored yet, so a refresh is due; otherwise a refresh is
        // due once 15552000000 ms, 180 days, have passed. A non-numeric stored value makes
        // Long.parseLong throw to the caller.
        if (timeStr.isEmpty()) {
            return true;
        }
        long time = System.currentTimeMillis() - Long.parseLong(timeStr);
        return time >= 15552000000L;
    }


    public boolean needsLocalRefresh() {
        // Same rule as needsRemoteRefresh, reading its own key.
        String timeStr = getString(StringDecoder.decode(new byte[]{}, 152));
        if (timeStr.isEmpty()) {
            return true;
        }
        long time = System.currentTimeMillis() - Long.parseLong(timeStr);

        return time >= 15552000000L;
    }

    private static int readValueAfterKey(String key, FileInputStream fis) {
        // Reads at most 1024 bytes in one call; text past that is not searched, and an
        // end-of-stream result of -1 skips the loop.
        byte[] buffer = new byte[1024];
        try {
            int length = fis.read(buffer);

            for (int i = 0; i < length; i++) {
                // Only matches at byte 0 or right after a newline count, so the key must open a
                // line; the inner loop compares byte by byte and breaks on the first mismatch.
                if (buffer[i] == '\n' || i == 0) {
                    if (buffer[i] == '\n') i++;
                    for (int j = i; j < length; j++) {
                        int keyIndex = j - i;
                        if (buffer[j] != key.charAt(keyIndex)) {
                            break;
                        }

                        if (keyIndex == key.length() - 1) {
                            // On a full match, parsing starts at the key's last byte; a line with
                            // the key followed by a colon and 1800 returns 1800.
                            return parseDigits(buffer, j);
                        }
                    }
                }
            }
        } catch (IOException | NumberFormatException e) {
            LogUtils.error(e);
        }
        return -1;
    }


    private static int readIntFile(String path) {
        try {
            // The first line is parsed by parseCpuIndex; a missing file or read error returns -1,
            // while other throwables close the stream, attach any close failure as suppressed, and
            // propagate.
            InputStream is = new FileInputStream(path);
            int index;
            try {
                BufferedReader r = new BufferedReader(new InputStreamReader(is));
                String text = r.readLine();
                r.close();

                index = parseCpuIndex(text);
            } catch (Throwable bft) {
                try {
                    is.close();
                } catch (Throwable sft) {
                    bft.addSuppressed(sft);
                }
                throw bft;
            }
            is.close();
            return index;
        } catch (IOException e) {
            return -1;
        }
    }

    private static int parseDigits(byte[] buffer, int offset) {
        // Scans forward for the first digit but returns -1 if a newline comes first, so the value
        // must be on the key's line; a minus sign is skipped, which is why no negatives come back.
        for (int i = offset; i < buffer.length; i++) {
            // Negative numbers are not returned
            if (buffer[i] == '\n') {
                return -1;
            }

            if (Character.isDigit(buffer[i])) {
                int j;
                for (j = i + 1; j < buffer.length; j++) {
                    if (!Character.isDigit(buffer[j])) {
                        break;
                    }
                }

                // Uses the String constructor taking a high byte of 0, offset i and length j - i,
                // turning the digit bytes straight into chars.
                return Integer.parseInt(new String(buffer, 0, i, j - i));
            }
        }

        return -1;
    }

    private static int parseCpuIndex(String text) {
        if (text != null) {
            // A first line matching the pattern yields the number from its third character on,
            // plus one; with 7 from index 2 the count is 8. Anything else, including null, gives
            // -1.
            if (text.matches(StringDecoder.decode(new byte[]{}, 22))) {
                return Integer.valueOf(text.substring(2)) + 1;
            }
        }

        return -1;
    }


    // 获取总内存大小，返回 低端机 mem <= 2G 中端机 2G< mem <= 3G  中高端 3G < mem <= 4G  高端 4G < mem <= 6G 旗舰机 6G < mem
    private static int getMemoryLevel(Context ctx) {
        // Divides bytes by 1048576 to get MiB and compares with decimal thresholds, so 5800 MiB
        // gives level 3 and exactly 2000 MiB gives 0.
        long mem = getTotalMemory(ctx) / (int) (1024L * 1024L);
        if (mem <= 2000) {
            return 0;
        } else if (mem <= 3000) {
            return 1;
        } else if (mem <= 4000) {
            return 2;
        } else if (mem <= 6000) {
            return 3;
        } else {
            return 4;
        }
    }


    @Override
    public String getStoreName() {
        return StringDecoder.decode(new byte[]{}, 194);
    }

    @Override
    public String getString(String key) {
        // Missing keys read as an empty string, which the refresh checks treat as never set.
        return SharedPrefsUtils.getStore(getStoreName()).getString(key, "");
    }

    @Override
    public void setString(String key, String value) {
        SharedPrefsUtils.getStore(getStoreName()).put(key, value);
    }

    private void saveLevel(int deviceLevel) {
        // Stores the level in preferences and also hands it to SettingsCache.
        setString(StringDecoder.decode(new byte[]{}, 236), String.valueOf(deviceLevel));
        SettingsCache.getInstance().setDeviceLevel(deviceLevel);
    }
}
