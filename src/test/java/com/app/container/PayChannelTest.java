package com.app.container;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.report.AdManager;
import app.ui.dialog.PayConfig;
import app.ui.dialog.PayManager;
import app.ui.dialog.QuotaManager;

@RunWith(RobolectricTestRunner.class)
public class PayChannelTest {

    @Test
    public void anOrderTheChooserChannelCannotTakeYetEndsUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        AdManager.getManager().applicationOnCreate(app);
        PayManager payManager = PayManager.getPayManager();
        // The quota store's own name is hidden text (see the README): it gets a plain one here.
        payManager.quotaManager = new QuotaManager("pay_quota");
        List<PayConfig> results = new ArrayList<>();
        payManager.setPayListener(new PayManager.PayStateListener() {
            @Override
            public void onChannelChanged(app.ui.dialog.PayChannel payChannel) {
            }

            @Override
            public void onOrderResult(PayConfig payConfig) {
                results.add(payConfig);
            }
        });

        PayConfig order = new PayConfig();
        order.setOrderId("order-1");
        order.setRetryCount(600);
        new PayChannel().pay(null, order);
        ShadowLooper.idleMainLooper();

        assertEquals(1, results.size());
        assertEquals(-2, results.get(0).getStatusCode());
        assertEquals(0, payManager.getVipState());
    }
}
