// Stand-in for the download library's entry point (an outside download engine, not served). The engine is not rebuilt: it starts with the configuration it is handed, runs no download, opens no link and binds no listener, so each call answers that it did nothing. Its settings and its ad-download handler are this one object here.
package com.ss.android.downloadlib;

import android.content.Context;
import android.net.Uri;
import com.ss.android.vf.vf.m.m;
import com.ss.android.vf.vf.m.qv;
import com.ss.android.vf.vf.m.s;
import com.ss.android.vf.vf.s.kk;
import com.ss.android.vf.vf.s.yq;
import com.ss.android.vf.vf.vf_2;

public class b {
    private static volatile b instance;

    public static b vf(Context context) {
        if (instance == null) {
            synchronized (b.class) {
                if (instance == null) {
                    instance = new b();
                }
            }
        }
        return instance;
    }

    public vf_2 vf() {
        return new vf_2();
    }

    public vf_2 vf(String name) {
        return new vf_2();
    }

    public b qv() {
        return this;
    }

    public b cy() {
        return this;
    }

    public void vf(int mode) {
    }

    public void vf(com.ss.android.vf.vf.m.vf.vf listener) {
    }

    public void uv() {
    }

    public Object x() {
        return null;
    }

    public void vf(String url, int id) {
    }

    public void vf(Context context, int id, qv listener, m model) {
    }

    public void vf(String url, boolean deleteFile) {
    }

    public void vf(String url, long id, int type, s controller, com.ss.android.vf.vf.m.vf_2 config) {
    }

    public void vf(String url, long id, int type, s controller, com.ss.android.vf.vf.m.vf_2 config, yq settings, kk callback) {
    }

    public boolean vf(Context context, Uri uri, m model, s controller, com.ss.android.vf.vf.m.vf_2 config, kk callback) {
        return false;
    }

    public boolean vf(Context context, Uri uri, m model, s controller, com.ss.android.vf.vf.m.vf_2 config) {
        return false;
    }

    public void vf(Context context, String tag, boolean download, m model, s controller, com.ss.android.vf.vf.m.vf_2 config,
            qv listener, int id, kk callback) {
    }

    public void vf(Context context, String tag, boolean download, m model, s controller, com.ss.android.vf.vf.m.vf_2 config,
            qv listener, int id) {
    }

    public boolean vf(Context context, long id, String packageName, qv listener, int type) {
        return false;
    }

    public boolean vf(long id, int type) {
        return false;
    }

    public boolean vf(long id) {
        return false;
    }
}
