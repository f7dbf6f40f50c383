package app.work.base.common;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the SDK's managers: each manager class has one instance, made on first use.
 */
public abstract class BaseManager {
    private static final Map<Class<?>, BaseManager> INSTANCES = new HashMap<>();

    public static synchronized BaseManager getInstance(Class<? extends BaseManager> type) {
        BaseManager manager = INSTANCES.get(type);
        if (manager == null) {
            try {
                Constructor<? extends BaseManager> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                manager = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            INSTANCES.put(type, manager);
        }
        return manager;
    }
}
