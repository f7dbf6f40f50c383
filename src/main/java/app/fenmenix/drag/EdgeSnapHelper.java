/*
 * Slides a floating window view to the nearer horizontal screen edge with a bounce, by animating
 * the x of its WindowManager.LayoutParams. The WindowManager is fetched from the first view's
 * context and cached in a static field, which the animator listener reads on each frame.
 */
package app.fenmenix.drag;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;

import app.util.codec.helper.TextDecoder;

import com.lql.wlqx.R;

//悬浮广告EdgeSnapHelper
public class EdgeSnapHelper {
    private static WindowManager windowManager;

    public static void animateToEdge(final View view, int duration) {
        if (view == null) {
            return;
        }
        if (windowManager == null) {
            windowManager = (WindowManager) view.getContext().getSystemService(TextDecoder.decode(new byte[]{}, 193));
        }
        // Only views added through a WindowManager carry these params; for any other view nothing
        // is animated.
        if (!(view.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }
        final WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        int width = view.getWidth();
        int centerX = params.x + width / 2;
        int screenWidth = DisplayUtils.getAvailableWidth(view.getContext());
        int startX = params.x;
        int endX = 0;
        // The side is chosen by the view's centre: with screen width 1080 and view width 200, x
        // 300 gives centre 400, below 540, so it goes to 0, while x 600 gives centre 700 and goes
        // to 880.
        if (centerX < screenWidth / 2) {
            AppUtils.setViewBackgroundResource(view, R.id.fty, R.drawable.iw5);
        } else {
            endX = screenWidth - width;
            AppUtils.setViewBackgroundResource(view, R.id.fty, R.drawable.pwm);
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startX, endX);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes x back and pushes the params so that the window itself moves.
                params.x = (int) animation.getAnimatedValue();
                getWindowManager().updateViewLayout(view, params);
            }
        });
        valueAnimator.setInterpolator(new BounceInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    public static void snapToEdge(View view) {
        animateToEdge(view, 500);
    }

    public static WindowManager getWindowManager() {
        return windowManager;
    }
}
