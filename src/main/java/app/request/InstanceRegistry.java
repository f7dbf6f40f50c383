/*
 * Resolves TaskDispatcher instances from the bindings in AdapterRegistry, creating each one on
 * first request and caching it strongly, weakly or not at all according to its binding's
 * cacheMode. When the class loads, a static initializer collects the module classes of eager
 * bindings into registeredClasses. getModule checks both caches without a lock, then checks again
 * under the class lock before creating, so threads that arrive together end up sharing one cached
 * instance. InstanceOrderComparator orders dispatchers by their binding priority.
 */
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
    /**
     * Instances whose binding has cacheMode 2; they stay here for the life of the process.
     */
    public static final Map<Class<? extends TaskDispatcher>, TaskDispatcher> classToInstance = new ArrayMap<>();
    /**
     * Instances whose binding has cacheMode 1; once the collector clears one, getModule creates
     * and stores a new one.
     */
    public static final Map<Class<? extends TaskDispatcher>, WeakReference<TaskDispatcher>> classToWeakInstance = new ArrayMap<>();
    public static final Set<Class<? extends TaskDispatcher>> registeredClasses = new ArraySet<>();

    static {
        // Runs once at class load; AdapterRegistry.init() is called before each read of bindings.
        AdapterRegistry.init();
        Map<Object, Binding> map = AdapterRegistry.bindings;
        for (Map.Entry<Object, Binding> entry : map.entrySet()) {
            if ((entry.getValue()).eager) {
                // A String key is a class name, and the binding stored under that name supplies
                // the module class.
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
    public static TaskDispatcher getModule(Class<? extends TaskDispatcher> clazz) {
        // Lock-free first check; a weak entry whose referent was collected yields null and falls
        // through.
        TaskDispatcher dispatcher = classToInstance.get(clazz);
        if (dispatcher == null && classToWeakInstance.containsKey(clazz)) {
            dispatcher = classToWeakInstance.get(clazz).get();
        }
        if (dispatcher == null) {
            synchronized (InstanceRegistry.class) {
                // Checking again inside the lock keeps a thread that waited from creating a second
                // instance after another thread cached one.
                dispatcher = classToInstance.get(clazz);
                if (dispatcher == null && classToWeakInstance.containsKey(clazz)) {
                    dispatcher = classToWeakInstance.get(clazz).get();
                }
                if (dispatcher == null) {
                    AdapterRegistry.init();
                    Map<Object, Binding> map = AdapterRegistry.bindings;
                    Binding binding = map.get(clazz);
                    // A class without a binding gets a default one (no module, priority 0, not
                    // eager, cacheMode 0), which is stored for later calls; with cacheMode 0 every
                    // call creates a new instance.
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
                    // The binding's ServiceModule is tried first; otherwise ReflectionUtils uses
                    // the public no-argument constructor and returns null if construction throws.
                    if (serviceModule != null) {
                        dispatcher = (TaskDispatcher) serviceModule.create(null);
                    }
                    if (dispatcher == null) {
                        dispatcher = (TaskDispatcher) ReflectionUtils.newInstance(clazz);
                    }
                    if (binding.cacheMode == 2) {
                        classToInstance.put(clazz, dispatcher);
                    } else if (binding.cacheMode == 1) {
                        classToWeakInstance.put(clazz, new WeakReference(dispatcher));
                    }
                }
            }
        }
        return dispatcher;
    }

    public static class InstanceOrderComparator implements Comparator<TaskDispatcher> {
        InstanceOrderComparator() {
        }

        @Override
        public int compare(TaskDispatcher dispatcher, TaskDispatcher dispatcher2) {
            AdapterRegistry.init();
            Map<Object, Binding> map = AdapterRegistry.bindings;
            // Returns the second priority minus the first, so higher priority sorts first:
            // priorities 5 and 2 give 2 - 5 = -3. Each dispatcher's class must have a binding.
            int i = map.get(dispatcher.getClass()).priority;
            AdapterRegistry.init();
            return map.get(dispatcher2.getClass()).priority - i;
        }
    }

}
