// Stand-in for the security SDK's start configuration (not served; the SDK is not rebuilt): holds what the caller sets
// before the SDK is started.
package oOoOoOO.o00oOOoO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import com.volcengine.mobsecBiz.metasec.listener.PglITokenObserver;

import java.util.HashMap;
import java.util.Map;

public class oo0oOoOO {
    public static class oo0oOoOO_2 {
        public final String appId;
        public final String deviceId;
        public final String license;
        public final int level;
        public final Map<String, String> switches = new HashMap<>();
        public PglITokenObserver observer;
        public String installId;
        public String currentValue;
        public int mode;

        public oo0oOoOO_2(String appId, String deviceId, String license, int level) {
            this.appId = appId;
            this.deviceId = deviceId;
            this.license = license;
            this.level = level;
        }

        public void oOoOoOO(PglITokenObserver observer) {
            this.observer = observer;
        }

        public void oOO0Oo0(String key, String value) {
            switches.put(key, value);
        }

        public void o0o0OOO(String installId) {
            this.installId = installId;
        }

        public void o0OOo0oO(String value) {
            this.currentValue = value;
        }

        public void o000ooO0(int mode) {
            this.mode = mode;
        }

        public oo0oOoOO_2 oo0OO00o() {
            return this;
        }
    }
}
