package app.net.response

import app.calendar.model.AlmanacDay
import retrofit2.http.GET
import retrofit2.http.Url

/** The almanac API that [ApiHolder] builds: one day's almanac from the address the caller gives. */
interface AdListener {
    @GET
    suspend fun getSession(@Url url: String): ApiResponse<AlmanacDay>
}
