// Stand-in for the download library's host hook that takes the engine's events.
package com.ss.android.vf.vf.s;

import com.ss.android.vf.vf.cy.qv;

public interface uv {
    void vf(qv event);

    void s(qv event);
}
