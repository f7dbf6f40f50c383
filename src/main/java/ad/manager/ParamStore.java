package ad.manager;

/** What an ad platform is started with: the app id that the platform gave the app. */
public class ParamStore {
    private final String tag;

    public ParamStore(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
