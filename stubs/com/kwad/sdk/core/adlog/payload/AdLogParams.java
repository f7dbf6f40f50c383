// Stand-in for AdLogParams of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.adlog.payload;

import com.kwad.sdk.core.adlog.AdLogExtra;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.utils.ObjectUtils;
import org.json.JSONObject;

public class AdLogParams extends BaseJsonModel {
    public int actionSubType;
    public int actionType;
    public AdTemplate adTemplate;
    public String adnAppId;
    public int adnMaterialType;
    public String adnMaterialUrl;
    public String adnName;
    public String adnPosId;
    public String adnRequestId;
    public int adnRetryCount;
    public int adnScene;
    public int adnType;
    public int adxResult;
    public String appVersion;
    public int bidResult;
    public int bidType;
    public int clickScene;
    public String closeReason;
    public int closeType;
    public int conversionType;
    public long costTime;
    public long currentBytes;
    public int downloadFailCode;
    public String downloadId;
    public int downloadProgress;
    public int downloadRetryCount;
    public int downloadSource;
    public int downloadStatus;
    public int downloadType;
    public String downloadUrl;
    public int elementType;
    public int errorCode;
    public String errorMessage;
    public JSONObject extraData;
    public int installResult;
    public int installSource;
    public int installStatus;
    public int installType;
    public int itemClickType;
    public int itemCount;
    public int landingPageStatus;
    public int landingPageType;
    public AdLogExtra.AdLogExtraBuilder logExtra;
    public int materialSource;
    public String packageName;
    public String pageName;
    public int pageType;
    public long playDuration;
    public int playStatus;
    public double ratio;
    public long reportTime;
    public int retryCount;
    public int sceneType;
    public String sessionId;
    public long timestamp;
    public long totalBytes;
    public String triggerSource;
    public int triggerType;
    public int viewCount;
    public int visibleStatus;
    public int winType;
    public long watchDuration;
    public int elementId;
    public int position;
    public int order;
    public int sourceType;
    public int status;
    public int subType;
    public int location;
    public int category;
    public String pageUrl;
    public String referrer;
    public String extraInfo;
    public ObjectUtils.TrackCallback trackCallback;
    public double score;
    public String trackParams;
    public int type;
    public int reportType;
    public int detailedLog;

    public static AdLogParams create() {
        return new AdLogParams();
    }

    public AdLogParams setReportType(int reportType) {
        this.reportType = reportType;
        return this;
    }

    public AdLogParams setDetailedLog(int detailedLog) {
        this.detailedLog = detailedLog;
        return this;
    }
}
