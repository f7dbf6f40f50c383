/*
 * Runs a shell command through Runtime.exec and returns its standard output, or a fallback string
 * when that output is empty. Every read of cpuInfo runs the command again: readCpuInfo supplies
 * the command and fallback, execOrDefault builds the final command line, and execCommand does the
 * process I/O.
 */
package app.util.build

import app.text.builder.core.StringComposer
import app.text.cipher.core.codec.StringCipher
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

object CpuInfo {

    private fun readCpuInfo(): String {
        val command = StringCipher.decode(byteArrayOf(), 93)
        val defaultValue = StringCipher.decode(byteArrayOf(), 200)
        return execOrDefault(command, defaultValue)
    }

    private fun execOrDefault(command: String, default: String): String {
        val builder = StringBuilder()
        val result = execCommand(StringComposer.decodeAppend(byteArrayOf(), 154, builder, command))
        return result.ifEmpty { default }
    }

    private fun execCommand(command: String): String {
        val output = StringBuffer()
        return try {
            val process = Runtime.getRuntime().exec(command)
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            while (true) {
                val line = reader.readLine() ?: break
                // Lines are joined with no separator because readLine drops line terminators.
                output.append(line)
            }
            output.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    val cpuInfo: String get() = readCpuInfo()

}
