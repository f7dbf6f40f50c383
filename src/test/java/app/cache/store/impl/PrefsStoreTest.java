package app.cache.store.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void keepsValuesAndStoresFlagsAsOneOrZero() {
        PrefsStore store = PrefsStore.INSTANCE;
        store.putString("city", "Hangzhou");
        store.putLong("fetched_at", 42L);
        store.putBoolean("widget_on", true);

        assertEquals("Hangzhou", store.getStringOrEmpty("city"));
        assertEquals(42L, store.getLong00("fetched_at", 0L));
        assertEquals(1, store.getIntZero("widget_on", 0));
        assertTrue(store.getBoolean("widget_on", false));
        store.putBoolean("widget_on", false);
        assertFalse(store.getBoolean("widget_on", true));
        assertEquals("", store.getStringOrEmpty("missing"));
    }
}
