package tracking.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics2.AnalyticsManager;
import app.cache2.ResourceForwarder;

@RunWith(RobolectricTestRunner.class)
public class AdSourceUtilTest {

    @Test
    public void anEventWithParametersReachesTheAnalyticsOnceTheAppHasStarted() throws Exception {
        CountDownLatch delivered = new CountDownLatch(1);
        AtomicReference<Map<String, String>> received = new AtomicReference<>();
        AnalyticsManager.obtain().registerHandler((name, params) -> {
            if (name.equals("city_added")) {
                received.set(params);
                delivered.countDown();
            }
        });

        HashMap<String, String> params = new HashMap<>();
        params.put("city", "Hangzhou");
        ResourceForwarder.forward(RuntimeEnvironment.getApplication(), "city_added", params);

        assertTrue(delivered.await(5, TimeUnit.SECONDS));
        assertEquals("Hangzhou", received.get().get("city"));
    }
}
