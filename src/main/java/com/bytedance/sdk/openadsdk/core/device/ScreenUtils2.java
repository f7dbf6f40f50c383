/*
 * Screen and view helpers for Android: cached display metrics, dp/sp/px conversion, small label
 * and toast views, system UI flags and checks for notch-like screens. refreshMetrics fills the
 * five cached metric fields the first time any of them is still negative. On every call it swaps
 * width and height to match the current orientation, and the metric getters and converters call it
 * first. initCompatState runs isNotchScreen through the decor view's message queue and
 * TaskExecutor, then stores the result in compatFlag, which isCompatAllowed and isCompatStateSet
 * read. Many methods swallow throwables and answer false, 0 or null instead.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.pangle.annotations.ForbidWrapParam;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.webview.WebViewHolder;
import com.bytedance.sdk.component.service.ServiceLocator;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import android.view.TouchDelegate;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.dislike.util.DpConverter;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.strings.codec.data.TextDecoder;
import app.util.text.helper.MiscHelper;
import app.util.codec.decode.strings.StringDecoder;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class ScreenUtils2 {
	/**
	 * Top cutout inset cached by applyStatusBarOffset. While it is 0 it is read again on each
	 * call, so a screen without a cutout is queried every time.
	 */
	private static float safeInsetTop = 0;
	/**
	 * The -1 values here mark "not loaded yet". isMetricsUnset treats any negative field as a
	 * reason to reload all five together.
	 */
	private static volatile float density = -1.0F;
	private static volatile int screenWidth = -1;
	private static volatile int screenHeight = -1;
	private static volatile int densityDpi = -1;
	private static volatile float scaledDensity = -1.0F;
	/**
	 * Three states: -1 means not yet decided, 1 means isNotchScreen returned true, 0 means it
	 * returned false. The task posted by initCompatState writes it, hence volatile.
	 */
	public static volatile int compatFlag = -1;
	/**
	 * TextView.setTextSize(float) takes sp, so createLabelView and showToast use 13 sp.
	 */
	private static int textSizeDefault = 13;

	// Reads the activity's options through a hidden method and passes them back through another hidden method.
	private static void resetTranslucentActivity(Activity activity) {
		try {
			Object options = null;

			try {
				// If this lookup or invoke fails, the error is swallowed and options stays null,
				// but the second reflective call below still runs with it.
				Method getterMethod = Activity.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 243));
				getterMethod.setAccessible(true);
				options = getterMethod.invoke(activity);
			} catch (Throwable e) {
			}

			Class[] declaredClasses = Activity.class.getDeclaredClasses();
			int count = declaredClasses.length;
			Class listenerClass = null;
			// The loop does not break, so the last nested class whose simple name matches wins.
			// With no match listenerClass stays null, and the failing lookup below is absorbed by
			// the outer catch.
			for(int i = 0; i < count; ++i) {
				Class clazz = declaredClasses[i];
				if(clazz.getSimpleName().startsWith(TextDecoder.decode(new byte[]{}, 147))) {
					listenerClass = clazz;
				}
			}

			Method method = Activity.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 252), new Class[] {listenerClass, ActivityOptions.class });
			method.setAccessible(true);
			// The listener argument is always null; only the options object read above is passed.
			method.invoke(activity, new Object[] {null, options });
		} catch (Throwable e) {
		}

	}

	/**
	 * resetTranslucentActivity already catches every Throwable, so this wrapper only adds a second
	 * guard around it.
	 */
	public static void resetTranslucent(Activity activity) {
		try {
			resetTranslucentActivity(activity);
		} catch (Throwable e) {
		}
	}

	/**
	 * On API 26 and above, compares the real display size with the decor view size; a positive gap
	 * in either dimension counts as a navigation bar. Example: real height 2340 and decor height
	 * 2214 give a gap of 126, so true. Below API 26, before layout (zero size) or on any exception
	 * it returns false.
	 */
	private static boolean hasNavigationBar(Activity activity) {
		try {
			if(Build.VERSION.SDK_INT >= 26) {
				if(activity.getWindow().getDecorView().getHeight() > 0 && activity.getWindow().getDecorView().getWidth() > 0) {
					int heightDiff = getRealScreenHeight(activity) - activity.getWindow().getDecorView().getHeight();
					return heightDiff > 0 || getRealScreenWidth(activity) - activity.getWindow().getDecorView().getWidth() > 0;
				}

				return false;
			}
		} catch (Exception e) {
			return false;
		}

		return false;
	}

	/**
	 * Returns a new [x, y] array only for a non-null view whose visibility is VISIBLE; otherwise
	 * null.
	 */
	public static int[] getVisibleLocationOnScreen(View view) {
		if(view != null && isViewVisible(view)) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			return location;
		}

		return null;
	}

	public static int[] getLocationOnScreen(View view) {
		if(view != null) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			return location;
		}

		return null;
	}

	/**
	 * The feature name comes from AppUtils. A null context or package manager gives false, but an
	 * exception from the query gives true.
	 */
	public static boolean hasSystemFeature2(Context context) {
		String featureName = AppUtils.getFeatureName(StringDecoder.decode(new byte[]{}, 73));
		if(context != null && context.getPackageManager() != null) {
			try {
				return context.getPackageManager().hasSystemFeature(featureName);
			} catch (Throwable e) {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * Returns the cached, orientation-adjusted values, which stay -1 if no context was ever
	 * available to load them.
	 */
	public static int[] getScreenSize(Context context) {
		refreshMetrics(context);
		return new int[] {screenWidth, screenHeight };
	}

	/**
	 * On API 30 and above uses the current window bounds, otherwise the default display metrics.
	 * Null is returned only for a null context.
	 */
	public static int[] getWindowSize(Context context) {
		if(context == null) {
			return null;
		} else {
			WindowManager windowManager = null;

			try {
				windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 246));
			} catch (Exception e) {
				;
			}

			int[] size = new int[2];
			if(windowManager != null) {
				try {
					if(Build.VERSION.SDK_INT >= 30) {
						Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
						size[0] = bounds.width();
						size[1] = bounds.height();
					} else {
						DisplayMetrics metrics = new DisplayMetrics();
						windowManager.getDefaultDisplay().getMetrics(metrics);
						size[0] = metrics.widthPixels;
						size[1] = metrics.heightPixels;
					}
				} catch (Throwable e) {
				}
			}

			// A failed lookup, a missing WindowManager or a non-positive size all fall back to the
			// resource display metrics.
			if(size[0] <= 0 || size[1] <= 0) {
				DisplayMetrics resourceMetrics = context.getResources().getDisplayMetrics();
				size[0] = resourceMetrics.widthPixels;
				size[1] = resourceMetrics.heightPixels;
			}

			return size;
		}
	}

	public static boolean isViewVisible(View view) {
		// 0 is View.VISIBLE; INVISIBLE and GONE both count as not visible.
		return view != null && view.getVisibility() == 0;
	}

	/**
	 * True when the keyguard is not restricting input. Any failure, including a missing
	 * application context or service, reports the device as locked (false).
	 */
	public static boolean isDeviceUnlocked() {
		try {
			Context e = AppContextHolder.getContext();
			KeyguardManager km = (KeyguardManager) e.getSystemService(TextDecoder
					.decode(new byte[]{}, 171));
			return !km.inKeyguardRestrictedInputMode();
		} catch (Throwable t) {
			return false;
		}
	}

	/**
	 * Mutates and returns the given object, or a fresh one when it is null. Each value is written
	 * only when the object lacks the key tested just before it. Flags are stored as 1 or 0, and
	 * the second flag is 1 when the device is locked. Errors are logged and the partly filled
	 * object is still returned.
	 */
	public static JSONObject appendDeviceInfo(JSONObject jsonObject, String source) {
		JSONObject unlocked = jsonObject == null ? new JSONObject() : jsonObject;

		try {
			boolean e;
			if(!unlocked.has(TextDecoder.decode(new byte[]{}, 148))) {
				e = AdSdkManager.getInstance().isPersonalizedAllowed();
				unlocked.put(TextDecoder.decode(new byte[]{}, 171), e ? 1 : 0);
			}

			if(!unlocked.has(TextDecoder.decode(new byte[]{}, 154))) {
				e = !isDeviceUnlocked();
				unlocked.put(StringDecoder.decode(new byte[]{}, 178), e ? 1 : 0);
			}

			// The source string is added only when it is non-null and non-empty.
			if(source != null && !source.isEmpty() && !unlocked.has(TextDecoder.decode(new byte[]{}, 186))) {
				unlocked.put(StringDecoder.decode(new byte[]{}, 48), source);
			}
		} catch (Throwable t) {
			LogUtils.logMessage(TextDecoder.decode(new byte[]{}, 86) + t.toString());
		}

		return unlocked;
	}

	/**
	 * getRealMetrics includes areas taken by system bars, unlike the resource-based
	 * getScreenWidth. A null context falls back to the application context, and failures here
	 * propagate to the caller.
	 */
	public static int getRealScreenWidth(Context context) {
		WindowManager wm = (WindowManager) (context == null ?
				AppContextHolder.getContext() : context).getSystemService(TextDecoder
				.decode(new byte[]{}, 40));
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getRealMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * The result is the cached width, swapped to match the current orientation.
	 */
	public static int getScreenWidth(Context context) {
		refreshMetrics(context);
		return screenWidth;
	}

	public static int getScreenHeight(Context context) {
		refreshMetrics(context);
		return screenHeight;
	}

	/**
	 * Real physical height through getRealMetrics; same context fallback and no exception handling
	 * as getRealScreenWidth.
	 */
	public static int getRealScreenHeight(Context context) {
		WindowManager wm = (WindowManager) (context == null ?
				AppContextHolder.getContext() : context).getSystemService(TextDecoder.decode(new byte[]{}, 159));
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getRealMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * The view is made visible before animating, so the 0-to-1 animation of the property is seen
	 * from its start. The animation lasts 300 ms.
	 */
	public static void fadeIn(final View view) {
		if(view == null) {
			return;
		}
		setVisibilitySafe(view, View.VISIBLE);
		final int 动画持续时间 = 300;
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 2)
				, new float[]{ 0.0F, 1.0F });
		animator.addListener(new AnimatorListenerAdapter() {
			public void onAnimationStart(Animator animation) {
				super.onAnimationEnd(animation);
			}
		});
		animator.setDuration((long) 动画持续时间).start();
	}

	/**
	 * Animates a property from 1 to 0 over 800 ms. At the end the view becomes GONE, and a
	 * zero-duration animation puts a property back to 1 while the view is hidden.
	 */
	public static void fadeOutAndHide(final View view) {
		if(view == null) {
			return;
		}

		final int 动画总时长 = 800;
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, StringDecoder
				.decode(new byte[]{}, 86), new float[]{ 1.0F, 0.0F });
		animator.addListener(new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				setVisibilitySafe(view, View.GONE);
				ObjectAnimator.ofFloat(view, TextDecoder.decode(new byte[]{}, 172)
						, new float[]{ 0.0F, 1.0F }).setDuration(0L).start();
			}
		});
		animator.setDuration((long) 动画总时长).start();
	}

	/**
	 * Looks up a dimension resource by name through the application context and returns its pixel
	 * size as a float. It returns 0 when the resource is absent or on error; errors are logged.
	 */
	public static float getStatusBarHeight(Context context) {
		if(context == null) {
			context = AppContextHolder.getContext();
		}

		float result = 0.0F;

		try {
			Context e = ((Context) context).getApplicationContext();
			int resourceId = e.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 157), TextDecoder.decode(new byte[]{}, 39));
			if(resourceId > 0) {
				result = (float) e.getResources().getDimensionPixelSize(resourceId);
			}
		} catch (Throwable t) {
			LogUtils.logError(StringDecoder.decode(new byte[]{}, 49), new StringBuilder(StringDecoder.decode(new byte[]{}, 108)).append(t.getMessage()).toString());
		}

		return result;
	}

	/**
	 * Loads a class by name with the context's class loader and reflectively calls a no-argument
	 * method on it, returning its Boolean. A missing class or any other failure gives false.
	 */
	public static boolean isLegacyRom(Context paramContext) {
		try {
			ClassLoader throwable = paramContext.getClassLoader();
			Class cls = throwable.loadClass(TextDecoder.decode(new byte[]{}, 134));
			Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, 118));
			return ((Boolean) method.invoke(cls)).booleanValue();
		} catch (Throwable e) {
			return false;
		}
	}

	/**
	 * A brand match returns false before any reflection. Otherwise a method taking one int is
	 * called with 32 and its Boolean result is returned; any failure gives false.
	 */
	public static boolean isNotchSupported(Context context) {
		try {
			if(TextDecoder.decode(new byte[]{}, 94).equals(AdDeviceInfo.getBrand())) {
				return false;
			} else {
				ClassLoader e = context.getClassLoader();
				Class cls = e.loadClass(StringDecoder.decode(new byte[]{}, 159));
				Method method = cls.getMethod(TextDecoder.decode(new byte[]{}, 250), new Class[] {Integer.TYPE });
				return ((Boolean) method.invoke(cls, new Object[] {Integer.valueOf(32) })).booleanValue();
			}
		} catch (Throwable e2) {
			return false;
		}
	}

	public static boolean isSpecialManufacturer(Context context) {
		// Exact, case-sensitive comparison of Build.MANUFACTURER with a single name.
		return Build.MANUFACTURER.equals(TextDecoder.decode(new byte[]{}, 145));
	}

	/**
	 * True when the brand equals any one of three names.
	 */
	public static boolean isSpecialDevice(Context context) {
		String brand = AdDeviceInfo.getBrand();
		return brand.equals(StringDecoder.decode(new byte[]{}, 84)) ||
				brand.equals(StringDecoder.decode(new byte[]{}, 230)) ||
				brand.equals(TextDecoder.decode(new byte[]{}, 132));
	}

	/**
	 * Invoked at most once per registration, by runOnGlobalLayout after the next global layout
	 * pass.
	 */
	public static interface LayoutCallback {
		void onLayoutReady(View view);
	}

	// A value of -3 leaves the corresponding margin unchanged.
	private static void applyMarginParams(View view, ViewGroup.MarginLayoutParams params, int left, int top
			, int right, int bottom) {
		// Example: with margins (0,8,0,8), a call with (0,8,0,8) returns early without
		// setLayoutParams. A call with (-3,16,-3,-3) changes only the top margin to 16. The
		// equality test compares the raw arguments, -3 included.
		if(view == null || params == null) {
			return;
		}

		if(params.leftMargin == left && params.topMargin == top && params.rightMargin == right && params.bottomMargin == bottom) {
			return;
		}

		if(left != -3) {
			params.leftMargin = left;
		}
		if(top != -3) {
			params.topMargin = top;
		}
		if(right != -3) {
			params.rightMargin = right;
		}
		if(bottom != -3) {
			params.bottomMargin = bottom;
		}

		view.setLayoutParams(params);
	}

	/**
	 * Applies the immersive UI flags, then adds window flag 134217728, the value of
	 * WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.
	 */
	public static void setTranslucentNavigation(Activity activity) {
		try {
			enterImmersiveMode(activity);
			activity.getWindow().addFlags(134217728);
		} catch (Exception e) {
			LogUtils.logException(e);
		}

	}

	/**
	 * Returns true only when it navigated back inside the web view, so a caller can skip its own
	 * back handling.
	 */
	public static boolean goBackIfPossible(SSWebView webView) {
		if(webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A null view, an unchanged value or any value other than VISIBLE, INVISIBLE or GONE leaves
	 * the view untouched.
	 */
	public static void setVisibilitySafe(View view, int visibility) {
		if(view == null || view.getVisibility() == visibility) {
			return;
		}
		if(!isValidVisibility(visibility)) {
			return;
		}
		view.setVisibility(visibility);
	}

	private static boolean isValidVisibility(int visibility) {
		return visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE;
	}

	/**
	 * Clicks go to AdClickHandler with the application context, not the view's own context.
	 */
	public static void bindClickAction(View view, final AdModel adModel) {
		if(view == null || adModel == null) {
			return;
		}
		view.setClickable(true);
		view.setFocusable(true);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AdClickHandler.handleClick(AppContextHolder.getContext(), adModel);
			}
		});
	}

	/**
	 * There are three outcomes. A null label or model gets only the default size, and a null label
	 * is then ignored inside. Empty label text gets the default size plus the click action.
	 * Non-empty text is styled by styleAsLabel, with no click binding and no size change.
	 */
	public static void bindLabel(TextView label, AdModel adModel) {
		if(label == null || adModel == null) {
			setDefaultLabelSize(label);
			return;
		}

		String labelText = adModel.getLabelText();
		if(TextUtils.isEmpty(labelText)) {
			setDefaultLabelSize(label);
			bindClickAction(label, adModel);
			return;
		}

		styleAsLabel(label, labelText, AppContextHolder.getContext());
	}

	/**
	 * Overwrites the existing layout params with 32 x 14 dp, so the label must already have
	 * params.
	 */
	private static void setDefaultLabelSize(final TextView label) {
		if(label == null) return;
		ViewGroup.LayoutParams params = label.getLayoutParams();
		params.width = dpToPx(AppContextHolder.getContext(), 32.0F);
		params.height = dpToPx(AppContextHolder.getContext(), 14.0F);
		label.setLayoutParams(params);
	}

	/**
	 * Follows the same three outcomes as bindLabel, but the size comes from the caller in dp.
	 */
	public static void bindLabelWithSize(TextView label, AdModel adModel, int width, int height) {
		if(label == null || adModel == null) {
			setLabelSize(label, width, height);
			return;
		}

		String labelText = adModel.getLabelText();
		if(TextUtils.isEmpty(labelText)) {
			setLabelSize(label, width, height);
			bindClickAction(label, adModel);
			return;
		}

		styleAsLabel(label, labelText, AppContextHolder.getContext());
	}

	/**
	 * Gravity 17 is Gravity.CENTER. The result is 8 sp text on a background with 3 dp corners,
	 * with 2 dp horizontal and 3 dp vertical padding.
	 */
	public static void styleAsLabel(TextView label, String labelText, Context context) {
		if(label == null || TextUtils.isEmpty(labelText) || context == null) {
			return;
		}

		label.setText(labelText);
		label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);

		GradientDrawable labelBg = new GradientDrawable();
		labelBg.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 60)));
		labelBg.setCornerRadius(ScreenUtils2.dpToPx(context, 3.0F));
		label.setBackgroundDrawable(labelBg);
		label.setTextColor(ImageUtils.getColor(context
				, TextDecoder.decode(new byte[]{}, 255)));
		label.setGravity(17);

		int padding = ScreenUtils2.dpToPx(context, 2.0F);
		int paddingVertical = ScreenUtils2.dpToPx(context, 3.0F);
		label.setPadding(padding, paddingVertical, padding, paddingVertical);
	}

	/**
	 * Non-positive sizes fall back to 32 and 14 dp. Example: width 0 and height 20 at density 3.0
	 * give 96 px by 60 px.
	 */
	private static void setLabelSize(final TextView label, int width, int height) {
		if(label == null) return;
		int finalWidth = width > 0 ? width : 32;
		int finalHeight = height > 0 ? height : 14;
		ViewGroup.LayoutParams params = label.getLayoutParams();
		params.width = dpToPx(AppContextHolder.getContext(), finalWidth);
		params.height = dpToPx(AppContextHolder.getContext(), finalHeight);
		label.setLayoutParams(params);
	}

	/**
	 * Builds a detached, non-clickable, centred TextView with white text (-1 is Color.WHITE) and a
	 * 4 dp rounded background. Its negative top margin is 30% of the screen height and moves it
	 * above centre. Example: a screen height of 2000 gives a topMargin of -600.
	 */
	public static TextView createLabelView(Context context) {
		if (context == null) return null;

		GradientDrawable drawableRR = new GradientDrawable();
		drawableRR.setShape(GradientDrawable.RECTANGLE);
		drawableRR.setColor(Color.parseColor(TextDecoder
				.decode(new byte[]{}, 191)));
		drawableRR.setCornerRadius(DpConverter.getInstance().convert(context, 4.0F));
		TextView textView = new TextView(context);
		textView.setClickable(false);
		textView.setFocusable(false);
		textView.setBackground(drawableRR);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
		params.gravity = 17;
		params.topMargin = (int) (-0.3D * getScreenHeight(context));
		int paddingH = dpToPx(context, 20.0F);
		int paddingV = dpToPx(context, 11.0F);
		textView.setPadding(paddingH, paddingV, paddingH, paddingV);
		textView.setLayoutParams(params);
		textView.setTextColor(-1);
		textView.setTextSize(textSizeDefault);
		textView.setGravity(17);
		return textView;
	}

	@Deprecated
	public static void showToast(Context context, String text, int duration) {
		// Nothing is shown for a null context or empty text. The toast uses a custom LinearLayout
		// view centred on screen with no offset.
		if(context == null || TextUtils.isEmpty(text)) return;

		Toast toast = new Toast(context);
		LinearLayout layout = new LinearLayout(context);
		GradientDrawable drawableRR = new GradientDrawable();
		drawableRR.setShape(GradientDrawable.RECTANGLE);
		drawableRR.setColor(Color.parseColor(TextDecoder
				.decode(new byte[]{}, 215)));
		drawableRR.setCornerRadius(DpConverter.getInstance().convert(context, 4.0F));
		layout.setBackground(drawableRR);
		TextView textView = new TextView(context);
		textView.setClickable(false);
		textView.setFocusable(false);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
		params.gravity = 17;
		int paddingH = dpToPx(context, 20.0F);
		int paddingV = dpToPx(context, 11.0F);
		textView.setPadding(paddingH, paddingV, paddingH, paddingV);
		textView.setLayoutParams(params);
		textView.setTextColor(-1);
		textView.setTextSize(textSizeDefault);
		textView.setGravity(17);
		textView.setText(text);
		layout.addView(textView);
		toast.setView(layout);
		toast.setGravity(17, 0, 0);
		toast.setDuration(duration);
		toast.show();
	}

	/**
	 * The checks run in order and stop at the first true one. The reflective checks and the
	 * navigation-bar gap are tried only after the cutout and service lookups fail, and a
	 * navigation bar alone is enough to answer true.
	 */
	public static boolean isNotchScreen(Activity activity) {
		return hasDisplayCutout(activity) ||
				queryServiceValue(TextDecoder.decode(new byte[]{}, 168)
						, activity) == 1 || isLegacyRom(activity) || isNotchSupported(activity) ||
				isSpecialDevice(activity) || isSpecialManufacturer(activity) || hasNavigationBar(activity) ||
				hasSystemFeature2(activity);
	}

	/**
	 * Returns 0 when DeviceInfo3.hasClassA is false or no ServiceLocator is registered; otherwise
	 * the locator's integer for the key.
	 */
	public static int queryServiceValue(String k, Activity activity) {
		if(!DeviceInfo3.hasClassA()) {
			return 0;
		} else {
			ServiceLocator abi = AutoService.get(ServiceLocator.class);
			return abi != null ? abi.getInt(k) : 0;
		}
	}

	public static float getDensity(Context context) {
		refreshMetrics(context);
		return density;
	}

	/**
	 * A null context falls back to the application context. If neither exists nothing happens, and
	 * the cached fields may remain -1.
	 */
	public static void refreshMetrics(Context context) {
		if(context == null) {
			context = AppContextHolder.getContext();
		}

		if(context == null) {
			return;
		}

		Resources resources = context.getResources();
		if(resources == null) {
			return;
		}

		// Metrics are read only once; after that they are only swapped below, never reread.
		if(isMetricsUnset()) {
			DisplayMetrics metrics = resources.getDisplayMetrics();
			density = metrics.density;
			densityDpi = metrics.densityDpi;
			scaledDensity = metrics.scaledDensity;
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
		}

		// Keep width and height consistent with the current orientation.
		if(resources.getConfiguration() != null) {
			if(resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				if(screenWidth > screenHeight) {
					int temp = screenWidth;
					screenWidth = screenHeight;
					screenHeight = temp;
				}
			} else if(screenWidth < screenHeight) {
				int temp = screenWidth;
				screenWidth = screenHeight;
				screenHeight = temp;
			}
		}
	}

	public static int getDensityDpi(Context context) {
		refreshMetrics(context);
		return densityDpi;
	}

	private static boolean isMetricsUnset() {
		return density < 0.0F || densityDpi < 0 || scaledDensity < 0.0F || screenWidth < 0 || screenHeight < 0;
	}

	public static float getScaledDensity(Context context) {
		refreshMetrics(context);
		return scaledDensity;
	}

	/**
	 * Uses the live density from the context's resources rather than the cached field, then rounds
	 * by adding 0.5. Example: 10 dp at 2.75 gives 27.5 + 0.5 = 28 px.
	 */
	public static int dpToPx(Context context, float dpValue) {
		refreshMetrics(context);
		return (int) (dpValue * getDisplayDensity(context) + 0.5F);
	}

	/**
	 * A null context falls back to the application context.
	 */
	private static float getDisplayDensity(Context context) {
		Context safeContext = context == null ? AppContextHolder.getContext() : context;
		return safeContext.getResources().getDisplayMetrics().density;
	}

	/**
	 * Uses the cached scaledDensity. A value of 0 or below, including the unset -1, is replaced by
	 * 1. Example: 42 px at 3.0 gives 14 sp.
	 */
	public static int pxToSp(Context context, float pxValue) {
		refreshMetrics(context);
		float scale = getScaledDensity(context);
		if(scale <= 0.0F) {
			scale = 1.0F;
		}

		return (int) (pxValue / scale + 0.5F);
	}

	/**
	 * Divides by the live density, using the same fallback to 1. Example: 84 px at 2.0 gives 42
	 * dp.
	 */
	public static int pxToDp(Context context, float pxValue) {
		refreshMetrics(context);
		float scale = getDisplayDensity(context);
		if(scale <= 0.0F) {
			scale = 1.0F;
		}

		return (int) (pxValue / scale + 0.5F);
	}

	public static float spToPx(Context context, float spValue) {
		refreshMetrics(context);
		// Unit 2 is TypedValue.COMPLEX_UNIT_SP. The context is dereferenced directly here, so it
		// must be non-null.
		return TypedValue.applyDimension(2, spValue
				, context.getResources().getDisplayMetrics());
	}

	public static void enterImmersiveMode(Activity activity) {
		try {
			// Sets the visibility to only these two flags, replacing any system UI flags set
			// earlier on the decor view.
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	public static boolean isCompatAllowed() {
		// Returns true while detection is undecided or found a notch; false only after it produced
		// 0.
		return compatFlag == 1 || compatFlag == -1;
	}

	// Looks up a hidden nested type of Activity and calls a hidden method that takes it.
	public static void disableTranslucent(Activity activity) {
		try {
			Class[] declaredClasses = Activity.class.getDeclaredClasses();
			int count = declaredClasses.length;
			Class listenerClass = null;
			for(int i = 0; i < count; ++i) {
				Class clazz = declaredClasses[i];
				// As in resetTranslucentActivity, the last matching nested class is used, and it
				// receives a null argument.
				if(clazz.getSimpleName().contains(TextDecoder.decode(new byte[]{}, 229))) {
					listenerClass = clazz;
				}
			}

			@SuppressWarnings("rawtypes")
			Method method = Activity.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 21)
					, listenerClass);
			method.setAccessible(true);
			Object[] arg = new Object[]{null};
			method.invoke(activity, arg);
		} catch (Throwable e) {
			return;
		}

	}

	/**
	 * Does nothing once compatFlag is decided. The activity is held weakly so the queued work does
	 * not keep it alive. Posting to the decor view lets checks that read its root insets and size
	 * run after the view processes the message.
	 */
	public static void initCompatState(@ForbidWrapParam Activity activity) {
		if(isCompatStateSet()) {
			return;
		}

		try {
			final WeakReference activityRef = new WeakReference(activity);
			activity.getWindow().getDecorView().post(new Runnable() {
				public void run() {
					TaskExecutor.execute(new NamedRunnable(StringDecoder
							.decode(new byte[]{}, 29)) {
						public void run() {
							try {
								Activity act = (Activity) activityRef
										.get();
								if(act == null) {
									return;
								}

								// Checked again because several calls can queue tasks before the
								// first one stores its result.
								if(isCompatStateSet()) {
									return;
								}

								compatFlag = isNotchScreen(act) ? 1 : 0;
							} catch (Throwable e) {
							}

						}
					});
				}
			});
		} catch (Throwable e2) {
		}
	}

	public static boolean isCompatStateSet() {
		return compatFlag != -1;
	}

	public static boolean isActivityAlive(Activity activity) {
		// Returns false when the activity is finishing or already destroyed.
		if (activity.isFinishing()) {
			return false;
		}
		return !activity.isDestroyed();
	}

	public static int[] getViewSize(View view) {
		// Returns the current laid-out size, which is 0 x 0 before the first layout; null for a
		// null view.
		return view != null ? new int[] {view.getWidth(), view.getHeight()} : null;
	}

	public static Bitmap captureViewBitmap(View view) {
		if(view == null) {
			return null;
		}
		// makeMeasureSpec(0, 0) is an UNSPECIFIED spec, so the view takes its natural size, and
		// layout() then moves it to the origin. A measured width or height of 0 makes
		// Bitmap.createBitmap throw.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
		int width = view.getMeasuredWidth();
		int height = view.getMeasuredHeight();
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		canvas.save();
		return bitmap;
	}

	public static void setTextIfNotEmpty(TextView textView, CharSequence text) {
		// A null or empty text keeps the text already shown.
		if(textView != null && !TextUtils.isEmpty(text)) {
			textView.setText(text);
		}
	}

	public static void setClickListenerSafe(View view, View.OnClickListener listener, String logTag) {
		// A missing view is logged with the caller's tag instead of throwing.
		if(view == null) {
			LogUtils.warn(TextDecoder.decode(new byte[]{}, 120)
					, MiscHelper.newBuilder(logTag).append(TextDecoder
							.decode(new byte[]{}, 128)).toString());
		} else {
			view.setOnClickListener(listener);
		}
	}

	public static void setTouchListenerSafe(View view, View.OnTouchListener listener, String logTag) {
		// A missing view is logged with the caller's tag instead of throwing.
		if(view == null) {
			LogUtils.warn(StringDecoder.decode(new byte[]{}, 29)
					, MiscHelper.newBuilder(logTag).append(TextDecoder
							.decode(new byte[]{}, 51)).toString());
		} else {
			view.setOnTouchListener(listener);
		}
	}

	public static void runOnGlobalLayout(final View view, final LayoutCallback callback) {
		if(view == null) {
			return;
		}
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself before the callback, so it fires once even when the
				// callback triggers another layout. It is removed even when the callback is null.
				view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				if(callback != null) {
					callback.onLayoutReady(view);
				}
			}
		});
	}

	public static void setViewMargins(View view, int left, int top, int right, int bottom) {
		if(view == null) {
			return;
		}
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if(lp == null) {
			return;
		}
		// Layout params that are not MarginLayoutParams are left unchanged.
		if(lp instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
			applyMarginParams(view, params, left, top, right, bottom);
		}
	}

	// Enlarges the touchable area of the view by the given amounts on its parent.
	public static void expandTouchArea(View view, int top, int bottom, int left, int right) {
		// The arguments are ordered top, bottom, left, right. The hit rect is read now, so call
		// this after layout. The parent must be a View, and its previous touch delegate is
		// replaced. Example: hit rect (10,10,50,50) expanded by 5 on each side becomes
		// (5,5,55,55).
		Rect rect = new Rect();
		view.getHitRect(rect);
		rect.top -= top;
		rect.bottom += bottom;
		rect.left -= left;
		rect.right += right;
		TouchDelegate delegate = new TouchDelegate(rect, view);
		((View) view.getParent()).setTouchDelegate(delegate);
	}

	/**
	 * True only on API 28 and above when the root insets report a cutout. A view not yet attached
	 * has null insets, which gives false.
	 */
	public static boolean hasDisplayCutout(Activity activity) {
		if (Build.VERSION.SDK_INT < 28) {
			return false;
		}

		try {
			WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
			DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
			return cutout != null;
		} catch (Throwable t) {
			LogUtils.logException(t);
		}

		return false;
	}


	/**
	 * A radius of 0 or below leaves the view unchanged. The outline reads the view's size each
	 * time it is queried, so it follows later resizes.
	 */
	public static void setRoundCorners(View view, final float radius) {
		if (view == null) return;
		if (radius <= 0) return;
		view.setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				if (outline == null) return;
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
			}
		});
		view.setClipToOutline(true);
	}

	/**
	 * The offset is the larger of the status bar height and the cutout's safe top inset, and it is
	 * added to the existing top margin. Example: status bar 84 and inset 96 add 96; calling this
	 * twice adds 192. These three params classes do not extend one another, so at most one branch
	 * applies.
	 */
	public static void applyStatusBarOffset(View rootView, View view) {
		if (rootView == null || view == null) return;
		try {
			if (Build.VERSION.SDK_INT >= 28 && safeInsetTop == 0) {
				WindowInsets rootInsets = rootView.getRootWindowInsets();
				DisplayCutout cutout = rootInsets != null ? rootInsets.getDisplayCutout() : null;
				safeInsetTop = cutout != null ? cutout.getSafeInsetTop() : 0;
			}

			if (safeInsetTop == 0) return;

			float topMargin = Math.max(
					ScreenUtils2.getStatusBarHeight(view.getContext()),
					safeInsetTop
			);

			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			if (layoutParams instanceof FrameLayout.LayoutParams) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
				params.topMargin += topMargin;
			}
			if (layoutParams instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
				params.topMargin += topMargin;
			}
			if (layoutParams instanceof LinearLayout.LayoutParams) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
				params.topMargin += topMargin;
			}
			view.setLayoutParams(layoutParams);
		} catch (Throwable e) {
		}
	}

	/**
	 * Looks up a dimension resource by name and returns 0 when it is absent. Failures here
	 * propagate to the caller.
	 */
	public static int getNavigationBarHeight(Context context) {
		int navigationBarHeight = 0;
		int resourceId = context.getResources().getIdentifier(StringDecoder
				.decode(new byte[]{}, 177), TextDecoder
				.decode(new byte[]{}, 209),
				TextDecoder
				.decode(new byte[]{}, 152));
		if (resourceId > 0) {
			navigationBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		}
		return navigationBarHeight;
	}

	/**
	 * A non-positive ratio is treated as 1. Example: 100 / 3 = 33.33, and 33.33 + 0.5 truncates to
	 * 33.
	 */
	public static int divideByRatio(float ratio, float value) {
		float safeRatio = ratio <= 0.0F ? 1.0F : ratio;
		return (int) (value / safeRatio + 0.5F);
	}

	/**
	 * Rounds by adding 0.5 before truncating. Example: 3 x 2.5 = 7.5, and 7.5 + 0.5 gives 8.
	 */
	public static int multiplyByFactor(float factor, float value) {
		return (int) (value * factor + 0.5F);
	}

	public static void enterFullScreenMode(Activity activity) {
		if (activity == null) {
			return;
		}
		try {
			activity.getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_IMMERSIVE
			);
			// setTranslucentNavigation calls enterImmersiveMode, which sets the visibility to only
			// its own two flags, and then adds the translucent navigation window flag.
			setTranslucentNavigation(activity);
		} catch (Exception e) {
			LogUtils.logException(e);
		}
	}

	public static void resetWebTextZoom(final WebViewHolder webViewHolder) {
		if (webViewHolder == null) {
			return;
		}
		// The holder's web view is read inside the task, when it runs, rather than at call time.
		TaskExecutor.execute(new Runnable() {
			public void run() {
				WebView webView = webViewHolder.getWebView();
				if (webView == null) {
					return;
				}
				WebSettings webSettings = webView.getSettings();
				if (webSettings == null) {
					return;
				}
				// 100 is the text zoom percentage that leaves page text at its normal size.
				webSettings.setTextZoom(100);
			}
		});
	}

	public static void setViewAlpha(View view, float alpha) {
		if (view == null) return;
		view.setAlpha(alpha);
	}

	public static void removeFromParent(View view) {
		if (view == null) return;
		ViewParent parent = view.getParent();
		// Only a ViewGroup parent can remove the view; with any other parent, or none, nothing
		// happens.
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(view);
		}
	}
}
