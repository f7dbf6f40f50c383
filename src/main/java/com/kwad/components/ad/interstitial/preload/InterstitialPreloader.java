/*
 * Pre-caches an ad template's video before an interstitial is shown, choosing the strategy from
 * HostProvider's cache mode. It records the outcome on the template as download size, type and
 * status. A missing video URL is reported and fails at once. Otherwise a start is recorded, the
 * chosen path runs, and on failure the download message goes to both InterstitialReporter and the
 * real-time reporter.
 */
package com.kwad.components.ad.interstitial.preload;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.ad.interstitial.report.InterstitialReporter;
import com.kwad.components.ad.interstitial.report.realtime.InterstitialRealTimeReporter;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.diskcache.manager.DiskCacheManager;
import com.kwad.sdk.core.network.http.ProxyDownloader;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.videocache.VideoProxy;
import com.kwad.sdk.core.videocache.factory.VideoCacheFactory;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ContextUtils;

import java.io.File;

import obfuscation.runtime.strings.codec.impl.StringDecoder;

public final class InterstitialPreloader {
    /**
     * Returns true when the video was already cached, is cached now, or preloading is off. Returns
     * false on a missing URL or a failed download.
     */
    public static boolean cacheTemplateVideo(@NonNull AdTemplate adTemplate) {
        String videoUrl = AdInfoUtils.getVideoUrl(AdInfoHelper.getAdInfo(adTemplate));
        if (TextUtils.isEmpty(videoUrl)) {
            // This early return comes before recordStart, so a template without a URL gets an
            // error but no start event.
            InterstitialReporter.getInstance().reportError(adTemplate, StringDecoder.decode(new byte[]{}, 170));
            return false;
        }
        boolean success;
        String errorMsg;
        InterstitialReporter.getInstance().recordStart(adTemplate);
        // Negative: whole file through the disk cache; positive: first cacheMode KB through the video proxy; zero: no preload.
        int cacheMode = HostProvider.getCacheMode();
        if (cacheMode < 0) {
            File cacheFile = DiskCacheManager.getInstance().getCacheFileForUrl(videoUrl);
            // An existing valid cache file skips the download entirely.
            if (ContextUtils.isFileValid(cacheFile)) {
                errorMsg = "";
                success = true;
            } else {
                ProxyDownloader.DownloadResult downloadResult = new ProxyDownloader.DownloadResult();
                success = DiskCacheManager.getInstance().cacheResponse(videoUrl, downloadResult);
                errorMsg = downloadResult.msg;
            }
            // length() is read now, after any download, so it reflects the file on disk at this
            // point; a null cache file records 0.
            adTemplate.setDownloadSize(cacheFile != null ? cacheFile.length() : 0);
            // Download types are 1 for no preload, 2 for the full file in the disk cache and 3 for
            // a proxy-cached prefix.
            adTemplate.setDownloadType(2);
        } else if (cacheMode > 0) {
            ProxyDownloader.DownloadResult  downloadResult2 = new ProxyDownloader.DownloadResult();
            VideoProxy videoProxy;
            // Video cache types 1 and 2 pick factory variants that differ in the last argument, 0
            // or 1; any other value falls back to the default proxy.
            if (HostProvider.getVideoCacheType() == 1) {
                videoProxy = VideoCacheFactory.create(ServiceProvider.getContext(), 1, 0);
            } else if (HostProvider.getVideoCacheType() == 2) {
                videoProxy = VideoCacheFactory.create(ServiceProvider.getContext(), 1, 1);
            } else {
                videoProxy = VideoCacheFactory.createDefault(ServiceProvider.getContext());
            }
            if (videoProxy.isCached(videoUrl)) {
                success = true;
            } else {
                // The size is in bytes, e.g. cacheMode 512 requests 512 * 1024 = 524288 bytes.
                success = videoProxy.cacheVideo(videoUrl, cacheMode * 1024, downloadResult2, null);
            }
            // The message is taken even on success, but it is only used in the failure branch
            // below.
            errorMsg = downloadResult2.msg;
            // Records the requested prefix size, widened to long before multiplying, not the bytes
            // actually fetched.
            adTemplate.setDownloadSize(((long) cacheMode) * 1024);
            adTemplate.setDownloadType(3);
        } else {
            // Mode zero counts as success with nothing downloaded.
            errorMsg = "";
            adTemplate.setDownloadSize(0);
            adTemplate.setDownloadType(1);
            success = true;
        }
        if (success) {
            // Status 1 marks success and 2 marks failure, and only failure triggers the two error
            // reports.
            adTemplate.setDownloadStatus(1);
        } else {
            adTemplate.setDownloadStatus(2);
            InterstitialReporter.getInstance().reportError(adTemplate, errorMsg);
            InterstitialRealTimeReporter.getInstance().reportMaterialError(errorMsg, adTemplate);
        }
        return success;
    }
}
