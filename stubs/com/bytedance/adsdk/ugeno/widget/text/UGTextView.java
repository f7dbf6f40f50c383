// Stand-in for the ad SDK's template engine (ugeno, not served): the view of a text component (a plain text view).
package com.bytedance.adsdk.ugeno.widget.text;

import android.content.Context;
import android.widget.TextView;

public class UGTextView extends TextView {
    public UGTextView(Context context) {
        super(context);
    }
}
