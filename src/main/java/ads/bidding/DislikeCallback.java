/*
 * Logs the dislike window lifecycle of a Baidu express ad. When the user picks a reason, it
 * notifies AdManager and finishes the ad's request.
 */
package ads.bidding;

import com.baidu.mobads.sdk.api.ExpressResponse;

import ad.manager.AdManager;
import app.cache2.LogUtil;
import ads.text.decode.cipher.impl.StringCipher;

public class DislikeCallback implements ExpressResponse.ExpressDislikeListener {
    public final ExpressAdInteraction interaction;

    public DislikeCallback(ExpressAdInteraction interaction) {
        this.interaction = interaction;
    }

    @Override
    public void onDislikeWindowShow() {
        LogUtil.debugMessage(interaction.loader.controller.logTag, StringCipher.decode(new byte[]{}, 18));
    }

    @Override
    public void onDislikeItemClick(String reason) {
        LogUtil.debugMessage(interaction.loader.controller.logTag,
                StringCipher.decode(new byte[]{}, 131) + reason);
        // Only requests of this one type have their state reset; all others go straight to the
        // event notification.
        if (interaction.loader.request.getType().equals(StringCipher.decode(new byte[]{}, 178))) {
            interaction.loader.request.resetState();
        }
        // AdManager is notified with the request id before the request is finished.
        AdManager.getSharedInstance().notifyAdEvent(interaction.loader.request.getId());
        interaction.loader.request.finish();
    }

    @Override
    public void onDislikeWindowClose() {
        LogUtil.debugMessage(interaction.loader.controller.logTag, StringCipher.decode(new byte[]{}, 75));
    }
}
