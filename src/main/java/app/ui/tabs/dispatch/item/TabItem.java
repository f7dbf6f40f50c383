package app.ui.tabs.dispatch.item;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.Observable;

/**
 * A tab of the main page's bottom bar: its id, title, icons (normal and selected) and the
 * fragment that it shows. The tab services name these members in several ways; each name
 * falls back on the next, so a tab overrides whichever its own code names.
 */
public abstract class TabItem {
    public final int id;

    public Fragment fragment;

    protected TabItem(int id) {
        this.id = id;
    }

    public Fragment createFragment() {
        return getContentFragment();
    }

    public Fragment getContentFragment() {
        return getFragment();
    }

    /** The fragment already made for this tab, or a new one. */
    public Fragment getFragment() {
        return fragment != null ? fragment : createFragment();
    }

    public Fragment newFragment() {
        fragment = getFragment();
        return fragment;
    }

    public void attachFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public String getTitle() {
        return getTabName();
    }

    public String getTabName() {
        return getTabsName();
    }

    public String getTabsName() {
        return "";
    }

    public int getIconRes() {
        return getIconResId();
    }

    public int getIconResId() {
        return getTabIcon();
    }

    public int getTabIcon() {
        return getTabsIcon();
    }

    public int getTabsIcon() {
        return 0;
    }

    public int getSelectedIconRes() {
        return getSelectedIconResId();
    }

    public int getSelectedIconResId() {
        return getTabSelectedIcon();
    }

    public int getTabSelectedIcon() {
        return getTabsFallbackIcon();
    }

    public int getTabsFallbackIcon() {
        return 0;
    }

    public int getType() {
        return getTypeId();
    }

    public int getTypeId() {
        return getTabType();
    }

    public int getTabType() {
        return getTabsType();
    }

    public int getTabsType() {
        return id;
    }

    public int getTabsMainId() {
        return id;
    }

    public int getBadgeCount() {
        return 0;
    }

    public int getPriority() {
        return 0;
    }

    public boolean isVisible() {
        return true;
    }

    /** Whether the tab may show: while it is visible. */
    public boolean isConfigValid() {
        return isVisible();
    }

    /** The fragment attached to this tab so far, or null. */
    public Fragment getLoadedFragment() {
        return fragment;
    }

    /** Where the tab's fragment comes from when the tab makes none itself: nowhere else by default. */
    public Observable<Fragment> getTabCreator() {
        return null;
    }

    /** 1: hidden while the app is restricted; 2: shown only then; else always shown. */
    public int getDisplayMode() {
        return 0;
    }

    /** The name of the tab's page for the analytics of page views. */
    public String pageName() {
        return getClass().getSimpleName();
    }
}
