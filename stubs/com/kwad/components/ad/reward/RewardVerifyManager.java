// Stand-in for the reward check registry of the Kuaishou ad SDK (com.kwad), which is not served:
// keeps those to be told when an ad has its reward granted.
package com.kwad.components.ad.reward;

import com.kwad.components.ad.reward.listener.RewardVerifyListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RewardVerifyManager {
    private static final RewardVerifyManager INSTANCE = new RewardVerifyManager();
    private final List<RewardVerifyListener> listeners = new CopyOnWriteArrayList<>();

    public static RewardVerifyManager getInstance() {
        return INSTANCE;
    }

    public void addListener(RewardVerifyListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RewardVerifyListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that the ad's reward was granted. */
    public void notifyRewardVerify() {
        for (RewardVerifyListener listener : listeners) {
            listener.onRewardVerify();
        }
    }
}
