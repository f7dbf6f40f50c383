package app.ui.dialog;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Tells the SIM's operator for the pay module. */
public final class SimUtil {
    private SimUtil() {
    }

    /** 1, 2 or 3 for the three mainland operators by the SIM's MCC and MNC; 0 for any other or none. */
    public static int getSimOperatorType(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager == null ? null : manager.getSimOperator();
        if (operator == null) {
            return 0;
        }
        switch (operator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 1;
            case "46001": case "46006": case "46009":
                return 2;
            case "46003": case "46005": case "46011":
                return 3;
            default:
                return 0;
        }
    }
}
