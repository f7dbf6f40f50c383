/*
 * Holds an IP lookup result read by Gson, exposes district, province and city, and turns the
 * comma-separated location text into a LatLng. Equality, hashing and the text form all cover the
 * same twelve fields, so two results with identical field values compare equal and hash alike.
 */
package app.ip.model

import app.geo.LatLng
import app.util.codec.strings.StringCodec
import com.google.gson.annotations.SerializedName
import com.shield.text.decode.StringDecoder

/**
 * Gson fills each field from the JSON key named in its SerializedName annotation; fields without a
 * getter are read only inside this class.
 */
class IpInfo(
    @SerializedName("province")
    private var province: String,
    @SerializedName("isp")
    private var isp: String,
    @SerializedName("city")
    private var city: String,
    @SerializedName("adcode")
    private var adcode: String,
    @SerializedName("country")
    private var country: String,
    @SerializedName("district")
    private var district: String,
    @SerializedName("location")
    private var location: String,
    @SerializedName("infocode")
    private var infocode: String,
    @SerializedName("ip")
    private var ip: String,
    @SerializedName("info")
    private var info: String,
    @SerializedName("status")
    private var status: String,
    @SerializedName("invTime")
    private var invTime: String) {
    // Splits the comma-separated location; stays (-1, -1) unless it has exactly two parts.
    fun parseLocation(): LatLng {
        val ll: List<String> = location.split(',')
        val latLng = LatLng(-1.0, -1.0)
        if (ll.size == 2) {
            // The first part becomes lat and the second lng, overwriting the defaults on this
            // mutable instance.
            latLng.lat = ll[0].toDouble()
            latLng.lng = ll[1].toDouble()
        }
        return latLng
    }

    fun getDistrict(): String = district

    fun getProvince(): String = province

    fun getCity(): String = city

    /**
     * After the identity shortcut, compares by value across every field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IpInfo) return false

        if (adcode != other.adcode) return false
        if (city != other.city) return false
        if (country != other.country) return false
        if (district != other.district) return false
        if (info != other.info) return false
        if (infocode != other.infocode) return false
        if (ip != other.ip) return false
        if (isp != other.isp) return false
        if (location != other.location) return false
        if (province != other.province) return false
        if (status != other.status) return false
        if (invTime != other.invTime) return false

        return true
    }

    /**
     * Combines the same fields equals checks, in the same order, with the multiply-by-31 scheme,
     * so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = adcode.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + district.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + infocode.hashCode()
        result = 31 * result + ip.hashCode()
        result = 31 * result + isp.hashCode()
        result = 31 * result + location.hashCode()
        result = 31 * result + province.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + invTime.hashCode()
        return result
    }

    /**
     * Each field follows a label decoded at call time, and a closing parenthesis ends the text.
     */
    override fun toString(): String {
        return buildString {
            append(StringCodec.decode(byteArrayOf(), 13)).append(adcode)
            append(StringCodec.decode(byteArrayOf(), 43)).append(city)
            append(StringDecoder.decode(byteArrayOf(), 87)).append(country)
            append(StringCodec.decode(byteArrayOf(), 11)).append(district)
            append(StringDecoder.decode(byteArrayOf(), 105)).append(info)
            append(StringCodec.decode(byteArrayOf(), 195)).append(infocode)
            append(StringCodec.decode(byteArrayOf(), 123)).append(ip)
            append(StringCodec.decode(byteArrayOf(), 56)).append(isp)
            append(StringDecoder.decode(byteArrayOf(), 179)).append(location)
            append(StringCodec.decode(byteArrayOf(), 214)).append(province)
            append(StringDecoder.decode(byteArrayOf(), 246)).append(status)
            append(StringDecoder.decode(byteArrayOf(), 65)).append(invTime)
            append(')')
        }
    }
}
