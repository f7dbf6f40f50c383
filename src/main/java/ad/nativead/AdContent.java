package ad.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.List;

import ad.manager.AdRequest;

/** What an ad shows, as its loader hands it to the program: here, the request it belongs to. */
public class AdContent {
    /** Registers the views of the container that shows the ad with the network. */
    public interface AdRegisterListener {
        void registerAd(ViewGroup container, List<View> views, FrameLayout.LayoutParams params);
    }

    private final AdRequest request;

    public AdContent(AdRequest request) {
        this.request = request;
    }

    public AdRequest getRequest() {
        return request;
    }

    /** What the loader adds about the ad (its size, ...): its request's extras. */
    public HashMap<String, String> getExtraInfo() {
        return request.getExtras();
    }
}
