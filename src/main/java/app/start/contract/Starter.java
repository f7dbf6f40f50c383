/*
 * Declares a start(Context) contract. Its implicitly static initialized field runs initialize()
 * when the interface is initialised. That method reads StarterHolder.instance, so the holder's
 * static block runs, and then it always returns true.
 */
package app.start.contract;

import android.content.Context;

import com.strings.codec.util.StringDecoder;

public interface Starter {
    void start(Context context);

    boolean initialized = Starter.initialize();

    static boolean initialize() {
        StarterHolder holder = StarterHolder.instance;
        app.security.strings.codec.impl.TextDecoder.decode(new byte[]{}, 57);
        return true;
    }

    final class StarterHolder {

        public static final StarterHolder instance = new StarterHolder();

        static {
            StringDecoder.decode(new byte[]{}, 238);
        }
    }
}
