/*
 * Builds a popup window that fills its parent, sits centred with a zero offset, and takes no focus
 * or touches. createPopup gets a system service from WallpaperController's context, casts it to
 * LayoutInflater, and inflates one of two layouts chosen by the ConfigKeys variant checks. Window
 * setup after inflation is the same for both layouts.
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

import app.crypto.digest.ConfigKeys;
import app.wallpaper.control.WallpaperController;

public final class CenterPopup extends BasePopup {

    /**
     * 创建popup
     */
    @Override
    public PopupWindow createPopup() {
        // 加载popup的布局
        Object systemService = WallpaperController.getContext().getSystemService(StringDecoder.decode(new byte[]{}, 92));
        // A null service fails here with a NullPointerException instead of failing later at the
        // cast.
        if (systemService == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, 57));
        }

        View contentView;

        // The default layout is used only when both variant checks are false; if either is true,
        // the variant layout is inflated.
        if (!ConfigKeys.isVariantOne() && !ConfigKeys.isVariantTwo()) {
            contentView = ((LayoutInflater) systemService).inflate(R.layout.popup_center_default, null);
        } else {

            contentView = ((LayoutInflater) systemService).inflate(R.layout.popup_center_variant, null);
        }
        // 创建PopupWindow
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 不能操作popup菜单响应点击事件
        window.setFocusable(false);
        // The window is MATCH_PARENT in both directions, so it covers the whole area, yet with
        // touch off it still passes touches to the window beneath.
        window.setTouchable(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return window;
    }

    /**
     * popup的对齐方式
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * popup和参照物的偏移位置
     */
    @Override
    public Pair<Integer, Integer> getOffset() {
        // Zero in both components leaves the position to the centre gravity alone.
        return new Pair<>(0, 0);
    }
}
