package app.cache.store.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.app.database.KvDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyValueDaoTest {
    private KvDatabase db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), KvDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void upsertReplacesTheValuesButKeepsTheFirstCreationTime() {
        KeyValueDao dao = db.kvDao();
        dao.upsert(new KeyValueEntity("city", "Hangzhou", 0, 0L, 100L, 100L));
        dao.upsert(new KeyValueEntity("city", "Suzhou", 2, 7L, 0L, 500L));

        KeyValueEntity stored = dao.findByKey("city");
        assertEquals("Suzhou", stored.getText());
        assertEquals(2, stored.getIntValue());
        assertEquals(100L, stored.getCreatedAt());
        assertEquals(500L, stored.getUpdatedAt());
        assertEquals(1, dao.count());

        assertEquals(1, dao.delete(new KeyValueEntity("city", null, 0, 0L, 0L, 0L)));
        assertNull(dao.findByKey("city"));
    }
}
