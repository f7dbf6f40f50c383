// Stand-in for the download library's start-up configuration (an outside download engine, not served): the host hooks and settings that the engine is started with. The engine is not rebuilt, so nothing is started with them.
package com.ss.android.vf.vf;

public class vf_2 {
    public vf_2 vf(com.ss.android.vf.vf.s.b value) {
        return this;
    }

    public vf_2 vf(com.ss.android.vf.vf.s.uv value) {
        return this;
    }

    public vf_2 vf(com.ss.android.vf.vf.s.g value) {
        return this;
    }

    public vf_2 vf(com.ss.android.vf.vf.s.v value) {
        return this;
    }

    public vf_2 vf(com.ss.android.socialbase.appdownloader.m.uv value) {
        return this;
    }

    public vf_2 vf(com.ss.android.socialbase.appdownloader.m.m value) {
        return this;
    }

    public vf_2 vf(com.ss.android.vf.vf.s.n value) {
        return this;
    }

    public vf_2 vf(com.ss.android.vf.vf.s.fc value) {
        return this;
    }

    public vf_2 vf(com.ss.android.vf.vf.s.s value) {
        return this;
    }

    public vf_2 vf(com.ss.android.vf.vf.cy.vf value) {
        return this;
    }

    public vf_2 vf(com.ss.android.vf.vf.s.tt value) {
        return this;
    }

    public vf_2 vf(String value) {
        return this;
    }

    public vf_2 vf(com.ss.android.socialbase.downloader.downloader.ei value) {
        return this;
    }

    public void vf() {
    }
}
