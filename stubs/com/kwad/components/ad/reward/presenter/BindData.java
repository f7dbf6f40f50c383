// Stand-in for a reward page presenter of the Kuaishou ad SDK (com.kwad), which is not served: the
// page's presenters hold it by type only.
package com.kwad.components.ad.reward.presenter;

public class BindData extends BasePresenter {
}
