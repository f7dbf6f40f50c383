/*
 * Loads almanac data for a URL and publishes it through items, and keeps one selected Kind per
 * calendar day in PreferenceStore. onItemSelected posts the choice and saves it under a key built
 * from today's date; restoreSelection reads that key back, so it only finds choices made on the
 * same day. The formatting helpers turn a solar date into lunar stem-branch text or a lunar month
 * and day name.
 */
package app.binding4

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.databinding.state.AppLog2
import app.lifecycle.viewmodel.BaseViewModel
import app.ad.storage.PreferenceStore
import app.net.response.ApiResult
import app.net.response.CachedConfigFlow
import app.net.response.ErrorEmitter
import app.net.response.SessionFetcher
import app.calendar.model.AlmanacDay
import app.lunar.calendar.LunarCalendar
import app.lunar.calendar.SolarDate
import app.lunar.calendar.util.LunarTables
import app.util.codec.text.impl.TextDecoder
import app.util.text.helper.MiscHelper
import com.guard.string.core.StringDecoder
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class CalendarViewModel : BaseViewModel() {
    private val repositoryLazy by lazy { SessionFetcher() }
    private val itemsLiveData = MutableLiveData<AlmanacDay>()
    /**
     * Holds the current Kind; onItemSelected and restoreSelection both write to it with postValue.
     */
    private val stateLiveData by lazy { MutableLiveData<Kind>() }

    val items get() = itemsLiveData
    val stateLiveDataRef get() = stateLiveData

    private val repository get() = repositoryLazy

    fun loadData(url: String) {
        try {
            viewModelScope.launch {
                // Upstream exceptions go to ErrorEmitter through catch, and the flow runs on
                // Dispatchers.IO. collectLatest cancels work on an older emission when a newer one
                // arrives.
                CachedConfigFlow(url, repository)
                    .catch { ErrorEmitter(it) }
                    .flowOn(Dispatchers.IO)
                    .collectLatest {
                        // Failures are only logged, so items keeps its previous value.
                        if (it is ApiResult.Failure) {
                            AppLog2.log("${TextDecoder.decode(byteArrayOf(), 103)}${it.message}")
                        }
                        if (it is ApiResult.Success) {
                            // postValue hands the value to the main thread; if several values are
                            // posted before it runs, only the last is delivered.
                            itemsLiveData.postValue(it.value)
                            //通知主线程
                        }
                    }
            }
        } catch (e: Exception) {
            AppLog2.log("${TextDecoder.decode(byteArrayOf(), 17)}$e")
        }
    }

    fun onItemSelected(item: Kind) {
        stateLiveDataRef.postValue(item)
        // The id is saved under today's key, so on a later day restoreSelection misses it and
        // falls back to NoneKind.
        PreferenceStore.getInstance().putInt(todayString(), item.id)
    }

    fun formatLunar(year: Int, month: Int, day: Int): String {
        val solar = SolarDate(year, month, day,0,0,0)
        val lunar = LunarCalendar(solar)
        // Each stem and branch index from LunarCalendar is shifted by one before it is read from
        // the LunarTables arrays.
        val yStem = LunarTables.stems[lunar.yearStem + 1]
        val yBranch = LunarTables.branches[lunar.yearBranch + 1]
        val mStem = LunarTables.stems[lunar.monthStem + 1]
        val mBranch = LunarTables.branches[lunar.monthBranch + 1]
        val dStem = LunarTables.stems[lunar.dayStem + 1]
        val dBranch = LunarTables.branches[lunar.dayBranch + 1]

        // year, month and day as stem-branch pairs, joined by decoded separators
        val builder = MiscHelper.newBuilder("$yStem$yBranch")
        MiscHelper.appendDecodedTextQuiet(byteArrayOf(), 116, builder, "$mStem$mBranch")
        return builder.append(TextDecoder.decode(byteArrayOf(), 50)).append("$dStem$dBranch").append('日').toString()
    }
    fun getLunarDayName(year: Int, month: Int, day: Int): String {
        val solar = SolarDate(year, month, day,0,0,0)
        val lunar = LunarCalendar(solar)
        // lunar.day is used directly as the index into dayNames, with no shift.
        return "${lunar.monthName()}${LunarTables.dayNames[lunar.day]}"
    }

    fun restoreSelection() {
        val id = PreferenceStore.getInstance().getInt(todayString(), Kind.NoneKind.id)
        stateLiveDataRef.postValue(Kind.fromId(id))
    }

    // per-day preferences key
    private fun todayString(): String {
        val solar = SolarDate(Date())
        // Year, month and day are appended with no padding or separators after the decoded prefix.
        return "${StringDecoder.decode(byteArrayOf(), 56)}${solar.year}${solar.month}${solar.day}"
    }
}
