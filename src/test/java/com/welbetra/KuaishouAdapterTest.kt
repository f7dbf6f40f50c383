package com.welbetra

import ad.manager.AdRequest
import ad.manager.ParamStore
import androidx.appcompat.app.AppCompatActivity
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsScene
import ksadapter.core.agent.impl.CacheStore
import ksadapter.core.agent.impl.RouteRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KuaishouAdapterTest {

    private fun request(posId: String) = AdRequest().apply {
        putParam(AdRequest.Keys.POS_ID, posId)
        putParam(AdRequest.Keys.PLATFORM, KuaishouAdapter::class.java.name)
    }

    @Test
    fun aKwaiLoadWaitsUntilTheAdSourceStartsTheSdkAndThenFailsItsRequest() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = KuaishouAdapter()
        adapter.init(activity)
        val request = request("1001")

        adapter.loadAD(request)
        assertEquals(AdRequest.STATUS_CREATED, request.status)

        adapter.loadAdSource(ParamStore("kwai_app"))
        // the ad types are hidden strings, so no type branch matches and the request fails
        adapter.loadAD(request)
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
    }

    @Test
    fun aRewardedVideoThatTheKwaiNetworkDoesNotFillFailsItsRequestAndIsNotKept() {
        val agent = RouteRequest()
        val request = request("1002")
        KsAdSDK.getLoadManager().loadRewardVideoAd(KsScene.Builder(1002).build(), CacheStore(agent, request))
        assertEquals(AdRequest.STATUS_LOAD_ERROR, request.status)
        assertNull(agent.adMap.get(request.requestId))
    }
}
