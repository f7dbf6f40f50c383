/*
 * Looks up a device identifier, first from two global settings and, failing that, from a remote
 * service bound by intent in the package chosen by support. support has to run before getOaid,
 * because it sets targetPackage. If targetPackage is empty, the remote step is skipped and an
 * OaidInfo with default fields is returned. The static supportChecker offers a separate check that
 * succeeds when any of three packages is installed.
 */
package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.decoder.strings.core.StringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.PackageUtils;
import com.bytedance.bdtracker.SupportChecker;
import com.bytedance.bdtracker.TaskRunner;
import com.bytedance.dr.OaidApi;

import strings.codec.text.table.lookup.TextDecoder;

/**
 * 获取用户的 Android OAID。
 * 当方法被调用时，返回 OAID 或空，需要在异步线程中回调。
 */
public final class OaidLookup implements OaidApi {

    /**
     * args[0] must be a Context. The check is true when any of the three decoded package names is
     * installed.
     */
    public static final SupportChecker<Boolean> supportChecker = new SupportChecker<Boolean>() {
        @Override
        public Boolean check(Object... args) {
            Context context = (Context) args[0];
            return PackageUtils.hasPackage(context, StringDecoder.decode(new byte[]{}, 230))
                    || PackageUtils.hasPackage(context, TextDecoder.decode(new byte[]{}, 152))
                    || PackageUtils.hasPackage(context, StringDecoder.decode(new byte[]{}, 42));
        }
    };

    /**
     * Set only by support; it stays null until support has run.
     */
    public String targetPackage;

    public static boolean isSupported(Context context) {
        // A null context returns false without reaching the checker.
        if (context == null) {
            return false;
        }
        return supportChecker.get(context).booleanValue();
    }

    @Override
    @Nullable
    @WorkerThread
    public Result getOaid(@NonNull Context context) {
        OaidInfo oaidInfo = new OaidInfo();
        try {
            String oaid = Settings.Global.getString(context.getContentResolver(), TextDecoder.decode(new byte[]{}, 132));
            String limit = Settings.Global.getString(context.getContentResolver(), TextDecoder.decode(new byte[]{}, 17));
            // A non-empty settings value wins. parseBoolean turns a null or non-"true" limit into
            // false, and version is set to a fixed constant instead of a package version.
            if (!TextUtils.isEmpty(oaid)) {
                oaidInfo.oaid = oaid;
                oaidInfo.flag = Boolean.parseBoolean(limit);
                oaidInfo.version = 202003021704L;
                return oaidInfo;
            }
        } catch (Throwable t) {
            // A failure reading the settings is logged, and the lookup falls through to the remote
            // service.
            LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 202), t, new Object[0]);
        }

        // 获取不到就走 AIDL 获取 Pair.
        Pair<String, Boolean> pair = TextUtils.isEmpty(targetPackage) ? null : (Pair<String, Boolean>) new TaskRunner<>(context, new Intent(TextDecoder.decode(new byte[]{}, 119)).setPackage(targetPackage), new PairOaidAdapter(this)).execute();
        if (pair != null) {
            oaidInfo.oaid = pair.first;
            oaidInfo.flag = pair.second;
            // Version stays 0 when the package info is null or its lookup throws, so a pair that
            // was found is still returned.
            int versionCode = 0;
            try {
                PackageInfo pkg = PackageUtils.getPackageInfo(context, targetPackage, 0);
                if (pkg != null) {
                    versionCode = pkg.versionCode;
                }
            } catch (Throwable e) {
                LoggerImpl.global().error(1, TextDecoder.decode(new byte[]{}, 49), e, new Object[0]);
            }
            oaidInfo.version = versionCode;
        }
        // Returned even when both paths fail, in which case it holds default fields and version 0.
        return oaidInfo;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 37);
    }

    @Override
    public boolean support(Context context) {
        // A null context is unsupported and leaves targetPackage untouched.
        if (context == null) {
            return false;
        }
        // Candidates are tried in order and the first installed one sets targetPackage. Each
        // branch stores its own decoded target, which is not the string it checked.
        if (PackageUtils.hasPackage(context, TextDecoder.decode(new byte[]{}, 181))) {
            targetPackage = StringDecoder.decode(new byte[]{}, 213);
            return true;
        }
        if(PackageUtils.hasPackage(context, TextDecoder.decode(new byte[]{}, 82))) {
            targetPackage = TextDecoder.decode(new byte[]{}, 174);
            return true;
        }
        // The last candidate is stored even when it is not installed, so targetPackage is non-null
        // after any call with a context.
        targetPackage = TextDecoder.decode(new byte[]{}, 182);
        return PackageUtils.hasPackage(context, targetPackage);
    }

    /**
     * Adds the version, which is 0 unless a lookup path sets it.
     */
    public static class OaidInfo extends Result {
        public long version = 0;
    }
}
