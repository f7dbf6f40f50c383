/*
 * Builds a popup window from the bottom layout that wraps its content and takes no focus or
 * touches, and reports bottom gravity and a fixed offset pair as its BasePopup placement values.
 * createPopup gets a system service from WallpaperController's context, casts it to LayoutInflater
 * and inflates the layout with no parent.
 */
package app.ui.popup2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.guard.text.codec.StringDecoder;
import com.lql.wlqx.R;

import kotlin.Pair;

import app.wallpaper.control.WallpaperController;

public final class BottomPopup extends BasePopup {

    /**
     * 创建popup
     */
    @Override
    public PopupWindow createPopup() {
        // 加载popup的布局
        Object systemService = WallpaperController.getContext().getSystemService(StringDecoder.decode(new byte[]{}, 14));
        // A null service fails here with a NullPointerException instead of failing later at the
        // cast.
        if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, 211));
        }

        View contentView = ((LayoutInflater) systemService).inflate(R.layout.popup_bottom, null);
        // 创建PopupWindow
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 不能操作popup菜单响应点击事件
        window.setFocusable(false);
        // The constructor is passed true for focusable, but that is cleared here; with touch also
        // off, touches go to the window underneath.
        window.setTouchable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return window;
    }

    /**
     * popup的对齐方式
     */
    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * popup和参照物的偏移位置
     */
    @Override
    public Pair<Integer, Integer> getOffset() {
        // Both values are fixed constants, so every instance gets the same offset.
        return new Pair<>(140, 0);
    }
}
