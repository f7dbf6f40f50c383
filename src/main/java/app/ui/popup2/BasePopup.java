package app.ui.popup2;

import android.widget.PopupWindow;

import kotlin.Pair;

/** A popup of the wallpaper page: its window, its alignment and its offset from the anchor. */
public abstract class BasePopup {

    public abstract PopupWindow createPopup();

    public abstract int getGravity();

    public abstract Pair<Integer, Integer> getOffset();
}
