package app.storage.kvlite

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KvLiteEntityTest {

    @Test
    fun equalEntitiesGoIntoAHashSetAsOne() {
        assertEquals(1, hashSetOf(KvLiteEntity(), KvLiteEntity()).size)
    }
}
