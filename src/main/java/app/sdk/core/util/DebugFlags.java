/*
 * Holds the process-wide debug flag and Application; the flag is derived once, from the first
 * non-null Application passed to setApplication.
 */
package app.sdk.core.util;

import android.app.Application;
import android.util.Log;

import androidx.annotation.RestrictTo;

import app.common.text.codec.impl.StringCodec;
import com.shared.strings.util.StringDecoder;

/**
 * 可用于全局标记Debug模式
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DebugFlags {
    public static boolean debuggable;
    public static Application application;

    /**
     * 记录Application，首次设置时根据其调试标志判断是否处于Debug模式
     * @param application Application context.
     */
    public static void setApplication(Application application) {
        if (application != null) {
            if (DebugFlags.application == null) {
                try {
                    // Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE; if reading it throws,
                    // debuggable keeps its previous value.
                    debuggable = (application.getApplicationInfo().flags & 2) != 0;
                } catch (Exception e) {
                }
                Log.d(StringDecoder.decode(new byte[]{}, 1), StringCodec.decode(new byte[]{}, 17) + debuggable);
            }
            // Later non-null calls replace the stored Application without re-evaluating
            // debuggable; a null argument is ignored.
            DebugFlags.application = application;
        }
    }
}
