/*
 * Abstract base for one analytics backend: a subclass gets init with a Context, then activity
 * lifecycle calls, named events and payment records. Only trackEvent has a body, and that body is
 * empty, so a subclass need not override it.
 */
package app.analytics2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

/**
 * 统计上报的抽象接口
 */
public abstract class AnalyticsAdapter {
	
	/**
	 * @return 是否初始化成功
	 */
	public abstract boolean init(Context context);

	public abstract void onCreate(Activity activity);
	

	public abstract void onResume(Activity activity);

	public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public void trackEvent(Context context, String eventId, HashMap<String, String> properties) {
	// 默认空实现，不做任何事
	}
	
	/**
	 * The three event overloads differ only in what goes with the name: nothing, one extra string,
	 * or a map of strings.
	 */
	public abstract  void event(Context context, String name);
	
	public abstract void event(Context context, String name, String s);
	
	public abstract void event(Context context, String activityNameCn, HashMap<String, String> extra);

	public abstract void pay(double n, double m, int i);

	public abstract void pay(double p, String n, int k, double m, int i);


	public abstract void onPause(Activity activity);
	public abstract void onDestroy(Activity activity);
}
