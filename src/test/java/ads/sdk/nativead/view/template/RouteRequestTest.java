package ads.sdk.nativead.view.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.ViewGroup;

import com.lql.wlqx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.manager.AdRequest;
import ad.nativead.AdSlot2;
import app.report.AdManager;

@RunWith(RobolectricTestRunner.class)
public class RouteRequestTest {

    /** A feed template with no size of its own is laid out as a square as high as the screen, on the template layout. */
    @Test
    public void aFeedTemplateWithoutSizeTakesASquareOfTheScreenHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getManager().updateActivity(activity);
        AdRequest request = new AdRequest();
        request.putParam("", "0"); // size, offsets and close time: their keys are hidden, so all ""
        request.putParam(AdRequest.Keys.LAYOUT_TYPE, "feed");
        request.putParam(AdRequest.Keys.POS_ID, "slot");

        RouteRequest view = new RouteRequest(activity, new AdSlot2(activity, request));

        int side = activity.getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        assertEquals(side, params.width);
        assertEquals(side, params.height);
        assertNotNull(view.findViewById(R.id.ujt));
    }
}
