/*
 * Holds ad views and express ads in sparse arrays keyed by AdRequest id, and removes both together
 * when a request is dropped.
 */
package ads.splash;

import android.util.SparseArray;
import android.view.View;

import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.log.toast.AdRegistry;
import app.report.AdManager;
import util.strings.StringCipher;

/**
 * 按广告 id 保存广告视图和模板广告
 */
public class FeedAdSlot extends AdPlaceholder {

    public int index;
    public SparseArray<View> views = new SparseArray<>(); // 广告View
    public String key;
    public String primeRit;
    public int loadCount;
    public SparseArray<TTNativeExpressAd> expressAds = new SparseArray<>(); // 模板广告

    // 数值除以屏幕密度后四舍五入
    public static int dpToPx(float dp) {
        float density = AdManager.getManager().getCurrentActivity().getResources().getDisplayMetrics().density;
        // Example: 100 at density 3.0 gives 33.33 plus 0.5, which is truncated to 33.
        return (int) ((dp / density) + 0.5f);
    }

    public void removeAd(AdRequest callback) {
        // The view is detached through the registry before its entry is removed, because the
        // lookup would return null afterwards.
        AdRegistry.removeView(views.get(callback.getId()));
        views.remove(callback.getId());
        expressAds.remove(callback.getId());
        callback.release();
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 173));
    }

}
