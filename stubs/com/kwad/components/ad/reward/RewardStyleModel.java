// Stand-in for RewardStyleModel of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.reward;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class RewardStyleModel {

    public static class StyleInfo extends BaseJsonModel {
        public String caption;
        public String content;
        public String description;
        public String extraText;
        public String label;
        public String note;
        public int style;
        public String subTitle;
        public String tips;
        public String title;
    }
}
