/*
 * Receives the result of the render posted by ExpressInteractView and applies it. On success the
 * rendered view is stored on the owning ExpressInteractView, kept hidden, attached via
 * addInteractView, then shown only if that view's listener already got onShow. On failure the
 * owner's context is told and a failed state change is reported with the error details.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.timeout.AdSize;
import com.bytedance.sdk.component.adexpress.timeout.RenderResultCallback;

import java.util.HashMap;
import java.util.Map;

import protect.text.codec.runtime.core.TextDecoder;

public class RenderCallback implements RenderResultCallback {
    public final RenderTask task;

    public RenderCallback(RenderTask task) {
        this.task = task;
    }

    @Override
    public void onRenderSuccess(View view, AdSize adSize) {
        // A null view ends here with neither attachment nor a failure report.
        if (view == null) return;
        ExpressInteractView.setContentView(task.expressView, view);
        // Hidden until showContent confirms that onShow has arrived.
        ExpressInteractView.getContentView(task.expressView).setVisibility(View.GONE);
        boolean hadHide = false;
        if (ExpressInteractView.getContentView(task.expressView) instanceof ViewGroup) {
            // Despite its name, lastItem is the child at index 0; a hidden first child sets the
            // hadHide flag passed to addInteractView.
            if (((ViewGroup) ExpressInteractView.getContentView(task.expressView)).getChildCount() > 0) {
                View lastItem = ((ViewGroup) ExpressInteractView.getContentView(task.expressView)).getChildAt(0);
                hadHide = lastItem != null && lastItem.getVisibility() == View.GONE;
            }
        }
        task.expressView.addInteractView(task.group, task.view, ExpressInteractView.getContentView(task.expressView),
                task.flag, hadHide, ExpressInteractView.getExpressRender(task.expressView).getRenderInfo(),
                ExpressInteractView.getAdTracker(task.expressView));
        ExpressInteractView.showContent(task.expressView);
    }

    @Override
    public void onRenderFail(int errCode, String errMsg) {
        // The owner is notified before the failure is reported.
        task.expressView.context.onRenderFailed(task.group);
        Map<String, Object> datas = new HashMap<>();
        datas.put(TextDecoder.decode(new byte[]{}, 169), errCode);
        datas.put(TextDecoder.decode(new byte[]{}, 91), errMsg);
        datas.put(TextDecoder.decode(new byte[]{}, 105), task.expressView.getRenderType());
        task.expressView.reporter.reportStateChange(false, datas);
    }
}
