// Stand-in for InstallActivateReminderConfigItem of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.config.item;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class InstallActivateReminderConfigItem {

    public static class InstallActivateReminderConfig extends BaseJsonModel {
        public int noticeAppearTime;
        public int noticeContinueTime;
        public int noticeTotalCount;
        public int perAppNoticeCount;
    }
}
