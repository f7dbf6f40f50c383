/*
 * Sorts the active connection into small integer codes using ConnectivityManager and
 * TelephonyManager, turns those codes into names, and checks whether any network is connected or
 * connecting. getNetworkName switches on the codes from getNetworkType3, so the two must stay in
 * step. Failures are swallowed: the type falls back to 1 and the connection check to false.
 */
package com.bytedance.sdk.component.stats2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.protect.text.secondary.TextDecoder;

import protect.runtime.text.codec.primary.StringDecoder;

/**
 * 网络工具类
 */
public class NetworkUtils {

    /**
     * 获取网络名称
     * @param context 上下文
     */
    public static String getNetworkName(Context context) {
        String name;
        // Codes 0 and 1, and any code not listed, all get the default name.
        int type = getNetworkType3(context);
        switch(type) {
            case 2:
                name = StringDecoder.decode(new byte[]{}, 182);
                break;
            case 3:
                name = StringDecoder.decode(new byte[]{}, 206);
                break;
            case 4:
                name = TextDecoder.decode(new byte[]{}, 202);
                break;
            case 5:
                name = StringDecoder.decode(new byte[]{}, 12);
                break;
            default:
                name = StringDecoder.decode(new byte[]{}, 85);
        }
        return name;
    }

    /**
     * 获取当前网络状态
     *
     * @param context 上下文
     * @return 网络状态 [0: 无网络, 1: 未知, 2: 2G, 3: 3G, 4: WIFI, 5: 4G]
     */
    public static int getNetworkType3(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 225));
            NetworkInfo info = manager.getActiveNetworkInfo();
            // No active network, or one that is not available, gives 0.
            if (info == null || !info.isAvailable()) {
                return 0;
            }
            int type = info.getType();
            // Type 0 is TYPE_MOBILE and 1 is TYPE_WIFI. Wifi gives 4, and any other non-mobile
            // type gives 1.
            if (type != 0) {
                if (type != 1) {
                    return 1;
                }
                return 4;
            }

            TelephonyManager telephony = (TelephonyManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 238));
            // The cases are TelephonyManager network-type constants grouped into codes 2, 3 and 5.
            // For example, 13, which is LTE, gives 5.
            switch (telephony.getNetworkType()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    return 2;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                case 17:
                    return 3;
                case 13:
                case 18:
                case 19:
                    return 5;
                default:
                    // For unlisted types, a subtype name equal to one of three names, ignoring
                    // case, gives 3, and anything else ends at 1.
                    String subtypeName = info.getSubtypeName();
                    if (!TextUtils.isEmpty(subtypeName)) {
                        if (subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 185)) || subtypeName.
                            equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 27)) || subtypeName.
                            equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 134))) {
                            return 3;
                        }
                    }
                    break;
            }
            return 1;
        } catch (Throwable e) {
            // Any Throwable, such as one thrown on a null manager, gives the unknown code rather
            // than an error.
            return 1;
        }
    }

    /**
     * 是否联网
     *
     * @param context 上下文
     * @return 是否联网
     */
    public static boolean isConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 41));
            // A missing manager counts as not connected.
            if (manager == null) {
                return false;
            }

            NetworkInfo[] infos = manager.getAllNetworkInfo();
            if (infos != null) {
                for (NetworkInfo info : infos) {
                    // A network that is only connecting is already counted as connected, and the
                    // first match ends the scan.
                    if (info.getState() == NetworkInfo.State.CONNECTED
                            || info.getState() == NetworkInfo.State.CONNECTING) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            // Failures are logged and then fall through to false.
            LogUtils.log(TextDecoder.decode(new byte[]{}, 70), e.toString());
        }
        return false;
    }
}
