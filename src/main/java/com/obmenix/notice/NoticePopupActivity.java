/*
 * Shows a message from the launching intent as a small window pinned to the top of the screen. The
 * window closes on a tap on R.id.pmm or on any touch outside it. Window flags and layout are set
 * before super.onCreate and setContentView, using the orientation value from AppConfig. In
 * landscape the window spans the full width with no vertical offset, and the text is smaller with
 * tighter margins. In any other orientation the window sits below the status bar. Each time it is
 * created, it stores a true boolean in PrefsStore.
 */
package com.obmenix.notice;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.codec.text.util.StringDecoder;
import com.lql.wlqx.R;

import app.config.xml.AppConfig;
import app.cache2.Logger2;
import app.cache2.PrefsStore;
import app.log.toast.DensityUtil;
import core.text.codec.impl.strings.TextDecoder;

public class NoticePopupActivity extends Activity {

    public TextView messageView;
    public String message;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        final int flag = AppConfig.getInstance().getAdFlag();
        // For apps targeting API 28 or higher on API 26–27, the orientation is only logged and
        // never requested. On every other combination, the AppConfig value is applied.
        if (targetSdkVersion >= 28 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 78));
        }else {
            setRequestedOrientation(flag);
        }

        //窗口外的触摸事件交给后面的窗口处理
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        //接收窗口外的触摸事件(ACTION_OUTSIDE)
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);


        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0,0,0,0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        lp.horizontalMargin = 0;



        int y = 0;
        // Outside landscape, lp.y pushes the window down by the status bar height so it is not
        // drawn under the bar.
        if (flag != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ){
            y = getStatusBarHeight();
        }else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.verticalMargin = 0;
        }
        lp.y = y;
        window.setAttributes(lp);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pb5);
        findViewById(R.id.pmm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        message = getIntent().getStringExtra(TextDecoder.decode(new byte[]{}, 217));
        messageView = findViewById(R.id.jo0);

        // Same flag check as above. The landscape layout needs 10sp text and dp margins converted
        // to pixels with DensityUtil.
        if (flag == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ){
            Logger2.debugMessage(TextDecoder.decode(new byte[]{}, 30), TextDecoder.decode(new byte[]{}, 56));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            messageView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtil.dpToPx(this, 10);
            layoutParams.rightMargin = DensityUtil.dpToPx(this, 10);
            layoutParams.topMargin = DensityUtil.dpToPx(this, 2);
            messageView.setLayoutParams(layoutParams);
        }

        messageView.setText(message);
        // Written after the message is shown. The flag is set even when the intent carried no
        // message.
        PrefsStore.putBoolean2(StringDecoder.decode(new byte[]{}, 238), TextDecoder.decode(new byte[]{}, 94), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finishing here makes any touch outside the window dismiss it. The event is consumed by
        // returning true.
        if(MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Looks up a system dimension resource by name. If getIdentifier returns 0, no lookup is made
     * and the result is 0. An exception falls back to 30dp in pixels.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier(TextDecoder.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 30));
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        }catch (Exception e){
            result = DensityUtil.dpToPx(this, 30);
        }
        return result;
    }
}
