/*
 * Holds one process-wide reward status and fans its changes out to the app's interaction listener
 * and to web view status handlers. Callers pass either a status code through setStatus or a full
 * event through updateStatus. Both store the event, fire the extra-reward callback and a verify
 * log once on the first completed status, then push the current status to every live handler.
 * Handlers are held weakly and pruned as they are found collected. reset clears the status, the
 * one-shot flags and the caller context for the next ad.
 */
package com.kwad.components.ad.reward.callback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.strings.core.StringDecoder;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.listener.RewardListenerRegistry;
import com.kwad.components.core.webview.jshandler.StatusUpdateHandler;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.ToastUtils;

import app.util.strings.codec.table.StringTable;
import app.util.text.helper.MiscHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RewardStatusManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile RewardStatusManager instance;
    private RewardPresenterContext callerContext;
    @Nullable
    private RewardEvent currentStatus;
    /**
     * One-shot guard: set on the first completed status and cleared only by reset, so a repeated
     * completed update neither calls the listener nor reports again.
     */
    private volatile boolean extraVerifySent = false;
    /**
     * Weak references let a handler's owner be collected without unregistering. Copy-on-write
     * iteration lets updateStatus remove stale entries mid-loop without a
     * ConcurrentModificationException.
     */
    private List<WeakReference<StatusUpdateHandler>> handlers = new CopyOnWriteArrayList<>();
    private volatile boolean toastShown = false;

    private RewardStatusManager() {
    }

    public static RewardStatusManager getInstance() {
        if (instance == null) {
            synchronized (RewardStatusManager.class) {
                if (instance == null) {
                    instance = new RewardStatusManager();
                }
            }
        }
        return instance;
    }

    private synchronized boolean isRewardCompleted() {
        return this.currentStatus != null && this.currentStatus.status == RewardEvent.STATUS_COMPLETED;
    }

    private boolean isNeoScan() {
        AdGlobalConfigInfo adGlobalConfigInfo = this.callerContext.mAdResultData.adGlobalConfigInfo;
        return adGlobalConfigInfo != null && adGlobalConfigInfo.neoPageType == 1;
    }

    public final synchronized void updateStatus(AdTemplate adTemplate, RewardEvent rewardEvent) {
        if (adTemplate == null) {
            return;
        }
        Logger2.d(StringTable.decode(new byte[0], 169), new StringBuilder(StringTable.decode(new byte[0], 210)).append(rewardEvent.toJson().toString()).toString());
        this.currentStatus = rewardEvent;
        if (this.currentStatus.status == RewardEvent.STATUS_COMPLETED && !this.extraVerifySent) {
            this.extraVerifySent = true;
            // The listener is looked up by the ad's unique id; notifyExtraReward ignores a null
            // listener.
            RewardVerifyHelper.notifyExtraReward(this.currentStatus, RewardListenerRegistry.getInteractionListener(adTemplate.getUniqueId()));
            AdLogReporter.reportRewardVerified(adTemplate, isNeoScan());
        }
        // Drop handlers that were garbage collected, notify the rest
        for (WeakReference next : handlers) {
            if (next.get() == null) {
                handlers.remove(next);
            } else {
                // Each handler receives the shared event object that was just stored, not a copy.
                BaseJsonModel status = getStatus();
                Logger2.d(StringTable.decode(new byte[0], 150), new StringBuilder(StringTable.decode(new byte[0], 33)).append(status.toJson().toString()).toString());
                ((StatusUpdateHandler) next.get()).notifyStatus(status);
            }
        }
    }

    public final synchronized void setStatus(AdTemplate adTemplate, int i) {
        Logger2.d(StringDecoder.decode(new byte[0], 120), new StringBuilder(StringTable.decode(new byte[0], 26)).append(i).toString());
        RewardPresenterContext callerContext = this.callerContext;
        // Once the reward is granted, a request to go back to STATUS_NONE is ignored so the status
        // cannot regress; any other code still goes through.
        if (callerContext != null && callerContext.isRewardGranted() && i == RewardEvent.STATUS_NONE) {
            Logger2.d(StringDecoder.decode(new byte[0], 181), StringDecoder.decode(new byte[0], 155));
            return;
        }
        // Mutates the stored event in place, then routes it through updateStatus so the
        // completed-once check and handler notification run as for a full event. For example,
        // setStatus with STATUS_COMPLETED on a fresh manager creates a default event, marks it
        // completed, fires the callback once and notifies handlers.
        RewardEvent status = getInstance().getStatus();
        status.setStatus(i);
        getInstance().updateStatus(adTemplate, status);
    }

    @NonNull
    public final synchronized RewardEvent getStatus() {
        if (this.currentStatus == null) {
            // Lazily creates an event so callers never get null; its status is forced to 0
            // whatever createStatus set.
            this.currentStatus = RewardVerifyHelper.createStatus();
            this.currentStatus.status = 0;
        }
        Logger2.d(StringTable.decode(new byte[0], 103), new StringBuilder(StringTable.decode(new byte[0], 217)).append(this.currentStatus.status).toString());
        return this.currentStatus;
    }

    public final synchronized void reset() {
        this.currentStatus = null;
        this.toastShown = false;
        this.extraVerifySent = false;
        this.callerContext = null;
    }

    public final void showRewardToast(Context context) {
        boolean isRewardCompleted = isRewardCompleted();
        String tag = StringDecoder.decode(new byte[0], 161);
        MiscHelper.logDebugBool(new StringBuilder(StringTable.decode(new byte[0], 71)).append(isRewardCompleted).append(StringDecoder.decode(new byte[0], 44)), this.toastShown, tag);
        // Shown at most once until reset, and only after the stored status is completed.
        if (!this.toastShown && isRewardCompleted) {
            this.toastShown = true;
            ToastUtils.showToast(context, StringDecoder.decode(new byte[0], 137));
        }
    }

    public final void setCallerContext(RewardPresenterContext rewardPresenterContext) {
        this.callerContext = rewardPresenterContext;
    }

    public final void addHandler(StatusUpdateHandler handler) {
        Logger2.d(StringDecoder.decode(new byte[0], 2), new StringBuilder(StringTable.decode(new byte[0], 137)).append(handler).toString());
        if (handler != null) {
            // Duplicates are not checked, so a handler added twice is notified twice per update.
            this.handlers.add(new WeakReference(handler));
        }
    }
}
