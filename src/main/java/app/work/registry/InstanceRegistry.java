/*
 * Keeps one instance per InstanceRegistry subclass: getInstance returns the cached entry from
 * InstanceMap's static map or creates one through the no-argument constructor.
 */
package app.work.registry;

import java.util.HashMap;
import java.util.Map;

public abstract class InstanceRegistry {
   // Caches one instance per subclass, created reflectively on first request.
   public static synchronized <E extends InstanceRegistry> InstanceRegistry getInstance(Class<E> type) {
      if (InstanceRegistry.InstanceMap.getInstances().containsKey(type)) {
         return (InstanceRegistry) InstanceRegistry.InstanceMap.getInstances().get(type);
      }

      InstanceRegistry instance = null;

      try {
         // If construction throws, the trace is printed, null is returned and nothing is cached,
         // so the next call tries again.
         instance = type.newInstance();
         InstanceRegistry.InstanceMap.getInstances().put(type, instance);
      } catch (IllegalAccessException e) {
         e.printStackTrace();
      } catch (InstantiationException e) {
         e.printStackTrace();
      }

      return instance;
   }

   public static final class InstanceMap {
      private static Map<Class<? extends InstanceRegistry>, InstanceRegistry> instances = new HashMap<>();

      private InstanceMap() {
      }

      /**
       * Returns the live raw map, so callers must cast, and changes made outside getInstance
       * bypass its lock.
       */
      public static Map getInstances() {
         return instances;
      }
   }
}
