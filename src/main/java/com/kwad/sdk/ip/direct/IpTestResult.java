/*
 * Holds one IP's probe outcome. The attempt count and timeout are fixed by the constructor,
 * DirectIpTester.measure sets success and mean latency, and callers set a weight. Comparison is by
 * latency, so an ascending sort puts the fastest address first.
 */
package com.kwad.sdk.ip.direct;

import com.OO.OoOO.o.OO;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class IpTestResult implements Comparable {
    private boolean success;
    private int weight;
    private String ip;
    private int timeoutSeconds;
    private int attemptCount;
    private StringBuffer log;
    /**
     * Stays -1 until measured, so unmeasured results sort before any measured one.
     */
    private float latency = -1;

    public IpTestResult(String ipAddr) {
        ip = ipAddr;
        timeoutSeconds = 20;
        attemptCount = 3;
        log = new StringBuffer();
    }

    /**
     * The float difference is truncated to int, so latencies less than 1 ms apart compare equal,
     * e.g. 12.9 against 12.4 gives 0.
     */
    private int compareLatency(IpTestResult result) {
        return (int) (latency - result.latency);
    }

    public final int getAttemptCount() {
        return attemptCount;
    }

    public final float getLatency() {
        return latency;
    }

    public final void setSuccess(boolean flag) {
        success = flag;
    }

    /**
     * The cast throws ClassCastException for any other type.
     */
    @Override
    public final int compareTo(Object obj) {
        return compareLatency((IpTestResult) obj);
    }

    public final void setWeight(int w) {
        this.weight = w;
    }

    public final String getIp() {
        return this.ip;
    }

    public final int getWeight() {
        return this.weight;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final void setLatency(float f) {
        latency = f;
    }

    /**
     * Includes ip, attempts, timeout, latency and success, but not weight or log.
     */
    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 102));
        stringBuilder.append(ip);
        stringBuilder.append('\'');
        stringBuilder.append(OO.oo0oOoOO(new byte[]{}, 34));
        stringBuilder.append(attemptCount);
        stringBuilder.append(oo0oOoOO.oo0oOoOO(new byte[]{}, 150));
        stringBuilder.append(timeoutSeconds);
        stringBuilder.append(OO.oo0oOoOO(new byte[]{}, 95));
        stringBuilder.append(latency);
        stringBuilder.append(oo0oOoOO.oo0oOoOO(new byte[]{}, 234));
        stringBuilder.append(oo0oOoOO.oo0oOoOO(new byte[]{}, 202));
        return oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oO000OOo(stringBuilder, success, '}');
    }

}
