// Stand-in for the download library's download model (an outside download engine, not served): the details of an app to download. The engine that reads them is not rebuilt, so this plain form keeps none and answers each with nothing.
package com.ss.android.vf.vf.m;

import com.ss.android.vf.vf.cy.s;
import com.ss.android.vf.vf.cy.x;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public interface m {
    default String vf() {
        return null;
    }

    default long qv() {
        return 0;
    }

    default String yq() {
        return null;
    }

    default String d() {
        return null;
    }

    default String ei() {
        return null;
    }

    default String v() {
        return null;
    }

    default String cy() {
        return null;
    }

    default long x() {
        return 0;
    }

    default long uv() {
        return 0;
    }

    default List<String> s() {
        return null;
    }

    default Map<String, String> b() {
        return null;
    }

    default String m() {
        return null;
    }

    default boolean fc() {
        return false;
    }

    default boolean n() {
        return false;
    }

    default boolean zg() {
        return false;
    }

    default boolean p() {
        return false;
    }

    default boolean g() {
        return false;
    }

    default String q() {
        return null;
    }

    default void kk() {
    }

    default JSONObject xg() {
        return null;
    }

    default void u() {
    }

    default void tt() {
    }

    default boolean bz() {
        return false;
    }

    default int be() {
        return 0;
    }

    default String if__3() {
        return null;
    }

    default boolean ia() {
        return false;
    }

    default String f() {
        return null;
    }

    default String i() {
        return null;
    }

    default s pa() {
        return null;
    }

    default List<String> dj() {
        return null;
    }

    default JSONObject mp() {
        return null;
    }

    default int fb() {
        return 0;
    }

    default x bj() {
        return null;
    }

    default boolean k() {
        return false;
    }

    default int sf() {
        return 0;
    }

    default int ym() {
        return 0;
    }

    default String mh() {
        return null;
    }

    default boolean yn() {
        return false;
    }

    default boolean nf() {
        return false;
    }

    default boolean hs() {
        return false;
    }

    default String getTitle() {
        return null;
    }

    default String getExtValue() {
        return null;
    }

    default String getFileName() {
        return null;
    }
}
