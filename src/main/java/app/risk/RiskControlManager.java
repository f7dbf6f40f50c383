/*
 * Keeps a singleton that gates behaviour on two remotely configured limits: a launch count and
 * accumulated usage seconds. recordLaunch bumps a counter in KvStore, and isRiskFree adds the
 * seconds since a stored timestamp to a stored total, then checks the total and a stored counter
 * against their limits. Both methods catch any Throwable and return true.
 */
package app.risk;

import com.stringguard.core.decode.StringDecoder;

import app.ads.RemoteConfigLoader;
import app.cache2.KvStore;
import app.cache2.LogUtil;
import app.strings.TextDecoder;

public class RiskControlManager {
    private static RiskControlManager instance;

    private static String TAG = "RiskControlManager";

    private RiskControlManager() {
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each creating one.
     */
    public static RiskControlManager getInstance() {
        if (instance == null) {
            synchronized (RiskControlManager.class) {
                if (instance == null) {
                    instance = new RiskControlManager();
                }
            }
        }

        return instance;
    }

    /**
     * Increments the stored launch counter; returns false when the launch threshold is not configured.
     */
    public boolean recordLaunch() {
        try {
            int idleTimeout = RemoteConfigLoader.getIdleTimeout();
            if (idleTimeout <= 0) return false;

            LogUtil.debugWithStack(TAG, StringDecoder.decode(new byte[]{}, 55));
            // A missing value defaults to 0, so the first recorded launch stores 1.
            int currentValue = KvStore.getInt(TextDecoder.decode(new byte[]{}, 234), 0) + 1;
            KvStore.putInt(TextDecoder.decode(new byte[]{}, 138), currentValue);
        } catch (Throwable e) {
            e.printStackTrace();

            LogUtil.debugWithStack(TAG, StringDecoder.decode(new byte[]{}, 63) + e);
        }

        return true;
    }

    /**
     * Accumulates usage time since the last check and returns false once either the
     * accumulated usage time or the launch count reaches its configured threshold.
     */
    public boolean isRiskFree() {
        try {
            int idleTimeout = RemoteConfigLoader.getCleanupInterval();
            long totalUsageSeconds;

            int risksContort;

            risksContort = RemoteConfigLoader.getIdleTimeout();

            LogUtil.debugWithStack(TAG, StringDecoder.decode(new byte[]{}, 231) + idleTimeout + StringDecoder.decode(new byte[]{}, 23) + risksContort);

            // A limit of zero or below turns the check off, so the caller is reported as
            // unrestricted.
            if (idleTimeout <= 0 || risksContort <= 0) return true;


            // Whole seconds since the epoch, and the stored timestamp and total use this unit.
            long now = System.currentTimeMillis() / 1000;
            long lastLaunch = KvStore.getLong(TextDecoder.decode(new byte[]{}, 149), 0L);
            totalUsageSeconds = KvStore.getLong(TextDecoder.decode(new byte[]{}, 252), 0L);
            // On the first check only the start timestamp is stored and the total stays as it was.
            // On later checks the gap is added: lastLaunch 1000 and now 1300 add 300 and move the
            // timestamp to 1300.
            if (lastLaunch == 0L) {
                KvStore.putLong(TextDecoder.decode(new byte[]{}, 210), now);
            } else {
                long ms = now - lastLaunch;
                totalUsageSeconds += ms;
                KvStore.putLong(TextDecoder.decode(new byte[]{}, 154), totalUsageSeconds);
                KvStore.putLong(StringDecoder.decode(new byte[]{}, 120), now);
                LogUtil.debugWithStack(TAG, TextDecoder.decode(new byte[]{}, 216) + ms);
            }

            LogUtil.debugWithStack(TAG, StringDecoder.decode(new byte[]{}, 155) + now
                    + TextDecoder.decode(new byte[]{}, 111)
                    + lastLaunch + StringDecoder.decode(new byte[]{}, 67) + totalUsageSeconds);


            int currentLaunchTimes = KvStore.getInt(StringDecoder.decode(new byte[]{}, 76), 0);

            LogUtil.debugWithStack(TAG, StringDecoder.decode(new byte[]{}, 147) + currentLaunchTimes);


            // Reaching either limit is enough: with limits of 600 seconds and 5 launches, a total
            // of 650 or a count of 5 returns false.
            boolean timesOver = currentLaunchTimes >= risksContort;
            boolean usageOver = totalUsageSeconds >= idleTimeout;
            LogUtil.debugWithStack(TAG, TextDecoder.decode(new byte[]{}, 130) + usageOver + StringDecoder.decode(new byte[]{}, 169) + timesOver);

            return !usageOver && !timesOver;
        } catch (Throwable e) {
            e.printStackTrace();

            LogUtil.debugWithStack(TAG, TextDecoder.decode(new byte[]{}, 70) + e);
        }

        return true;
    }
}
