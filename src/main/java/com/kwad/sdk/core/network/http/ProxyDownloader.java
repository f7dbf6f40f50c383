/*
 * Downloads a URL through an AdHttpProxy that is chosen once per process and reports a failure as
 * false plus a message. On the first call, the proxy is picked from the AppConfigService proxy
 * flag and cached in a static field, and every later call reuses it.
 */
package com.kwad.sdk.core.network.http;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.framework.flags.FrameworkFlags;
import com.kwad.sdk.RewardPageHost;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.network.proxy.DefaultAdHttpProxy;
import com.kwad.sdk.core.network.proxy.SecondaryAdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;

import java.io.OutputStream;

import app.logging2.Logs;
import app.util.strings.codec.TextDecoder;
import app.util.text.helper.MiscHelper;

public final class ProxyDownloader {
    
	/**
	 * Set on the first download and never reset, so later changes to the config flag have no
	 * effect.
	 */
	private static AdHttpProxy proxy;
	/**
	 * Returns false when no AppConfigService is registered.
	 */
	private static boolean isProxyEnabled() {
		AppConfigService appService = ServiceProvider.get(AppConfigService.class);
		return appService != null ? appService.isProxyEnabled() : false;
	}

	/**
	 * Returns true when the proxy call returns without throwing, and its own result is not
	 * checked. On an exception, the message is stored in downloadResult, so downloadResult must
	 * not be null for the failure path.
	 */
	public static boolean download(String url, OutputStream outputStream, DownloadResult downloadResult, long byteLimit, boolean altHeaders, AdHttpResponseListener adHttpResponseListener) {
		boolean isProxyEnabled = isProxyEnabled();
        if (proxy == null) {
            String text = StringDecoder.decode(new byte[]{}, 159);
            MiscHelper.appendAndLog(new StringBuilder(StringDecoder.decode(new byte[]{}, 204)), isProxyEnabled, text);
            // With the flag on, the host supplies the proxy; otherwise a new DefaultAdHttpProxy is
            // used.
            AdHttpProxy created = isProxyEnabled ? RewardPageHost.getAdHttpProxy() : new DefaultAdHttpProxy();
            proxy = created;
        }
        if (FrameworkFlags.debugEnabled) {
            if (proxy instanceof SecondaryAdHttpProxy) {
                Logger2.d(StringDecoder.decode(new byte[]{}, 178), StringDecoder.decode(new byte[]{}, 129));
            } else {
                Logger2.d(TextDecoder.decode(new byte[]{}, 99), TextDecoder.decode(new byte[]{}, 95));
            }
        }
		try {
            Logger2.d(StringDecoder.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 124) + byteLimit + TextDecoder.decode(new byte[]{}, 180) + url);
			proxy.downloadUrlToStream(url, outputStream, byteLimit, altHeaders, adHttpResponseListener);
			return true;
		} catch (Exception e) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 78), Logs.stackTraceToString(e));
			downloadResult.msg = e.getMessage();
			return false;
		}
	}

	public static final class DownloadResult {
		public String msg;
	}
}
