package app.request;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;

import app.sdk.core.module.AdapterRegistry;
import app.sdk.core.module.Binding;
import app.sdk.core.module.ServiceModule;
import app.sdk.core.util.ReflectionUtils;

public class InstanceRegistry {
    public static final Map<Class<? extends AdController>, AdController> classToInstance = new ArrayMap<>();
    public static final Map<Class<? extends AdController>, WeakReference<AdController>> classToWeakInstance = new ArrayMap<>();
    public static final Set<Class<? extends AdController>> registeredClasses = new ArraySet<>();

    static {
        AdapterRegistry.init();
        Map<Object, Binding> map = AdapterRegistry.bindings;
        for (Map.Entry<Object, Binding> entry : map.entrySet()) {
            if ((entry.getValue()).eager) {
                if (entry.getKey() instanceof String) {
                    String className = (String) entry.getKey();
                    AdapterRegistry.init();
                    Map<Object, Binding> map2 = AdapterRegistry.bindings;
                    Binding binding = map2.get(className);
                    registeredClasses.add(binding != null ? binding.moduleClass : null);
                } else {
                    registeredClasses.add((Class) entry.getKey());
                }
            }
        }
    }

    /**
     * 获取指定类的模块实例，并按其缓存方式复用
     */
    public static AdController getModule(Class<? extends AdController> clazz) {
        AdController adController = classToInstance.get(clazz);
        if (adController == null && classToWeakInstance.containsKey(clazz)) {
            adController = classToWeakInstance.get(clazz).get();
        }
        if (adController == null) {
            synchronized (InstanceRegistry.class) {
                adController = classToInstance.get(clazz);
                if (adController == null && classToWeakInstance.containsKey(clazz)) {
                    adController = classToWeakInstance.get(clazz).get();
                }
                if (adController == null) {
                    AdapterRegistry.init();
                    Map<Object, Binding> map = AdapterRegistry.bindings;
                    Binding binding = map.get(clazz);
                    if (binding == null) {
                        String tag = Binding.TAG;
                        binding = new Binding(5);
                        binding.moduleClass = clazz;
                        binding.module = null;
                        binding.priority = 0;
                        binding.eager = false;
                        binding.cacheMode = 0;
                        AdapterRegistry.init();
                        map = AdapterRegistry.bindings;
                        map.put(clazz, binding);
                    }
                    ServiceModule serviceModule = binding.module;
                    if (serviceModule != null) {
                        adController = (AdController) serviceModule.create(null);
                    }
                    if (adController == null) {
                        adController = (AdController) ReflectionUtils.newInstance(clazz);
                    }
                    if (binding.cacheMode == 2) {
                        classToInstance.put(clazz, adController);
                    } else if (binding.cacheMode == 1) {
                        classToWeakInstance.put(clazz, new WeakReference(adController));
                    }
                }
            }
        }
        return adController;
    }

    public static class InstanceOrderComparator implements Comparator<AdController> {
        private InstanceOrderComparator() {
        }

        @Override
        public int compare(AdController adController, AdController adController2) {
            AdapterRegistry.init();
            Map<Object, Binding> map = AdapterRegistry.bindings;
            int i = map.get(adController.getClass()).priority;
            AdapterRegistry.init();
            return map.get(adController2.getClass()).priority - i;
        }
    }

}
