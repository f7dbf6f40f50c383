/*
 * Prepares a load request from the route params: it sets a FullNativeRender as the request's
 * default entry and logs the user id and custom data. It adds them as a pair only when both are
 * non-empty.
 */
package com.app

import androidx.appcompat.widget.FullNativeRender
import app.cache.request.FetchRequest as AdRequest
import app.ad.log.log
import app.ad.callback.ResultCallback
import app.network2.TokenHolder
import app.text.builder.impl.DecodedBuilder
import app.text.decode.impl.base.TextDecoder

class ResultConsumer(
    private val params: ContentActivity.RouteParams,
) : ResultCallback<AdRequest> {
    override fun accept(request: AdRequest) {
        request.defaultEntry = FullNativeRender()
        val userId = params.userId
        val customData = params.customData
        val tag = TextDecoder.decode(byteArrayOf(), 67)
        val builder = StringBuilder()
        DecodedBuilder.appendDecoded(byteArrayOf(), 190, builder, userId)
        TokenHolder.log(
            tag,
            DecodedBuilder.appendAndBuild(byteArrayOf(), 194, builder, customData)
        )
        // For example, userId "u1" with customData "" or null adds no pair.
        if (!userId.isNullOrEmpty() && !customData.isNullOrEmpty()) {
            request.putPair(userId, customData)
        }
    }
}
