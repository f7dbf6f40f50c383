/*
 * Provides static helpers for locating cache and external storage, measuring sizes, deleting files
 * or directory trees, and testing whether a path exists. Path-string entry points go through
 * toFile, so a null or empty path becomes null and the helper returns false, or 0 for sizes. Whole
 * trees are removed by deleteRecursive, and a directory's children by deleteFilesMatching. Both
 * stop at the first child that fails to delete. Existence checks fall back to opening the path
 * through the content resolver on API 29 and above.
 */
package app.network2

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import android.os.Environment

import app.security.strings.codec.runtime.StringCipher

import java.io.File
import java.io.FileFilter
import java.io.FileNotFoundException
import java.io.IOException

object FileStorageUtils {
    /**
     * Falls back to the internal cache directory when externalCacheDir returns null.
     */
    fun getCacheDirectory(context: Context): File = context.externalCacheDir ?: context.cacheDir

    /**
     * Only builds the File object for this subdirectory; nothing is created on disk here.
     */
    fun getCacheRoot(context: Context): File =
        File(getCacheDirectory(context), StringCipher.decode(byteArrayOf(), 254))

    /**
     * Returns an empty string, not null, when the state does not match, so callers must test for
     * an empty result.
     */
    fun getExternalStoragePath(): String =
        if (Environment.getExternalStorageState() == StringCipher.decode(byteArrayOf(), 205)) {
            Environment.getExternalStorageDirectory().absolutePath
        } else {
            ""
        }

    /**
     * A missing file counts as deleted, while an existing directory yields false because only
     * plain files are removed here.
     */
    private fun deleteFileIfExists(file: File?): Boolean =
        file != null && (!file.exists() || (file.isFile && file.delete()))

    private fun deleteRecursive(directory: File?): Boolean {
        if (directory == null) return false
        if (!directory.exists()) return true
        if (!directory.isDirectory) return false

        // A null listing from listFiles is treated like an empty directory, so the final delete
        // decides the result.
        val children = directory.listFiles()
        if (!children.isNullOrEmpty()) {
            for (child in children) {
                when {
                    // Children that are neither files nor directories are skipped, which leaves
                    // the directory non-empty and makes the final delete fail.
                    child.isFile -> if (!child.delete()) return false
                    child.isDirectory -> if (!deleteRecursive(child)) return false
                }
            }
        }
        return directory.delete()
    }
    
    fun getSize(path: String?): Long = sizeOf(toFile(path))

    fun sizeOf(file: File?): Long = when {
        file == null -> 0L
        file.isDirectory -> getDirectorySize(file)
        else -> sizeOfFile(file)
    }

    /**
     * Missing paths and non-file entries count as zero bytes.
     */
    private fun sizeOfFile(file: File?): Long =
        if (file != null && file.exists() && file.isFile) file.length() else 0L

    private fun getDirectorySize(directory: File): Long {
        if (!directory.exists() || !directory.isDirectory) return 0L
        val children = directory.listFiles()
        if (children.isNullOrEmpty()) return 0L
        var total = 0L
        for (child in children) {
            // Example: a directory with a 10-byte file and a subdirectory holding a 5-byte file
            // totals 10 + 5 = 15.
            total += if (child.isDirectory) {
                getDirectorySize(child)
            } else {
                child.length()
            }
        }
        return total
    }
    
    fun delete(path: String?): Boolean = delete(toFile(path))

    fun delete(file: File?): Boolean = when {
        file == null -> false
        file.isDirectory -> deleteRecursive(file)
        else -> deleteFileIfExists(file)
    }

    /**
     * Only top-level plain files are removed, and subdirectories fail the filter and stay in
     * place.
     */
    fun deleteFiles(file: File?): Boolean = deleteFilesMatching(file, FileFilter(File::isFile))

    fun deleteFilesByPath(path: String?): Boolean = deleteFiles(toFile(path))

    fun deleteFilesMatchingPath(path: String?, filter: FileFilter?): Boolean =
        deleteFilesMatching(toFile(path), filter)

    // Deletes the accepted children of a directory; the directory itself is kept.
    fun deleteFilesMatching(file: File?, filter: FileFilter?): Boolean {
        if (file == null || filter == null) return false
        // A missing directory counts as already emptied.
        if (!file.exists()) return true
        if (!file.isDirectory) return false

        val children = file.listFiles()
        if (!children.isNullOrEmpty()) {
            for (child in children) {
                if (!filter.accept(child)) continue
                when {
                    child.isFile -> if (!child.delete()) return false
                    // Returning here leaves earlier children deleted and later ones untouched.
                    child.isDirectory -> if (!deleteRecursive(child)) return false
                }
            }
        }
        return true
    }

    /**
     * Accepts every child, so the directory is emptied but kept.
     */
    fun deleteAll(file: File?): Boolean = deleteFilesMatching(file, FileFilter { true })

    fun deleteAllByPath(path: String?): Boolean = deleteAll(toFile(path))
    
    fun toFile(pathname: String?): File? = if (pathname.isNullOrEmpty()) null else File(pathname)

    fun existsPath(context: Context, pathname: String): Boolean =
        toFile(pathname)?.let { file ->
            file.exists() || isUriAccessible(context, pathname)
        } ?: false

    /**
     * A path that does not exist as a file still gets the content-URI probe through existsPath.
     */
    fun existsAt(context: Context, file: File): Boolean =
        file.exists() || existsPath(context, file.absolutePath)

    // On API 29+ the path may be a content URI; it counts as existing if it can be opened.
    private fun isUriAccessible(context: Context, pathname: String): Boolean {
        if (Build.VERSION.SDK_INT < 29) {
            return false
        }
        val descriptor: AssetFileDescriptor = try {
            val uri = Uri.parse(pathname)
            // The descriptor is opened only as a probe, and a null result counts as inaccessible.
            context.contentResolver.openAssetFileDescriptor(uri, StringCipher.decode(byteArrayOf(), 120))
                ?: return false
        } catch (e: FileNotFoundException) {
            return false
        }
        try {
            // Close errors are ignored because a successful open already showed the URI is
            // accessible.
            descriptor.close()
        } catch (e: IOException) {
        }
        return true
    }

    fun isRegularFile(file: File?): Boolean = file != null && file.exists() && file.isFile

    fun isFilePath(pathname: String?): Boolean = isRegularFile(toFile(pathname))

    fun isExistingDirectory(file: File?): Boolean =
        file != null && file.exists() && file.isDirectory

    fun isDirectoryPath(pathname: String?): Boolean = isExistingDirectory(toFile(pathname))
}
