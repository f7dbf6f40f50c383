/*
 * Static helpers for the extra-reward flow. They deliver a completed event's type to the app's
 * interaction listener and create the default status event used by RewardStatusManager. They also
 * check by reflection whether a listener exposes a given method, and read the playable-showing
 * state for delaying.
 */
package com.kwad.components.ad.reward.callback;

import com.guard.strings.core.StringDecoder;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.lang.reflect.Method;

public final class RewardVerifyHelper {
    public static void notifyExtraReward(RewardEvent rewardEvent, KsRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        if (rewardAdInteractionListener != null && rewardEvent != null) {
            try {
                // Any throwable from the listener is swallowed, so a failing app callback cannot
                // interrupt the status update in RewardStatusManager.
                rewardAdInteractionListener.onExtraRewardVerify(rewardEvent.getType());
            } catch (Throwable unused) {
            }
        }
    }

    public static RewardEvent createStatus() {
        return new RewardEvent(1);
    }

    public static boolean hasExtraRewardMethod(KsRewardVideoAd.RewardAdInteractionListener rewardAdInteractionListener) {
        if (rewardAdInteractionListener == null) {
            return false;
        }
        try {
            // getMethods covers public methods, including inherited ones. Matching is by name
            // only, so any overload counts, and a reflection failure counts as absent.
            for (Method method : rewardAdInteractionListener.getClass().getMethods()) {
                if (StringDecoder.decode(new byte[0], 77).equals(method.getName())) {
                    return true;
                }
            }
            return false;
        } catch (Throwable unused) {
            return false;
        }
    }

    /** Whether the reward's callback waits a moment, as the page's end does while the playable shows. */
    public static boolean shouldDelay(RewardPresenterContext rewardPresenterContext) {
        return rewardPresenterContext.isPlayableShowing();
    }
}
