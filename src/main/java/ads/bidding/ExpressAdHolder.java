/*
 * Holds express ad responses in a SparseArray keyed by integer id, together with the adapter's log
 * tag.
 */
package ads.bidding;

import android.util.SparseArray;

import com.adapter.baidu.BaiduAdAdapter;
import com.baidu.mobads.sdk.api.ExpressResponse;

public class ExpressAdHolder extends AdLoader {
    public String logTag = BaiduAdAdapter.TAG;
    public SparseArray<ExpressResponse> expressResponses = new SparseArray<>();

}
