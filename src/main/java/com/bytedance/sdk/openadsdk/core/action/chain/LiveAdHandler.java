/*
 * Handles clicks on live content as one link in a chain of AdHandler objects. handle asks the live
 * checker about the ad. When the checker returns 1 or 2, the request's VideoTouchHandler runs with
 * the arguments from extras and the chain stops. Any other result passes the map to the next
 * handler. The checker's LiveCallback separately tries the next handler and reports the extras to
 * the ClickCallback when no handler accepts the click.
 */
package com.bytedance.sdk.openadsdk.core.action.chain;

import com.bytedance.sdk.component.interaction.callback.ClickCallback;
import com.bytedance.sdk.openadsdk.core.action.chain.handler.AdHandler;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.bytedance.sdk.openadsdk.core.live.deeplink2.LiveCallback;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.touch.detect.AdRequest;
import com.bytedance.sdk.openadsdk.core.touch.fallback.VideoTouchHandler;

import java.util.HashMap;
import java.util.Map;

import protect.runtime.strings.codec.core.StringDecoder;

/**
 * 直播作品 的点击处理，根据直播间检测结果进行不同的处理
 */
public class LiveAdHandler implements AdHandler {

    private AdHandler nextHandler;
    private AdModel adInfo;
    private String slotId;
    private ClickCallback callback;
    private Map<String,Object> extras;

    public LiveAdHandler(AdHandler nextHandler, AdModel adInfo,
                         ClickCallback callback,
                         Map<String,Object> extras,
                         String slotId) {
        this.adInfo = adInfo;
        this.nextHandler = nextHandler;
        this.callback = callback;
        this.extras = extras;
        this.slotId = slotId;
    }

    @Override
    public boolean handle(final Map<String,Object> map) {
        int ret = AdLiveChecker.getInstance().check(adInfo, new LiveCallback() {
            @Override
            public void onResult(int value) {
                // With no next handler the click counts as unhandled, so the ClickCallback
                // receives the extras; callback must be non-null for this path.
                boolean res = nextHandler != null ? nextHandler.handle(map) : false ;
                if(!res) {
                    callback.onUnhandled(extras);
                }
            }
        }, this.slotId);

        // This branch depends only on the synchronous return value; the LiveCallback above is a
        // separate route into nextHandler.
        if(ret == 1  || ret == 2) {
            // 检测已直接返回结果，直接完成对应点击逻辑
            notifyExtras();
            return true;
        } else { // 其他结果交给后续点击逻辑
            // Any other return value passes the same map on at once, and a missing next handler
            // yields false.
            return nextHandler != null ? nextHandler.handle(map) : false ;
        }
    }

    /*
       从 extras 中取出请求对象和参数，交给请求中的 VideoTouchHandler 处理
    */
    private void notifyExtras() {
        if(this.extras!=null){
            Object request = this.extras.get(StringDecoder.decode(new byte[]{}, 72));
            Object args = this.extras.get(StringDecoder.decode(new byte[]{}, 18));
            // instanceof already rejects null, so a missing or non-AdRequest value skips dispatch
            // without error.
            if(request != null && request instanceof AdRequest) {
                AdRequest adRequest = (AdRequest)request;
                VideoTouchHandler videoTouchHandler = adRequest.getComponent(VideoTouchHandler.class);
                if(videoTouchHandler != null) {
                    // Arguments that are absent or not a Map are replaced by an empty HashMap, so
                    // onProcess always receives a map.
                    videoTouchHandler.onProcess(
                            (args != null && args instanceof Map) ? (Map<String,Object>)args : new HashMap<String, Object>(),
                            adRequest
                    );
                }
            }
        }

    }
}
