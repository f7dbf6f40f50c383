/*
 * Ends a failed request. It records an ErrorInfo on the request, then calls onFailed for every
 * request waiting under the same request key, then removes that key's pending list. If no list
 * exists, only the triggering request is notified.
 */
package com.bytedance.sdk.component.x.handler;

import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.core.ErrorInfo;
import com.bytedance.sdk.component.image.core.ImageRequest;

import java.util.List;
import java.util.Map;

import cipher.strings.runtime.codec.table.EncodedStrings;

public class ErrorHandler extends BaseHandler {
    private int code;
    private String message;
    private Throwable throwable;

    public ErrorHandler(int code, String str, Throwable th) {
        this.code = code;
        this.message = str;
        this.throwable = th;
    }

    @Override
    public void process(ImageRequest request) {
        request.setError(new ErrorInfo(this.code, this.message, this.throwable));
        String requestKey = request.getRequestKey();
        Map<String, List<ImageRequest>> pending = request.getContext().getPendingRequests();
        List<ImageRequest> list = pending.get(requestKey);
        if (list == null) {
            notifyListener(request);
            return;
        }
        // Holding the list's lock makes notify, clear and remove one step for any code that also
        // synchronizes on this list; clearing first leaves an empty list for anyone still holding
        // a reference.
        synchronized (list) {
            for (ImageRequest waiting : list) {
                notifyListener(waiting);
            }
            list.clear();
            pending.remove(requestKey);
        }
    }

    @Override
    public String describe() {
        return EncodedStrings.decode(new byte[0], 199);
    }

    private void notifyListener(ImageRequest request) {
        ImageCallback callback = request.getCallback();
        if (callback != null) {
            callback.onFailed(this.code, this.message, this.throwable);
        }
    }
}
