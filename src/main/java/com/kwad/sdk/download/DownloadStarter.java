/*
 * Turns download actions into intents for DownloadService, each carrying an integer action code
 * and string or request extras under decoded keys, then calls startService. Stop uses code 2 with
 * one string, start uses code 1 with a string and the DownloadRequest, and install uses code 4
 * with two strings. Exceptions are caught in every method, so callers get no sign that the service
 * failed to start; only startDownload prints the stack trace.
 */
package com.kwad.sdk.download;

import android.content.Context;
import android.content.Intent;

import app.util.strings.codec.core.StringCipher;
import com.kwad.sdk.DownloadTask;
import com.kwad.sdk.api.proxy.app.DownloadService;
import com.kwad.sdk.core.logger.Logger2;
import com.shield.strings.decode.StringDecoder;

public final class DownloadStarter {

    public static void stopDownload(Context context, String str) {
        Logger2.d(StringCipher.decode(new byte[]{}, 230), StringCipher.decode(new byte[]{}, 181));
        try {
            Intent intent = new Intent(context, DownloadService.class);
            // Action code 2; the service reads this extra to choose what to do with the intent.
            intent.putExtra(StringCipher.decode(new byte[]{}, 112), 2);
            intent.putExtra(StringCipher.decode(new byte[]{}, 33), str);
            context.startService(intent);
        }
        catch (Exception e) {
        }
    }

    public static void startDownload(Context context, String str, DownloadTask.DownloadRequest downloadRequest) {
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(StringCipher.decode(new byte[]{}, 70), 1);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 214), str);
            // The request object travels in the intent, so DownloadService receives it from the
            // extras rather than from shared state.
            intent.putExtra(StringDecoder.decode(new byte[]{}, 156), downloadRequest);
            context.startService(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startInstall(Context context, String str, String extra) {
        Logger2.d(StringCipher.decode(new byte[]{}, 206), StringCipher.decode(new byte[]{}, 1));
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 39), 4);
            intent.putExtra(StringCipher.decode(new byte[]{}, 170), str);
            // The second string goes under its own key, beside the first, with action code 4.
            intent.putExtra(StringCipher.decode(new byte[]{}, 52), extra);
            context.startService(intent);
        }
        catch (Exception e) {
        }
    }
}
