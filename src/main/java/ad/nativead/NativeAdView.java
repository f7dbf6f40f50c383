package ad.nativead;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.base.core.view.AdInitListener;

/** Shows a native ad at a given size, with a close button. */
public class NativeAdView extends FrameLayout {
    private AdInitListener.CloseListener closeListener;

    public NativeAdView(Context context) {
        super(context);
    }

    public void renderView(NativeAdData data, int width, int height) {
        removeAllViews();
        setLayoutParams(new LayoutParams(width, height));
        TextView title = new TextView(getContext());
        title.setText(data.getTitle());
        addView(title);
        TextView close = new TextView(getContext());
        close.setText("\u00d7");
        close.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
    }

    public void setClickCloseListener(AdInitListener.CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
