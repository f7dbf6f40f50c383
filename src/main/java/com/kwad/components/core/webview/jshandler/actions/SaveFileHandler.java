/*
 * Saves a file sent from the web page to local storage and reports the result to the JS callback.
 * handle runs on a thread pool and parses the request into SaveParams. SaveParams' afterParseJson
 * splits the payload into a file name and Base64-decoded bytes. These go to LocalWriter.write
 * together with a label that ends in the current time. notifySuccess and reportError post the
 * outcome back on the UI thread; if the context has been collected, nothing runs and the callback
 * is never answered.
 */
package com.kwad.components.core.webview.jshandler.actions;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.strings.codec.text.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.crypto.Base64Codec;
import com.kwad.sdk.core.local.LocalWriteResult;
import com.kwad.sdk.core.local.LocalWriter;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;
import com.kwad.sdk.utils.ThreadPool;
import com.kwad.sdk.utils.UiThreadUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import strings.runtime.codec.decode.table.TextDecoder;

public final class SaveFileHandler implements JsHandler {
    /**
     * A single formatter shared by every instance, used to stamp each write with the time it ran.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 32));
    private final WeakReference<Context> contextRef;

    @KsJson
    public static class SaveParams extends BaseJsonModel {
        private byte[] decodedBytes;
        public String encodedData;
        private String fileName;

        @Override
        public void afterParseJson(@Nullable JSONObject json) {
            super.afterParseJson(json);
            // The part before the separator holds the file name after its first five characters; the part after it is the encoded content.
            String[] split = this.encodedData.split(StringDecoder.decode(new byte[]{}, 100));
            // With fewer than two pieces, both fileName and decodedBytes stay null. String.split
            // treats its argument as a regular expression.
            if (split.length >= 2) {
                String str = split[0];
                // fileName is set only when the header has the expected prefix. substring(5) drops
                // the first five characters, so a nine-character header gives a four-character
                // name.
                if (str.startsWith(TextDecoder.decode(new byte[]{}, 228))) {
                    this.fileName = str.substring(5);
                }
                this.decodedBytes = Base64Codec.getDecoder().decode(split[1]);
            }
        }

        public final byte[] getDecodedBytes() {
            return this.decodedBytes;
        }

        public final String getFileName() {
            return this.fileName;
        }
    }

    public SaveFileHandler(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    private void notifySuccess(final JsCallback jsCallback) {
        Logger2.d(TextDecoder.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 131) + jsCallback);
        // Posting means the callback runs on the UI thread, even though handle does its work on a
        // pool thread.
        UiThreadUtils.runOnUiThread(new Runnable() {
            public final void run() {
                JsCallback callback = jsCallback;
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }
        });
    }

    private void reportError(final JsCallback jsCallback, final String str, final int code) {
        Logger2.d(TextDecoder.decode(new byte[]{}, 181), StringDecoder.decode(new byte[]{}, 207) + str);
        UiThreadUtils.runOnUiThread(new Runnable() {
            public final void run() {
                JsCallback callback = jsCallback;
                if (callback != null) {
                    callback.onError(code, str);
                }
            }
        });
    }

    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    @Override
    @NonNull
    public final String getKey() {
        return TextDecoder.decode(new byte[]{}, 216);
    }

    @Override
    public final void handle(final String str, @NonNull final JsCallback jsCallback) {
        final Context context = (Context) this.contextRef.get();
        if (context != null) {
            ThreadPool.execute(new Runnable() {
                public final void run() {
                    try {
                        SaveParams saveParams = new SaveParams();
                        saveParams.parseJson(new JSONObject(str));
                        Logger2.d(TextDecoder.decode(new byte[]{}, 23), TextDecoder.decode(new byte[]{}, 118) + saveParams.getFileName());
                        // The timestamp is taken when the pool task runs, not when handle was
                        // called.
                        String dateText = SaveFileHandler.getDateFormat().format(new Date());
                        LocalWriteResult result = LocalWriter.write(context, saveParams.getFileName(), saveParams.getDecodedBytes(), TextDecoder.decode(new byte[]{}, 189) + dateText);
                        // SUCCESS maps to onSuccess, FAIL to error -1 and any other result to -2.
                        // A Throwable anywhere in parsing or writing gives -3, with its message
                        // appended.
                        if (LocalWriteResult.SUCCESS.equals(result)) {
                            SaveFileHandler.this.notifySuccess(jsCallback);
                        } else if (LocalWriteResult.FAIL.equals(result)) {
                            SaveFileHandler.this.reportError(jsCallback, StringDecoder.decode(new byte[]{}, 249), -1);
                        } else {
                            SaveFileHandler.this.reportError(jsCallback, TextDecoder.decode(new byte[]{}, 247), -2);
                        }
                    } catch (Throwable th) {
                        SaveFileHandler.this.reportError(jsCallback, TextDecoder.decode(new byte[]{}, 158) + th.getMessage(), -3);
                    }
                }
            });
        }
    }

    @Override
    public final void onDestroy() {
    }
}
