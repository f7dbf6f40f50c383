/*
 * Base class for one ad-platform adapter. Subclasses give a name and checkAD, fill in whichever
 * agent fields they support, and override the lifecycle hooks, which do nothing by default.
 * openAD, clearTimeOutAd, loadAD and closeAD each read the request's type string and pass the
 * request to the agent that handles that type. They skip the call when that agent field is null,
 * and call request.fail when no type matches. loadAD holds requests back while baseInitAgent
 * exists but is not ready, or while delayLoadAdTime is non-zero; loadAdSource is what starts that
 * init agent.
 */
package ad.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.MotionEvent;

import app.cache2.LogUtil;
import app.cache2.UiThreadPoster;
import app.session.handlers.ActionCallbacks;
import app.session.handlers.LifecycleHandler;
import app.session.handlers.LoadHandler;
import app.session.handlers.ProgressHandler;
import app.session.handlers.RequestHandler;
import app.session.handlers.StateController;
import ad.nativead.AdSlot2;
import ad.text.codec.impl.decoder.TextDecoder;
import com.shared.strings.codec.StringDecoder;

public abstract class BaseAdAdapter {
    /**
     * Set during construction through the overridable getLogTag, so a subclass override runs
     * before the subclass's own fields are initialised and must not read them.
     */
    public String TAG = getLogTag();

    // 基础agent
    public StateController baseInitAgent = null;
    /**
     * A null agent means that ad kind is unsupported; every dispatch method checks for null before
     * calling.
     */
    public ProgressHandler baseBannerAgent = null;
    public ActionCallbacks baseMsgAgent = null;
    public LoadHandler baseRewardVideoAgent = null;
    public RequestHandler baseSplashAgent = null;
    /**
     * Serves two distinct request types in openAD, clearTimeOutAd and closeAD, and two more in
     * dispatchToAgent.
     */
    public LifecycleHandler baseIntersitialAgent = null;
    /**
     * Delay in seconds before loadAD dispatches; 0 means dispatch at once when initialisation
     * allows it.
     */
    private int delayLoadAdTime = 0;

    public abstract String getName();

    /**
     * Returns the base class's simple name unless a subclass overrides it.
     */
    public String getLogTag() {
        return BaseAdAdapter.class.getSimpleName();
    }

    public void applicationAttachBaseContext(Application application, Context context) {
    }

    public void applicationOnCreate(Application application) {

    }

    /**
     * Reports success without doing any work.
     */
    public boolean init(Activity activity) {
        return true;
    }

    public void onResume() {
    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    /**
     * Returning false tells the caller the back press was not consumed.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void dispatchTouchEvent(MotionEvent event) {
    }

    public abstract void checkAD(final AdRequest adRequest);

    /**
     * Routes a request to an agent's open or show call according to its type.
     */
    public void openAD(AdRequest request, AdHost adListener) {
        LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 102) + request.getType());
        String type = request.getType();
        if (type.equals(TextDecoder.decode(new byte[]{}, 36))) {
            // this type has nothing to open
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 211))) {
            if (null != baseBannerAgent) {
                baseBannerAgent.onAttach(request, adListener);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 96))) {
            if (null != baseIntersitialAgent) {
                // This branch calls onOpen, while a later type on the same agent calls onShow.
                baseIntersitialAgent.onOpen(request);
            }
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 4))) {
            if (null != baseSplashAgent) {
                baseSplashAgent.onSend(request, adListener);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 238))) {
            if (null != baseRewardVideoAgent) {
                baseRewardVideoAgent.onReady(request);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 155))) {
            if (null != baseIntersitialAgent) {
                baseIntersitialAgent.onShow(request);
            }
        } else {
            // Only an unknown type fails the request; a known type with a null agent returns
            // without any callback.
            request.fail("", StringDecoder.decode(new byte[]{}, 8));
        }
    }


    // 销毁广告
    public void clearTimeOutAd(AdRequest request) {
        // Drops the agent's stored entry for this request id.
        LogUtil.debugMessage(TAG, TextDecoder.decode(new byte[]{}, 214) + request.getType());
        String type = request.getType();
        // All eight of these types are kept by the message agent.
        if (type.equals(StringDecoder.decode(new byte[]{}, 219))
                || type.equals(StringDecoder.decode(new byte[]{}, 18))
                || type.equals(StringDecoder.decode(new byte[]{}, 134))
                || type.equals(TextDecoder.decode(new byte[]{}, 27))
                || type.equals(StringDecoder.decode(new byte[]{}, 65))
                || type.equals(StringDecoder.decode(new byte[]{}, 19))
                || type.equals(TextDecoder.decode(new byte[]{}, 48))
                || type.equals(StringDecoder.decode(new byte[]{}, 146))) {
            if (null != baseMsgAgent) {
                baseMsgAgent.removeEntry(request.getRequestId());
            }
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 186))) {
            if (null != baseBannerAgent) {
                baseBannerAgent.removeEntry(request.getRequestId());
            }
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 249))
                || type.equals(StringDecoder.decode(new byte[]{}, 107))) {
            if (null != baseIntersitialAgent) {
                baseIntersitialAgent.removeEntry(request.getRequestId());
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 48))) {
            if (null != baseSplashAgent) {
                baseSplashAgent.removeEntry(request.getRequestId());
            }
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 71))) {
            if (null != baseRewardVideoAgent) {
                baseRewardVideoAgent.removeEntry(request.getRequestId());
            }
        } else {
            // Fails only when the type matches none of the branches above.
            request.fail("", TextDecoder.decode(new byte[]{}, 4));
        }
    }

    // 开屏广告
    public void openSplash(String codeId, String mediaId, String title, String desc) {
        if (null != baseSplashAgent) {
            // The splash agent needs the init agent as its controller before sendRequest runs.
            baseSplashAgent.controller = baseInitAgent;
            baseSplashAgent.sendRequest(codeId, mediaId, title, desc);
        } else {
            // Logs with a stack trace, because the splash call is dropped.
            LogUtil.debugWithStack(TAG, StringDecoder.decode(new byte[]{}, 11));
        }
    }

    public void loadAD(AdRequest request) {
        LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 199) + request.getType());
        // Declared final so the anonymous Runnable below can capture it.
        final String key = request.getType();

        // Dispatches now only if initialisation is absent or finished and no delay is set.
        if ((baseInitAgent == null || baseInitAgent.ready) && delayLoadAdTime == 0) {
            dispatchToAgent(key, request);
        } else {
            LogUtil.debugMessage(TAG, request.getLogPrefix() + TextDecoder.decode(new byte[]{}, 79) + request.getType());
            // If init is pending, loadAD is retried every 2000 ms and both conditions are checked
            // again. Otherwise the delay alone is pending, and dispatch runs after delayLoadAdTime
            // × 1000 ms with no re-check. Example: init not ready and delay 5. Retries run every 2
            // s until ready; the next pass then posts dispatch 5000 ms later. The multiply is done
            // in int before widening to long, so delays above 2147483 seconds overflow.
            UiThreadPoster.postDelayedOnMain(
                    (null != baseInitAgent && !baseInitAgent.ready) ?
                            new Runnable() {
                                @Override
                                public void run() {
                                    loadAD(request);
                                }
                            } :
                            new Runnable() {
                                @Override
                                public void run() {
                                    dispatchToAgent(key, request);
                                }
                            },
                    (null != baseInitAgent && !baseInitAgent.ready) ? 2000L : delayLoadAdTime * 1000);
        }

    }

    // 根据key执行对应操作
    private void dispatchToAgent(String key, AdRequest request) {
        // Maps the load key to one agent callback; the message agent takes six keys across five
        // branches.
        if (key.equals(StringDecoder.decode(new byte[]{}, 184))) {
            if (null != baseMsgAgent) {
                baseMsgAgent.onFailure(request);
            }
        } else if (key.equals(StringDecoder.decode(new byte[]{}, 63))) {
            if (null != baseBannerAgent) {
                baseBannerAgent.onDetach(request);
            }
        } else if (key.equals(TextDecoder.decode(new byte[]{}, 139))) {
            if (null != baseIntersitialAgent) {
                baseIntersitialAgent.onData(request);
            }
        } else if (key.equals(StringDecoder.decode(new byte[]{}, 214))) {
            if (null != baseSplashAgent) {
                baseSplashAgent.onBegin(request);
            }
        } else if (key.equals(TextDecoder.decode(new byte[]{}, 249))) {
            if (null != baseMsgAgent) {
                baseMsgAgent.onCreate(request);
            }
        } else if (key.equals(StringDecoder.decode(new byte[]{}, 152))) {
            if (null != baseMsgAgent) {
                baseMsgAgent.onPause(request);
            }
        } else if (key.equals(StringDecoder.decode(new byte[]{}, 78))
                || key.equals(TextDecoder.decode(new byte[]{}, 60))) {
            // These two keys share the onResume call.
            if (null != baseMsgAgent) {
                baseMsgAgent.onResume(request);
            }
        } else if (key.equals(StringDecoder.decode(new byte[]{}, 151))) {
            if (null != baseRewardVideoAgent) {
                baseRewardVideoAgent.onProgress(request);
            }
        } else if (key.equals(StringDecoder.decode(new byte[]{}, 75))) {
            if (null != baseMsgAgent) {
                baseMsgAgent.onStart(request);
            }
        } else if (key.equals(StringDecoder.decode(new byte[]{}, 103))) {
            if (null != baseIntersitialAgent) {
                baseIntersitialAgent.onLoad(request);
            }
        } else {
            // Only an unknown key fails the request; a null agent leaves it without a callback.
            request.fail("", StringDecoder.decode(new byte[]{}, 126));
        }
    }

    /**
     * 获取制定信息流原生对象
     *
     * @param adRequest 广告加载对象
     * @return 指定类型的信息流原生广告，默认返回空
     */
    public AdSlot2 getNativeAd(final AdRequest adRequest) {
        // Subclasses that serve native feed ads override this; the base returns null.
        return null;
    }

    public void loadAdSource(ParamStore params) {
        // Starts initialisation only when an init agent exists and is not yet ready.
        if (baseInitAgent != null && !baseInitAgent.ready) {
            // Both callbacks are empty. Completion is noticed through the ready flag, which the
            // loadAD retry re-reads every 2 seconds.
            baseInitAgent.execute(params, new StateController.Callback2() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure() {

                }
            });
        }
    }

    /**
     * Does nothing by default.
     */
    public void loadAndShowAD(AdRequest request) {
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    /**
     * Read by loadAD on each call, so a change affects later loads and any pending retries.
     */
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }

    /**
     * Routes a request to the matching agent's release or close call according to its type.
     */
    public void closeAD(AdRequest request) {
        LogUtil.debugMessage(TAG, StringDecoder.decode(new byte[]{}, 241) + request.getType());
        String type = request.getType();
        if (type.equals(StringDecoder.decode(new byte[]{}, 20))) {
            if (null != baseBannerAgent) {
                baseBannerAgent.onRelease(request);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 14))) {
            if (null != baseIntersitialAgent) {
                baseIntersitialAgent.onClose(request);
            }
        } else if (type.equals(TextDecoder.decode(new byte[]{}, 249))) {
            if (null != baseSplashAgent) {
                // onEnd receives no request, so the splash agent ends whatever it currently holds.
                baseSplashAgent.onEnd();
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 23))) {
            if (null != baseRewardVideoAgent) {
                baseRewardVideoAgent.onComplete(request);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 159))) {
            if (null != baseIntersitialAgent) {
                // Same agent as two branches earlier, but onFinish instead of onClose.
                baseIntersitialAgent.onFinish(request);
            }
        } else {
            // Fails only on an unmatched type.
            request.fail("", TextDecoder.decode(new byte[]{}, 59));
        }
    }

}
