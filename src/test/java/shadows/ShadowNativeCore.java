// Stand-in, under Robolectric, for the native ad core behind NativeCore (its library has no Linux
// build): an ad core with no ad network configured. Robolectric turns the class's native methods
// into calls that answer nothing (null, 0, false), so an entry is unknown, no position is ready and
// every load ends in the callers' "no fill" branch.
package shadows;

import org.robolectric.annotation.Implements;

@Implements(className = "com.obmenix.garsalin.NativeCore")
public class ShadowNativeCore {
}
