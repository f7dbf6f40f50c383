package app.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KvStoreTest {

    @Test
    public void keepsValuesByKeyAndFallsBackToTheDefault() {
        KvStore.init(RuntimeEnvironment.getApplication());
        KvStore.putInt("launch_count", 3);
        KvStore.putString("ip", "10.0.0.1");
        KvStore.putBoolean("flag", true);
        KvStore.putLong("first", 42L);

        assertEquals(3, KvStore.getInt("launch_count", 0));
        assertEquals("10.0.0.1", KvStore.getString("ip", ""));
        assertTrue(KvStore.getBoolean("flag", false));
        assertEquals(42L, KvStore.getLong("first", 0L));
        assertEquals(7, KvStore.getInt("missing", 7));
    }
}
