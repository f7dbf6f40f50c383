// Stand-in, under Robolectric, for the native library behind AnalyticsHelper.NmNtvJX() (the app's
// protection library has no Linux build): the call that the analytics start makes into it does nothing.
package shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.obmenix.garsalin.AnalyticsHelper")
public class ShadowAnalyticsHelper {
    @Implementation
    protected static void NmNtvJX() {
    }
}
