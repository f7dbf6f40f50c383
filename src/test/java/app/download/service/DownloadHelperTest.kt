package app.download.service

import app.cache.store.impl.CacheManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadHelperTest {
    /** The saved file takes the url's last path segment, without its query. */
    @Test
    fun fileNameIsTheLastSegmentWithoutQuery() {
        assertEquals("app.apk", DownloadHelper.getFileNameFromUrl("http://host/a/b/app.apk?v=2/x"))
        assertEquals("app.apk", DownloadHelper.getFileNameFromUrl("http://host/a/app.apk"))
        assertEquals("", DownloadHelper.getFileNameFromUrl(""))
    }

    /** Each url keeps its download id under its own key, named by the url's hash. */
    @Test
    fun eachUrlHasItsOwnKeyHash() {
        assertNotEquals(CacheManager.digestHex("http://host/a.apk"), CacheManager.digestHex("http://host/b.apk"))
    }
}
