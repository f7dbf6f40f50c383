/*
 * Shows a full-screen activity that loads content for a key into its container and reports load
 * events to a callback registered before launch. startActivity stores the callback in the
 * companion map under RouteParams.key and passes the params in the intent. readArguments reads
 * them back, and loadPage moves the callback from the map into the instance before calling
 * AdSourceUtil.loadWithCallbacks. onDestroy delivers one final event to that callback and clears
 * it, so the callback must already be registered when the activity reads its key.
 */
package com.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.ads.sdk.loader.source.AdSourceUtil
import app.overlay.control.TypedValue2 as AdEvent
import app.cache.request.AdEventType
import app.cache.request.FetchRequest as AdRequest
import app.ad.holder.ViewGroupHolder
import app.ad.log.log
import app.ad.callback.ResultCallback
import app.sdk.core.databinding.ContentBinding
import app.ad.base.AdFragmentProviderImpl
import app.ui.base.binding.BaseBindingActivity
import app.network2.StatusBarUtils
import app.network2.TokenHolder
import app.text.builder.impl.DecodedBuilder
import app.text.decode.impl.base.TextDecoder
import com.app.main.R
import com.strings.codec.core.StringDecoder
import kotlinx.android.parcel.Parcelize
import java.util.HashMap

class ContentActivity : BaseBindingActivity<ContentBinding, AdFragmentProviderImpl>() {
    companion object {
        // Callbacks waiting for the activity that serves their key
        private var pendingCallbacks = HashMap<String, ResultCallback<AdEvent<AdRequest>>?>()

        @JvmField
        val LOG_TAG: String = StringDecoder.decode(byteArrayOf(), 17)
        private val KEY_PREFIX = StringDecoder.decode(byteArrayOf(), 203)

        fun startActivity(
            context: Context,
            params: RouteParams,
            callback: ResultCallback<AdEvent<AdRequest>>?
        ) {
            // A non-null callback already waiting on this key makes the new request fail at once
            // with a FAILED event, and the waiting callback stays in place. A key registered with
            // a null callback does not block a later request.
            if (pendingCallbacks[params.key] != null) {
                callback?.accept(
                    AdEvent(
                        AdRequest(""),
                        AdEventType.FAILED,
                        TextDecoder.decode(byteArrayOf(), 149)
                    )
                )
                return
            }
            // Storing the callback before starting the activity is what lets loadPage find it; a
            // null callback is stored too, and loadPage then finishes the activity without
            // loading.
            pendingCallbacks[params.key] = callback
            val intent = Intent(context, ContentActivity::class.java).apply {
                putExtra(TextDecoder.decode(byteArrayOf(), 131), params)
                // Starting an activity from a non-activity context without FLAG_ACTIVITY_NEW_TASK
                // makes Android throw, so the flag is added only in that case.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    /**
     * Becomes true after the first onResume, so a later resume can be told apart from the first
     * one.
     */
    private var resumed: Boolean = false
    private var params: RouteParams? = null
    private var resultCallback: ResultCallback<AdEvent<AdRequest>>? = null
    private var pageData: AdEvent<AdRequest>? = null

    override fun createViewModel(): AdFragmentProviderImpl {
        return ViewModelProvider(this)[AdFragmentProviderImpl::class.java]
    }

    override fun setupListeners() {
        StatusBarUtils.hideSystemBars(window)
        this.actionBar?.hide()
        this.supportActionBar?.hide()
        // A color of 0 keeps the window's default background.
        params?.let { p ->
            if (p.color != 0) {
                window?.setBackgroundDrawable(
                    ColorDrawable(p.color)
                )
            }
        }
        params?.let { p ->
            if (!p.showLoading) {
                getBinding().loadingLayout.visibility = View.GONE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_content
    }

    override fun loadData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The field is cleared before accept, so the final event is sent at most once. A stored
        // ordinal 6 or 7 event is preferred; otherwise a FAILED event carries a status chosen by
        // adShown.
        resultCallback?.let { cb ->
            resultCallback = null
            val status = if (params?.adShown == true) {
                StringDecoder.decode(byteArrayOf(), 5)
            } else {
                TextDecoder.decode(byteArrayOf(), 11)
            }
            cb.accept(
                pageData ?: AdEvent(
                    AdRequest(params?.key ?: ""),
                    AdEventType.FAILED,
                    status
                )
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        readArguments(null)
    }

    override fun onResume() {
        super.onResume()
        // Returning to the activity before an ordinal 3 event has set adShown closes it; the first
        // resume only sets the flag.
        if (params?.adShown != true && resumed) {
            finish()
        }
        resumed = true
    }

    override fun readArguments(bundle: Bundle?) {
        intent.getParcelableExtra<Parcelable>(
            TextDecoder.decode(byteArrayOf(), 248)
        ).run {
            // A missing extra or a Parcelable of another type gives null, which loadPage rejects.
            this@ContentActivity.params = this as? RouteParams
        }
        loadPage()
    }

    private fun loadPage() {
        val routeParams = params
        val key = routeParams?.key
        // Null params or a null or empty key, for example RouteParams(""), is logged and closes
        // the activity.
        if (routeParams == null || key.isNullOrEmpty()) {
            val tag = TextDecoder.decode(byteArrayOf(), 101)
            val builder = StringBuilder()
            builder.append(StringDecoder.decode(byteArrayOf(), 211))
            builder.append(routeParams)
            DecodedBuilder.appendDecoded(byteArrayOf(), 177, builder, key)
            TokenHolder.log(tag, DecodedBuilder.build(byteArrayOf(), 201, builder))
            finish()
            return
        }

        // No callback for the key, including one registered as null, closes the activity without
        // notifying anyone.
        resultCallback = pendingCallbacks[routeParams.key]
        if (resultCallback == null) {
            TokenHolder.log(
                StringDecoder.decode(byteArrayOf(), 159),
                TextDecoder.decode(byteArrayOf(), 206)
            )
            finish()
            return
        }
        // Removing the entry frees the key so a later startActivity for it is not refused.
        pendingCallbacks.remove(routeParams.key)

        AdSourceUtil.getInstance().loadWithCallbacks(
            key,
            ViewGroupHolder(getBinding().adContainer),
            this,
            ResultConsumer(routeParams),
            object : ResultCallback<AdEvent<AdRequest>> {
                override fun accept(event: AdEvent<AdRequest>) {
                    TokenHolder.log(
                        StringDecoder.decode(byteArrayOf(), 57),
                        TextDecoder.decode(byteArrayOf(), 60) + event
                    )
                    // Events that arrive while the activity is finishing or destroyed are dropped,
                    // and so are not forwarded.
                    if (isFinishing || isDestroyed) return
                    // Event types are matched by their ordinal
                    when (event.meta.ordinal) {
                        3 -> {
                            getBinding().loadingLayout.visibility = View.GONE
                            routeParams.adShown = true
                        }

                        // These events are not forwarded here; they are kept in pageData and sent
                        // by onDestroy after finish.
                        6, 7 -> {
                            pageData = event
                            finish()
                            return
                        }
                    }
                    // Ordinal 3 and every ordinal other than 6 or 7 reach the caller's callback
                    // right away.
                    resultCallback?.accept(event)
                }
            }
        )
    }

    /**
     * Parcelize generates the Parcelable code that carries these params through the intent; the
     * fields are vars because the activity sets adShown on the shared instance.
     */
    @Parcelize
    data class RouteParams(
        var key: String,
        var showLoading: Boolean = true,
        var adShown: Boolean = false,
        var userId: String? = null,
        var customData: String? = null,
        var color: Int = 0
    ) : Parcelable {
        /**
         * loadPage uses this text in its log when the key is missing.
         */
        override fun toString(): String {
            val builder = StringBuilder()
                .append(TextDecoder.decode(byteArrayOf(), 153)).append(key)
                .append(TextDecoder.decode(byteArrayOf(), 165)).append(showLoading)
                .append(TextDecoder.decode(byteArrayOf(), 172)).append(adShown)
                .append(StringDecoder.decode(byteArrayOf(), 249)).append(userId)
                .append(StringDecoder.decode(byteArrayOf(), 229)).append(customData)
                .append(TextDecoder.decode(byteArrayOf(), 154))
                .append(color)
            return DecodedBuilder.build(byteArrayOf(), 162, builder)
        }
    }
}
