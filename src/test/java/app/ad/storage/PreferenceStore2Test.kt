package app.ad.storage

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceStore2Test {
    @Test
    fun bytesThatAreNoTextReadBackTheSame() {
        val store = PreferenceStore2()
        val bytes = byteArrayOf(0, -1, -128, 0x41, -61)
        store.putBytes("blob", bytes)
        assertArrayEquals(bytes, store.getBytes("blob"))
    }
}
