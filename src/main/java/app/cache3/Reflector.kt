/*
 * Calls a declared static method or reads a declared field by name through reflection, forcing
 * access and returning null on any exception. The cast to T is unchecked, so a wrong T fails only
 * where the value is used.
 */
package app.cache3

object Reflector {
    @Suppress("UNCHECKED_CAST")
    fun <T> invokeStatic(clazz: Class<*>, methodName: String, paramTypes: Array<Class<*>>, vararg args: Any): T? {
        return try {
            val method = clazz.getDeclaredMethod(methodName, *paramTypes)
            method.isAccessible = true
            method.invoke(null, *args)
        } catch (_: Exception) {
            null
        } as T?
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getField(receiver: Any?, clazz: Class<*>, fieldName: String): T? {
        return try {
            val field = clazz.getDeclaredField(fieldName)
            field.isAccessible = true
            field.get(receiver)
        } catch (_: Exception) {
            null
        } as T?
    }
}
