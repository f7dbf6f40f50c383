// Stand-in for AdMatrixInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.response.model;

import java.util.List;

public class AdMatrixInfo extends BaseJsonModel {
    public AdMatrixInfo.AdDataV2 adDataV2;
    public AdMatrixInfo.Styles styles;
    public List<AdMatrixInfo.MatrixTag> tag;

    public static class ActionBarInfoNew extends BaseJsonModel {
        public int cardType;
        public long maxTimeOut;
    }

    public static class ActivityMiddlePageInfo extends BaseJsonModel {
        public boolean showHeaderBar;
    }

    public static class AdBannerTKInfo extends BaseJsonModel {
    }

    public static class AdDataV2 extends BaseJsonModel {
        public AdMatrixInfo.ActionBarInfoNew actionBarInfo;
        public AdMatrixInfo.BaseMatrixTemplate actionBarTKInfo;
        public AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo;
        public AdMatrixInfo.BaseMatrixTemplate activityTKInfo;
        public AdMatrixInfo.FeedInfo adUnionFeedLiveMediaInfo;
        public AdMatrixInfo.FeedInfo adUnionFeedLiveTemplateInfo;
        public AdMatrixInfo.AggregationCardInfo aggregationCardInfo;
        /** Read by the card tips; no parser sets it. */
        public AdMatrixInfo.CardTipsInfo cardTipsInfo;
        public AdMatrixInfo.AdBannerTKInfo bannerTKInfo;
        public AdMatrixInfo.BottomBannerInfo bottomBannerInfo;
        public AdMatrixInfo.BaseMatrixTemplate complianceCardInfo;
        public AdMatrixInfo.BaseMatrixTemplate confirmTKInfo;
        public AdMatrixInfo.BaseMatrixTemplate downloadConfirmCardInfo;
        public AdMatrixInfo.DrawTKInfo drawTKCardInfo;
        public AdMatrixInfo.DynamicAdStyleInfo dynamicAdStyleInfo;
        public AdMatrixInfo.EndCardInfo endCardInfo;
        public AdMatrixInfo.FeedInfo feedInfo;
        public AdMatrixInfo.FeedTKInfo feedTKCardInfo;
        public AdMatrixInfo.FullScreenInfo fullScreenInfo;
        public AdMatrixInfo.BaseMatrixTemplate halfCardInfo;
        public AdMatrixInfo.InstalledActivateInfo installedActivateInfo;
        public AdMatrixInfo.InterstitialCardInfo interstitialCardInfo;
        public AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo;
        public AdMatrixInfo.BaseMatrixTemplate middleTKCardInfo;
        public AdMatrixInfo.NativeMatrixAdInfo nativeAdInfo;
        public AdMatrixInfo.BaseMatrixTemplate neoTKInfo;
        public AdMatrixInfo.NeoVideoInfo neoVideoInfo;
        public AdMatrixInfo.BaseMatrixTemplate playendTKInfo;
        public AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo;
        public AdMatrixInfo.PushTKInfo pushTKInfo;
        public AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo;
        public AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo;
        public AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo;
        public AdMatrixInfo.BaseMatrixTemplate splashActionBarInfo;
        public AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo;
        public AdMatrixInfo.SplashInfo splashInfo;
        public AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo;
        public AdMatrixInfo.StyleComponentInfo styleComponentInfo;
        public List<AdMatrixInfo.TemplateData> templateDataList;
        public AdMatrixInfo.BaseMatrixTemplate topBarTKInfo;
        public AdMatrixInfo.TopFloorTKInfo topFloorTKInfo;
        public AdMatrixInfo.BaseMatrixTemplate videoImageTKInfo;
        public AdMatrixInfo.BaseMatrixTemplate videoLiveTKInfo;
    }

    public static class AdInteractionInfo extends BaseJsonModel {
        public int interactiveStyle;
        public int interactivityDefaultStyle;
        public boolean isMediaDisable;
        public AdMatrixInfo.RotateInfo rotateInfo;
        public AdMatrixInfo.ShakeInfo shakeInfo;
        public AdMatrixInfo.SplashSlideInfo slideInfo;
        public AdMatrixInfo.SplashActionBarInfo splashActionBarInfo;
        public long switchDefaultTime;
        public long tkDefaultTimeout;
    }

    public static class AggregationCardInfo extends BaseJsonModel {
        public int changeTime;
        public long intervalTime;
        public int maxTimesPerDay;
    }

    public static class BaseMatrixTemplate extends BaseJsonModel {
        public int renderType;
        public String templateId;
    }

    public static class BottomBannerInfo extends BaseJsonModel {
        public int bannerAdType;
        public int bannerSizeType;
    }

    public static class ComponentParam extends BaseJsonModel {
        public long endPageId;
        public long pageId;

        public static ComponentParam obtain() {
            return new ComponentParam();
        }

        public ComponentParam setPageId(long pageId) {
            this.pageId = pageId;
            return this;
        }

        public ComponentParam setEndCardPageId(long endPageId) {
            this.endPageId = endPageId;
            return this;
        }
    }

    public static class ComponentTemplateInfo extends BaseJsonModel {
        public long pageId;
    }

    public static class CycleAggregateInfo extends BaseJsonModel {
        public String convertIconUrl;
        public String cutIconUrl;
        public String refreshIconUrl;
    }

    public static class DownloadTexts extends BaseJsonModel {
        public String adActionDescription;
        public String installAppLabel;
        public String openAppLabel;
    }

    public static class DrawTKInfo extends BaseJsonModel {
    }

    public static class DynamicAdStyleInfo extends BaseJsonModel {
        public AdMatrixInfo.SlideInfo slideInfo;
    }

    public static class EndCardInfo extends BaseJsonModel {
        public int cardShowPlayCount;
        public int cardType;
    }

    public static class FeedInfo extends BaseJsonModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    public static class FeedTKInfo extends BaseJsonModel {
    }

    public static class CardTipsInfo extends BaseJsonModel {
        public String title;
    }

    public static class FullScreenInfo extends BaseJsonModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    public static class InstalledActivateInfo extends BaseJsonModel {
        public boolean cardSwitch;
        public long showTime;
    }

    public static class InterstitialCardInfo extends BaseJsonModel {
        public boolean closeAfterClick;
        public int renderType;
        public AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo;
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    public static class MatrixTag extends BaseJsonModel {
        public boolean isHide;
        public int styleId;
        public String type;
    }

    public static class MatrixTemplate extends BaseJsonModel {
        public String templateMd5;
        public String templateUrl;
        public String templateVersion;
        public long templateVersionCode;
    }

    public static class MerchantLiveReservationInfo extends BaseJsonModel {
        public int bookUserCount;
        public List<String> bookUserUrlList;
        public boolean displayBookCount;
        public boolean displayWeakCard;
        public String liveStartTime;
        public AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo playEndCard;
        public String title;
        public String userHeadUrl;

        /** True when the reservation names no live show. */
        public boolean isEmpty() {
            return android.text.TextUtils.isEmpty(title) && android.text.TextUtils.isEmpty(liveStartTime);
        }

        public static class LiveReservationPlayEndInfo extends BaseJsonModel {
            public String detailBtnTitle;
            public String reservationBtnTitle;
        }
    }

    public static class NativeMatrixAdInfo extends BaseJsonModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    public static class NeoVideoInfo extends BaseJsonModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    public static class PreLandingPageTKInfo extends BaseJsonModel {
        public int preLandingPageShowType;
    }

    public static class PushTKInfo extends BaseJsonModel {
        public String templateId;
    }

    public static class RewardVideoInteractInfo extends BaseJsonModel {
        public int dayMaxLimit;
        public int duration;
        public String errorMsg;
        public int intervalShow;
        public int rewardTime;
        public int showTime;
        public int style;
        public AdMatrixInfo.StyleInfo styleInfo;
        public String successfulMsg;
        public String templateId;
    }

    public static class RewardVideoTaskInfo extends BaseJsonModel {
        public int duration;
        public int showTime;
        public int taskType;
        public String templateId;
        public int thresholdTime;
    }

    public static class RewardWebTaskCloseInfo extends BaseJsonModel {
        public String templateId;
        public int webConfirmCardType;
    }

    public static class RotateDegreeInfo extends BaseJsonModel {
        public int direction;
        public int rotateDegree;
    }

    public static class RotateInfo extends BaseJsonModel {
        public AdMatrixInfo.DownloadTexts downloadTexts;
        public boolean enable;
        public String subTitle;
        public String title;
        public AdMatrixInfo.RotateDegreeInfo x;
        public AdMatrixInfo.RotateDegreeInfo y;
        public AdMatrixInfo.RotateDegreeInfo z;
    }

    public static class ShakeInfo extends BaseJsonModel {
        public int acceleration;
        public boolean clickDisabled;
        public int componentIndex;
        public boolean enable;
        public String subtitle;
        public String title;
    }

    public static class SlideInfo extends BaseJsonModel {
        public List<Integer> angle;
    }

    public static class SplashActionBarInfo extends BaseJsonModel {
        public AdMatrixInfo.DownloadTexts downloadTexts;
        public String title;
    }

    public static class SplashEndCardTKInfo extends BaseJsonModel {
        public int endCardCountDaily;
        public boolean endCardFullScreenClick;
        public boolean endCardShowCountDown;
        public int endCardShowSecond;
    }

    public static class SplashInfo extends BaseJsonModel {
        public AdMatrixInfo.AdInteractionInfo interactionInfo;
    }

    public static class SplashPlayCardTKInfo extends BaseJsonModel {
        public int tkTimeout;
    }

    public static class SplashSlideInfo extends BaseJsonModel {
        public int convertDistance;
        public AdMatrixInfo.DownloadTexts downloadTexts;
        public int style;
        public String subtitle;
        public String title;
    }

    public static class StyleComponentInfo extends BaseJsonModel {
        public AdMatrixInfo.ComponentTemplateInfo endCardInfo;
        public AdMatrixInfo.ComponentTemplateInfo playCardInfo;
        public boolean styleComponentFlag;
    }

    public static class StyleInfo extends BaseJsonModel {
        public String title;
    }

    public static class Styles extends BaseJsonModel {
        public List<AdMatrixInfo.MatrixTemplate> templateList;
    }

    public static class TemplateData extends BaseJsonModel {
        public String data;
        public long templateDelayTime;
        public long templateShowTime;
    }

    public static class TopFloorTKInfo extends BaseJsonModel {
    }
}
