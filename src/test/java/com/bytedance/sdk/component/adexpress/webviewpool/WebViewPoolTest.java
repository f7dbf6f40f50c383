package com.bytedance.sdk.component.adexpress.webviewpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bytedance.sdk.component.widget.SSWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The template layer hands used web views back to the pool and takes them out again instead of building new ones.
@RunWith(RobolectricTestRunner.class)
public class WebViewPoolTest {
    private final WebViewPool pool = WebViewPool.getInstance();

    @Before
    public void setUp() {
        pool.clearPools();
    }

    private SSWebView newView() {
        return new SSWebView(RuntimeEnvironment.getApplication());
    }

    @Test
    public void recycledViewIsHandedOutAgainFromItsOwnPool() {
        SSWebView view = newView();
        pool.recycleView(view);

        assertNull(pool.obtainFromSecondary(RuntimeEnvironment.getApplication(), "k"));
        assertSame(view, pool.obtainFromPrimary(RuntimeEnvironment.getApplication(), "k"));
        assertNull(pool.obtainFromPrimary(RuntimeEnvironment.getApplication(), "k"));
    }

    @Test
    public void fullPoolDestroysTheExtraViewAndClearingDestroysThePooled() {
        SSWebView first = newView();
        pool.recycleToSecondary(first);
        for (int i = 1; i < 10; i++) {
            pool.recycleToSecondary(newView());
        }
        SSWebView extra = newView();
        pool.recycleToSecondary(extra);

        assertEquals(10, pool.getSecondaryPoolSize());
        assertTrue(shadowOf(extra).wasDestroyCalled());
        assertFalse(shadowOf(first).wasDestroyCalled());

        pool.clearPools();
        assertEquals(0, pool.getTotalPoolSize());
        assertTrue(shadowOf(first).wasDestroyCalled());
    }
}
