/*
 * Supplies an Activity and a click callback to AdManager's show path.
 */
package ad.manager;

import android.app.Activity;
import android.view.View;

public interface AdHost {
    Activity getActivity();
    void onAdClick(View adView, String location);
}
