package ads.sdk.common.utils.h5.service;

/** The service of playable (H5) ads: whether a template of an ad type can play here. */
public interface H5PlayService {
    boolean canPlay(String template, String adType, boolean first, boolean second, boolean third);
}
