package app.geocode.model

import app.serialization.json.annotation.JsonField

data class GeocodeResult(
    @JsonField("addressComponent")
    val addressComponent: AddressComponent,
    @JsonField("formatted_address")
    val formattedAddress: String,
) {
    data class AddressComponent(
        @JsonField("adcode")
        val adcode: String,
        @JsonField("building")
        val building: Building,
        @JsonField("businessAreas")
        val businessAreas: List<Any>,
        @JsonField("city")
        val city: String,
        @JsonField("citycode")
        val cityCode: String,
        @JsonField("country")
        val country: String,
        @JsonField("district")
        val district: String,
        @JsonField("neighborhood")
        val neighborhood: Neighborhood,
        @JsonField("province")
        val province: String,
        @JsonField("streetNumber")
        val streetNumber: StreetNumber,
        @JsonField("towncode")
        val townCode: String,
        @JsonField("township")
        val township: String
    ) {
        data class Building(
            @JsonField("name")
            val name: List<Any>,
            @JsonField("type")
            val type: List<Any>
        )

        data class Neighborhood(
            @JsonField("name")
            val name: List<Any>,
            @JsonField("type")
            val type: List<Any>
        )

        data class StreetNumber(
            @JsonField("direction")
            val direction: String,
            @JsonField("distance")
            val distance: String,
            @JsonField("location")
            val location: String,
            @JsonField("number")
            val number: String,
            @JsonField("street")
            val street: String
        )
    }
}
