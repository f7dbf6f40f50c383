package ads.sdk.common.utils.h5;

import ads.sdk.common.utils.h5.service.H5PlayService;

/** Holds the service of playable (H5) ads that a host hands in; none is handed in here. */
public class H5PlayManager {
    public static H5PlayService playService;
}
