// Stand-in for the attribution entry of the Solar Engine SDK (com.reyun.solar.engine, not served):
// keeps the listener that the app hands in; with no attribution server here, no result is delivered.
package com.solar.attribution;

public final class SolarAttributionManager {
    private static Object listener;

    private SolarAttributionManager() {
    }

    public static void setSolarAttributionResultListener(Object resultListener) {
        listener = resultListener;
    }
}
