package ads.sdk.nativead.view.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lql.wlqx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.manager.AdRequest;
import ad.nativead.AdSlot2;
import ads.nativead.view.NativeAdPopup;
import ads.sdk.display.nativead.view.AdTask;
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

    /** A popup's media takes the size and place that the popup works out for it. */
    @Test
    public void aPopupLaysItsMediaOutAtTheComputedSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequest request = new AdRequest();
        request.putParam("", "50"); // place, size and alpha: their keys are hidden, so all ""

        NativeAdPopup view = new NativeAdPopup(activity, new AdSlot2(activity, request));

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.findViewById(R.id.ijj).getLayoutParams();
        assertEquals(50, params.width);
        assertEquals(50, params.height);
        assertEquals(Gravity.CENTER, params.gravity);
    }

    /** A feed template widens the feed container to its own width and gives the container its width back on close. */
    @Test
    public void aClosedFeedTemplateGivesTheContainerItsWidthBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getManager().updateActivity(activity);
        AdRequest request = new AdRequest();
        request.putParam(AdRequest.Keys.POS_ID, "slot");
        ViewGroup container = activity.findViewById(android.R.id.content);

        AdTask view = new AdTask(activity, new AdSlot2(activity, request));
        assertNotEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().width);
        view.closeAd();

        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().width);
    }
}
