package app.ui.dialog;

import app.model.Details;
import app.network2.NetworkUtils;

/** The pay module's device and order helpers. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** Whether the device has no network now, so that an order's result must be asked for later. */
    public static boolean isOfflineMode() {
        return !NetworkUtils.INSTANCE.isNetworkConnected();
    }

    /** The order that the details of an order query describe. */
    public static PayConfig toDeviceInfoBean(Details details) {
        PayConfig order = new PayConfig();
        order.setOrderId(details.getTag());
        order.setSubject(details.getTitle());
        order.setDescription(details.getSummary());
        return order;
    }
}
