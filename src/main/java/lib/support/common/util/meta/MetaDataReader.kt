package lib.support.common.util.meta

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reads a value of the application's manifest meta-data; empty when it is not there.
 */
object MetaDataReader {

    fun read(context: Context, key: String): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString() ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
