package app.cache

import android.content.Context
import app.util.text.helper.MiscHelper
import java.io.File
import okio.buffer
import okio.source

/**
 * Process name reader
 *
 * Цей об'єкт працює тільки на АКТИВНИХ процесах! На мертвих процесах вернутся "" (пустий рядок)
 */
object ProcessNameReader {

    /**
     * Get current process name
     *
     * @return
     *              Main process      >>  "com.example.app"
     *              Sub process       >>  "com.example.app:subProcess"
     */
    fun getCurrentProcessName(): String {
        return readProcessName(android.os.Process.myPid())
    }


    /**
     * Read process name
     *
     * @param pid    - process identifier
     * @return       - process name,  пустой рядок если процесс убили
     */
    fun readProcessName(pid: Int): String {
        val builder = StringBuilder()
        MiscHelper.decodeInt(byteArrayOf(), 169, builder, pid)
        val path = MiscHelper.decodeOnly(byteArrayOf(), 21, builder)

        val processName: String? = File(path).getAppProcessName()
        return processName?.trim { it.isIdentifierIgnorable() } ?: ""
    }

    /**
     * Отличается ли имя процесса от имени пакета?
     *
     * @param context
     * @param processName    -  полное имя процесса, например:  "com.example.app:delivery"
     * @return               - true,   если имя процесса не совпадает с именем пакета
     * @return               - false,  если имя процесса совпадает с именем пакета
     */
    fun isForeignProcess(context: Context, processName: String): Boolean {
        return context.packageName != processName
    }



    /**
     * Достает часть текста после двоеточия
     * Наприклад передали   "com.myCompany.myApp:delivery",   вернет   "delivery"
     *
     * Якщо двокрапки немає, верне пустий рядок ""
     * @param processName
     *
     * @return - return string after ":" char
     */
    fun getSuffixAfterColon(processName: String): String {
        if (processName.isEmpty()) {
            return ""
        }

        val indexDouble = processName.indexOf(':')
        return if (indexDouble > 0) {// Якщо є двокрапка - то це точно процес і він не може бути на НУЛЬОМУ символі
            processName.substring(indexDouble + 1)     // Отримуємо симвли записані після двокрапки
        } else {
            ""                                         // Нема двоткрапки  >>  "" пустий рядок
        }
    }


    /** Extension to read the whole file content as UTF-8 */
    private fun File.getAppProcessName(): String? {
        var processName: String? = null
        try {
            source().use { source ->
                source.buffer().use { bufferedSource ->
                    processName = bufferedSource.readUtf8()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return processName
    }

}
