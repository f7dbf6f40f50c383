package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.report.AdManager;

@RunWith(RobolectricTestRunner.class)
public class PayManagerTest {
    private Application app;
    private PayManager payManager;

    @Before
    public void startPayModule() {
        app = RuntimeEnvironment.getApplication();
        // What the SDK's bootstrap hands the SDK's manager when it runs (it is not started: see the README).
        AdManager.getManager().applicationOnCreate(app);
        LifecycleServiceImpl service = new LifecycleServiceImpl();
        service.preload();
        service.onApplicationAttachBaseContext(app, app);
        service.onApplicationCreate(app);
        payManager = PayManager.getPayManager();
        // service.init(app) stops at QuotaManager.init: its preferences name is hidden text that holds a '/'
        // under the string stand-ins (see the README); the quota store gets a plain name here.
        payManager.quotaManager = new QuotaManager("pay_quota");
    }

    private PayConfig order(int amount) {
        PayConfig order = new PayConfig();
        order.setOrderId("order-" + amount);
        order.setRetryCount(amount);
        order.setPayType(13);
        return order;
    }

    @Test
    public void anOrderWithNoPaymentChannelEndsUnpaid() {
        List<PayConfig> results = new ArrayList<>();
        payManager.setPayListener(new PayManager.PayStateListener() {
            @Override
            public void onChannelChanged(PayChannel payChannel) {
            }

            @Override
            public void onOrderResult(PayConfig payConfig) {
                results.add(payConfig);
            }
        });

        payManager.payOrder(order(600));
        ShadowLooper.idleMainLooper();

        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getStatusCode());
        assertEquals(0, payManager.getVipState());
        assertFalse(payManager.isVipState());
    }

    @Test
    public void aQueuedOrderEndsUnpaidWithTheQuotaUnchanged() {
        List<PayConfig> results = new ArrayList<>();
        payManager.addResultListener(results::add);
        PayConfig queued = order(600);

        payManager.queueOrder(queued);
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(1, results.size());
        assertEquals(-4, results.get(0).getStatusCode());
        assertEquals(0, payManager.getVipState());
        assertFalse(payManager.isVipState());
    }

    @Test
    public void onlyAPaidOrderCountsTowardTheQuota() {
        PayConfig unpaid = order(300);
        unpaid.setStatusCode(1);
        payManager.quotaManager.onRecord(unpaid);
        assertEquals(0, payManager.getVipState());

        // Only a test's own call sets an order paid: no payment channel here confirms one.
        PayConfig paid = order(600);
        paid.setStatusCode(0);
        payManager.quotaManager.onRecord(paid);
        assertEquals(600, payManager.getVipState());
    }
}
