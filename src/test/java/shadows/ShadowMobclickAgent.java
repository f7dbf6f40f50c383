// Stand-in, under Robolectric, for the analytics SDK's MobclickAgent: its shipped bytecode has no
// stack map frames and fails the JVM's verifier, so the events the app sends go nowhere in tests.
package shadows;

import android.content.Context;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.umeng.analytics.MobclickAgent")
public class ShadowMobclickAgent {
    @Implementation
    protected static void onEvent(Context context, String event) {
    }

    @Implementation
    protected static void onEventObject(Context context, String event, Map<String, Object> values) {
    }
}
