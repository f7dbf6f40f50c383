/*
 * Shows a full-width, vertically centered dialog-style screen that closes when either of its two
 * buttons is tapped. onCreate applies orientation and full-screen settings, then wires both
 * buttons to onClick.
 */
package com.brinerix.galmero;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lql.wlqx.R;

import app.config.xml.AppConfig;

public class CloseDialogActivity extends FragmentActivity implements  View.OnClickListener{

	
	@Override
	public void onBackPressed() {
		// The back key is ignored; the dialog only closes via its buttons.
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) { 
		// Returning false leaves touch events that reach the activity unconsumed.
		return false; 
	}
	
	@Override
	public void onClick(View v) {
	
			// Both buttons close the screen the same way; clicks from any other view do nothing.
			if(v.getId()==R.id.lb5 || v.getId()==R.id.ao7){
				finish();
			}
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The orientation request is skipped on API 26 alone; every other level takes the value
		// from AppConfig.getAdFlag().
		if(Build.VERSION.SDK_INT != Build.VERSION_CODES.O)
			setRequestedOrientation(AppConfig.getInstance().getAdFlag());

		AppConfig.getInstance().applyFullScreen(this);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.gd_);

        findViewById(R.id.lb5).setOnClickListener(this);
        findViewById(R.id.ao7).setOnClickListener(this);

        // Set after setContentView: full width, height wrapping the layout, and centered by the
        // following gravity call.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
	} 

}
