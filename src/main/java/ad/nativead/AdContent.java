package ad.nativead;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.manager.AdRequest;

/** What an ad shows, as its loader hands it to the program: here, the request it belongs to. */
public class AdContent {
    /** Registers the views of the container that shows the ad with the network. */
    public interface AdRegisterListener {
        void registerAd(ViewGroup container, List<View> views, FrameLayout.LayoutParams params);
    }

    /** Registers the views that show the ad with the network, once the ad's view is shown. */
    public interface AdViewShowListener {
        void registerAd(AdBinder binder, List<View> views, FrameLayout.LayoutParams params);
    }

    private final AdRequest request;
    protected String title;
    protected List<String> urls = new ArrayList<>();
    protected String type;
    private Bitmap bitmap;
    private String error;
    private String pendingKey;
    private String pendingValue;

    public AdContent(AdRequest request) {
        this.request = request;
    }

    public AdRequest getRequest() {
        return request;
    }

    /** Whether the ad offers an app to install. */
    public boolean isAppAd() {
        return !TextUtils.isEmpty(request.getPackageName());
    }

    /** Keeps an event of the ad until {@link #flush()} reports it through its request. */
    public void reportEvent(String key, String value) {
        pendingKey = key;
        pendingValue = value;
    }

    public void flush() {
        if (pendingKey != null) {
            request.reportEvent(pendingKey, pendingValue);
            pendingKey = null;
        }
    }

    /** What the loader adds about the ad (its size, ...): its request's extras. */
    public HashMap<String, String> getExtraInfo() {
        return request.getExtras();
    }

    public String getTitle() {
        return title;
    }

    /** The addresses of the ad's images. */
    public List<String> getUrls() {
        return urls;
    }

    public String getType() {
        return type;
    }

    /** The ad's image, once loaded. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getError() {
        return error;
    }
}
