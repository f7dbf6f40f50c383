/*
 * Moves a floating window view under the user's finger by editing its WindowManager.LayoutParams.
 * A touch down records the raw screen point and recomputes the allowed x and y range from the
 * display size, the view size and the limits in the shared PopupParams. Moves past the touch slop
 * then shift the window by the finger's delta, clamped to that range. The consumeTouch flag on
 * PopupParams marks a drag, so later moves skip the slop test and touch up can tell the callback
 * that the view was let go.
 */
package app.fenmenix.drag;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import app.cache2.LogUtil;
import app.logcat.overlay.menu.PopupParams;
import app.util.codec.helper.TextDecoder;
import app.util.text.helper.MiscHelper;

import com.guard.strings.codec.StringDecoder;

//用于实现浮动广告的拖拽功能
public class FloatDragHelper {
    private int touchSlop;
    private int maxDragY = 0;
    private int screenWidth = 0;
    private int minX = 0;
    private int minY = 0;
    private int maxX = 0;
    private int maxY = 0;
    private float downRawX = 0;
    private float downRawY = 0;
    private Context context;
    private PopupParams dragState;

    /**
     * Reused buffer for getLocationOnScreen, so no array is allocated per gesture.
     */
    private int[] screenLocation = new int[2];
    private int statusBarOffset = 0;                         //状态栏偏移量
    private int maxDragYAdjusted = 0;                        //调整了状态栏后的最大拖动距离

    public FloatDragHelper(Context context, PopupParams dragState) {
        this.dragState = dragState;
        this.context = context;
        // Scaled slop in pixels; a movement shorter than this counts as a tap rather than a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Must run on each touch down before any move, because the move step reads every bound set
     * here; until then all bounds are zero.
     */
    private void updateBounds(final View view, WindowManager.LayoutParams mParams) {

        screenWidth = DisplayUtils.getAvailableWidth(context);
        maxDragY = DisplayUtils.getAvailableHeight(context);

        view.getLocationOnScreen(screenLocation);   //在屏幕上的坐标[x,y]

        // The offset is only set when the view sits lower on screen than its window y and
        // otherwise keeps its earlier value. For example, available height 2000, view height 300
        // and offset 60 give a drag limit of 1760, and screen width 1080 with maxWidth 900 and
        // view width 200 give maxX 700.
        if (screenLocation[1] > mParams.y) {
            //视图在屏幕上的y坐标大于窗口参数的y时，记录状态栏偏移
            statusBarOffset = DisplayUtils.getStatusBarHeightFromView(view);
        }

        //状态栏下的可拖动高度
        maxDragYAdjusted = maxDragY - view.getHeight() + statusBarOffset;

        // 最小x应该是参数里面指定的x
        minX = Math.max(0, dragState.minOffset);
        // 最大x应该是 屏幕宽度和参数指定的屏幕宽度 中的最小值
        int minScreenWidth = Math.min(this.screenWidth, dragState.maxWidth);
        // 最大x坐标 就是 minScreenWidth 减去 view的宽度
        maxX = minScreenWidth - view.getWidth();

        // 最小的坐标y, 会从view所在的位置lastPosition开始
        minY = dragState.lastPosition;

        // 最大的坐标y, 取调整后的可拖动高度 与 参数指定的最大高度减去view的高度 中的较小值
        maxY = Math.min(maxDragYAdjusted, dragState.maxHeight - view.getHeight());
    }

    /**
     * @param view    被拖动的视图
     * @param event   用户触摸
     * @param manager windowMananer
     * @param params  视图的窗口参数
     */
    public void onTouchEvent(final View view, MotionEvent event, WindowManager manager, WindowManager.LayoutParams params) {
        // Cancel and multi-pointer actions match no case and are ignored.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Clears the drag mark left by the previous gesture.
                dragState.consumeTouch = false;
                downRawX = event.getRawX(); //相对于屏幕左上角的坐标
                downRawY = event.getRawY();
                updateBounds(view, params);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawY();
                // A finger outside the area the view can cover, such as a raw x beyond maxX plus
                // the view width, drops the event without moving the view or updating the down
                // point.
                if (x < minX || x > maxX + view.getWidth() ||
                        y < minY || y > maxY + view.getHeight()) {
                    break;
                }
                float deltaX = x - downRawX;
                float deltaY = y - downRawY;

                // Squared distances avoid a square root; once consumeTouch is set, every later
                // move drags, even by one pixel.
                if (dragState.consumeTouch || (deltaX * deltaX + deltaY * deltaY) >= touchSlop * touchSlop) {
                    dragState.consumeTouch = true;

                    int l = params.x + (int) deltaX;
                    int t = params.y + (int) deltaY;

                    // 检查和矫正x,y的位置

                    if (l < minX) {
                        l = minX;
                    } else if (l > maxX) {
                        l = maxX;
                    }

                    // The status-bar branch below is reached only when t is at least minY, so it
                    // applies only when minY lies below -statusBarOffset: with minY -100, offset
                    // 60 and t -80, t is raised to -60.
                    if (t < minY) {
                        StringBuilder builder = new StringBuilder();
                        MiscHelper.appendDecoded(new byte[]{}, 139, builder, t);
                        String msg = builder.append(TextDecoder.decode(new byte[]{}, 47)).append(minY).toString();
                        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 13), msg);
                        t = minY;
                    } else if (t < 0 && t < -statusBarOffset) {
                        StringBuilder builder = new StringBuilder();
                        MiscHelper.appendDecoded(new byte[]{}, 225, builder, t);
                        String msg = builder.append(TextDecoder.decode(new byte[]{}, 246)).append(statusBarOffset).toString();
                        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 190), msg);
                        t = -statusBarOffset;
                    } else if (t > maxY) {
                        StringBuilder builder = new StringBuilder();
                        MiscHelper.appendDecoded(new byte[]{}, 8, builder, t);
                        String msg = builder.append(StringDecoder.decode(new byte[]{}, 112)).append(maxY).toString();
                        LogUtil.debugWithStack(TextDecoder.decode(new byte[]{}, 215), msg);
                        t = maxY;
                    }
                    params.x = l;
                    params.y = t;
                    manager.updateViewLayout(view, params);
                    if (dragState.callback != null) {
                        dragState.callback.onTouch(view, event);
                    }
                    // Resetting the down point makes each delta relative to the previous event, so
                    // deltas do not pile up on the already moved params.
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A plain tap ends here without the detach callback.
                if (!dragState.consumeTouch) {
                    break;
                }
                if (dragState.callback != null) {
                    dragState.callback.onAnchorDetached(view);
                }
                break;
        }
    }
}
