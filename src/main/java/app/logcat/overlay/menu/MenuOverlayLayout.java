/*
 * Frame layout that hosts popup content and decides which touches it keeps for dragging and which
 * it passes to its children. Every event is first copied to touchListener. On a down event it
 * records the raw start point and lets taps on the control buttons through. On a move over a list
 * host, it intercepts when the touch leaves the list, when the list is at its scroll limit, or on
 * a diagonal drag past the touch slop. params.consumeTouch makes it keep all remaining events. It
 * notifies layoutListener once after the first layout and calls the callback's dismiss when
 * detached.
 */
package app.logcat.overlay.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import view.callback.LayoutListener;
import view.callback.TouchListener;
import app.fenmenix.drag.AppUtils;
import app.fenmenix.view.FenmeNixControls;
import app.fenmenix.view.FenmeNixListHost;

public class MenuOverlayLayout extends FrameLayout {
    public LayoutListener layoutListener;
    public TouchListener touchListener;
    private PopupParams params;
    private float startRawX, startRawY;
    private int touchSlop;
    private boolean layoutDispatched;
    /**
     * This constructor leaves params null, while the intercept, touch and detach handlers
     * dereference it, so only the two-argument form is usable there.
     */
    public MenuOverlayLayout(@NonNull Context context) {
        super(context);
    }
    public MenuOverlayLayout(@NonNull Context context, PopupParams params) {
        super(context);
        this.params = params;
        // The system's minimum distance in pixels before a move counts as a drag. It is used below
        // to detect diagonal drags.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * These casts are not checked, so callers must first confirm that the anchor is
     * FenmeNixControls, as the down branch does.
     */
    private View[] getClickViews() {
        return new View[] {
            ((FenmeNixControls) params.anchorView).getCloseView(),
            ((FenmeNixControls) params.anchorView).getCopyAllView(),
            ((FenmeNixControls) params.anchorView).getAutoScrollView(),
            ((FenmeNixControls) params.anchorView).getClearView(),
            ((FenmeNixControls) params.anchorView).getToTopView()
        };
    }

    // Returns whether the event lies inside any of the given views.
    private boolean hitsAnyView(View[] views, MotionEvent event) {
        if(views == null || views.length == 0)
            return false;

        for(View view : views) {
            // Null entries are skipped, so a missing button does not stop the search.
            if(view == null)
                continue;

            if(AppUtils.isPointInView(view, (int) event.getX(), (int) event.getY()))
                return true;
        }

        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(params.callback != null) {
            params.callback.dismiss();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(event != null && touchListener != null) {
            touchListener.onTouchEvent(event);
        }
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRawX = event.getRawX();
                startRawY = event.getRawY();
                // Taps on the control buttons go to the buttons themselves.
                if(params.anchorView instanceof FenmeNixControls && hitsAnyView(getClickViews(), event))
                    return false;
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = event.getRawX();
                float endY = event.getRawY();
                // Deltas are measured from the down position in raw screen pixels. They give the
                // total drag, not the step since the last move.
                int dx = (int) (endX - startRawX);
                int dy = (int) (endY - startRawY);
                int offsetX = Math.abs(dx);
                int offsetY = Math.abs(dy);
                if(params.anchorView instanceof FenmeNixListHost) {
                    RecyclerView recyclerView = ((FenmeNixListHost) params.anchorView).getRecycleView();
                    // When the finger is outside the list, or there is no list, the move is always
                    // taken as a drag of the panel.
                    if(recyclerView == null || !AppUtils.isPointInView(recyclerView, (int) event.getX(),
                        (int) event.getY())) {
                        return true;
                    }
                    // Vertical-dominant drags are decided by scroll limits. For example, dx=5 and
                    // dy=-40 takes the upward branch.
                    if(offsetY > offsetX) {
                        if(dy > 0) {
                            // Dragging down: intercept once the list is scrolled to its top.
                            return !recyclerView.canScrollVertically(-1);
                        } else {
                            // Dragging up: intercept once the last item is visible.
                            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                            if(!(lm instanceof LinearLayoutManager))
                                return false;
                            int lastVisiblePos = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                            int lastItemPos = ((FenmeNixListHost) params.anchorView).getDataSize() - 1;
                            // Example: with 20 items, a last visible position of 19 means
                            // intercept, while 17 lets the list keep scrolling.
                            return lastVisiblePos == lastItemPos;
                        }
                    } else if(offsetX > touchSlop && offsetY > touchSlop) {
                        // Diagonal drag beyond the touch slop.
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        // Cases that did not return earlier end here. With consumeTouch true, this layout takes
        // the gesture from its children.
        return params.consumeTouch || super.onInterceptTouchEvent(event);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the first layout pass notifies. The flag is set even when no listener is assigned
        // yet, so a listener added later is never called.
        if(!layoutDispatched) {
            layoutDispatched = true;
            if(layoutListener != null)
                layoutListener.onLayout();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event != null && touchListener != null) {
            touchListener.onTouchEvent(event);
        }

        // With consumeTouch true, this view claims every event even when FrameLayout would not.
        return params.consumeTouch || super.onTouchEvent(event);
    }
}
