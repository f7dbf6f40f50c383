package ads.base.core.view;

/** What a native ad view tells the one who showed it. */
public interface AdInitListener {
    /** The ad's close button was clicked. */
    interface CloseListener {
        void onAdClosed();
    }
}
