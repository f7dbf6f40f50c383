package app.service.di.binding;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The table of the app's services, by service type: every class annotated
 * {@code @Service(function = ..., cache = ...)} in the app. Implementations whose classes are
 * not in the build are left out.
 */
public final class AdapterRegistry {
    public static final Map<Class<?>, Set<Binding>> bindingsByType = new HashMap<>();

    /** Service type, implementation, cache and generated factory of each {@code @Service} class. */
    private static final String[][] SERVICES = {
        {"app.core2.ConfigProvider", "app.binding4.ServiceConfig", "0", "app.framework.service.factory.ServiceConfigFactory"},
        {"app.databinding.feature.core.CoreMarker", "app.start.service.StarterService", "2", "app.framework.service.factory.StarterServiceFactory"},
        {"app.databinding.feature.extra.ExtraMarker", "app.router.service.RouteServiceImpl", "2", "app.framework.service.factory.RouteServiceFactory"},
        {"app.databinding.typing.Identifiable", "app.banner.ServiceProvider2", "0", "app.framework.service.factory.ServiceProvider2Factory"},
        {"app.databinding.typing.Identifiable", "app.forecast.ui.RouteServiceImpl", "0", "app.framework.service.factory.ForecastRouteServiceFactory"},
        {"app.databinding.typing.Identifiable", "app.redeem.ui.PickerService", "0", "app.framework.service.factory.PickerServiceFactory"},
        {"app.databinding.typing.Identifiable", "app.ui.binding.main.ProgressRouteService", "0", "app.framework.service.factory.ProgressRouteServiceFactory"},
        {"app.databinding.typing.Typed", "app.binding4.AlmanacFragmentService", "0", "app.framework.service.factory.AlmanacFragmentServiceFactory"},
        {"app.databinding.typing.Typed", "app.databinding.main.TabItem", "0", "app.framework.service.factory.TabItemFactory"},
        {"app.databinding.typing.Typed", "app.fragment.FragmentProvider", "0", "app.framework.service.factory.FragmentProviderFactory"},
        {"app.databinding.typing.Typed", "app.module.tab.TabProvider", "0", "app.framework.service.factory.TabProviderFactory"},
        {"app.databinding.typing.Typed", "app.tabs2.HomeTabService", "0", "app.framework.service.factory.HomeTabServiceFactory"},
        {"app.databinding.typing.Typed", "app.tabs2.MessageTabService", "0", "app.framework.service.factory.MessageTabServiceFactory"},
        {"app.start.contract.Starter", "app.feature.launch.LaunchService", "2", "app.framework.service.factory.LaunchServiceFactory"},
    };

    private static boolean loaded;

    private AdapterRegistry() {
    }

    /** The generated factory that creates the service, when it is in the build. */
    private static ServiceModule factory(String name, ClassLoader loader) {
        try {
            return (ServiceModule) Class.forName(name, true, loader).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        ClassLoader loader = AdapterRegistry.class.getClassLoader();
        for (String[] service : SERVICES) {
            try {
                Class<?> type = Class.forName(service[0], false, loader);
                Class<?> implementation = Class.forName(service[1], false, loader);
                Set<Binding> bindings = bindingsByType.get(type);
                if (bindings == null) {
                    bindings = new LinkedHashSet<>();
                    bindingsByType.put(type, bindings);
                }
                bindings.add(new Binding(Binding.KIND_SERVICE, "", null, implementation, factory(service[3], loader), Integer.parseInt(service[2]), 0));
            } catch (ClassNotFoundException e) {
                // that part of the app is not in the build
            }
        }
    }
}
