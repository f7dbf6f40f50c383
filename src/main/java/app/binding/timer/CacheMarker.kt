package app.binding.timer

import app.api.model.DataRepository

/** Whether the app holds the remote config from an earlier load. */
object CacheMarker {

    @JvmStatic
    fun isCacheAvailable(): Boolean = DataRepository.SessionHolder.instance.items?.data != null
}
