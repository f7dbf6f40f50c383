/*
 * Serializes objects to JSON with Gson and parses JSON back into a class or a Type, creating a new
 * Gson for each call. Each method catches any Exception, prints its stack trace and returns null,
 * so callers see only null when a call fails.
 */
package app.network2

import com.google.gson.Gson
import java.lang.reflect.Type

object JsonUtils {

    fun toJson3(any: Any): String? {
        return try {
            Gson().toJson(any)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    fun <T> fromJson3(json: String, beanClass: Class<T>): T? {
        return try {
            Gson().fromJson(json, beanClass)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    /**
     * Use this when T is generic, passing a Type that carries the type arguments a plain Class
     * would lose.
     */
    fun <T> fromJsonType(json:String,typeOfT: Type):T?{
        return try {
            Gson().fromJson(json,typeOfT)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
