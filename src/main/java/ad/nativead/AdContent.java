package ad.nativead;

import ad.manager.AdRequest;

/** What an ad shows, as its loader hands it to the program: here, the request it belongs to. */
public class AdContent {
    private final AdRequest request;

    public AdContent(AdRequest request) {
        this.request = request;
    }

    public AdRequest getRequest() {
        return request;
    }
}
