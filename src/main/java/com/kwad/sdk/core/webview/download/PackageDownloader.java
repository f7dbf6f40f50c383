/*
 * Starts a package download for an ApkInfo and routes its outcome to the caller's DownloadCallback
 * and to WebViewLoadReporter. download first calls onPrepare, stores the start time on the ApkInfo
 * and reports the load start. It then configures and starts a task whose listener reports
 * cancellations and failures.
 */
package com.kwad.sdk.core.webview.download;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.kwad.framework.filedownloader.r;
import com.kwad.sdk.apk.model.ApkInfo;
import com.kwad.sdk.context.ContextHelper2;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.webview.cache2.WebViewLoadReporter;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class PackageDownloader {

    public interface DownloadCallback {
        void onCancel(ApkInfo apkInfo);

        void onFail(ApkInfo apkInfo);

        void onPrepare(ApkInfo apkInfo);
    }

    public static void download(ApkInfo apkInfo, @NonNull DownloadCallback downloadCallback) {
        Logger2.d(oo0oOoOO.oo0oOoOO(new byte[]{}, 23),
                OO.oo0oOoOO(new byte[]{}, 170) + apkInfo.packageUrl);
        downloadCallback.onPrepare(apkInfo);
        // Stores the start time through setFileSize. Both hybrid report methods subtract this
        // value from the current time.
        apkInfo.setFileSize(System.currentTimeMillis());
        WebViewLoadReporter.reportHybridLoad(apkInfo, 1);
        r.ac(ContextHelper2.getApplication2());
        r.wV();
        r.ba(apkInfo.packageUrl).f(apkInfo).aY(apkInfo.appName).bd(true).a(new com.kwad.framework.filedownloader.m() {
            @Override
            public final void c(com.kwad.framework.filedownloader.a_2 task) {
                super.c(task);
                // Status -3 goes to onCancel with no failure report. Any other status counts as a
                // failure, and the status number is appended to the reported reason.
                if (task.vW() == -3) {
                    downloadCallback.onCancel(apkInfo);
                    return;
                }
                downloadCallback.onFail(apkInfo);
                WebViewLoadReporter.reportHybridFail(apkInfo, 0, 1,
                        oo0oOoOO.oo0oOoOO(new byte[]{}, 248) + task.vW());
            }

            @Override
            public final void a(com.kwad.framework.filedownloader.a_2 task, Throwable th) {
                super.a(task, th);
                WebViewLoadReporter.reportHybridFail(apkInfo, 0, 1, th.getMessage());
                // This handler reports before notifying the callback, the reverse of the order
                // above, and it takes the ApkInfo from the task's tag.
                downloadCallback.onFail((ApkInfo) task.getTag());
            }
        }).start();
    }
}
