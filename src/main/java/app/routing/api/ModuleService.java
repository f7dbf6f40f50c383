/*
 * ARouter provider contract for module-level queries: availability for a Context, the current user
 * and login state, BadgeItem lists for tabs and shortcuts, debug mode and version name.
 */
package app.routing.api;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

import ad.bridge.model.BadgeItem;

public interface ModuleService extends IProvider {
    boolean isAvailable(Context context);

    void setUser(String userId);

    boolean isLoggedIn();

    List<BadgeItem> getTabs(Context context);

    List<BadgeItem> getShortcuts(Context context);

    boolean isDebugMode();

    String getVersionName();
}
