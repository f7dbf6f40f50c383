// Stand-in for the HTTP logging library's log level under the name the code uses (AdSourceUtil.DEBUG: log at Android's debug priority).
package app.network.logging;

public enum AdSourceUtil {
    DEBUG(android.util.Log.DEBUG);

    public final int priority;

    AdSourceUtil(int priority) {
        this.priority = priority;
    }
}
