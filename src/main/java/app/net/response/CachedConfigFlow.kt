/*
 * Emits one result for a key: a day parsed from JSON stored under a prefixed key, or else whatever
 * the repository's fetchSession returns.
 */
package app.net.response

import app.calendar.model.AlmanacDay
import app.calendar.store.CalendarStore
import com.textguard.runtime.strings.StringDecoder
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun CachedConfigFlow(key: String, repository: SessionFetcher): Flow<ApiResult<AlmanacDay>> = flow {
    val cachedJson = CalendarStore.mmkv.value.o0oOo("${StringDecoder.decode(byteArrayOf(), 230)}$key", "")
    val cached = if (cachedJson.isNotEmpty()) {
        // Malformed JSON counts as a miss, so the request goes to the repository.
        try { Gson().fromJson(cachedJson, AlmanacDay::class.java) } catch (e: Exception) { null }
    } else null

    // A usable cached copy is served as is; otherwise the repository is asked.
    if (cached != null) {
        emit(ApiResult.Success(cached))
        return@flow
    }
    emit(repository.fetchSession(key))
}
