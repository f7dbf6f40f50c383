package com.brinerix.timer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CountDownViewTest {

    @Test
    public void aResumedCountdownFinishesWhenItsRemainingTimeIsUp() {
        CountDownView view = new CountDownView(RuntimeEnvironment.getApplication());
        final boolean[] finished = {false};
        view.setCountDownTimerListener(new CountDownView.CountDownListener() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }

            @Override
            public void onStart() {
            }
        });
        view.setTimeLength(5000);
        view.start(1000); // 1 s of 5 s left
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertFalse(finished[0]);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(finished[0]);
    }
}
