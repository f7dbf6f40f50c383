package com.bytedance.sdk.component.adexpress.dynamic.animation.effect;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.model.AnimationParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeightExpandAnimatorTest {

    @Test
    public void expandGrowsTheWidgetHeightWithTheAnimation() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View widget = new View(RuntimeEnvironment.getApplication());
        parent.addView(widget, new FrameLayout.LayoutParams(200, 100));
        AnimationParams oneSecond = new AnimationParams() {
            @Override
            public int getDuration() {
                return 1;
            }
        };

        new HeightExpandAnimator(widget, oneSecond).animators.get(1).setCurrentPlayTime(500);

        assertEquals(50, widget.getLayoutParams().height);
    }
}
