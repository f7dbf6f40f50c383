/*
 * Obtains a device identifier (egid) from the KWEGIDDFP library and caches it in memory and in
 * DeviceInfoUtils storage, along with an expiry time and a callback-delivered value. init stores
 * the context and starts an asynchronous request. On success, the saved device id is checked and
 * the callback value is saved. Getters read through to storage only while the in-memory value is
 * empty or zero, and setters write both copies only for a new, non-empty value. getEgidForRequest
 * uses the expiry, the cached egid and a host flag to decide whether a request carries the
 * callback value.
 */
package com.kwad.components.core.egid;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.components.BaseComponent;
import com.kwad.sdk.components.ExtraInfoComponent;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.crypto.RequestCipher;
import com.kwad.sdk.core.crypto.RequestCryptor;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.utils.DeviceInfoUtils;
import com.kwad.sdk.utils.DeviceUtils;
import com.kwad.sdk.utils.StringUtils2;
import com.yxcorp.kuaishou.addfp.KWEGIDDFP;
import com.yxcorp.kuaishou.addfp.ResponseDfpCallback;

import app.util.strings.codec.runtime.StringDecoder;
import app.util.text.helper.MiscHelper;

import org.json.JSONObject;

public final class EgidManager extends BaseComponent implements ExtraInfoComponent {
    private String egid;

    private long expireTime;

    private String callbackEgid;

    private Context mContext;

    private void requestEgid(Context context) {
        Logger2.i(com.textcodec.runtime.core.StringDecoder.decode(new byte[]{}, 3),
                com.textcodec.runtime.core.StringDecoder.decode(new byte[]{}, 153));
        try {
            // Policy flags are passed before the request is made. A failure here is only logged,
            // and the request still goes ahead.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(com.textcodec.runtime.core.StringDecoder.decode(new byte[]{}, 101), 0);
            if (HostProvider.isDfpPolicyEnabled()) {
                jSONObject.put(StringDecoder.decode(new byte[]{}, 91), 1);
            }
            KWEGIDDFP.handlePolicy(jSONObject);
        } catch (Throwable th) {
            Logger2.printStackTrace(th);
        }
        // The result arrives later through the callback. Failures are only logged and leave the
        // cached values unchanged.
        KWEGIDDFP.instance().getEGidByCallback(context, false, new ResponseDfpCallback() {
            @Override
            public final void onFailed(int code, String message) {
                Logger2.e(com.textcodec.runtime.core.StringDecoder.decode(new byte[]{}, 228),
                        new StringBuilder(com.textcodec.runtime.core.StringDecoder.decode(new byte[]{}, 169))
                                .append(code)
                                .append(com.textcodec.runtime.core.StringDecoder.decode(new byte[]{}, 35)).append(message)
                                .toString());
            }

            @Override
            public final void onSuccess(String result, String egid) {
                String suffix = StringDecoder.decode(new byte[]{}, 33);
                MiscHelper.logDebugText(new StringBuilder(StringDecoder.decode(new byte[]{}, 117)),
                        egid, suffix);
                // The device check runs before the new value is stored, so a reset on device
                // change cannot wipe the value just received.
                EgidManager.checkDevice(EgidManager.this);
                EgidManager.onCallbackEgid(EgidManager.this, egid);
            }
        });
    }

    public static void checkDevice(EgidManager egidManager) {
        egidManager.resetIfDeviceChanged();
    }

    private void storeCallbackEgid(String value) {
        Context context = mContext;
        // Skips the write when there is no context, when the value is null-like per StringUtils2,
        // or when it equals the current value read through getCallbackEgid. This avoids redundant
        // storage writes.
        if (!(context == null || StringUtils2.isNullString(value)
                || StringUtils2.isEquals(getCallbackEgid(), value))) {
            callbackEgid = value;
            DeviceInfoUtils.saveCallbackEgid(context, value);
        }
    }

    // Clears the cached egid data when the stored device id no longer matches the current one.
    private void resetIfDeviceChanged() {
        String savedDeviceId = DeviceInfoUtils.getSavedDeviceId(mContext);
        String currentDeviceId = DeviceUtils.currentDeviceId();
        // With no saved id, the current id is only recorded and the cached values are kept. Only a
        // saved id that differs clears them.
        if (TextUtils.isEmpty(savedDeviceId)) {
            DeviceInfoUtils.saveDeviceId(mContext, currentDeviceId);
        } else if (!TextUtils.equals(savedDeviceId, currentDeviceId)) {
            // Memory and storage are both cleared, then the new device id is saved so the next
            // check matches.
            egid = "";
            expireTime = 0L;
            callbackEgid = "";
            DeviceInfoUtils.saveEgid(mContext, "");
            DeviceInfoUtils.saveExpireTime(mContext, expireTime);
            DeviceInfoUtils.saveCallbackEgid(mContext, callbackEgid);
            DeviceInfoUtils.saveDeviceId(mContext, currentDeviceId);
        }
    }

    private String getEgid() {
        String stored;
        // An empty cache goes to storage on each call, so if storage is also empty, every call
        // reads it again.
        if (TextUtils.isEmpty(egid)) {
            stored = DeviceInfoUtils.getEgid(mContext);
            egid = stored;
            return stored;
        }
        return egid;
    }

    private long getExpireTime() {
        long stored;
        // Zero means not loaded, so a stored expiry of 0 is re-read on each call.
        if (expireTime == 0) {
            stored = DeviceInfoUtils.getExpireTime(mContext);
            expireTime = stored;
            return stored;
        }
        return expireTime;
    }

    private String getCallbackEgid() {
        String stored;
        if (TextUtils.isEmpty(callbackEgid)) {
            stored = DeviceInfoUtils.getCallbackEgid(mContext);
            callbackEgid = stored;
            return stored;
        }
        return callbackEgid;
    }

    @Override
    public final void setExpireTime(long time) {
        Context context = mContext;
        // Only positive times that differ from the current expiry are kept. For example, 0, or a
        // repeat of the stored value, writes nothing.
        if (context != null && time > 0 && time != getExpireTime()) {
            expireTime = time;
            DeviceInfoUtils.saveExpireTime(context, time);
        }
    }

    @Override
    public final void setEgid2(String value) {
        Context context = mContext;
        if (!(context == null || StringUtils2.isNullString(value)
                || StringUtils2.isEquals(getEgid(), value))) {
            // Memory, storage and the KWEGIDDFP instance are updated in that order. An exception
            // is only logged, so earlier steps may already have taken effect.
            try {
                egid = value;
                DeviceInfoUtils.saveEgid(mContext, value);
                KWEGIDDFP.instance().setEgid(context, value);
            } catch (Throwable th) {
                Logger2.e(com.textcodec.runtime.core.StringDecoder.decode(new byte[]{}, 26),
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 181)).append(th).toString());
            }
        }
    }

    @Override
    public final Class getComponentsType() {
        return ExtraInfoComponent.class;
    }

    @Override
    public final void init(Context context) {
        try {
            // The context is stored before the request starts, because the success callback saves
            // through mContext.
            mContext = context;
            requestEgid(context);
        } catch (Throwable th) {
            Logger2.e(com.textcodec.runtime.core.StringDecoder.decode(new byte[]{}, 39),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 38)).append(th)
                            .toString());
        }
    }

    @Override
    public final String getEgidForRequest() {
        // Returns an empty string while the cached egid is still valid: not forced, the current
        // time before expiry, and the egid non-empty. For example, with expiry 1000 ms after now
        // and a stored egid, the result is empty. Once that time passes, the egid becomes empty,
        // or the host forces it, the callback egid is returned instead.
        if (!HostProvider.isForceRequestEgid() && System.currentTimeMillis() < getExpireTime()
                && !TextUtils.isEmpty(getEgid())) {
            return "";
        }
        return getCallbackEgid();
    }

    @Override
    public final RequestCryptor createDataStore() {
        return new RequestCipher();
    }

    public static void onCallbackEgid(EgidManager egidManager, String value) {
        egidManager.storeCallbackEgid(value);
    }

    @Override
    public final int priority() {
        return -200;
    }
}
