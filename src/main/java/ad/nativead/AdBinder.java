package ad.nativead;

import android.view.View;

/** The view that shows an ad, as it is handed to the ad's register listener. */
public class AdBinder {
    private final View view;

    public AdBinder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
