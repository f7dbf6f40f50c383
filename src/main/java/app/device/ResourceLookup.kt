/*
 * Reads resources of the app's own package by name as text, converting to int or boolean where
 * asked; any lookup failure returns a default value instead of throwing.
 */
package app.device

import android.content.Context
import app.common.security.codec.strings.StringCipher

/**
 * 资源查找工具
 */
object ResourceLookup {

    fun getStringByName(context: Context, name: String): String {
        return try {
            // An unknown name gives identifier 0, so getString throws and the catch returns an
            // empty string.
            val id = context.resources.getIdentifier(name, StringCipher.decode(byteArrayOf(), 35), context.packageName)
            context.resources.getString(id)
        } catch (e: Exception) {
            ""
        }
    }

    fun getIntByName(context: Context, name: String): Int {
        return try {
            val id = context.resources.getIdentifier(name, StringCipher.decode(byteArrayOf(), 210), context.packageName)
            // Non-numeric text such as "12a" also gives -1, the same result as a missing resource.
            context.resources.getString(id).toIntOrNull() ?: -1
        } catch (e: Exception) {
            -1
        }
    }

    fun getBooleanByName(context: Context, name: String): Boolean {
        return try {
            val id = context.resources.getIdentifier(name, StringCipher.decode(byteArrayOf(), 11), context.packageName)
            // Only text equal to "true", ignoring case, gives true.
            context.resources.getString(id).toBoolean()
        } catch (e: Exception) {
            false
        }
    }
}
