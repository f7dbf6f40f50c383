/*
 * Supplies a long counter value per channel through one shared holder, and getDefault hands back a
 * counter that returns zero for every channel.
 */
package app.config.builder;

import kotlin.jvm.JvmStatic;

public interface CounterSource {

    CounterHolder HOLDER = CounterHolder.INSTANCE;

    long nextValue(int channel);

    static CounterSource getDefault() {
        return HOLDER.getCounter();
    }

    final class CounterHolder {
        private CounterHolder() { }

        public static final CounterHolder INSTANCE = new CounterHolder();

        private static final CounterSource NO_OP = new NoOpCounter();

        public final CounterSource getCounter() {
            return NO_OP;
        }

        @JvmStatic
        public static void getDefaultAnnotations() {
        }

        public static final class NoOpCounter implements CounterSource {
            @Override
            public long nextValue(int channel) {
                // The channel argument is ignored, so callers get 0 whatever channel they pass.
                return 0L;
            }
        }
    }
}
