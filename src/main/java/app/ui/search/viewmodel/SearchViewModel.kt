/*
 * Holds the city search state for a search screen: search filters cities off the main thread into
 * searchResults, loadItems publishes the cached city list and then either refreshes the cities or
 * marks the cache loaded, and setSearchVisible drives searchVisibility. Results reach observers
 * only through the LiveData fields.
 */
package app.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.viewmodel.BaseViewModel
import app.cities.db.AdManager as CityCache
import app.cities.db.CityFilter
import app.cities.db.CityRefresher
import app.cities.model.CityEntity
import app.databinding.state.AppLog2
import app.text.strings.codec.core.StringCipher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchViewModel : BaseViewModel() {

    val searchResults = MutableLiveData<List<CityEntity>>()

    fun search(query: String) {
        viewModelScope.launch {
            // CityFilter is the suspend block that produces the matching cities
            @Suppress("UNCHECKED_CAST")
            val filtered = withContext(Dispatchers.IO) { CityFilter(query).filter() }
            // After withContext returns, this runs on viewModelScope's main dispatcher, so setting
            // value directly is allowed here.
            searchResults.value = filtered
        }
    }

    val searchVisibility = MutableLiveData<Boolean>()
    val itemsLiveData = MutableLiveData<List<CityEntity>>()

    fun loadItems() {
        try {
            viewModelScope.launch(Dispatchers.IO) {
                val list = CityCache.cityList
                // Uses postValue, not value, because this coroutine runs on Dispatchers.IO.
                itemsLiveData.postValue(list)
                // An empty pendingCities triggers a refresh stamped with the current time;
                // otherwise the cache is only flagged as loaded.
                if (CityCache.pendingCities.isEmpty()) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // CityRefresher is the suspend block that reloads the cities
                    @Suppress("UNCHECKED_CAST")
                    withContext(Dispatchers.IO) { CityRefresher(currentTimeMillis).refresh() }
                } else {
                    CityCache.loaded.set(true)
                }
            }
        } catch (e: Exception) {
            AppLog2.log(StringCipher.decode(byteArrayOf(), 25) + e)
        }
    }

    fun setSearchVisible(visible: Boolean) {
        searchVisibility.value = visible
    }
}
