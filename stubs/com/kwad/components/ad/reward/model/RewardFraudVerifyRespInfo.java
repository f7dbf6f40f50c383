// Stand-in for RewardFraudVerifyRespInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.reward.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class RewardFraudVerifyRespInfo {

    public static class FraudDataInfo extends BaseJsonModel {
        public int code;
        public boolean fraud;

        public boolean isFraud() {
            return fraud;
        }

        public int getCode() {
            return code;
        }
    }
}
