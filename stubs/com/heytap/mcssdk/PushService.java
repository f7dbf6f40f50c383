// Stand-in for the HeyTap (OPPO) push SDK's service object, which no registry serves. Vendor push
// is not rebuilt: the permission request is the system's own, so nothing is asked here.
package com.heytap.mcssdk;

public final class PushService {
    private static final PushService INSTANCE = new PushService();

    private PushService() {
    }

    public static PushService getInstance() {
        return INSTANCE;
    }

    public void requestNotificationPermission() {
    }
}
