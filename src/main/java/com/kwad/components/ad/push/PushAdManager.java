/*
 * Tracks which ads are currently added and which proxy fragments are alive, and uses both to
 * decide when push ads may be shown. A holder passes through register, then onAdAdded (which may
 * create a PushAdTask and start its load), then onAdRemoved (which asks every task to schedule a
 * show for that ad and then unregisters). Pushes are allowed only when no pending ad has a style
 * in pushAdStyles and proxyMap is empty. Whenever that condition may have become true,
 * updatePushState asks every task to retry.
 */
package com.kwad.components.ad.push;

import com.kwad.components.core.internal.api.AdLifecycleListener;
import com.kwad.components.core.internal.api.AdTemplateHolder;
import com.kwad.components.core.proxy.ProxyFragment;
import com.kwad.components.core.proxy.ProxyFragmentListener;
import com.kwad.components.core.proxy.ProxyFragmentManager;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.strings.codec.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import text.protect.codec.runtime.support.TextDecoder;

/**
 * 管理推送浮层广告：跟踪已添加的广告与代理页面，在允许推送时调度各推送任务。
 */
public class PushAdManager implements AdLifecycleListener {

    /**
     * Lazily created in getInstance using double-checked locking. Volatile, so other threads see a
     * fully constructed instance.
     */
    private static volatile PushAdManager instance;
    /**
     * Shared placeholder stored as the value in pendingAds and proxyMap, where only the keys
     * matter. It is also exposed through getLockObject.
     */
    private static final Object lock = new Object();

    /**
     * Filled in the constructor; a pending ad whose adStyle is in this set blocks pushes.
     */
    private Set<Integer> pushAdStyles = new HashSet<>();
    /**
     * Tasks are added in addAd and dropped by removeTask once their push view is dismissed.
     */
    private List<PushAdTask> pushTasks = new ArrayList<>();
    /**
     * 记录通过 {@link #onAdAdded} 加入、尚未 {@link #onAdRemoved} 的 {@link AdTemplateHolder}.
     */
    private Map<AdTemplateHolder, Object> pendingAds = new WeakHashMap<>();

    /**
     * Live proxy fragments, kept with weak keys so collected fragments drop out; pushes are
     * blocked while this map is non-empty.
     */
    private Map<ProxyFragment, Object> proxyMap = new WeakHashMap<>();

    private ProxyFragmentListener proxyListener = new ProxyFragmentListener() {
        @Override
        public final void onCreated(ProxyFragment proxyFragment) {
            super.onCreated(proxyFragment);
            proxyMap.put(proxyFragment, lock);
        }

        @Override
        public final void onDestroyed(ProxyFragment proxyFragment) {
            super.onDestroyed(proxyFragment);
            proxyMap.remove(proxyFragment);
            // Re-checks only when the last fragment goes away, since only then can isPushAllowed
            // turn true.
            if (proxyMap.isEmpty()) {
                updatePushState();
            }
        }

        @Override
        public final void onItemDestroyed(Object obj) {
            // Casts the item to ProxyFragment, so an item of any other type throws
            // ClassCastException.
            onDestroyed((ProxyFragment) obj);
        }

        @Override
        public final void onItemCreated(Object obj) {
            onCreated((ProxyFragment) obj);
        }
    };

    private PushAdManager() {
        // Registered once, because the constructor runs only for the singleton.
        ProxyFragmentManager.getInstance().addListener(proxyListener);

        pushAdStyles.add(2);
        pushAdStyles.add(3);
        pushAdStyles.add(13);
        pushAdStyles.add(6);
    }

    private boolean isPushAdStyle(AdTemplate adTemplate) {
        // A null template counts as a non-push style, so it never blocks pushes.
        if (adTemplate == null) {
            return false;
        }
        return pushAdStyles.contains(adTemplate.adStyle);
    }

    private void addAd(AdTemplateHolder adTemplateHolder) {
        // Records the holder before any task exists, so isPushAllowed already sees it as pending.
        pendingAds.put(adTemplateHolder, lock);

        if (isPushSupported(adTemplateHolder)) {
            PushAdTask pushAdTask = new PushAdTask(adTemplateHolder);
            pushAdTask.loadPushAd();
            pushTasks.add(pushAdTask);
        }
    }

    /**
     * The holder is removed from pendingAds first, so it no longer blocks pushes when
     * updatePushState re-checks below. Each task decides for itself whether the holder matches its
     * own ad.
     */
    private void removeAd(AdTemplateHolder adTemplateHolder) {
        pendingAds.remove(adTemplateHolder);
        for (PushAdTask pushAdTask : pushTasks) {
            pushAdTask.scheduleShow(adTemplateHolder);
        }
        // Only a push-style ad could have been blocking, so removing any other style skips the
        // re-check.
        if (isPushAdStyle(adTemplateHolder.getAdTemplate())) {
            updatePushState();
        }
    }

    public static PushAdManager getInstance() {
        if (instance == null) {
            synchronized (PushAdManager.class) {
                if (instance == null) {
                    instance = new PushAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 更新推送状态
     */
    private synchronized void updatePushState() {
        // When allowed, every task schedules a retry; otherwise nothing is scheduled and tasks
        // wait for a later change.
        final boolean allowed = isPushAllowed();
        Logger2.d(TextDecoder.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 172) + allowed);
        if (allowed) {
            for (PushAdTask pushAdTask : pushTasks) {
                pushAdTask.scheduleRetry();
            }
        }
    }

    public static Object getLockObject() {
        return lock;
    }

    private static boolean isPushSupported(final AdTemplateHolder adTemplateHolder) {
        // A push needs both the holder's opt-in and ad info saying the push is due.
        if (!adTemplateHolder.supportPushAd()) {
            return false;
        }
        return AdInfoUtils.isAdPushDue(AdInfoHelper.getAdInfo(adTemplateHolder.getAdTemplate()));
    }

    @Override
    public final void onAdAdded(AdTemplateHolder adTemplateHolder) {
        addAd(adTemplateHolder);
    }

    @Override
    public final void onAdRemoved(AdTemplateHolder adTemplateHolder) {
        removeAd(adTemplateHolder);
        // Unregisters after handling the removal, so this holder sends no further callbacks.
        unregister(adTemplateHolder);
    }

    public final synchronized boolean isPushAllowed() {
        // Example: pending styles {1, 3} returns false because of 3, whatever the fragments. No
        // pending push styles but one live fragment also returns false. Returns true only when
        // both checks pass.
        for (AdTemplateHolder holder : pendingAds.keySet()) {
            if (isPushAdStyle(holder.getAdTemplate())) {
                return false;
            }
        }
        return proxyMap.isEmpty();
    }

    /**
     * 注册 {@link AdTemplateHolder}，以接收其广告添加与移除回调。
     *
     * @param adTemplateHolder 任意 {@link AdTemplateHolder}
     */
    public final void register(AdTemplateHolder adTemplateHolder) {
        if (adTemplateHolder != null) {
            adTemplateHolder.addListener(this);
        }
    }

    /**
     * 解除注册的 {@link AdTemplateHolder}.
     *
     * @param adTemplateHolder 由{@link #register(AdTemplateHolder)} 传入的 {@link AdTemplateHolder}
     */
    public final void unregister(AdTemplateHolder adTemplateHolder) {
        if (adTemplateHolder != null) {
            adTemplateHolder.removeListener(this);
        }
    }

    public final void removeTask(PushAdTask pushAdTask) {
        // A null task is ignored. Called from a task's onDismiss, so a dismissed task is no longer
        // retried.
        if (pushAdTask != null) {
            pushTasks.remove(pushAdTask);
        }
    }
}
