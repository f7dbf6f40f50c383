// Stand-in for POFactory of the GDT ad SDK (com.qq.e), which is not served: the plugin's
// factory of the ad objects that the SDK's public classes hand their work to.
package com.qq.e.comm.pi;

import android.app.Activity;
import android.app.Service;

import com.qq.e.ads.dfa.IGDTApkListener;
import com.qq.e.ads.hybrid.HybridADListener;
import com.qq.e.ads.hybrid.HybridADSetting;

public interface POFactory {
    ACTD getActivityDelegate(String type, Activity activity);

    DFA getGDTApkDelegate(IGDTApkListener listener);

    HADI getHybridAD(HybridADSetting setting, HybridADListener listener);

    SVSD getAPKDownloadServiceDelegate(Service service);
}
