/*
 * Suspends until the given LiveData of permission-config responses emits, then returns that first
 * value by collecting it as a Flow.
 */
package app.cache.loader.suspend

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import app.analytics.event.PermissionConfig
import app.data.model.ApiResponse
import kotlinx.coroutines.flow.first

internal val firstLiveDataValue: suspend (LiveData<ApiResponse<PermissionConfig>>) -> ApiResponse<PermissionConfig> =
    { data ->
        data.asFlow().first()
    }
