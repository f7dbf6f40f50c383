/*
 * Holds the bindings for one service type and turns a binding into an instance, caching it in
 * static maps keyed by implementation class. The constructor loads AdapterRegistry, keeps only
 * kind-6 bindings for the type and sorts them by descending order; ServiceLocator walks that list,
 * filtering with matches and building with resolve. Scope-2 and scope-1 instances are shared
 * through the static maps, so any registry resolving the same class gets the cached object while
 * it exists.
 */
package di.lookup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.service.di.binding.AdapterRegistry;
import app.service.di.binding.Binding;
import app.service.di.util.Logger;
import app.sdk.core.util.ReflectionUtils;
import app.strings.codec.decoder.EncodedStrings;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceRegistry<T> {

	/**
	 * Strongly held instances for scope-2 bindings, shared by all registries and never removed
	 * here.
	 */
	public static final Map<Class<?>, Object> singletons = new ConcurrentHashMap<>();
	/**
	 * Weakly held instances for scope-1 bindings; once the referent is collected, the next resolve
	 * builds a new instance.
	 */
	public static final Map<Class<?>, WeakReference<Object>> weakSingletons = new ConcurrentHashMap<>();

	public final Class<T> serviceType;

	public final List<Binding> bindings = new ArrayList<>();

	public ServiceRegistry(Class<T> serviceType) {

		this.serviceType = serviceType;
		AdapterRegistry.load();

		Set<Binding> registered = AdapterRegistry.bindingsByType.get(serviceType);
		// A type with no registered bindings gets an empty list, so get returns null and getAll an
		// empty list.
		for(Binding binding: registered == null ? Collections.<Binding>emptySet() : registered) {
			// Only bindings whose kind equals 6 are kept for lookup.
			if(binding.kind == 6) {
				this.bindings.add(binding);
			}
		}

		// Sorts by descending order, e.g. orders 1, 5, 3 become 5, 3, 1.
		Collections.sort(bindings, new BindingOrderComparator());
	}


	/**
	 * With the default empty string only bindings whose qualifier equals "" match; a null binding
	 * qualifier never matches.
	 */
	@NonNull
	public String qualifier = "";

	public final boolean matches(String qualifier, Matcher<Object> matcher) {
		// The matcher receives null, not a concrete object, and a missing matcher always passes.
		return this.qualifier.equals(qualifier)
			   && (null == matcher || matcher.test(null));
	}

	@Nullable
	public final Object resolve(Binding binding, Object... args) {

		if(binding.serviceClass == null) {
			return null;
		}

		// Lock-free fast path: strong cache first, then the weak one, whose referent may already
		// be gone.
		Object instance = singletons.get(binding.serviceClass);
		if(instance == null && weakSingletons.containsKey(binding.serviceClass)) {
			instance = weakSingletons.get(binding.serviceClass).get();
		}

		if(null == instance) {
			// Re-checks both caches under a class-wide lock so two threads that both missed do not
			// each build and cache an instance.
			synchronized(ServiceRegistry.class) {
				instance = singletons.get(binding.serviceClass);
				if(instance == null && weakSingletons.containsKey(binding.serviceClass)) {
					instance = weakSingletons.get(binding.serviceClass).get();
				}

				if(null == instance) {

					// The provider is tried only for an empty, non-null args array, as
					// ServiceLocator.get() with no arguments passes, and it receives a null
					// Context.
					if(null != args && args.length == 0) {
						instance = null == binding.provider? null: binding.provider.createInstance(null);
					}

					if(null == instance) {
						// Reflective construction with args is used when there is no provider,
						// args were given, or the provider returned null.
						instance = ReflectionUtils.newInstance(binding.serviceClass, args);
					}

					if(null != instance) {
						// scope 2 keeps the instance strongly, scope 1 weakly
						if(binding.scope == 2) {
							singletons.put(binding.serviceClass, instance);
						}
						else if(binding.scope == 1) {
							weakSingletons.put(binding.serviceClass, new WeakReference<>(instance));
						}
					}

					return instance;
				}
			}
		}

		return instance;
	}

	public static class BindingOrderComparator implements Comparator {

		@Override public int compare(Object o1, Object o2) {

			final Binding binding1 = (Binding) o1;
			final Binding binding2 = (Binding) o2;

			int order1 = binding1.order;
			int order2 = binding2.order;

			// Larger order sorts first: order1 3 and order2 7 give 4, placing binding2 earlier.
			return order2-order1;
		}
	}

	public static class ProxyCallHandler implements InvocationHandler {

		/**
		 * The Call0–Call5 or VarargsCall object that ServiceLocator.get wrapped.
		 */
		public Object callable;

		public ProxyCallHandler(Object callable) {
			this.callable = callable;
		}
		@Override public Object invoke(Object proxy, Method method, Object[] args) {

			// Invocable.call is varargs, so args[0] is the packed Object[] the caller passed.
			Object[] listArgs = (Object[]) args[0];

			if(listArgs == null) {
				// A null array is treated as one null argument, so a Call1 receives null.
				listArgs = new Object[] { null };
			}

			// A fixed-arity shape is used only when the argument count equals its parameter count;
			// e.g. a Call2 given three arguments falls through.
			if((callable instanceof Invocable.Call0) && listArgs.length == 0) {
				return ((Invocable.Call0<?>) callable).call();
			}
			else if((callable instanceof Invocable.Call1) && listArgs.length == 1) {
				return ((Invocable.Call1<Object, ?>) callable).call(listArgs[0]);
			}
			else if((callable instanceof Invocable.Call2) && listArgs.length == 2) {
				return ((Invocable.Call2<Object, Object, ?>) callable).call(listArgs[0], listArgs[1]);
			}
			else if((callable instanceof Invocable.Call3) && listArgs.length == 3) {
				return ((Invocable.Call3<Object, Object, Object, ?>) callable).call(listArgs[0], listArgs[1], listArgs[2]);
			}
			else if((callable instanceof Invocable.Call4) && listArgs.length == 4) {
				return ((Invocable.Call4<Object, Object, Object, Object, ?>) callable).call(listArgs[0], listArgs[1], listArgs[2], listArgs[3]);
			}
			else if((callable instanceof Invocable.Call5) && listArgs.length == 5) {
				return ((Invocable.Call5<Object, Object, Object, Object, Object, ?>) callable).call(listArgs[0], listArgs[1], listArgs[2], listArgs[3], listArgs[4]);
			}
			else if(callable instanceof Invocable.VarargsCall) {
				return ((Invocable.VarargsCall<?>) callable).call(listArgs);
			}

			// No shape fits the argument count: logs an error with the class name and count, then
			// returns null.
			Logger.DEFAULT.error(EncodedStrings.decode(new byte[]{}, 58), callable.getClass().getSimpleName(), listArgs.length);
			return null;
		}
	}
}
