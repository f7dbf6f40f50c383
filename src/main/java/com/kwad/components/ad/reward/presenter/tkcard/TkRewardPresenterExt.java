/*
 * Same reward card presenter, but with its own reader scene constant and a template id from
 * TkTemplateIdHelper.getExtTemplateId instead of the reward template id.
 */
package com.kwad.components.ad.reward.presenter.tkcard;

import com.kwad.sdk.core.response.adinfo.TkTemplateIdHelper;
import com.kwad.sdk.mvp.MvpContext;
import com.shield.strings.codec.StringDecoder;

public class TkRewardPresenterExt extends TkRewardPresenter {

	@Override
	public String getTKReaderScene() {
		String val = StringDecoder.decode(new byte[] {}, 24);
		return val;
	}

	@Override
	public String getTkTemplateId() {
		return TkTemplateIdHelper.getExtTemplateId(((MvpContext) this.rewardContext).mAdTemplate);
	}
}
