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

    /** The ways a user acts on the ad's views. */
    public interface Interaction {
        final class Type {
            public static final int OPEN = 1;
            public static final int DETAIL = 2;
            public static final int CALL = 3;
            public static final int PRIMARY = 4;
            public static final int SECONDARY = 5;
            public static final int TERTIARY = 6;
            public static final int BUTTON = 7;
            public static final int CLOSE = 8;
            public static final int VIEW_CLICK = 9;
            public static final int DOWNLOAD = 10;
            public static final int FIRST = 11;
            public static final int SECOND = 12;
            public static final int THIRD = 13;

            private Type() {
            }
        }
    }

    /** How the download of an app ad goes. */
    public interface DownloadListener {
        void onDownloadStart();

        void onDownloadProgress(int percent);

        void onDownloadComplete();

        void onDownloadFailed(int code, String message);
    }

    private final AdRequest request;
    private DownloadListener downloadListener;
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

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /** A user acted on one of the ad's views: a close ends the ad, anything else is a click on it. */
    public void performAction(int type, View view) {
        if (type == Interaction.Type.CLOSE) {
            request.onClosed();
        } else {
            request.onClick();
        }
    }
}
