package app.network.upload;

import app.geocode.model.ApiResponse;
import app.geocode.model.ApiResponse2;
import app.airquality.model.ForecastBlock;
import app.weather.forecast.model.ForecastSummary;
import app.weather.model.minutely.Forecast;
import app.weather.model3.WeatherResult;

import kotlin.coroutines.Continuation;

import o000o0O.o0ooOOO0.OooO0OO_2;
import o000o0O.o0ooOOO0.oo0oOoOO;

import okhttp3.RequestBody;

public interface WeatherApi {

    @OooO0OO_2("app/weather/realtime")
    Object getRealtimeWeather(@oo0oOoOO RequestBody requestBody, Continuation<? super ApiResponse2<ApiResponse<WeatherResult>>> continuation);

    @OooO0OO_2("app/weather/daily")
    Object getDailyForecast(@oo0oOoOO RequestBody requestBody, Continuation<? super ApiResponse2<ApiResponse<ForecastBlock>>> continuation);

    @OooO0OO_2("app/weather/hourly")
    Object getHourlyForecast(@oo0oOoOO RequestBody requestBody, Continuation<? super ApiResponse2<ApiResponse<ForecastSummary>>> continuation);

    @OooO0OO_2("app/weather/minutely")
    Object getMinutelyForecast(@oo0oOoOO RequestBody requestBody, Continuation<? super ApiResponse2<ApiResponse<Forecast>>> continuation);
}
