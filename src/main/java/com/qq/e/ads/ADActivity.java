/*
 * Hosts a delegate obtained from the plugin's POFactory and forwards Activity lifecycle and input
 * callbacks to it. onCreate reads two string extras from the launching Intent, asks the factory
 * for a delegate of the given type, and finishes the activity if none is produced. The delegate's
 * onBeforeCreate runs before super.onCreate and its onAfterCreate runs after it. Every
 * setContentView overload first rebuilds the window as a vertical layout with a tagged frame on
 * top, and the content goes into the frame below it.
 */
package com.qq.e.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.strutil.decode.core.StringDecoder;
import com.qq.e.comm.managers.SdkManager;
import com.qq.e.comm.pi.ACTD;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import app.text.util.helper.BuilderHelper;

public class ADActivity extends Activity {
    /**
     * Delegate returned by the factory; it stays null when setup fails, and then every forwarding
     * callback below does nothing.
     */
    public ACTD a_5;
    /**
     * Lower frame built by oo0oOoOO that receives all content views; it is replaced on each
     * setContentView call.
     */
    public FrameLayout oOoOoOO_4;
    public static final String NOTCH_CONTAINER_TAG = StringDecoder.decode(new byte[]{}, 95);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String type = null;
        POFactory factory;
        try {
            factory = SdkManager.getInstance().getPluginManager().getPOFactory();
            if (factory != null) {
                Intent intent = getIntent();
                // Set before getExtras so the extras are unmarshalled with the plugin factory's
                // class loader rather than the app's.
                intent.setExtrasClassLoader(factory.getClass().getClassLoader());
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    type = bundle.getString(StringDecoder.decode(new byte[]{}, 143));
                    String posId = bundle.getString(StringDecoder.decode(new byte[]{}, 75));
                    // A delegate is requested only when both extras are non-empty and the SDK is
                    // initialized; otherwise a_5 stays null and the activity is finished below.
                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(posId) && SdkManager.getInstance().isInitialized()) {
                        this.a_5 = factory.getActivityDelegate(type, this);
                        if (this.a_5 == null) {
                            GDTLogger.e(StringDecoder.decode(new byte[]{}, 225) + type + StringDecoder.decode(new byte[]{}, 135));
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure during setup is logged with the type read so far, which may still be
            // null, and is not rethrown.
            StringBuilder builder = new StringBuilder();
            BuilderHelper.appendDecoded(new byte[]{}, 148, builder, type);
            GDTLogger.e(builder.append(StringDecoder.decode(new byte[]{}, 231)).toString(), th);
        }
        // Without a delegate, finish is requested, but onCreate still goes on, because
        // super.onCreate must be called in either case.
        if (this.a_5 != null) {
            this.a_5.onBeforeCreate(savedInstanceState);
        } else {
            try {
                finish();
            } catch (Throwable e) {
                GDTLogger.e(StringDecoder.decode(new byte[]{}, 72), e);
            }
        }
        try {
            // A failure in super.onCreate is reported and logged rather than rethrown, so
            // onAfterCreate still runs afterwards.
            super.onCreate(savedInstanceState);
        } catch (Throwable th2) {
            com.qq.e.comm.managers.plugin.a.a(th2, StringDecoder.decode(new byte[]{}, 163));
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 17), th2);
        }
        if (this.a_5 != null) {
            this.a_5.onAfterCreate(savedInstanceState);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The wrapper is rebuilt on every call, so earlier content is dropped; the layout is
        // inflated straight into the content frame with attachToRoot set to true.
        oo0oOoOO();
        LayoutInflater.from(this).inflate(layoutResID, oOoOoOO_4, true);
    }

    @Override
    public void setContentView(View view) {
        oo0oOoOO();
        oOoOoOO_4.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        oo0oOoOO();
        oOoOoOO_4.addView(view, params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.a_5 != null) {
            this.a_5.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so closing on Back is left to the delegate; with no
        // delegate the key does nothing.
        if (this.a_5 != null) {
            this.a_5.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.a_5 != null) {
            this.a_5.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.a_5 != null) {
            this.a_5.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // The delegate is paused and stopped before the Activity, while resume, destroy and
        // configuration changes reach it after super.
        if (this.a_5 != null) {
            this.a_5.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.a_5 != null) {
            this.a_5.onResume();
        }
    }

    @Override
    public void onStop() {
        if (this.a_5 != null) {
            this.a_5.onStop();
        }
        super.onStop();
    }

    // Wraps the content in a vertical layout: a tagged frame on top, the content frame below.
    public final void oo0oOoOO() {
        // -1 is MATCH_PARENT, and orientation 1 is LinearLayout.VERTICAL.
        LinearLayout ad_container_layout = new LinearLayout(this);
        ad_container_layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        ad_container_layout.setOrientation(1);
        // super is called here so that the wrapper becomes the window content without going back
        // through this class's overrides.
        super.setContentView(ad_container_layout);
        FrameLayout notchContainer = new FrameLayout(this);
        notchContainer.setTag(StringDecoder.decode(new byte[]{}, 51));
        // -2 is WRAP_CONTENT, so the tagged frame takes only the height of what is later put in
        // it, and the content frame fills the rest.
        notchContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        ad_container_layout.addView(notchContainer);
        this.oOoOoOO_4 = new FrameLayout(this);
        this.oOoOoOO_4.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        ad_container_layout.addView(this.oOoOoOO_4);
    }
}
