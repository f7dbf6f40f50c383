package com.obmenix.mgb;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.shared.text.codec.StringDecoder;
import com.app.bridge.LifecycleBridge;

import lib.strings.core.codec.text.TextDecoder;
import app.cache2.Logger2;
import app.cache2.UiThreadPoster;

public class TransparentActivity extends Activity {
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Shrink the window to a single pixel in the top-left corner
        Window window = this.getWindow();
        window.setGravity(51);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.height = 1;
        attributes.width = 1;
        window.setAttributes(attributes);
        Logger2.debugWithStack(StringDecoder.decode(new byte[0], 129), TextDecoder.decode(new byte[0], 236));
        UiThreadPoster.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                TransparentActivity.this.finish();
            }
        }, 500L);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Logger2.debugWithStack(StringDecoder.decode(new byte[0], 174), TextDecoder.decode(new byte[0], 166));
    }

    @Override
    public void onResume() {
        super.onResume();
        LifecycleBridge.setForeground(1);
        Logger2.debugWithStack(TextDecoder.decode(new byte[0], 78), TextDecoder.decode(new byte[0], 77));
    }
}
