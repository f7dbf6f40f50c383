// Stand-in for the interaction task state of the Kuaishou ad SDK (com.kwad), which is not served: where
// the reward page's template task stands, between the script's report and the user's return.
package com.kwad.components.core.interaction;

public final class InteractionStateManager {
    private static final InteractionStateManager INSTANCE = new InteractionStateManager();
    private boolean resultPending;
    private boolean resultSuccess;
    private int step;
    private int actionType;

    public static InteractionStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isResultPending() {
        return resultPending;
    }

    public void setResultPending(boolean pending) {
        resultPending = pending;
    }

    /** Whether the task's conversion was seen to succeed; nothing reports it here. */
    public boolean isResultSuccess() {
        return resultSuccess;
    }

    /** A task of steps is under way. */
    public boolean isActive() {
        return step != 0;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /** The task's type as the script reports it, which is the type of its reward. */
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getRewardType() {
        return actionType;
    }

    public void clear() {
        resultPending = false;
        resultSuccess = false;
        step = 0;
        actionType = 0;
    }
}
