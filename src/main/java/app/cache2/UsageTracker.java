/*
 * Records launch timestamps in CacheStore and answers elapsed-time and day-boundary questions from
 * them. init must run first: it loads or seeds the first-open time, loads the stored previous
 * launch time and stamps the current launch. CacheStore.init calls it on every invocation. Before
 * init, all three fields are 0. The query methods only read these fields and the clock; none of
 * them writes to the store.
 */
package app.cache2;

import com.app.codec.StringDecoder;
import app.util.strings.codec.TextDecoder;
import app.work.registry.InstanceRegistry;

import java.util.Calendar;

/**
 * Usage tracking utility.
 * Tracks elapsed time and date differences.
 * 使用跟踪工具类，统计已用时间及日期差异
 */
public class UsageTracker extends InstanceRegistry {

    private static final String FIRST_KEY = TextDecoder.decode(
            new byte[]{}, 185);
    private static final String LAST_KEY = StringDecoder.decode(
            new byte[]{}, 6);

    private static final int MILLIS_PER_DAY = 86400000;
    private static final int MILLIS_PER_HOUR = 3600000;

    /**
     * Epoch milliseconds of the first recorded launch, read from the store or seeded with the
     * current time.
     */
    private long firstOpenTime;
    private long lastOpenTime;
    /**
     * Stored time of an earlier launch; it falls back to now when nothing is stored, so on a first
     * launch it equals lastOpenTime.
     */
    private long previousOpenTime;

    /**
     * 获取UsageTracker单例
     * @return UsageTracker 实例
     */
    public static UsageTracker getInstance() {
        // Casts whatever the registry returns for this class.
        return (UsageTracker) InstanceRegistry.getInstance(UsageTracker.class);
    }

    /**
     * 初始化使用跟踪，记录首次打开和上次打开时间
     */
    public void init() {
        long now = System.currentTimeMillis();
        firstOpenTime = CacheStore.getLong(TextDecoder.decode(new byte[]{}, 139), 0);
        // A stored 0 means no first-open time yet, so now is used and written back.
        if (0 == firstOpenTime) {
            firstOpenTime = now;
            CacheStore.putLong(TextDecoder.decode(new byte[]{}, 98), firstOpenTime);
        }
        previousOpenTime = CacheStore.getLong(StringDecoder.decode(new byte[]{}, 134), 0);
        if (0 == previousOpenTime) {
            previousOpenTime = now;
        }
        CacheStore.putLong(TextDecoder.decode(new byte[]{}, 56), now);
        lastOpenTime = now;
    }

    /**
     * 获取应用已使用的总毫秒数
     * @return 已使用毫秒数
     */
    public long getElapsedMillis() {
        long now = System.currentTimeMillis();
        // Returns 0 instead of a negative span when the clock reads at or before firstOpenTime.
        return now > firstOpenTime ? now - firstOpenTime : 0;
    }

    /**
     * 获取应用已使用的总秒数
     * @return 已使用秒数
     */
    public int getElapsedSeconds() {
        long now = System.currentTimeMillis();
        return now > firstOpenTime
                ? (int) ((now - firstOpenTime) / 1000) : 0;
    }

    /**
     * 获取距离上次打开已经过的秒数
     * @return 上次打开到现在的秒数
     */
    public int getSecondsSinceLastOpen() {
        long now = System.currentTimeMillis();
        return now > lastOpenTime
                ? (int) ((now - lastOpenTime) / 1000) : 0;
    }

    /**
     * 判断两个时间戳是否为同一天
     * @param t1 第一个时间戳
     * @param t2 第二个时间戳
     * @return 是否为同一天
     */
    public boolean isSameDay(long t1, long t2) {
        if (t1 == t2) {
            return true;
        }
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTimeInMillis(t1);
        c2.setTimeInMillis(t2);
        // Compares year and day-of-year in the default time zone, so two times on the same date
        // match whatever the hour.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 判断首次打开与上次打开是否为同一天
     * @return 是否为同一天
     */
    public boolean isSameDayAsLastOpen() {
        return isSameDay(firstOpenTime, lastOpenTime);
    }

    /**
     * 获取距离首次打开已过去的天数
     * @return 天数
     */
    public int getDaysSinceFirstOpen() {
        long diff = System.currentTimeMillis() - firstOpenTime;
        // Counts whole 24-hour periods: a diff of 90,000,000 ms gives 1, while 86,399,999 ms gives
        // 0.
        return diff > 0 ? (int) (diff / MILLIS_PER_DAY) : 0;
    }

    /**
     * 获取指定时区偏移的天数差
     * @param offsetHours 时区偏移小时数
     * @return 天数差
     */
    public int getDayDiffWithOffset(int offsetHours) {
        long now = System.currentTimeMillis();
        if (now > firstOpenTime) {
            int offsetMillis = offsetHours * MILLIS_PER_HOUR;
            // Shifts both times by the offset and compares day numbers, so it counts midnights
            // crossed in that fixed zone, not full days. With offset 8, a first open at 15:00 UTC
            // and now at 17:00 UTC the same day become 23:00 and 01:00 the next day, giving 1.
            return (int) ((now + offsetMillis) / MILLIS_PER_DAY
                    - (firstOpenTime + offsetMillis) / MILLIS_PER_DAY);
        }
        return 0;
    }

    /**
     * 判断首次打开和上次打开之间是否已过去一天
     * @return 是否过去一天
     */
    public boolean isOneDayPassed() {
        // Measures from the first open to the current launch, so it only turns true on a launch at
        // least 86,400,000 ms after the first.
        return (lastOpenTime - firstOpenTime) >= MILLIS_PER_DAY;
    }

    /**
     * 获取UTC+8时区的天数差
     * @return 天数差
     */
    public int getDayDiffUtc8() {
        return getDayDiffWithOffset(8);
    }

    /**
     * 判断上次打开是否为新的一天
     * @return 是否为新的一天
     */
    public boolean isNewDaySinceLastOpen() {
        // On a first launch previousOpenTime equals lastOpenTime, so this returns false.
        return !isSameDay(lastOpenTime, previousOpenTime);
    }
}
