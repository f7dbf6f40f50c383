/*
 * Wraps Gson serialization and parsing so any exception is printed and becomes a null result
 * instead of propagating; each call builds a new Gson instance.
 */
package app.cache

import com.google.gson.Gson

import java.lang.reflect.Type

object JsonUtils {
    fun toJson(any: Any): String? {
        return try {
            Gson().toJson(any)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The Type overload serves generic targets such as lists, whose element type a plain Class
     * cannot carry.
     */
    fun <T> fromJson(json: String, type: Type): T? {
        return try {
            Gson().fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun <T> fromJson(json: String, clazz: Class<T>): T? {
        return try {
            Gson().fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
