package app.ad.log;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogForestTest {

    @Test
    public void taggedLinesGoToLogcatOnlyWhileLoggingIsOn() {
        LogForest forest = LogForest.getInstance();
        forest.setEnabled(true);
        forest.tagged("net").info("call", "answered", null);

        List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag(forest.getTagPrefix() + "net");
        assertEquals(1, lines.size());
        assertEquals("call,answered", lines.get(0).msg);

        forest.setEnabled(false);
        forest.tagged("net").info("call", "dropped", null);
        assertEquals(1, ShadowLog.getLogsForTag(forest.getTagPrefix() + "net").size());
    }
}
