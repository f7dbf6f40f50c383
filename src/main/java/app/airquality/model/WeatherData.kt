/*
 * Maps a forecast object from JSON, through Gson and the SerializedName keys, into one list per
 * measured quantity, plus air quality, a life index and a status string. Callers read the typed
 * lists through the get functions, which return the same list objects the parser filled. Several
 * time-window lists stay typed as Any. Equality, hashing and the text form each walk every field,
 * so a new field must be added to all three. Every field is lateinit, so a payload missing any key
 * leaves that field unset, and those three methods then throw.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName
import app.util.codec.strings.runtime.StringCodec
import app.util.text.helper.MiscHelper
import com.app.codec.strings.StringDecoder

class WeatherData {
    /**
     * The getter is public and the setter private; Gson writes the field by reflection, so it
     * stays unset if the payload lacks this key.
     */
    @SerializedName("air_quality")
    lateinit var airQuality: AirQualityResult
        private set

    /**
     * The element type is Any, so Gson fills these lists with its generic parsed values (maps,
     * lists, strings, Double numbers, booleans) rather than model objects.
     */
    @SerializedName("cloudrate")
    private lateinit var cloudrateList: MutableList<Any>

    @SerializedName("skycon")
    private lateinit var skyconList: MutableList<SkyconEntry>

    @SerializedName("dswrf")
    private lateinit var dswrfList: MutableList<Any>

    /**
     * Unlike most lists here, this one is public with a public setter, so outside code can replace
     * it; getTemperature returns whatever list is current.
     */
    @SerializedName("temperature")
    lateinit var temperatureList: MutableList<DailySummary>

    @SerializedName("visibility")
    private lateinit var visibilityList: MutableList<DailyAqiStats>

    @SerializedName("astro")
    private lateinit var astroList: MutableList<Any>

    @SerializedName("status")
    private lateinit var status: String

    @SerializedName("precipitation_08h_20h")
    private lateinit var precipitation08h20hList: MutableList<Any>

    @SerializedName("temperature_20h_32h")
    private lateinit var temperature20h32hList: MutableList<Any>

    @SerializedName("wind_08h_20h")
    private lateinit var wind08h20hList: MutableList<Any>

    @SerializedName("wind")
    private lateinit var windList: MutableList<WindForecast>

    /**
     * This list is public and settable, like temperatureList; getPrecipitation returns this same
     * object.
     */
    @SerializedName("precipitation")
    lateinit var precipitationList: MutableList<ProbabilityStats>

    @SerializedName("temperature_08h_20h")
    private lateinit var temperature08h20hList: MutableList<Any>

    @SerializedName("precipitation_20h_32h")
    private lateinit var precipitation20h32hList: MutableList<Any>

    @SerializedName("skycon_20h_32h")
    private lateinit var skycon20h32hList: MutableList<Any>

    @SerializedName("skycon_08h_20h")
    private lateinit var skycon08h20hList: MutableList<Any>

    @SerializedName("humidity")
    private lateinit var humidityList: MutableList<DailyStat>

    @SerializedName("wind_20h_32h")
    private lateinit var wind20h32hList: MutableList<Any>

    @SerializedName("life_index")
    lateinit var lifeIndex: LifeIndex
        private set

    @SerializedName("pressure")
    private lateinit var pressureList: MutableList<Any>

    /**
     * Each getter hands back the backing MutableList under a read-only List type without copying.
     * A caller that casts it back can change the parsed data, and a list fetched earlier does not
     * follow a later reassignment of the field.
     */
    fun getSkycon(): List<SkyconEntry> = skyconList

    fun getTemperature(): List<DailySummary> = temperatureList

    fun getVisibility(): List<DailyAqiStats> = visibilityList

    fun getHumidity(): List<DailyStat> = humidityList

    fun getPrecipitation(): List<ProbabilityStats> = precipitationList

    fun getWind(): List<WindForecast> = windList

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeatherData) return false
        // airQuality and lifeIndex use their own equals. Only the set of compared fields has to
        // agree with hashCode; the order of the checks only decides which mismatch returns first.
        if (airQuality != other.airQuality) return false
        // Lists compare with List.equals: same size and pairwise equal elements in order. So
        // element classes such as DailyStat and SkyconEntry decide whether two lists match, and a
        // reordered forecast is unequal.
        if (!astroList.equals(other.astroList)) return false
        if (!cloudrateList.equals(other.cloudrateList)) return false
        if (!dswrfList.equals(other.dswrfList)) return false
        if (!humidityList.equals(other.humidityList)) return false
        if (lifeIndex != other.lifeIndex) return false
        if (!precipitationList.equals(other.precipitationList)) return false
        if (!precipitation08h20hList.equals(other.precipitation08h20hList)) return false
        if (!precipitation20h32hList.equals(other.precipitation20h32hList)) return false
        if (!pressureList.equals(other.pressureList)) return false
        if (!skyconList.equals(other.skyconList)) return false
        if (!skycon08h20hList.equals(other.skycon08h20hList)) return false
        if (!skycon20h32hList.equals(other.skycon20h32hList)) return false
        if (status != other.status) return false
        if (!temperatureList.equals(other.temperatureList)) return false
        if (!temperature08h20hList.equals(other.temperature08h20hList)) return false
        if (!temperature20h32hList.equals(other.temperature20h32hList)) return false
        if (!visibilityList.equals(other.visibilityList)) return false
        if (!windList.equals(other.windList)) return false
        if (!wind08h20hList.equals(other.wind08h20hList)) return false
        if (!wind20h32hList.equals(other.wind20h32hList)) return false
        return true
    }

    override fun hashCode(): Int {
        // This builds a running hash. It starts from airQuality times 31, then folds each field in
        // the same order as equals, each step through MiscHelper with multiplier 31. lifeIndex is
        // added directly and then multiplied by 31.
        var result = airQuality.hashCode() * 31
        result = MiscHelper.combineHash(astroList, result, 31)
        result = MiscHelper.combineHash(cloudrateList, result, 31)
        result = MiscHelper.combineHash(dswrfList, result, 31)
        result = MiscHelper.combineHash(humidityList, result, 31)
        result = (lifeIndex.hashCode() + result) * 31
        result = MiscHelper.combineHash(precipitationList, result, 31)
        result = MiscHelper.combineHash(precipitation08h20hList, result, 31)
        result = MiscHelper.combineHash(precipitation20h32hList, result, 31)
        result = MiscHelper.combineHash(pressureList, result, 31)
        result = MiscHelper.combineHash(skyconList, result, 31)
        result = MiscHelper.combineHash(skycon08h20hList, result, 31)
        result = MiscHelper.combineHash(skycon20h32hList, result, 31)
        result = MiscHelper.combineStringHash(status, result, 31)
        result = MiscHelper.combineHash(temperatureList, result, 31)
        result = MiscHelper.combineHash(temperature08h20hList, result, 31)
        result = MiscHelper.combineHash(temperature20h32hList, result, 31)
        result = MiscHelper.combineHash(visibilityList, result, 31)
        result = MiscHelper.combineHash(windList, result, 31)
        result = MiscHelper.combineHash(wind08h20hList, result, 31)
        // The last field is added with no following multiply, the same ending as
        // DailyStat.hashCode uses for min.
        return wind20h32hList.hashCode() + result
    }

    override fun toString(): String {
        // Puts a decoded label before each field value and closes with ')'. Each list and nested
        // object is rendered through its own toString, so the output grows with the number of
        // forecast entries.
        return StringCodec.decode(byteArrayOf(), 181) + airQuality + StringDecoder.decode(byteArrayOf(), 100) + astroList + StringDecoder.decode(byteArrayOf(), 34) + cloudrateList + StringDecoder.decode(byteArrayOf(), 82) + dswrfList + StringCodec.decode(byteArrayOf(), 229) + humidityList + StringCodec.decode(byteArrayOf(), 77) + lifeIndex + StringCodec.decode(byteArrayOf(), 183) + precipitationList + StringCodec.decode(byteArrayOf(), 199) + precipitation08h20hList + StringCodec.decode(byteArrayOf(), 54) + precipitation20h32hList + StringDecoder.decode(byteArrayOf(), 41) + pressureList + StringCodec.decode(byteArrayOf(), 187) + skyconList + StringDecoder.decode(byteArrayOf(), 241) + skycon08h20hList + StringCodec.decode(byteArrayOf(), 110) + skycon20h32hList + StringCodec.decode(byteArrayOf(), 212) + status + StringCodec.decode(byteArrayOf(), 81) + temperatureList + StringDecoder.decode(byteArrayOf(), 76) + temperature08h20hList + StringDecoder.decode(byteArrayOf(), 210) + temperature20h32hList + StringDecoder.decode(byteArrayOf(), 35) + visibilityList + StringDecoder.decode(byteArrayOf(), 70) + windList + StringDecoder.decode(byteArrayOf(), 205) + wind08h20hList + StringDecoder.decode(byteArrayOf(), 191) + wind20h32hList + ")"
    }
}
