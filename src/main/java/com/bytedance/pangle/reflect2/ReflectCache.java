/*
 * Caches reflective lookups of fields, methods and constructors in static string-keyed maps, so
 * repeated reflection on the same member skips the search done by ReflectLookup. Each getter
 * builds a key and reads its map under that map's own lock. On a miss it calls ReflectLookup
 * outside the lock and stores only non-null results. A static initializer first writes null into a
 * member of ReflectLookup, named by a string, through FieldUtils, and logs the outcome.
 */
package com.bytedance.pangle.reflect2;

import com.OO.OoOO.o.OO;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.FieldUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectCache {
	/**
	 * Cached fields, keyed by class and field name.
	 */
	private static Map<String, Field> fieldCache = new HashMap<String, Field>();
	/**
	 * Cached methods, keyed by class, method name and parameter types.
	 */
	private static Map<String, Method> methodCache = new HashMap<String, Method>();
	/**
	 * Cached constructors, keyed by class and parameter types.
	 */
	private static Map<String, Constructor> constructorCache = new HashMap<String, Constructor>();
	private static Map<String, Class> classCache = new HashMap<String, Class>();

	static {
		// Runs once during class initialization. A failure is only reported, so class
		// initialization itself does not fail.
		try {
			FieldUtils.writeField(ReflectLookup.class, oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 143), null);
			ZeusLogger.w(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 139), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 106));
		} catch (Exception e) {
			ZeusLogger.errReport(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 111), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 54), e);
		}
	}

	/**
	 * The key starts with the fully qualified class name, so equal field names on different
	 * classes do not collide; the helper then adds the field name.
	 */
	private static String buildFieldKey(Class<?> clazz, String fieldName) {
		StringBuilder k = new StringBuilder().append(clazz.getName());
		return oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000oo(new byte[]{}, 117, k, fieldName);
	}
	
	
	/**
	 * Returns the cached or newly found field, or null when the lookup throws or finds nothing.
	 * Null results are not cached, so a missing field is searched for again on every call.
	 */
	public static Field getField(Class<?> clazz, String fieldName) {
		final String k = buildFieldKey(clazz, fieldName);
		Field field;
		synchronized (fieldCache) {
			field = fieldCache.get(k);
		}
		if(field != null) {
			// Entries taken from the cache are made accessible again before they are returned.
			if(!field.isAccessible()) {
				field.setAccessible(true);
			}
		}else {
			// The search runs outside the lock, so two threads missing the same key may both
			// search and both store; the later put replaces the earlier entry.
			try {
				field = ReflectLookup.findField(clazz, fieldName);
				synchronized (fieldCache) {
					if(field != null) {						
						fieldCache.put(k, field);		
					}
				}
			} catch (Throwable e) {
				// A throwing lookup is only logged with the class and field name; field is still
				// null here from the cache miss.
				ZeusLogger.w(OO.oo0oOoOO(new byte[]{}, 90), new StringBuilder(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 180)).append(String.format(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 103), clazz.getName(), fieldName)).toString(), e);
			}
		}
		return field;
	}

	/**
	 * Null and empty parameter arrays both end with Void's class name, so getMethod(c, "run") and
	 * getMethod(c, "run", new Class[0]) share one key. Otherwise each parameter type name is
	 * appended, followed by a separator.
	 */
	private static String buildMethodKey(Class<?> clazz, String methodName, Class<?>... paramsTypes) {
		StringBuilder k = new StringBuilder();
		k.append(clazz.getName());
		oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oo0o0O0O(new byte[]{51}, 98, k, methodName);
		if(paramsTypes != null && paramsTypes.length > 0) {
			for (Class<?> paramsType : paramsTypes) {
				k.append(paramsType.getName());
				k.append(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 242));
			}
		}else {
			k.append(Void.class.getName());
		}
		return k.toString();
	}
	
	/**
	 * Works like getField but also keys on the parameter types, so each overload is cached
	 * separately.
	 */
	public static Method getMethod(Class<?> clazz, String method, Class<?>... paramsTypes) {
		final String k = buildMethodKey(clazz, method, paramsTypes);
		Method m;
		synchronized (methodCache) {
			m = methodCache.get(k);
		}
		if(m != null) {
			if(!m.isAccessible()) {
				m.setAccessible(true);
			}
		}else {
			try {
				m = ReflectLookup.findMethod(clazz, method, paramsTypes);
				synchronized (methodCache) {
					if(m != null) {						
						methodCache.put(k, m);
					}
				}
			} catch (Throwable e) {
				ZeusLogger.w(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 69), new StringBuilder(OO.oo0oOoOO(new byte[]{}, 239)).append(String.format(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 196), clazz.getName(), method)).toString(), e);
			}
		}
		return m;
	}
	
	public static Constructor getConstructor(Class<?> clazz, Class<?> ...paramsTypes) {
		// Reuses the method key format with a fixed name in place of a method name; the separate
		// constructorCache keeps these keys apart from method keys.
		final String k = buildMethodKey(clazz, OO.oo0oOoOO(new byte[]{}, 224), paramsTypes);
		Constructor c;
		synchronized (constructorCache) {
			c = constructorCache.get(k);
		}
		if(c != null) {
			if(!c.isAccessible()) {
				c.setAccessible(true);
			}
		}else {
			try {
				c = ReflectLookup.findConstructor(clazz, paramsTypes);
				synchronized (constructorCache) {
					if(c != null) {						
						constructorCache.put(k, c);
					}
				}
			} catch (Throwable e) {
				ZeusLogger.w(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 113), new StringBuilder(OO.oo0oOoOO(new byte[]{}, 6)).append(String.format(OO.oo0oOoOO(new byte[]{}, 117), clazz.getName())).toString(), e);
			}
		}
		return c;
	}

}
