/*
 * Finds implementations of one service type by walking its ServiceRegistry's sorted bindings,
 * skipping those whose qualifier or matcher check fails and those that resolve to null. get
 * returns the first hit and, when the requested type is Invocable, wraps Call lambdas in a proxy;
 * getAll collects every hit in binding order. Constructor args pass unchanged to resolve.
 */
package di.lookup;

import androidx.annotation.NonNull;

import app.service.di.binding.Binding;
import app.service.di.util.Logger;
import app.strings.codec.decoder.EncodedStrings;

import com.text.codec.bytes.StringDecoder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Looks up service implementations by type
 */
public class ServiceLocator<T> {

	/**
	 * Built once per locator; its public qualifier can be set before lookups to select bindings
	 * with that qualifier.
	 */
	public final ServiceRegistry<T> registry;

	public ServiceLocator(Class<T> serviceType) {
	    this.registry = new ServiceRegistry<>(serviceType);
	}

	/**
	 * Lookup instance that matches specified qualifier by type only
	 * @param args - constructor args for new service
	 * @return Service implementation or null, if Service not found
	 */
	@SuppressWarnings("unchecked")
	public T get(Object... args) {

		// Bindings are sorted highest order first, so the first binding that matches and resolves
		// wins.
		for(Binding binding: registry.bindings) {

			// The raw cast lets the binding's matcher be passed where matches expects
			// Matcher<Object>.
			if(!registry.matches(binding.qualifier, (Matcher) binding.matcher)) {
				continue;
			}

			// A null result, such as a binding with no service class, moves on to the next
			// binding.
			T service = (T) registry.resolve(binding, args);
			if(null == service) {
				continue;
			}

			/* Deal with functional interface as lambda */
			if(registry.serviceType == Invocable.class) {

				// Call0–Call5 and VarargsCall do not extend Invocable, so such an object cannot be
				// returned as Invocable directly and is wrapped in a proxy that forwards call(...)
				// by argument count.
				boolean isFunction = (service instanceof Invocable.Call0)
									 || (service instanceof Invocable.Call1) || (service instanceof Invocable.Call2)
									 || (service instanceof Invocable.Call3) || (service instanceof Invocable.Call4)
									 || (service instanceof Invocable.Call5) || (service instanceof Invocable.VarargsCall);

				if(isFunction) {
					Logger.DEFAULT.debug(EncodedStrings.decode(new byte[]{}, 241), registry.serviceType.getSimpleName(), service.getClass().getSimpleName());
					service = (T) Proxy.newProxyInstance(ServiceRegistry.class.getClassLoader(),
														 new Class[] { registry.serviceType },
														 new ServiceRegistry.ProxyCallHandler(service));
				}
				else {
					Logger.DEFAULT.debug(EncodedStrings.decode(new byte[]{}, 200), registry.serviceType.getSimpleName(), service.getClass().getSimpleName());
				}
			}
			else {
				Logger.DEFAULT.debug(EncodedStrings.decode(new byte[]{}, 200), registry.serviceType.getSimpleName(), service.getClass().getSimpleName());
			}

			return service;
		}

		// Reached only when no binding both matched and resolved; logs a warning and returns null.
		Logger.DEFAULT.warn(StringDecoder.decode(new byte[]{}, 175), registry.serviceType.getSimpleName(), null);
		return null;
	}

	/**
	 * Unlike get, returns resolved objects without proxy wrapping, and an empty list instead of
	 * null when nothing matches.
	 */
	@NonNull public List<T> getAll(Object... args) {

		List<T> services = new ArrayList<>();
		// With a null service type nothing is resolved and the empty list is returned.
		if(registry.serviceType != null) {

			for(Binding binding : registry.bindings) {

				if(!registry.matches(binding.qualifier, (Matcher) binding.matcher)) {
					continue;
				}

				Object service = registry.resolve(binding, args);
				if(null == service) {
					continue;
				}

				services.add((T) service);
			}
		}

		return services;
	}
}
