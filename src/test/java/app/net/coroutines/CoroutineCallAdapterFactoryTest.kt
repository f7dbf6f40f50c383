package app.net.coroutines

import android.util.Base64
import app.api2.ApiService
import configserver.ConfigServer
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class CoroutineCallAdapterFactoryTest {

    @Test
    fun deferredCallsOfTheApiServiceCompleteWithTheBodyOrFailWithTheHttpError() = runBlocking {
        val server = ConfigServer.shared()
        val api = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
        val value = Base64.encodeToString("{\"pkg\":\"com.lql.wlqx\",\"sdk\":\"35\"}".toByteArray(), Base64.NO_WRAP)

        val rules = api.fetchCounterInfo(value).await().data!!
        assertEquals(30L, rules.getQueryInvTime())
        assertEquals(listOf("com.lql.wlqx"), rules.ruleOutList)

        server.failNext("dsrCtr/v2", 1)
        try {
            api.fetchCounterInfo(value).await()
            fail("a server error must fail the call")
        } catch (e: HttpException) {
            assertEquals(503, e.code())
        }
    }

    @Test
    fun aSuccessfulAnswerWithoutBodyCompletesTheDeferredCall() = runBlocking {
        val client = OkHttpClient.Builder().addInterceptor {
            okhttp3.Response.Builder().request(it.request()).protocol(Protocol.HTTP_1_1).code(204).message("No Content")
                .body("".toResponseBody()).build()
        }.build()
        val api = Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)

        assertNull(withTimeout(5000) { api.reportEvent("").await() })
    }
}
