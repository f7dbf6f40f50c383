/*
 * A plain mutable holder of seven string fields with no behaviour of its own.
 */
package ads.splash;

public class RewardParams {
    public String extraData;
    public String userId;
    public String rewardName;
    public String mediaId;
    public String adSlotId;
    public String placementId;
    public String requestId;
}
