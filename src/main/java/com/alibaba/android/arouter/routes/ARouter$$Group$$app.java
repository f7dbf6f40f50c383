package com.alibaba.android.arouter.routes;

import android.app.Activity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * The app's {@code @Route} paths, in the form that ARouter's annotation processor writes. Each
 * route names its class, so that a class not in this build leaves only its own route out.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    private static final String[][] ROUTES = {
            {"/open/dialog/web", "app.ui.dialog2.WebDialogFragment"},
            {"/pipe/sense/web", "app.pipe.sense.web.AboutFragment"},
            {"/pipe/sense/web/embed", "app.pipe.sense.web.EmbedFragment"},
            {"/pipe/sense/webToolbar", "app.pipe.sense.web.WebToolbarFragment"},
            {"/appout/srv", "app.config2.AppShortcutService"},
            {"/proxy/web/scroll/callback", "app.countdown.WebScrollCallback"},
            {"/open/fragment/setting/more_card", "app.settings.ui.MoreCardFragment"},
            {"/open/fragment/setting/more_lcs", "app.settings.ui.MoreLcsFragment"},
            {"/open/fragment/setting", "app.settings.preference.SettingsFragment"},
            {"/extsrv/downloader", "app.download.service.DownloaderService"},
            {"/open/fragment/openSetting", "app.about.ui.SettingFragment"},
            {"/open/fragment/splash", "com.galmero.SplashActivity"},
            {"/startup/page/main", "com.app.startup.ui.MainActivity"},
            {"/open/activity/container_title", "com.app.container.ContainerTitleActivity"},
            {"/open/activity/container_full", "com.dorlemex.ContainerActivity"},
            {"/pipe/page/web", "com.garsalin.web.WebPageActivity"},
            {"/base/page/container", "com.garsalin.container.BaseContainerActivity"},
    };

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        for (String[] route : ROUTES) {
            Class<?> destination;
            try {
                destination = Class.forName(route[1], false, ARouter$$Group$$app.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            String path = route[0];
            RouteType type = Activity.class.isAssignableFrom(destination) ? RouteType.ACTIVITY
                    : IProvider.class.isAssignableFrom(destination) ? RouteType.PROVIDER : RouteType.FRAGMENT;
            atlas.put(path, RouteMeta.build(type, destination, path, path.substring(1, path.indexOf('/', 1)), null, -1, Integer.MIN_VALUE));
        }
    }
}
