package core.ad.model;

/** What the network's request log tells about one ad slot, as the statistics report it. */
public class AdInfo {
    public String requestTag;
    public String parsedId;
    public String requestId;
    public String adStyle;
    public String adType;
    public String styleKey;
    public String slotId;
}
