package app.logcat.overlay.menu;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.fenmenix.drag.FloatDragHelper;
import app.fenmenix.view.LayoutCallback;
import view.callback.LayoutListener;
import view.callback.TouchListener;

/**
 * One floating window of the log overlay: the anchor view of its {@link PopupParams} inside a
 * {@link MenuOverlayLayout}, added to the activity's window manager at the params' offset and
 * dragged by {@link FloatDragHelper}. {@code params.cancelable} tells whether it is visible.
 */
public class FenmeNix {
    private final PopupParams popupParams;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private final MenuOverlayLayout layout;

    public FenmeNix(Activity activity, final PopupParams params) {
        popupParams = params;
        windowManager = activity.getWindowManager();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = params.offset.first;
        layoutParams.y = params.offset.second;

        layout = new MenuOverlayLayout(activity, params);
        final FloatDragHelper dragHelper = new FloatDragHelper(activity, params);
        layout.touchListener = new TouchListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                dragHelper.onTouchEvent(layout, event, windowManager, layoutParams);
            }
        };
        layout.layoutListener = new LayoutListener() {
            @Override
            public void onLayout() {
                if (params.anchorView instanceof LayoutCallback) {
                    ((LayoutCallback) params.anchorView).onLayout();
                }
                if (params.callback != null) {
                    params.callback.onAnchorAttached(layout);
                }
            }
        };
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                PopupController.INSTANCE.remove(params.title, FenmeNix.this);
            }
        });
        // The anchor may come back from a window that was closed.
        if (params.anchorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) params.anchorView.getParent()).removeView(params.anchorView);
        }
        layout.addView(params.anchorView);
    }

    public PopupParams getPopupParams() {
        return popupParams;
    }

    public void setPopupVisibility(int visibility) {
        layout.setVisibility(visibility);
        popupParams.cancelable = visibility == View.VISIBLE;
    }

    void show() {
        windowManager.addView(layout, layoutParams);
        popupParams.cancelable = true;
    }

    void dismiss() {
        if (layout.isAttachedToWindow()) {
            windowManager.removeView(layout);
        }
    }
}
