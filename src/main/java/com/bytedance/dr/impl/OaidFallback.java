/*
 * Gets an OAID either from a wrapped delegate or by querying a bound service directly. The
 * versionCheck checker decides which path is used. When it reports false and a delegate exists,
 * getName, getOaid and support all forward to the delegate; otherwise this class answers itself.
 * On its own path, getOaid binds to a fixed component through TaskRunner and hashes the calling
 * app's first signing certificate with getSignatureHash. It then sends the package name, the hash
 * and an extra string in a raw transaction, and returns the reply string inside a Result.
 */
package com.bytedance.dr.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.encrypted.strings.runtime.StringDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.LogUtils;
import com.bytedance.bdtracker.PackageUtils;
import com.bytedance.bdtracker.SupportChecker;
import com.bytedance.bdtracker.TaskRunner;
import com.bytedance.dr.OaidApi;
import com.bytedance.dr.aidl.IRegistryService;

import java.security.MessageDigest;

import guard.strings.runtime.text.decode.TextDecoder;

public final class OaidFallback implements OaidApi {
    public final OaidApi delegate;
    /**
     * Reports true only when the target package is installed with a version code of at least 1;
     * params[0] is cast to Context, so callers must pass one first.
     */
    public SupportChecker<Boolean> versionCheck = new SupportChecker<Boolean>() {
        @Override
        public Boolean check(Object[] params) {
            String targetPackage = StringDecoder.decode(new byte[]{}, 164);
            try {
                PackageInfo packageInfo = PackageUtils.getPackageInfo((Context) params[0], targetPackage, 0);
                if (packageInfo != null) {
                    //Android9
                    long versionCode;
                    // getLongVersionCode exists only from API 28, so older devices fall back to
                    // the int versionCode field.
                    if (Build.VERSION.SDK_INT >= 28) {
                        versionCode = packageInfo.getLongVersionCode();
                    } else {
                        versionCode = packageInfo.versionCode;
                    }
                    LoggerImpl.global().debug(TextDecoder.decode(new byte[]{}, 247) + versionCode);
                    // Any installed version counts: a version code of 0 gives false, and 1 or more
                    // gives true.
                    if (versionCode >= 1) {
                        return true;
                    }
                } else {
                    LoggerImpl.global().warn(StringDecoder.decode(new byte[]{}, 7));
                }
            } catch (Throwable e) {
                // Any lookup failure is logged and treated as unsupported, falling through to
                // false.
                LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 58), e, targetPackage);
            }
            return false;
        }
    };

    public OaidFallback(OaidApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getName() {
        // The delegate is used only when the version check fails; with a null delegate this class
        // always reports its own name.
        if (delegate != null && !versionCheck.get()) {
            return delegate.getName();
        }
        return TextDecoder.decode(new byte[]{}, 83);
    }

    @Override
    public OaidApi.Result getOaid(@NonNull final Context context) {
        if (delegate != null && !versionCheck.get()) {
            return delegate.getOaid(context);
        }

        Intent oaidIntent = new Intent();
        // An explicit component makes the intent reach exactly one service rather than any
        // matching one.
        oaidIntent.setComponent(new ComponentName(TextDecoder.decode(new byte[]{}, 56), TextDecoder.decode(new byte[]{}, 26)));
        oaidIntent.setAction(StringDecoder.decode(new byte[]{}, 12));

        // Captured before binding, so the cost logged later covers the bind and the signature
        // hashing.
        final long startTime = System.currentTimeMillis();
        LoggerImpl.global().debug(TextDecoder.decode(new byte[]{}, 239), new Object[0]);
        String result = new TaskRunner<IRegistryService, String>(context, oaidIntent, new TaskRunner.ServiceCallback<IRegistryService, String>() {
            @Override
            public IRegistryService asInterface(IBinder binder) {
                return IRegistryService.Stub.asInterface(binder);
            }

            @Override
            public String call(IRegistryService service) throws RemoteException {
                // A missing service yields a null OAID in the Result rather than an exception
                // here.
                if (service == null) {
                    return null;
                }

                String signature = getSignatureHash(context);
                LoggerImpl.global().debug(LogUtils.concat(StringDecoder.decode(new byte[]{}, 95), signature));
                // Without a signature hash the request is not sent and the OAID stays null.
                if (TextUtils.isEmpty(signature)) {
                    return null;
                }

                long fetchCostTime = System.currentTimeMillis() - startTime;
                LoggerImpl.global().debug(LogUtils.builder(TextDecoder.decode(new byte[]{}, 247)).append(fetchCostTime).toString());

                String packageName = context.getPackageName();
                String extra = StringDecoder.decode(new byte[]{}, 81);
                // talk to the remote binder directly through the proxy
                IRegistryService.Stub.Proxy2 proxy = (IRegistryService.Stub.Proxy2) service;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token goes first, then three strings whose order (package
                    // name, signature hash, extra) is the layout the receiving side reads.
                    data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 48));
                    data.writeString(packageName);
                    data.writeString(signature);
                    data.writeString(extra);
                    proxy.binder.transact(1, data, reply, 0);
                    // Rethrows any exception the remote side wrote, before the string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are returned to the pool even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

        }).run();

        // A Result is always returned, with oaid possibly null.
        OaidApi.Result res = new OaidApi.Result();
        res.oaid = result;
        return res;
    }

    @Override
    public boolean support(Context context) {
        // A null context is unsupported without running the version check.
        if (context == null) {
            return false;
        }

        //version check
        Boolean version = versionCheck.get(context);
        LoggerImpl.global().debug(TextDecoder.decode(new byte[]{}, 199) + version);
        // With a delegate present and a false check, the delegate's answer decides; otherwise the
        // check result itself is returned.
        if (delegate != null && !version) {
            LoggerImpl.global().debug(LogUtils.builder(TextDecoder.decode(new byte[]{}, 202)).append(delegate.support(context)).toString());
            return delegate.support(context);
        }
        return version;
    }

    /**
     * Returns the lowercase hex digest of the first signing certificate, or null when no
     * signatures are found or hashing fails.
     */
    public final String getSignatureHash(Context context) {
        Signature[] signatures = null;
        try {
            PackageInfo packageInfo = PackageUtils.getPackageInfo(context, context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                signatures = packageInfo.signatures;
            }
        } catch (Throwable e) {
            LoggerImpl.global().error(1, TextDecoder.decode(new byte[]{}, 119), e);
        }
        if (signatures != null && signatures.length > 0) {
            // Only the first signature is hashed, even if the package has several.
            byte[] sig = signatures[0].toByteArray();
            try {
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 147));
                if (md != null) {
                    byte[] digestSig = md.digest(sig);
                    StringBuilder builder = new StringBuilder();
                    for (byte b : digestSig) {
                        // OR-ing 0x100 keeps three hex digits so substring gives a zero-padded
                        // pair: b = 0x0A gives 0x10A, "10a", "0a"; b = -1 gives 0x1FF, "1ff",
                        // "ff".
                        builder.append(Integer.toHexString(b & 0xFF | 0x100).substring(1, 3));
                    }
                    return builder.toString();
                }
            } catch (Throwable e) {
                LoggerImpl.global().error(1, TextDecoder.decode(new byte[]{}, 23), e);
            }
        }
        return null;
    }
}
