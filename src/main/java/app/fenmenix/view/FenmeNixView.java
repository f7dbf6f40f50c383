/*
 * Floating button view that inflates its layout into itself. A tap on its text child either shows
 * or hides an existing popup found in PopupController, or creates one through PopupManager
 * anchored to a LogPanelView built once here. It snaps its parent window back to a screen edge on
 * a configuration change and dismisses its popup when detached.
 */
package app.fenmenix.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fenmenix.drag.EdgeSnapHelper;
import app.logcat.overlay.menu.FenmeNix;
import app.logcat.overlay.menu.PopupController;
import app.logcat.overlay.menu.PopupManager;
import app.logcat.overlay.menu.PopupParams;
import app.util.codec.helper.TextDecoder;

import com.guard.strings.codec.StringDecoder;
import com.lql.wlqx.R;

//悬浮广告视图
public class FenmeNixView extends FrameLayout implements LayoutCallback {
    private View rootView;
    private TextView textView;
    private LogPanelView fenmeNixLayout;
    public LogPanelView getFenmeNixLayout() {
        return fenmeNixLayout;
    }

    public FenmeNixView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FenmeNixView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FenmeNixView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {

        // Inflating with this as root places the layout's views directly under this FrameLayout,
        // so findViewById on the result searches them.
        rootView = LayoutInflater.from(context).inflate(R.layout.su2, this);
        textView = rootView.findViewById(R.id.fty);
        // Built once per view and reused as the popup anchor on every tap that finds no popup.
        fenmeNixLayout = new LogPanelView(context);

        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FenmeNix fenmeNix = PopupController.INSTANCE.getFenmeNix(TextDecoder.decode(new byte[]{}, 91));
                if (fenmeNix != null) {
                    PopupParams popupParams = fenmeNix.getPopupParams();
                    if (popupParams != null) {
                        // Cancelable popups are hidden on tap; others are made visible.
                        int visibility = popupParams.cancelable ? INVISIBLE : VISIBLE;
                        fenmeNix.setPopupVisibility(visibility);
                    }
                } else {
                    PopupManager.with(getContext())
                            .setTitle(StringDecoder.decode(new byte[]{}, 42))
                            .setAnchorView(fenmeNixLayout)
                            .show();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ViewParent parent = getParent();
        if (parent != null && parent instanceof ViewGroup) {
            // The parent is the one snapped, since only a view carrying WindowManager.LayoutParams
            // is moved; a rotation changes the width from which the nearer edge is chosen.
            EdgeSnapHelper.snapToEdge((ViewGroup) parent);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses the popup registered under the decoded key, so it does not outlive this view.
        PopupController.INSTANCE.dismissFor(StringDecoder.decode(new byte[]{}, 96));
    }

    @Override
    public void onLayout() {
        // This is the no-argument LayoutCallback hook, not the FrameLayout layout pass; it only
        // makes the view visible.
        setVisibility(VISIBLE);
    }
}
