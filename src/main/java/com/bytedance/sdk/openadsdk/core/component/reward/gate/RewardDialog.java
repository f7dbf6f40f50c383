/*
 * Base for reward dialogs: it holds the activity, the ad model, the per-item ExtraInfo and
 * caller-set context, and runs the common show path. showDialog checks canShow, creates a
 * transparent PanelDialog and asks DataLoader for the template named by ExtraInfo. It then blocks
 * up to 500 ms on a latch while the loader callback renders through showView and createView and
 * replaces result with a successful Result2. Template events either start a native route or
 * dismiss the dialog and call the EndCardCallback. Subclasses supply toJson, the data bound to the
 * template, and override getType, getRatio and canShow.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.gate;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.ViewObserver;
import com.bytedance.adsdk.ugeno.animation.ViewTreeBuilder;
import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ExtraInfo;
import com.bytedance.sdk.openadsdk.core.ugeno.template.UGenoLayoutParams;
import com.bytedance.sdk.openadsdk.core.ugeno.render.DataLoader;
import com.bytedance.sdk.openadsdk.core.widget.PanelDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import guard.runtime.strings.codec.text.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RewardDialog {
    public      Activity            activity;
    public      ExtraInfo           extraInfo;
    public      AdModel             adInfo;
    /**
     * Starts as a failed Result2 and is replaced by the loader callback in showDialog; dismiss and
     * isShowing act on whatever it holds.
     */
    public      Result2             result;
    public      String              scene;
    public      String              clickTag;
    public      ViewTreeBuilder     renderer;
    public      String              extraJson;
    public      Map<String, Object> extras;
    /**
     * Set once showDialog stops waiting, and never reset in the code here, so later loader
     * callbacks on this instance return without rendering.
     */
    public      AtomicBoolean       finished = new AtomicBoolean(false);
    public      String              params;
    public      String              placement;
    public      String              userId;
    public      String              creativeId;
    public      String              payload;
    public      boolean             rewardEnabled;
    public      boolean             forced;
    public      boolean             closable;
    public      boolean             canDisplay;
    public      int                 elapsedSeconds;
    public      int                 count;
    public      String              amount;
    public      String              title;

    /**
     * TaskChain uses this form, so extraInfo stays null on this path.
     */
    public RewardDialog(Activity activity, AdModel adInfo) {
        this.result = new Result2(false, 0, "");
        this.activity = activity;
        this.adInfo = adInfo;
    }

    public RewardDialog(Activity activity, AdModel adInfo, ExtraInfo extraInfo) {
        this(activity, adInfo);
        this.extraInfo = extraInfo;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setClickTag(String clickTag) {
        this.clickTag = clickTag;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setRewardEnabled(boolean rewardEnabled) {
        this.rewardEnabled = rewardEnabled;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void dismiss() {
        result.dismissDialog();
    }

    public boolean isShowing() {
        return result.isShowing();
    }

    /**
     * The default gives a failed Result2 without showing anything; the subclasses here override it
     * to call showDialog.
     */
    public Result2 execute(EndCardCallback endCardCallback) {
        return new Result2(false, 0, "");
    }

    /**
     * A non-empty extraJson overrides the subclass's own toJson; TaskChain sets it on every child
     * it runs.
     */
    public String getPayload() {
        if (!TextUtils.isEmpty(extraJson)) {
            return extraJson;
        }
        return toJson();
    }

    public Result2 showDialog(final EndCardCallback endCardCallback) {
        // canShow runs before any dialog or loader work, so a rejected task returns at once.
        if (!canShow()) {
            return new Result2(false, 0, "");
        }
        final PanelDialog dialog = new PanelDialog(activity);
        setTransparentWindow(dialog);
        final ViewGroup mFrameLayout = new FrameLayout(activity);
        // Clears the renderer's listener on dismissal so later template events no longer reach the
        // dialog or the callback.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (renderer != null) {
                    renderer.setViewListener(null);
                }
            }
        });
        UGenoLayoutParams params = new UGenoLayoutParams();
        // The ExtraInfo name fills both name and id, and it is also the message of a successful
        // result.
        params.setName(extraInfo.getName());
        params.setTitle(extraInfo.getTitle());
        params.setId(extraInfo.getName());
        // Released by the loader callback on either outcome, so the calling thread can return
        // before the 500 ms limit.
        final CountDownLatch latch = new CountDownLatch(1);

        DataLoader.load(params, new DataLoader.DataLoaderCallback() {
            @Override
            public void onLoaded(JSONObject jSONObject) {
                // Skips work once the wait has ended, so nothing renders after this method has
                // already returned its result.
                if (finished.get()) return;
                if (jSONObject == null) {
                    result = new RewardDialog.Result2(false, 0, "");
                    latch.countDown();
                    return;
                }

                // showView only posts the actual show to the UI thread's queue, so the dialog may
                // not be visible yet when the success result is stored.
                showView(dialog, mFrameLayout, endCardCallback, jSONObject);
                result = new Result2(true, getType(), extraInfo.getName(), dialog);
                latch.countDown();
            }
        });
        // Waits at most 500 ms for the template; a later load is ignored.
        try {
            latch.await(500, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // On interruption the exception is logged and whatever result holds at that moment is
            // returned.
            LogUtils.logThrowable(e);
        }
        // Set whatever the outcome, which closes the window for late callbacks.
        finished.set(true);
        return result;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    /**
     * The first non-null map is kept as the same object, not copied, and later maps are merged
     * into it, so that first map is changed by later calls.
     */
    public void putExtras(Map<String, Object> extras) {
        if (extras == null) return;

        if (this.extras == null) {
            this.extras = extras;
        } else {
            this.extras.putAll(extras);
        }
    }

    public Result2 validate(EndCardCallback endCardCallback) {
        return new Result2(false, 0, "");
    }

    /**
     * The template data comes from getPayload; text that is not valid JSON falls back to an empty
     * object.
     */
    public void showView(final PanelDialog dialog, final ViewGroup group, final EndCardCallback callback, final JSONObject data) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(getPayload());
        } catch (JSONException ignored) {
            jsonObject = new JSONObject();
        }
        final View view = createView(data, jsonObject, new ViewObserver() {
            @Override
            public void load(AnimationNode animationNode, Source stage, Target event) {
                JSONObject json = animationNode.getJson();
                if (json == null) {
                    return;
                }
                String type = json.optString(StringDecoder.decode(new byte[]{}, 48));
                JSONObject renderingObj = data.optJSONObject(StringDecoder.decode(new byte[]{}, 20));
                boolean nativeEvent = json.optBoolean(StringDecoder.decode(new byte[]{}, 177), false);
                // Native path, taken when the template data has the rendering object, the event is
                // flagged native and an ad model exists. The dialog closes, bridge methods are
                // registered, the routing config is parsed, and a route request named by type
                // starts with the ad's route data and the callback in its params. No confirm or
                // cancel is sent from here.
                if (renderingObj != null && nativeEvent && adInfo != null) {
                    dialog.dismiss();
                    AppUtils.registerBridgeMethods();
                    com.bytedance.sdk.component.router.config.parser.RouteConfigParser.parse(renderingObj);
                    HashMap<String, Object> webParam = new HashMap<>();
                    webParam.put(StringDecoder.decode(new byte[]{}, 8), callback);
                    new com.bytedance.sdk.component.router.request.builder.RouteRequestBuilder(type).setData(adInfo.getRouteData()).setParams(webParam).build().start();
                    return;
                }
                // optString returns an empty string for an absent key, so type is never null. One
                // action type dismisses and confirms, another dismisses and cancels, and any other
                // type leaves the dialog open.
                if (type.equals(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 159))) {
                    dialog.dismiss();
                    notifyResult(callback);
                } else if (type.equals(com.guard.strings.codec.StringDecoder.decode(new byte[]{}, 27))) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            }

            @Override
            public void deliver(BaseComponentView baseComponentView, String s, com.bytedance.adsdk.ugeno.render.Renderer.Callback eventDetail) {

            }
        });
        // A null view from createView means the dialog is never shown.
        if (view == null) return;

        // Posting defers adding the view, sizing it and showing the dialog to the UI thread's
        // message queue.
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                group.addView(view);
                adjustLayout(dialog, view, getRatio());
                dialog.setContentGroup(group);
                dialog.show();
            }
        });
    }

    public void notifyResult(EndCardCallback callback) {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    public void setTransparentWindow(final PanelDialog dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public View createView(JSONObject data, JSONObject payload, ViewObserver observer) {
        // The renderer is replaced on every call, and the observer and payload are attached before
        // the null check.
        this.renderer = new ViewTreeBuilder(activity);
        final BaseComponentView<View> componentView = renderer.buildViewFromData(data);
        renderer.setViewListener(observer);
        renderer.updateData(payload);
        if (componentView == null) {
            return null;
        }

        return componentView.getView();
    }

    public void onPrepare() {

    }

    public void onStart() {

    }

    public void onHide() {

    }

    /**
     * Style 1 moves the window up by 20 dp. Style 2 scales the root by ratio from its top edge and
     * sets its margins. Other styles leave the layout as it is.
     */
    public void adjustLayout(Dialog dialog, View rootView, float ratio) {
        if (dialog == null) return;
        if (rootView == null) return;

        if (adInfo.getPopupStyle() == 1) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.y = ScreenUtils2.dpToPx(activity, -20.0f);
            dialog.getWindow().setAttributes(lp);
        }

        if (adInfo.getPopupStyle() == 2) {
            rootView.setScaleX(ratio);
            rootView.setScaleY(ratio);
            rootView.setPivotY(0);
            // A spec of 0 means UNSPECIFIED, so the view measures to its natural size.
            rootView.measure(0, 0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    rootView.getMeasuredHeight());
            // For example, a width of 1000 px with ratio 0.75 gives a leftMargin of 250.
            params.leftMargin = (int) (rootView.getMeasuredWidth() * (1 - ratio));
            // Centers the scaled height on the screen, then subtracts the status bar, never going
            // below the status bar height. Example: screen 2000, height 1000, ratio 0.75, status
            // bar 60 gives (2000 - 750) / 2 - 60 = 565.
            params.topMargin = (int) Math.max((ScreenUtils2.getScreenHeight(activity) - rootView.getMeasuredHeight() * ratio) / 2 - ScreenUtils2.getStatusBarHeight(activity), ScreenUtils2.getStatusBarHeight(activity));
            rootView.setLayoutParams(params);
        }
    }
    /**
     * Default scale for style 2; BannerTask, DownloadTask2 and GuideTask override it.
     */
    public float getRatio() {
        return 0.55f;
    }
    /**
     * Type code stored in a successful Result2. For BannerTask, DownloadTask2, GuideTask and
     * CouponTask it equals the position TaskChain uses to pick them.
     */
    public int getType() {
        return 0;
    }

    public boolean isForced() {
        return false;
    }

    public boolean canShow() {
        return true;
    }

    public abstract String toJson();

    /**
     * Outcome of a show attempt: a success flag, the type code, a message (the ExtraInfo name on
     * success), and the dialog when one was created.
     */
    public static class Result2 {
        private boolean success;
        private int     code;
        private String  message;
        private Dialog  dialog;

        public Result2(boolean success, int code, String message) {
            this(success, code, message, null);
        }

        public Result2(boolean success, int code, String message, Dialog dialog) {
            this.success = success;
            this.code = code;
            this.message = message;
            this.dialog = dialog;
        }

        public void dismissDialog() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        public boolean isSuccess() {
            return success;
        }

        public boolean isShowing() {
            // Every failed result is built without a dialog, so it reports false here.
            if (dialog == null) return false;
            return dialog.isShowing();
        }

        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }
    }
}
