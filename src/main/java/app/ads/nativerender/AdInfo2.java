/*
 * Plain holder for an ad's text fields, its source and an integer type.
 */
package app.ads.nativerender;

public class AdInfo2 {
    public String adTitle;
    public String adDesc;
    public String adName;
    public String adId;
    public String adUrl;
    public String adSource;

    public int adType;
}
