package app.logcat.overlay.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.lql.wlqx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.fenmenix.view.FenmeNixView;
import app.fenmenix.view.LogPanelView;
import model.Record;

@RunWith(RobolectricTestRunner.class)
public class LogOverlayTest {

    /** The floating button stands in a window of its own; a tap opens the log panel, a second hides it, and closing the button closes the panel. */
    @Test
    public void buttonOpensHidesAndClosesTheLogPanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FenmeNixView button = new FenmeNixView(activity);
        PopupManager.with(activity).setTitle("button").setAnchorView(button).show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isAttachedToWindow());

        LogPanelView panel = button.getFenmeNixLayout();
        button.findViewById(R.id.fty).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panel.isAttachedToWindow());
        panel.addItemData(new Record.RecordBuilder().withTitle("load").build());
        assertEquals(1, panel.getDataSize());

        button.findViewById(R.id.fty).performClick();
        assertEquals(View.INVISIBLE, panel.getRootView().getVisibility());

        PopupManager.dismissFor("button");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isAttachedToWindow());
        assertFalse(panel.isAttachedToWindow());
    }
}
