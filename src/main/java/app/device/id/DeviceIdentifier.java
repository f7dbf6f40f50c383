/*
 * Supplies a device identifier taken from the phone's IMEI or MEID and kept in the MMKV store held
 * by AccountRepository. getDeviceId reads the stored value. Only when that value is empty does it
 * resolve one through resolveImei and readTelephonyImei, save it and read it back. Every refused
 * or failed lookup yields an empty string, which is stored, so the next call tries the lookup
 * again. cachedImei mirrors the last value read or saved.
 */
package app.device.id;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.tencent.mmkv.MMKV;

import app.base.ui.AppHolder;
import user.account.AccountRepository;
import app.support.text.codec.impl.TextDecoder;

public final class DeviceIdentifier {

   public static final DeviceIdentifier instance = new DeviceIdentifier();

    private static String cachedImei = "";

    private DeviceIdentifier() {
    }

    private final void saveImei(String imei) {
        AccountRepository.instance.getMmkv()
                .putString(StringDecoder.decode(new byte[]{}, 60), imei);
        cachedImei = imei;
    }

    private final String loadImei() {
        MMKV mmkv = AccountRepository.instance.getMmkv();
       String tmp = mmkv.getString(TextDecoder.decode(new byte[]{}, 165), "");
        // getString may hand back null, which becomes an empty string so callers can use length()
        // without a null check.
        String value = tmp != null ? tmp : "";
        cachedImei = value;
        return value;
    }


    private final String resolveImei(Context application) {
       // On Q and later no identifier is read at all; a warning is logged and an empty string is
       // returned.
       if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
           AccountRepository.instance.getAccountProfile().logWarning(StringDecoder.decode(new byte[]{}, 123));
           return "";
       }
        if(application==null){
            return "";
        }
        // The runtime permission is checked before any telephony call; without it a warning is
        // logged and the lookup stops with an empty string.
        if (application.checkSelfPermission(TextDecoder.decode(new byte[]{}, 59)) != PackageManager.PERMISSION_GRANTED) {
            AccountRepository.instance.getAccountProfile().logWarning(TextDecoder.decode(new byte[]{}, 7));
           return "";
        }
        return readTelephonyImei(application);
    }



    @SuppressLint({"MissingPermission", "NewApi"})
    private final String readTelephonyImei(Context application) {
           if(application==null){
               return "";
           }
            try {
                Object systemService = application.getSystemService(StringDecoder.decode(new byte[]{}, 107));
                if (systemService == null) {
                    throw new NullPointerException(TextDecoder.decode(new byte[]{}, 61));
                } else {
                    TelephonyManager telephonyManager = (TelephonyManager) systemService;
                    String deviceId = telephonyManager.getImei();
                    // When getImei gives null or empty, the MEID is tried instead; that result may
                    // itself be null, which getDeviceId replaces with an empty string before
                    // saving.
                    return TextUtils.isEmpty(deviceId) ? telephonyManager.getMeid() : deviceId;
                }
            } catch (Exception e) {
                // Errors as well as Exceptions are caught and only their messages logged, so the
                // method falls through to return an empty string.
                AccountRepository.instance.getAccountProfile().logError(e.getMessage());
            } catch (Error e) {
                AccountRepository.instance.getAccountProfile().logError(e.getMessage());
            }

            return "";
    }

    public final String getDeviceId() {
        boolean isEmpty = loadImei().length() == 0;
        if (isEmpty) {
           String imei = resolveImei(AppHolder.INSTANCE.getApplication());
            saveImei(imei!=null?imei:"");
        }
        // The result is read back from the store rather than returned directly, so it matches what
        // later calls will load.
        return loadImei();
    }
}
