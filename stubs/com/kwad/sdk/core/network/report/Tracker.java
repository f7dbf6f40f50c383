// Stand-in for the request tracker type of the Kuaishou ad SDK (com.kwad), which is not served: the
// steps of a request that the HTTP client marks, and the report at its end.
package com.kwad.sdk.core.network.report;

public interface Tracker {
    Tracker markStart();

    Tracker markResponseStart();

    Tracker computeResponseCost();

    Tracker markResponseEnd();

    Tracker markConnectEnd();

    Tracker markFinishStart();

    Tracker markFinish();

    Tracker setElapsed(long elapsed);

    Tracker setHttpStatus(int status);

    Tracker markSuccess(int state);

    Tracker setResultCode(int result);

    Tracker setRetry(int retry);

    Tracker setUrl(String url);

    Tracker setHost(String host);

    Tracker setErrorMsg(String msg);

    Tracker setSessionId(String sessionId);

    Tracker setRemoteIp(String ip);

    void report();
}
