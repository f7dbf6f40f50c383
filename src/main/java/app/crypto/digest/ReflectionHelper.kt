/*
 * Wraps Java reflection around one target class set by forClass. call and getFieldValue look up a
 * member by name, make it accessible, then invoke it or read it on the given instance. Lookups try
 * declared members first, then public inherited ones, and return null when both fail. The public
 * methods also log any exception and return null.
 */
package app.crypto.digest

import app.logging2.Logs
import app.text.encoding.EncodedText
import com.strings.encoded.util.StringDecoder
import java.lang.reflect.Field
import java.lang.reflect.Method

class ReflectionHelper {
    /**
     * Set only through forClass; if left null, the !! in each lookup throws inside its try and
     * that lookup returns null.
     */
    private var targetClass: Class<*>? = null

    companion object Factory {
        private val logTag = StringDecoder.decode(byteArrayOf(), 86)

        fun forClass(clazz: Class<*>): ReflectionHelper {
            val ret = ReflectionHelper()
            ret.targetClass = clazz
            return ret
        }
    }

    /**
     * Parameter types come from the arguments' runtime classes, so a method matches only when its
     * parameter types equal those classes.
     */
    private fun classesOf(objects: Array<Any>): Array<Class<*>> {
        return objects.map { it.javaClass }.toTypedArray<Class<*>>()
    }

    private fun findField(name: String): Field? {
        try {
            val field = targetClass!!.getDeclaredField(name)
            field.isAccessible = true
            return field
        } catch (e: Exception) {
        }

        // Fall back to public fields, including inherited ones.
        try {
            val field = targetClass!!.getField(name)
            field.isAccessible = true
            return field
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    private fun findMethod(name: String, paramTypes: Array<Class<*>>): Method? {
        try {
            val method = targetClass!!.getDeclaredMethod(name, *paramTypes)
            method.isAccessible = true
            return method
        } catch (e: Exception) {
        }

        // Fall back to public methods, including inherited ones.
        try {
            val method = targetClass!!.getMethod(name, *paramTypes)
            method.isAccessible = true
            return method
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> call(instance: Any? = null, name: String, args: Array<Any>): T? {
        try {
            val m = findMethod(name, classesOf(args))
            return m?.invoke(instance, *args) as? T
        } catch (e: Exception) {
            Logs.info(StringDecoder.decode(byteArrayOf(), 87), EncodedText.decode(byteArrayOf(), 92) + e.message)
        }

        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getFieldValue(instance: Any? = null, name: String): T? {
        try {
            val f = findField(name)
            return f?.get(instance) as? T
        } catch (e: Exception) {
            Logs.info(StringDecoder.decode(byteArrayOf(), 205), StringDecoder.decode(byteArrayOf(), 88) + e.message)
        }

        return null
    }
}
