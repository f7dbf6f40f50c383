package com.kwad.sdk.context;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ContextBlockManagerTest {

    @After
    public void clearConfig() {
        ContextBlockManager.setConfig(null);
    }

    private static void block(String contextClass, String frameClass, String frameMethod) {
        ContextBlockManager.BlockConfig config = new ContextBlockManager.BlockConfig();
        ContextBlockManager.BlockConfig.BlockRule rule = new ContextBlockManager.BlockConfig.BlockRule();
        rule.className = frameClass;
        rule.methodName = frameMethod;
        config.blockedClassNames = Collections.singletonList(contextClass);
        config.blockedStackFrames = Collections.singletonList(rule);
        ContextBlockManager.setConfig(config);
    }

    @Test
    public void blocksOnlyAContextOfABlockedClassCalledFromABlockedFrame() {
        Context context = RuntimeEnvironment.getApplication();
        String self = ContextBlockManagerTest.class.getName();
        String method = "blocksOnlyAContextOfABlockedClassCalledFromABlockedFrame";
        assertFalse(ContextBlockManager.isBlocked(context));

        block(context.getClass().getName(), self, method);
        assertTrue(ContextBlockManager.isBlocked(context));

        block(context.getClass().getName(), self, "elsewhere");
        assertFalse(ContextBlockManager.isBlocked(context));

        block("some.OtherContext", self, method);
        assertFalse(ContextBlockManager.isBlocked(context));
    }
}
