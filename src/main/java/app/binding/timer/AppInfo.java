package app.binding.timer;

/** What the app tells its servers about itself and the device: read by {@link AppSdk}. */
public class AppInfo {
    private final String appVersion;
    private final String appKey;
    private final String appId;
    private final String simInfo;
    private final String region;
    private final String channel;
    private final String deviceId;
    private final String oaid;
    private final String token;
    private final String brand;
    private final String userId;

    public AppInfo(String appVersion, String appKey, String appId, String simInfo, String region,
                   String channel, String deviceId, String oaid, String token, String brand, String userId) {
        this.appVersion = appVersion;
        this.appKey = appKey;
        this.appId = appId;
        this.simInfo = simInfo;
        this.region = region;
        this.channel = channel;
        this.deviceId = deviceId;
        this.oaid = oaid;
        this.token = token;
        this.brand = brand;
        this.userId = userId;
    }

    public String getAppVersion() { return appVersion; }
    public String getAppKey() { return appKey; }
    public String getAppId() { return appId; }
    public String getSimInfo() { return simInfo; }
    public String getRegion() { return region; }
    public String getChannel() { return channel; }
    public String getDeviceId() { return deviceId; }
    public String getOaid() { return oaid; }
    public String getToken() { return token; }
    public String getBrand() { return brand; }
    public String getUserId() { return userId; }
}
