package app.cities.db

import app.databinding.state.AppLog2
import app.util.text.strings.decoder.TextDecoder
import com.ixtafen.strings.decoding.StringDecoder

class CityRefresher(private val startTime: Long) {
    
    /** Reloads the city cache from the database, marks it loaded and logs the time taken and the count. */
    fun refresh() {
        val allCities = AdManager.dao.getAllCities()
        val cache = AdManager.pendingCities
        cache.clear()
        cache.addAll(allCities)
        AdManager.loaded.set(true)
        
        val elapsed = System.currentTimeMillis() - startTime
        AppLog2.log(TextDecoder.decode(byteArrayOf(), 247) + elapsed + StringDecoder.decode(byteArrayOf(), 127) + cache.size)
    }
}
