package app.ad.config

import app.json.mapping.annotation.JsonField

class AdCodeConfig {
	@JsonField("interstitialCodeId") var interstitialCodeId: String = ""
	@JsonField("preAdCodeId") var preAdCodeId: String = ""
	@JsonField("excitingAdCodeId") var excitingAdCodeId: String = ""
	@JsonField("bannerCodeId") var bannerCodeId: String = ""
	@JsonField("minAdCodeId") var minAdCodeId: String = ""
	@JsonField("sdkAppid") var sdkAppid: String = ""
}
