/*
 * Declares reporting of int codes, statuses and types, named events with string parameters, and a
 * free-form send.
 */
package app.ad.tracking;

import java.util.Map;

public interface AdEventReporter {
    void reportCode(int value);

    void reportEvent(String eventName, Map<String, String> params);

    void reportStatus(int status);

    void reportType(int type);

    void send(String extra);
}
