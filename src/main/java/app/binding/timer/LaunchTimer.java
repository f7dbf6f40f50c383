package app.binding.timer;

import app.cache.store.impl.PrefsStore;
import app.lib.common.config.keys.ConfigKeys;
import app.util.codec.bytes.decode.TextDecoder;
import app.util.text.helper.MiscHelper;

/** 启动计时器 — 单例，记录启动次数与时间戳 */
public final class LaunchTimer {

    /** 存储中使用的键 */
    private static final String timeKey = ConfigKeys.INSTANCE.getTimeKey();
    private static final String countKey = ConfigKeys.INSTANCE.getCountKey();

    private LaunchTimer() {}

    /** 启动次数加 1；时间戳小于 3000 或距今不足 3 秒时更新为当前时间 */
    public final void recordLaunch() {
        LaunchState state = readState();
        PrefsStore.INSTANCE.putInt(timeKey, state.getCount() + 1);
        // 时间戳小于 3000 或距今不足 3 秒 → 写入当前时间戳
        if (state.getTimestamp() < 3000L ||
            Math.abs(System.currentTimeMillis() - state.getTimestamp()) < 3000L)
        {
            PrefsStore.INSTANCE.putLong(countKey, System.currentTimeMillis());
        }
    }

    /** 读取启动状态 */
    public final LaunchState readState() {
        PrefsStore prefs = PrefsStore.INSTANCE;
        return new LaunchState(
            prefs.getIntZero(timeKey, 0),
            prefs.getLong00(countKey, 0L)
        );
    }

    /** 启动快照，不可变 */
    public static final class LaunchState {


        /** 第几次启动 */
        private final int count;

        /** 上次启动时间戳 */
        private final long timestamp;

        public LaunchState(int count, long timestamp) {
            this.count = count;
            this.timestamp = timestamp;
        }

        public final int getCount() {
            return this.count;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        /** 是否在 3 秒窗口内（时间戳小于 3000 时也视为在窗口内） */
        public final boolean isWithinWindow() {
            return this.timestamp < 3000L ||
                   Math.abs(System.currentTimeMillis() - this.timestamp) < 3000L;
        }

        /** 启动次数是否大于 1 */
        public final boolean isRepeat() {
            return this.count > 1;
        }

        /** 是否尚无启动记录（次数 <= 0） */
        public final boolean isFirst() {
            return this.count <= 0;
        }

        public final int component1() {
            return this.count;
        }

        public final long component2() {
            return this.timestamp;
        }

        public final LaunchState copy(int count, long timestamp) {
            return new LaunchState(count, timestamp);
        }

        /** count2 的第 1、2 位分别表示 count、timestamp 沿用当前值 */
        public static LaunchState copyDefaults(LaunchState state, int count, long timestamp, int count2, Object obj) {
            if ((count2 & 1) != 0) {
                count = state.count;
            }
            if ((count2 & 2) != 0) {
                timestamp = state.timestamp;
            }
            return state.copy(count, timestamp);
        }

        @Override
        public String toString() {
            return MiscHelper.appendLongAndChar(new StringBuilder()
                    .append(TextDecoder.decode(new byte[]{}, 198))
                    .append(this.count)
                    .append(TextDecoder.decode(new byte[]{}, 226)), this.timestamp, ')');
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.count);
            result = result * 31 + Long.hashCode(this.timestamp);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof LaunchState)) {
                return false;
            } else {
                LaunchState that = (LaunchState)obj;
                if (this.count != that.count) {
                    return false;
                } else {
                    return this.timestamp == that.timestamp;
                }
            }
        }
    }

    public static final LaunchTimer instance = new LaunchTimer();
}
