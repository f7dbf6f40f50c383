/*
 * Fires timed usage events on an Android Handler according to how long the timer has been running,
 * not counting paused spans. start records the start time and schedules each pending event, and
 * pause cancels every posted callback and notes when the pause began. resume adds the paused span
 * to the total and schedules again, skipping events whose time has already passed. Each fired
 * event is reported to SessionTracker with a one-entry payload holding its name. The class is a
 * lazily created singleton, and start must run before pause and resume yield meaningful times.
 */
package app.remoteconfig;

import android.os.Handler;

import com.support.strings.codec.StringDecoder;

import java.util.HashMap;

import app.cache2.Logger2;
import app.util.text.StringCipher;

public class UsageTimer {
    private static UsageTimer instance = null;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first calls
     * getInstance, so every callback runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * These are parallel arrays: delays[i] is the running time in milliseconds at which
     * eventNames[i] fires.
     */
    private final long[] delays = {};
    private final String[] eventNames = {};

    private long startTime;
    private long totalPaused = 0;
    private long pausedAt;
    /**
     * running starts true, so resume does nothing until pause has been called at least once.
     */
    private boolean running = true;

    private UsageTimer() {
    }

    /**
     * Wall-clock time since start, minus the time spent paused. Example: start at 0 s, pause at 10
     * s and resume at 25 s give totalPaused 15 s, so at 30 s this returns 15 s.
     */
    private long elapsedTime() {
        return System.currentTimeMillis() - startTime - totalPaused;
    }

    public static UsageTimer getInstance() {
        if (instance == null) {
            instance = new UsageTimer();
        }
        return instance;
    }

    public static Handler getHandler(UsageTimer o) {
        return o.handler;
    }

    // Posts every event whose delay has not yet passed, measured against the elapsed running time.
    private void scheduleEvents() {
        try {
            Logger2.debugMessage(
                    StringCipher
                            .decode(
                                    new byte[] {
                                            104,
                                            79,
                                            55,
                                            66,
                                            113,
                                            77,
                                            54,
                                            68,
                                            53,
                                            83,
                                            57,
                                            55,
                                            102,
                                            106,
                                            47,
                                            83,
                                            56,
                                            57,
                                            114,
                                            76,
                                            10
                                    },
                                    126
                            ),
                    StringCipher
                            .decode(
                                    new byte[] {
                                    },
                                    86
                            )
            );
            // elapsedTime is read once, so every event's delay is measured against the same
            // moment. Example: with 15 s elapsed, an event at 60 s is posted 45 s ahead, while one
            // at 10 s gets a negative delay and is skipped for good.
            long elapsedTime = elapsedTime();
            for (int i = 0; i < delays.length; i++) {
                long delay = delays[i] - elapsedTime;
                if (delay > 0) {
                    // Copied into a final local so the anonymous Runnable can capture it.
                    final String eventName = eventNames[i];
                    handler.postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    UsageTimer.dispatchEvent(UsageTimer.this, eventName);
                                    // When the fired event matches this one fixed name, the
                                    // Handler's whole queue is cleared, cancelling every event
                                    // still waiting.
                                    if (eventName
                                            .equals(
                                                    StringDecoder
                                                            .decode(
                                                                    new byte[] {
                                                                    },
                                                                    241
                                                            )
                                            )) {
                                        // Passing null removes every callback and message on this
                                        // Handler, not only the ones posted here.
                                        UsageTimer.getHandler(UsageTimer.this)
                                                .removeCallbacksAndMessages(null);
                                    }
                                }
                            }, delay
                    );
                }
            }
        } catch (Throwable t) {
            // Any failure while scheduling is logged, and the events left in the loop are not
            // posted.
            t.printStackTrace();
            Logger2.debugMessage(
                    StringDecoder
                            .decode(
                                    new byte[] {
                                    },
                                    225
                            ),
                    StringCipher
                            .decode(
                                    new byte[] {
                                    },
                                    159
                            ) + t
            );
        }
    }

    /**
     * A static route to the private reportEvent, used by the posted Runnable.
     */
    public static void dispatchEvent(UsageTimer o, String eventName) {
        o.reportEvent(eventName);
    }

    private void reportEvent(String eventName) {
        HashMap<String, Object> customPayload = new HashMap<String, Object>();
        customPayload.put(
                StringDecoder
                        .decode(
                                new byte[] {
                                },
                                91
                        ),
                eventName
        );
        // The event name goes both as the tracked name and as the payload's single value.
        SessionTracker.getInstance().trackEvent(eventName, customPayload);
    }

    public void start() {
        startTime = System.currentTimeMillis();
        scheduleEvents();
    }

    public void pause() {
        Logger2.debugMessage(
                StringCipher
                        .decode(
                                new byte[] {
                                },
                                147
                        ),
                StringCipher
                        .decode(
                                new byte[] {
                                },
                                187
                        ) + running
        );
        // The guard makes repeated pause calls keep the first pausedAt, so the paused span is not
        // shortened.
        if (running) {
            running = false;
            pausedAt = System.currentTimeMillis();
            // Removing the posted callbacks stops events during the pause, and resume reposts the
            // ones still ahead.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void resume() {
        Logger2.debugMessage(
                StringCipher
                        .decode(
                                new byte[] {
                                },
                                218
                        ),
                StringCipher
                        .decode(
                                new byte[] {
                                },
                                207
                        ) + running
        );
        if (!running) {
            running = true;
            // Paused spans accumulate, so every pause/resume cycle is excluded from elapsedTime.
            totalPaused += System.currentTimeMillis() - pausedAt;
            scheduleEvents();
        }
    }
}
