/*
 * Reacts to a user picking a dislike reason for an ad request. For one request type the state is
 * reset first. Then the request id is logged, AdManager is notified with that id, and the request
 * is finished. Cancelling does nothing, and showing only logs the current activity.
 */
package ads.splash;

import app.cache2.LogUtil;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import ads.strings.text.core.decoder.TextDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.support.strings.codec.StringDecoder;

public class AdDislikeListener implements TTAdDislike.DislikeInteractionCallback {

    public final AdRequest adModel;

    public AdDislikeListener(AdRequest adModel) {
        this.adModel = adModel;
    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        // Only a request whose type equals this decoded value is reset; every other request goes
        // straight to logging and finishing.
        if (adModel.getType().equals(TextDecoder.decode(new byte[]{}, 215))) {
            adModel.resetState();
        }
        String key = TextDecoder.decode(new byte[]{}, 100)+adModel.getId();
        LogUtil.debugMessage(TextDecoder.decode(new byte[]{}, 44), key);
        AdManager.getSharedInstance().notifyAdEvent(adModel.getId());
        adModel.finish();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 138)+ AdManager.getSharedInstance().getCurrentActivity());
    }
}
