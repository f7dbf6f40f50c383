/*
 * Classifies the device's current connection and turns the result into a label string.
 * getNetworkName(Context) calls getNetworkType4, which asks ConnectivityManager for the active
 * network and, for cellular links, asks TelephonyManager for the radio type. It then passes the
 * resulting enum to getNetworkName(NetworkType2) for its label. isNetworkAvailable works on its
 * own and only checks whether an active network exists. No state is held: every call queries the
 * system services afresh and swallows their exceptions.
 */
package com.bytedance.diagnostics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bytedance.vf.upload.SdkState.NetworkType2;

public final class NetworkUtils {

    /**
     * 网络类型
     */
    private static NetworkType2 getNetworkType4(Context context) {
        // Starts as UNKNOWN, which is returned directly when the connectivity service is missing
        // or no active network is available.
        NetworkType2 networkType = NetworkType2.UNKNOWN;
        try {
            ConnectivityManager connMan = (ConnectivityManager) context.getSystemService(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 194));

            if (connMan == null) {
                return NetworkType2.UNKNOWN;
            }

            NetworkInfo info = connMan.getActiveNetworkInfo();

            if (info == null || !info.isAvailable()) {
                return NetworkType2.UNKNOWN;
            }

            int type = info.getType();

            // Only Wi-Fi and cellular are told apart. Any other transport type falls to the final
            // else and is reported as MOBILE.
            if (ConnectivityManager.TYPE_WIFI == type) {
                return NetworkType2.WIFI;
            } else if (type == ConnectivityManager.TYPE_MOBILE) {

                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 217));
                int telephonyNetworkType = telephonyManager.getNetworkType();
                // Traced case by case, the HSPA, HSPAP, HSDPA, HSUPA, UMTS, EVDO and eHRPD
                // subtypes listed here yield MOBILE_2G. NETWORK_TYPE_LTE yields LTE, and every
                // other subtype, such as GPRS, EDGE or an unrecognised code, yields MOBILE.
                switch (telephonyNetworkType) {
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        networkType = NetworkType2.MOBILE_2G;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = NetworkType2.LTE; //4g
                        break;
                    default:
                        networkType = NetworkType2.MOBILE;
                        break;
                }
            } else {
                networkType = NetworkType2.MOBILE;
            }
        } catch (Throwable e) {
            // Any Throwable from the service queries, including a failing getNetworkType call,
            // makes the result MOBILE rather than UNKNOWN.
            networkType = NetworkType2.MOBILE;
        }

        return networkType;
    }

    /**
     * Returns true only when an active network exists and reports itself available. A missing
     * service or any Exception gives false.
     */
    public static boolean isNetworkAvailable(Context con) {
        try {
            ConnectivityManager cwjManager = (ConnectivityManager) con.getSystemService(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 44));
            if (cwjManager == null) return false;
            NetworkInfo info = cwjManager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                return true;
            }
        }catch (Exception ignored){

        }
        return false;
    }

    /**
     * getNetworkType4 only ever returns one of the enum constants it assigns, so this overload
     * always passes a handled, non-null value to the label lookup.
     */
    public static String getNetworkName(Context context) {
        String result = "";
        NetworkType2 networkType = getNetworkType4(context);
        result = getNetworkName(networkType);
        return result;
    }

    /**
     * Maps each of the five handled enum values to its decoded label, and any other value leaves
     * the empty string. A null argument makes the switch throw NullPointerException, which the
     * catch also turns into an empty result.
     */
    public static String getNetworkName(NetworkType2 networkType) {
        String result = "";
        try {
            switch (networkType) {
                case LTE: {
                    result = shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 201);
                    break;
                }
                case WIFI: {
                    result = com.guard.text.codec.StringDecoder.decode(new byte[]{}, 227);
                    break;
                }
                case MOBILE_2G: {
                    result = shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 173);
                    break;
                }
                case MOBILE: {
                    result = shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 215);
                    break;
                }
                case UNKNOWN: {
                    result = com.guard.text.codec.StringDecoder.decode(new byte[]{}, 46);
                    break;
                }
                default:
                    break;
            }
        }catch (Exception ignored){

        }
        return result;
    }
}
