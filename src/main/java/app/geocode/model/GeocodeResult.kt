/*
 * Models a reverse-geocoding reply for Gson, mapping the JSON keys named in each SerializedName
 * annotation onto Kotlin properties: a formatted address at the top and a nested tree of address
 * parts below. Gson fills these classes by reflection, so a key missing from the JSON leaves its
 * property null despite the non-null Kotlin types.
 */
package app.geocode.model

import com.google.gson.annotations.SerializedName

data class GeocodeResult(
    @SerializedName("addressComponent")
    val addressComponent: AddressComponent,
    @SerializedName("formatted_address")
    val formattedAddress: String,
) {
    /**
     * The annotations map the keys citycode and towncode to camelCase properties. Each List<Any>
     * holds whatever Gson makes of untyped JSON, such as Double for numbers and maps for objects.
     */
    data class AddressComponent(
        @SerializedName("adcode")
        val adcode: String,
        @SerializedName("building")
        val building: Building,
        @SerializedName("businessAreas")
        val businessAreas: List<Any>,
        @SerializedName("city")
        val city: String,
        @SerializedName("citycode")
        val cityCode: String,
        @SerializedName("country")
        val country: String,
        @SerializedName("district")
        val district: String,
        @SerializedName("neighborhood")
        val neighborhood: Neighborhood,
        @SerializedName("province")
        val province: String,
        @SerializedName("streetNumber")
        val streetNumber: StreetNumber,
        @SerializedName("towncode")
        val townCode: String,
        @SerializedName("township")
        val township: String
    ) {
        /**
         * Both fields must arrive as JSON arrays; a plain string in their place makes Gson fail to
         * parse the whole result.
         */
        data class Building(
            @SerializedName("name")
            val name: List<Any>,
            @SerializedName("type")
            val type: List<Any>
        )

        data class Neighborhood(
            @SerializedName("name")
            val name: List<Any>,
            @SerializedName("type")
            val type: List<Any>
        )

        /**
         * Every field is a String, including distance and location, so callers parse any numeric
         * or coordinate text themselves.
         */
        data class StreetNumber(
            @SerializedName("direction")
            val direction: String,
            @SerializedName("distance")
            val distance: String,
            @SerializedName("location")
            val location: String,
            @SerializedName("number")
            val number: String,
            @SerializedName("street")
            val street: String
        )
    }
}
