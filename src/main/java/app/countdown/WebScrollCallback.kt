/*
 * ARouter-registered provider that turns markers in scroll-event text into SettingsStore flags. It
 * acts only on a non-empty String, and init needs no setup.
 */
package app.countdown

import android.content.Context
import app.config.sync.SettingsStore
import app.logging2.Logs
import app.sdk.api.service.ObjectProvider
import com.strings.crypto.runtime.StringDecoder
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/proxy/web/scroll/callback")
class WebScrollCallback : ObjectProvider {
	// Sets a flag in SettingsStore depending on which marker the scroll event text contains.
	override fun dispatch(o: Any) {
		// A null or non-String argument becomes empty and is ignored.
		val params = (o as? String).orEmpty()
		if (params.isEmpty()) return
		// This marker is tested first, so text containing both markers sets only flag B.
		if (params.contains(app.core.strings.crypto.StringDecoder.decode(byteArrayOf(), 167))) {
			Logs.logVerbose(StringDecoder.decode(byteArrayOf(), 116))
			SettingsStore.instance.setFlagB(true)
		} else if (params.contains(app.core.strings.crypto.StringDecoder.decode(byteArrayOf(), 247))) {
			Logs.logVerbose(StringDecoder.decode(byteArrayOf(), 129))
			SettingsStore.instance.setFlagA(true)
		}
	}

	override fun init(context: Context?) {}
}
