// Stand-in for ThirdPartyUserInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class ThirdPartyUserInfo extends BaseJsonModel {
    public int thirdAge;
    public int thirdGender;
    public String thirdInterest;
    public String thirdPrimaryText;
    public String thirdSecondaryText;
}
