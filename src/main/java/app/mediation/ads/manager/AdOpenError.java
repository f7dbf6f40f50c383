package app.mediation.ads.manager;

/** How an ad's opening ended, as the ad manager tells its listeners. */
public enum AdOpenError {
    OPEN_SUCCESS,
    OPEN_FAIL,
    NOT_READY
}
