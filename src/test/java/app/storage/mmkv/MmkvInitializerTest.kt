package app.storage.mmkv

import app.ad.storage.PreferenceStore
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MmkvInitializerTest {

    @Test
    fun theStartPutsTheAdStoreOnMmkv() {
        PreferenceStore.getInstance().putInt("launches", 3)
        // MmkvStorage's store id is hidden, so it stands under "".
        assertEquals(3, MMKV.mmkvWithID("").decodeInt("launches", 0))
    }
}
