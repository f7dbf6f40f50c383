// Stand-in for the template (TK) task presenter base of the Kuaishou ad SDK's (com.kwad) reward page,
// which is not served: a presenter whose template view shows in the layout of its task id.
package com.kwad.components.ad.reward.presenter.tkcard;

import android.widget.FrameLayout;

import com.kwad.components.ad.reward.presenter.BasePresenter;

public abstract class RewardPresenterBase extends BasePresenter {
    protected FrameLayout rootLayout;

    public abstract String getTKReaderScene();

    public abstract String getTkTemplateId();

    public abstract int getJsTaskId();

    @Override
    public void onCreate() {
        rootLayout = (FrameLayout) findViewById(getJsTaskId());
    }
}
