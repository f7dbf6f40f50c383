// Stand-in for the reward page's presenter base of the Kuaishou ad SDK (com.kwad), which is not
// served: a presenter tree; each presenter finds its views in the page's root when created and
// is bound to the page's shared context, its children after it.
package com.kwad.components.ad.reward.presenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

public class BasePresenter {
    private final List<BasePresenter> children = new ArrayList<>();
    private View rootView;
    protected RewardPresenterContext callerContext;
    protected RewardPresenterContext rewardContext;
    protected RewardPresenterContext presenterContext;
    protected RewardPresenterContext mPresenterContext;
    /** The page's ad, as bound. */
    protected AdTemplate mAdTemplate;

    public final void addPresenter(BasePresenter presenter, boolean create) {
        children.add(presenter);
        if (create && rootView != null) {
            presenter.create(rootView);
        }
    }

    public final void create(View root) {
        rootView = root;
        onCreate();
        for (BasePresenter child : children) {
            child.create(root);
        }
    }

    public final void bind(RewardPresenterContext context) {
        callerContext = context;
        rewardContext = context;
        presenterContext = context;
        mPresenterContext = context;
        mAdTemplate = context.mAdTemplate;
        onBind();
        for (BasePresenter child : children) {
            child.bind(context);
        }
    }

    public final void unbind() {
        for (BasePresenter child : children) {
            child.unbind();
        }
        onUnbind();
    }

    public void onCreate() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public final View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public final Context getContext() {
        return rootView.getContext();
    }

    public final Activity getActivity() {
        Context context = getContext();
        return context instanceof Activity ? (Activity) context : null;
    }
}
