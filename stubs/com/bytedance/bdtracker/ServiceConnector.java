// Stand-in for AppLog's service call under its second name (com.bytedance.bdtracker, not served): the same one-shot call as TaskRunner.
package com.bytedance.bdtracker;

import android.content.Context;
import android.content.Intent;

public class ServiceConnector<S, R> extends TaskRunner<S, R> {
    public interface Callback<S, R> extends TaskRunner.BinderAdapter<S, R> {
    }

    public ServiceConnector(Context context, Intent intent, BinderAdapter<S, R> callback) {
        super(context, intent, callback);
    }

    public R connect() {
        return execute();
    }
}
