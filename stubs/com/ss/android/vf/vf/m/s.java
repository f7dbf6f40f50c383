// Stand-in for the download library's download controller (an outside download engine, not served): how a download is started and shown. The engine that reads it is not rebuilt, so this plain form keeps nothing and answers each with nothing.
package com.ss.android.vf.vf.m;

import org.json.JSONObject;

public interface s {
    default String vf() {
        return null;
    }

    default String s() {
        return null;
    }

    default String m() {
        return null;
    }

    default String qv() {
        return null;
    }

    default String cy() {
        return null;
    }

    default String x() {
        return null;
    }

    default String ei() {
        return null;
    }

    default String v() {
        return null;
    }

    default Object b() {
        return null;
    }

    default int fc() {
        return 0;
    }

    default boolean n() {
        return false;
    }

    default boolean p() {
        return false;
    }

    default JSONObject g() {
        return null;
    }

    default JSONObject d() {
        return null;
    }

    default void vf(String value) {
    }

    default void vf(int value) {
    }
}
