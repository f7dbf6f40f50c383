/*
 * Hosts the coupon view in a full-screen transparent dialog for one ad template. The static show
 * method packs the template as JSON text and an optional start position into the fragment
 * arguments, and onCreate unpacks them. onCreateContentView builds the view, binds it to the
 * template and returns its root. The view reports back through the listener methods: an action
 * click dismisses and forwards to the caller's ActionListener, while the end of the exit animation
 * only dismisses.
 */
package com.kwad.components.ad.reward.coupon;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.stringguard.runtime.core.StringDecoder;
import com.kwad.components.ad.reward.apkinfo.TipsData;
import com.kwad.components.core.proxy.ProxyDialogFragment;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.AdTemplate;

import stringguard.runtime.alt.decoder.impl.StringUnmasker;

import org.json.JSONObject;

public final class CouponDialogFragment extends ProxyDialogFragment
        implements CouponDialogView.CouponViewListener {

    private CouponDialogView couponView;
    private ActionListener listener;
    private AdTemplate mAdTemplate;

    /**
     * Passed to the view for its exit movement; null when none was given or the argument is
     * absent.
     */
    private int[] startPosition;

    /**
     * Shows nothing when the activity or template is null; startPosition may be null.
     */
    public static void show(Activity activity, AdTemplate adTemplate, ActionListener listener, int[] startPosition) {
        if (adTemplate == null || activity == null) {
            return;
        }
        // The template travels in the arguments bundle as JSON text and is rebuilt from it in
        // onCreate.
        String adTemplateJson = adTemplate.toJson().toString();

        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(new byte[]{}, 140), adTemplateJson);
        bundle.putIntArray(StringUnmasker.unmask(new byte[]{}, 171), startPosition);

        CouponDialogFragment fragment = new CouponDialogFragment();
        // The listener is held only by this instance, not stored in the arguments.
        fragment.setListener(listener);
        fragment.setArguments(bundle);
        fragment.show(activity.getFragmentManager(), StringUnmasker.unmask(new byte[]{}, 120));
    }

    @Override
    public final void onActionClick() {
        dismiss();
        // The caller's listener is optional; the dialog is dismissed either way.
        if (listener != null) {
            listener.onActionClick();
        }
    }

    @Override
    public final void onDismiss() {
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(StringDecoder.decode(new byte[]{}, 135))) {
                try {
                    String adTemplateJson = bundle.getString(StringUnmasker.unmask(new byte[]{}, 239));
                    // The template is assigned before parsing, so if the text cannot be parsed the
                    // field keeps an empty new instance rather than null, and the error is only
                    // logged.
                    mAdTemplate = new AdTemplate();
                    mAdTemplate.parseJson(new JSONObject(adTemplateJson));
                } catch (Exception e) {
                    Logger2.printStackTraceOnly(e);
                }
            }
            if (bundle.containsKey(StringDecoder.decode(new byte[]{}, 41))) {
                startPosition = bundle.getIntArray(StringDecoder.decode(new byte[]{}, 158));
            }
        }
    }

    private void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        couponView = new CouponDialogView(inflater.getContext(), container, startPosition);
        couponView.setListener(this);

        // Strips decor padding, stretches the window to match the parent both ways, and removes
        // dimming and background so only the coupon layout shows; outside touches do not cancel.
        final Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            getDialog().setCanceledOnTouchOutside(false);
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            dialogWindow.setDimAmount(0f);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Binding starts the view's enter, fade and timed exit sequence, which ends by calling
        // onDismiss here.
        couponView.bind(TipsData.fromTemplate(mAdTemplate));

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key's down action is consumed; other actions and keys return false
                // and keep their normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Swallow the back key while the dialog is shown
                        return true;
                    }
                }
                return false;
            }
        });

        return couponView.getContentView();
    }

    public interface ActionListener {
        void onActionClick();
    }
}
