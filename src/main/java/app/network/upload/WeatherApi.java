/*
 * Retrofit declarations of four POST weather endpoints, each sending a caller-built request body
 * and delivering a doubly wrapped response through a Kotlin suspend continuation.
 */
package app.network.upload;

import app.geocode.model.ApiResponse;
import app.geocode.model.ApiResponse2;
import app.airquality.model.ForecastBlock;
import app.weather.forecast.model.ForecastSummary;
import app.weather.model.minutely.Forecast;
import app.weather.model3.WeatherResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.RequestBody;

public interface WeatherApi {

    /**
     * ApiResponse2.isSuccess checks only code 1 and a non-null inner wrapper, not the inner
     * wrapper's own state.
     */
    @POST("app/weather/realtime")
    Object getRealtimeWeather(@Body RequestBody requestBody, Continuation<? super ApiResponse2<ApiResponse<WeatherResult>>> continuation);

    @POST("app/weather/daily")
    Object getDailyForecast(@Body RequestBody requestBody, Continuation<? super ApiResponse2<ApiResponse<ForecastBlock>>> continuation);

    @POST("app/weather/hourly")
    Object getHourlyForecast(@Body RequestBody requestBody, Continuation<? super ApiResponse2<ApiResponse<ForecastSummary>>> continuation);

    /**
     * Object is returned because a suspend call may yield a suspension marker instead of the
     * result.
     */
    @POST("app/weather/minutely")
    Object getMinutelyForecast(@Body RequestBody requestBody, Continuation<? super ApiResponse2<ApiResponse<Forecast>>> continuation);
}
