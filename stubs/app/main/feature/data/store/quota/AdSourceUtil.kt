// Stand-in for the remote quota service that DataStore hands out when the daily check is off
// (its server and API are nowhere in the tree, and it is part of the ad service, which is not
// rebuilt): it grants nothing -- every count is 0, there are no settings, and no record is kept.
package app.main.feature.data.store.quota

import app.data.store.PackageEntry
import app.data.store.quota.RemoteDataSource

object AdSourceUtil {

    private val remoteSource = object : RemoteDataSource {
        override fun setRetryCount(retryCount: Int) {}

        override suspend fun fetchSettings(): PackageEntry? = null

        override suspend fun uploadRecord(packageName: String, incrementUsage: Boolean): Int = 0

        override suspend fun queryCount(packageName: String): Int = 0
    }

    fun getRemoteSource(): RemoteDataSource = remoteSource
}
