// Stand-in for the download library's download event config (an outside download engine, not served): which events a download reports. The engine that reads it is not rebuilt, so this plain form keeps nothing and answers each with nothing.
package com.ss.android.vf.vf.m;

import org.json.JSONObject;

public interface vf_2 {
    default Object fc() {
        return null;
    }

    default int vf() {
        return 0;
    }

    default int s() {
        return 0;
    }

    default boolean m() {
        return false;
    }

    default boolean qv() {
        return false;
    }

    default boolean d() {
        return false;
    }

    default boolean q() {
        return false;
    }

    default boolean cy() {
        return false;
    }

    default boolean ei() {
        return false;
    }

    default boolean n() {
        return false;
    }

    default boolean p() {
        return false;
    }

    default boolean g() {
        return false;
    }

    default int v() {
        return 0;
    }

    default int x() {
        return 0;
    }

    default JSONObject b() {
        return null;
    }

    default Object uv() {
        return null;
    }

    default void vf(int value) {
    }

    default void s(int value) {
    }

    default void vf(boolean value) {
    }

    default void s(boolean value) {
    }
}
