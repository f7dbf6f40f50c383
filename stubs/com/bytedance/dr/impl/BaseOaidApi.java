// Stand-in for AppLog's base of the OAID sources that ask a vendor service (com.bytedance.dr, not served): supported where the vendor package is installed; asks the service that the subclass names through its adapter.
package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;

import com.bytedance.bdtracker.PackageUtils;
import com.bytedance.bdtracker.TaskRunner;
import com.bytedance.dr.OaidApi;

public abstract class BaseOaidApi<S> implements OaidApi {
    public final String packageName;

    protected BaseOaidApi(String packageName) {
        this.packageName = packageName;
    }

    public Intent getIntent(Context context) {
        return null;
    }

    public TaskRunner.BinderAdapter<S, String> getAdapter() {
        return null;
    }

    @Override
    public boolean support(Context context) {
        return context != null && PackageUtils.hasPackage(context, packageName);
    }

    @Override
    public OaidApi.Result getOaid(Context context) {
        Intent intent = getIntent(context);
        TaskRunner.BinderAdapter<S, String> adapter = getAdapter();
        if (intent == null || adapter == null) {
            return null;
        }
        OaidApi.Result result = new OaidApi.Result();
        result.oaid = new TaskRunner<S, String>(context, intent, adapter).execute();
        return result;
    }
}
