// Stand-in for the security SDK's client (not served; the SDK is not rebuilt): it reports nothing and signs no request,
// so a request gets no extra headers.
package oOoOoOO.o00oOOoO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import java.util.HashMap;
import java.util.Map;

public class oOoOoOO_2 {
    public final Reporter oo0oOoOO = new Reporter();

    public static class Reporter {
        public void oOoOoOO(String reason) {
        }

        public void oOO0Oo0(String value) {
        }

        public Map<String, String> oo0oOoOO(String url, byte[] body) {
            return new HashMap<>();
        }
    }
}
