package app.binding.timer;

/**
 * 状态码常量
 */
public class StateCodes {

    public static final int STATE_IDLE = 0;

    public static final int STATE_ACTIVE = 1;

    public static final int STATE_PAUSED = 2;

    public static final int STATE_DONE = 3;

    public static final int STATE_FAILED = 4;

    public static final int STATE_CANCELLED = 5;
}
