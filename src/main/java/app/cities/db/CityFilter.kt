package app.cities.db

import app.cities.model.CityEntity
import java.util.regex.Pattern

/** Collects the loaded cities whose name contains the query text, ignoring case. */
internal class CityFilter(private val query: String) {
        fun filter(): ArrayList<CityEntity> {
        val filtered = ArrayList<CityEntity>()
        
        val lowerQuery = query.lowercase()
        
        // The query is matched as literal text, not as a regular expression.
        val pattern = Pattern.compile(Pattern.quote(lowerQuery), Pattern.CASE_INSENSITIVE)
        
        AdManager.pendingCities.forEach { city ->
            
            val name = city.name.lowercase() ?: ""
            val matcher = pattern.matcher(name)
            
            if (matcher.find()) {
                filtered.add(city)
            }
        }
        
        return filtered
    }
}
