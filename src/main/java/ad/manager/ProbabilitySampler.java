/*
 * Decides whether an ad should be shown or loaded by comparing a random roll against a
 * caller-given percentage, optionally scaled by a weight that depends on how many impressions were
 * already recorded for a scope and package pair. setConfig installs the parsed endpoint rules,
 * recordImpression counts impressions per pair, and the two sampling methods read both. Before any
 * setConfig call, every decision uses the unscaled percentage.
 */
package ad.manager;

import android.text.TextUtils;

import app.cache2.LogUtil;
import app.util.codec.text.decode.TextDecoder;
import app.util.text.helper.MiscHelper;
import com.ixtafen.strings.codec.StringDecoder;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class ProbabilitySampler {

    private static String logTag = "OptClickFound";
    /**
     * Impression counts per scope and package key. The first recordImpression call for a key
     * stores 1, and each later call adds one.
     */
    private static ConcurrentHashMap<String, Integer> sampleCounts = new ConcurrentHashMap<String, Integer>();
    /**
     * Stays null until setConfig runs; each call replaces the previous rules.
     */
    private static ConfigParser currentConfig;

    /**
     * 设置配置规则
     * @param config 配置字符串
     */
    public static void setConfig(String config) {
        LogUtil.debugWithStack(logTag, StringDecoder.decode(new byte[]{}, 176) + config);
        currentConfig = new ConfigParser(config);
    }

    /**
     * 按已记录的次数加权后进行概率判断
     * @param scope 作用域
     * @param pkgName 包名
     * @param maxShowTimes 基础概率（百分比）
     * @return true表示被采用，false表示不采用
     */
    public static boolean isSampledByCount(String scope, String pkgName, int maxShowTimes) {
        StringBuilder keyBuilder = MiscHelper.newBuilder(scope);
        String endPointName = MiscHelper.buildKey(new byte[]{-49}, 146, keyBuilder, pkgName);
        ConfigParser.Endpoint endpoint = currentConfig == null ? null : currentConfig.findEndpoint(scope, pkgName);

        //showCount为0-99之间的数
        int showCount = new Random().nextInt(100);
        StringBuilder logBuilder = new StringBuilder();
        MiscHelper.appendDecodedNumber(new byte[]{}, 103, logBuilder, showCount);
        LogUtil.debugWithStack(logTag, logBuilder.append(TextDecoder.decode(new byte[]{}, 128)).append(maxShowTimes).toString());
        if (endpoint == null) {
            //没有设置概率曲线，使用传入的 maxShowTimes 进行 show 次数判断
            LogUtil.debugWithStack(logTag, StringDecoder.decode(new byte[]{}, 160));
            return (showCount < maxShowTimes);
        }

        if (TextUtils.isEmpty(endpoint.url) ||
            TextUtils.isEmpty(endpoint.title)) {
            // url或title为空时，使用传入的 maxShowTimes 进行判断
            LogUtil.debugWithStack(logTag, TextDecoder.decode(new byte[]{}, 40));
            return (showCount < maxShowTimes);
        }

        if (sampleCounts.containsKey(endPointName)) {
            // 仅在存在映射关系时进行加权计算
            int count = sampleCounts.get(endPointName);
            LogUtil.debugWithStack(logTag, TextDecoder.decode(new byte[]{}, 188) + count);
            float weight = lookupWeight(endpoint, count);
            LogUtil.debugWithStack(logTag, StringDecoder.decode(new byte[]{}, 189) + weight + StringDecoder.decode(new byte[]{}, 129) + weight * maxShowTimes);
            // For example, weight 0.5 with maxShowTimes 40 gives threshold 20, so rolls 0 to 19
            // pass (20%). When lookupWeight finds no range it returns 0, and no roll passes.
            return (showCount < weight * maxShowTimes);
        }
        // 不存在映射关系时使用传入的概率值
        return (showCount < maxShowTimes);
    }

    public static boolean isSampledByRate(String scope, String pkgName, double adLoadRate) {
        boolean loadAd = false;
        try {
            // Out-of-range rates are rejected before any roll, so this method returns false for
            // them.
            if (adLoadRate < 0 || adLoadRate > 100) {
                LogUtil.debugWithStack(logTag, StringDecoder.decode(new byte[]{}, 254) + adLoadRate);
                return false;
            }
            String endPointName = scope + StringDecoder.decode(new byte[]{}, 245) + pkgName;
            if (currentConfig == null) {
                LogUtil.debugWithStack(logTag, TextDecoder.decode(new byte[]{}, 183));
                return new Random().nextDouble() * 100 < adLoadRate;
            }

            ConfigParser.Endpoint endpoint = currentConfig.findEndpoint(scope, pkgName);
            // The roll is uniform in [0, 100), so a rate of 25 passes about a quarter of the time.
            double showDice = new Random().nextDouble() * 100;

            // 抛色子，取0-100之间的随机数
            LogUtil.debugWithStack(logTag, TextDecoder.decode(new byte[]{}, 63) + showDice + TextDecoder.decode(new byte[]{}, 171) + adLoadRate);
            if (endpoint == null) { // 没有配置曲线，直接进行概率计算
                LogUtil.debugWithStack(logTag, StringDecoder.decode(new byte[]{}, 106));
                loadAd = (showDice < adLoadRate);
            } else if (TextUtils.isEmpty(endpoint.url) ||
                    TextUtils.isEmpty(endpoint.title)) { // url或title为空，直接使用传入的概率计算
                LogUtil.debugWithStack(logTag, TextDecoder.decode(new byte[]{}, 223));
                loadAd = (showDice < adLoadRate);
            } else if (sampleCounts.containsKey(endPointName)) {
                int count = sampleCounts.get(endPointName);
                LogUtil.debugWithStack(logTag, TextDecoder.decode(new byte[]{}, 227) + count);

                float weight = lookupWeight(endpoint, count);
                // A weight that is not a finite number falls back to the unweighted rate instead
                // of comparing against NaN or infinity.
                if (Float.isNaN(weight) || Float.isInfinite(weight)) {
                    LogUtil.debugWithStack(logTag, TextDecoder.decode(new byte[]{}, 241) + weight);
                    return showDice < adLoadRate;
                }
                LogUtil.debugWithStack(logTag, TextDecoder.decode(new byte[]{}, 130) + weight + TextDecoder.decode(new byte[]{}, 45) + weight * adLoadRate);
                loadAd = (showDice < weight * adLoadRate);
            } else {
                loadAd = (showDice < adLoadRate);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debugWithStack(logTag, TextDecoder.decode(new byte[]{}, 104) + e);
        }

        return loadAd;
    }

    public static void recordImpression(String scope, String pkgName) {
        StringBuilder keyBuilder = MiscHelper.newBuilder(scope);
        String endPointName = MiscHelper.composeKey(new byte[]{}, 252, keyBuilder, pkgName);
        StringBuilder logBuilder = new StringBuilder();
        MiscHelper.appendDecoded(new byte[]{}, 84, logBuilder, scope);
        LogUtil.debugWithStack(logTag, logBuilder.append(TextDecoder.decode(new byte[]{}, 96)).append(pkgName).toString());
        if (sampleCounts.containsKey(endPointName)) { // 已经存在映射
            int count = sampleCounts.get(endPointName);
            StringBuilder countBuilder = new StringBuilder();
            MiscHelper.appendDecodedValue(new byte[]{}, 176, countBuilder, scope);
            MiscHelper.appendDecoded(new byte[]{}, 226, countBuilder, pkgName);
            LogUtil.debugWithStack(logTag, countBuilder.append(StringDecoder.decode(new byte[]{}, 159)).append(count).toString());
            sampleCounts.put(endPointName, ++count);
        } else { // 新key-value
            sampleCounts.put(endPointName, 1);
        }
    }

    /**
     * Treats endpoint.url as a list of inclusive min and max count ranges, and endpoint.title as a
     * weight list at matching indexes. The first range containing showTimes picks its weight. For
     * example, if range j is 0 to 2 and titles[j] is "0.5", a count of 1 returns 0.5.
     */
    private static float lookupWeight(ConfigParser.Endpoint endpoint, int showTimes) {
        String[] urls = endpoint.url.split(TextDecoder.decode(new byte[]{}, 105));
        String[] titles = endpoint.title.split(TextDecoder.decode(new byte[]{}, 199));

        for (int j = 0; j < urls.length; j++) {
            String range = urls[j];
            String[] pair = range.split(StringDecoder.decode(new byte[]{}, 85));
            int min = Integer.valueOf(pair[0]);
            int max = Integer.valueOf(pair[1]);

            if (showTimes >= min && showTimes <= max) {
                // Assumes titles has at least as many entries as urls.
                String weight = titles[j];
                return Float.valueOf(weight);
            }
        }

        // No matching range yields weight 0, which makes the caller's threshold 0.
        return 0;
    }
}
