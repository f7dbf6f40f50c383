/*
 * Holds native ad responses by request id for the inherited loss report.
 */
package ads.bidding;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.NativeResponse;

public class NativeAdLoader extends AdLoader {
    public SparseArray<NativeResponse> nativeAds = new SparseArray<>();
}
