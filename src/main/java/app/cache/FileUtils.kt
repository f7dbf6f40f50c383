/*
 * Works out storage paths, checks whether files exist, and measures, formats, deletes, copies and
 * hashes files, either on external storage or behind content URIs. The path getters chain from the
 * external storage root to an app folder and then to named subfolders. An empty string at any step
 * is passed on as an empty result rather than a partial path. The two size formatters switch unit
 * at 1000 of the smaller unit, and getSizeUnit uses the same cut points. The deletion helpers
 * share one recursive walk, and the nested filters decide which children a directory-content
 * delete removes.
 */
package app.cache

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Build
import android.os.Environment
import app.logging2.Logs as LogUtils
import app.util.security.strings.codec.StringCipher
import app.util.text.helper.TextBuilder
import codec.hex.HexTable
import com.guard.strings.core.StringDecoder
import java.io.File
import java.io.FileFilter
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object FileUtils {
	@JvmField
	val stringConstant: String = StringDecoder.decode(
		ByteArray(0),
		78
	)

	fun getDirPath(dirName: String): String {
		// This is empty when external storage is unavailable, and the check below then keeps the
		// whole result empty instead of letting it start with a separator.
		val rootPath = getAppStoragePath()
		var path = ""
		if (rootPath.length > 0) path =
				TextBuilder.appendDecodedAndBuild(byteArrayOf(), 207,
          TextBuilder.newBuilder(rootPath).append(File.separatorChar).append(dirName).append(File.separatorChar)
        )
		return path
	}

	fun getSubDirPath(dirName: String): String {
		// Unlike the other path getters, this one is built only from decoded strings and dirName,
		// so it does not depend on external storage state.
		val builder = StringBuilder().append(StringDecoder.decode(byteArrayOf(), 201))
			.append(File.separatorChar)
			.append(StringCipher.decode(byteArrayOf(), 32)).append(File.separatorChar).append(dirName).append(File.separatorChar)
		return TextBuilder.appendDecodedOnlyResult(byteArrayOf(), 191, builder)
	}

	fun getAppStoragePath(): String {
		// The link between getExternalStorageRoot and the dirName-based getters; an empty root
		// here makes every getter above it return "".
		val rootPath = getExternalStorageRoot()
		var path = ""
		if (rootPath.length > 0) path =
				TextBuilder.appendDecodedOnlyResult(byteArrayOf(), 41,
          TextBuilder.newBuilder(rootPath).append(File.separatorChar).append(StringCipher.decode(byteArrayOf(), 41)).append(File.separatorChar)
        )
		return path
	}

	/**
	 * Joins dirName to the app storage path with no trailing separator, unlike getDirPath, and
	 * gives "" when storage is unavailable.
	 */
	fun getStoragePath(dirName: String): String {
		val rootPath = getAppStoragePath()
		var path = ""
		if (rootPath.length > 0) path =
				TextBuilder.newBuilder(rootPath).append(File.separatorChar).append(dirName).toString()
		return path
	}

	fun getExternalStorageRoot(): String {
		// The root is returned only when the storage state equals a decoded string; any other
		// state gives "", which callers treat as no path.
		return if (Environment.getExternalStorageState() == StringDecoder.decode(
				byteArrayOf(),
				121
			)
		) Environment.getExternalStorageDirectory().absolutePath
		else ""
	}

	/**
	 * The ranges match formatSize's unit switches: 1000 KiB = 1024000, 1000 MiB = 1048576000 and
	 * 1000 GiB = 1073741824000. For example, 2048 falls in the second range. Negative sizes take
	 * the first branch.
	 */
	fun getSizeUnit(size: Long): String {
		return when {
			size < 1000 -> StringCipher.decode(ByteArray(0), 93)
			size in 1000..1023999 -> StringDecoder.decode(ByteArray(0), 213)
			size in 1024000..1048575999 -> StringDecoder.decode(ByteArray(0), 125)
			size in 1048576000..1073741823999 -> StringCipher.decode(ByteArray(0), 80)
			else -> StringCipher.decode(ByteArray(0), 103)
		}
	}

	/**
	 * Each unit has three tiers: below 10 and below 100 pass a float, and below 1000 truncates to
	 * Int. For example, 5000 bytes gives 5000/1024f = 4.88 with the second pattern, and 500000
	 * gives (500000/1024f).toInt() = 488 with the fourth. Bytes switch unit at 1000, not 1024.
	 */
	fun formatSize(size: Long): String {
		return when {
			size < 1000 -> String.format(Locale.getDefault(), StringDecoder.decode(ByteArray(0), 76), size)
			size < 1024 * 10 -> String.format(Locale.getDefault(), StringDecoder.decode(ByteArray(0), 173), size / 1024f)
			size < 1024 * 100 -> String.format(Locale.getDefault(), StringCipher.decode(ByteArray(0), 239), size / 1024f)
			size < 1024 * 1000 -> String.format(Locale.getDefault(), StringDecoder.decode(ByteArray(0), 159), (size / 1024f).toInt())
			size < 1024 * 1024 * 10 -> String.format(Locale.getDefault(), StringCipher.decode(ByteArray(0), 19), size / 1024f / 1024f)
			size < 1024 * 1024 * 100 -> String.format(Locale.getDefault(), StringCipher.decode(ByteArray(0), 91), size / 1024f / 1024)
			size < 1024 * 1024 * 1000 -> String.format(Locale.getDefault(), StringDecoder.decode(ByteArray(0), 123), (size / 1024f / 1024f).toInt())
			// 1024*1024*1024 still fits in an Int (1073741824); multiplying by the Long literal
			// makes the product a Long, so the 10 GiB bound does not overflow.
			size < 1024 * 1024 * 1024 * 10L -> String.format(
				Locale.getDefault(), StringCipher.decode(ByteArray(0), 160), size / 1024f / 1024f / 1024f
			)
			size < 1024 * 1024 * 1024 * 100L -> String.format(Locale.getDefault(), StringCipher.decode(ByteArray(0), 88), size / 1024f / 1024f / 1024f)
			size < 1024 * 1024 * 1024 * 1000L -> String.format(Locale.getDefault(), StringDecoder.decode(ByteArray(0), 195), (size / 1024f / 1024f / 1024f).toInt())
			else -> String.format(
				Locale.getDefault(),
				StringCipher.decode(ByteArray(0), 17),
				size / 1024f / 1024f / 1024f / 1024f
			)
		}
	}

	/**
	 * Uses the same thresholds and arithmetic as formatSize; only the decoded patterns differ.
	 */
	fun formatSizeCompact(size: Long): String {
		return when {
			size < 1000 -> String.format(Locale.getDefault(), StringDecoder.decode(ByteArray(0), 138), size)
			size < 1024 * 10 -> String.format(Locale.getDefault(), StringCipher.decode(ByteArray(0), 125), size / 1024f)
			size < 1024 * 100 -> String.format(Locale.getDefault(), StringDecoder.decode(ByteArray(0), 31), size / 1024f)
			size < 1024 * 1000 -> String.format(Locale.getDefault(), StringCipher.decode(ByteArray(0), 116), (size / 1024f).toInt())
			size < 1024 * 1024 * 10 -> String.format(Locale.getDefault(), StringDecoder.decode(ByteArray(0), 223), size / 1024f / 1024f)
			size < 1024 * 1024 * 100 -> String.format(Locale.getDefault(), StringDecoder.decode(ByteArray(0), 128), size / 1024f / 1024)
			size < 1024 * 1024 * 1000 -> String.format(Locale.getDefault(), StringCipher.decode(ByteArray(0), 27), (size / 1024f / 1024f).toInt())
			size < 1024 * 1024 * 1024 * 10L -> String.format(
				Locale.getDefault(), StringCipher.decode(ByteArray(0), 121), size / 1024f / 1024f / 1024f
			)
			size < 1024 * 1024 * 1024 * 100L -> String.format(Locale.getDefault(), StringDecoder.decode(ByteArray(0), 49), size / 1024f / 1024f / 1024f)
			size < 1024 * 1024 * 1024 * 1000L -> String.format(Locale.getDefault(), StringCipher.decode(ByteArray(0), 186), (size / 1024f / 1024f / 1024f).toInt())
			else -> String.format(
				Locale.getDefault(),
				StringCipher.decode(ByteArray(0), 177),
				size / 1024f / 1024f / 1024f / 1024f
			)
		}
	}

	/**
	 * 检测文件是否存在
	 *
	 * @param filePath 文件路径
	 */
	fun isFilePath(filePath: String?): Boolean {
		return isFile(toFile(filePath))
	}

	/**
	 * 检测文件是否夹是否存在
	 *
	 * @param dirPath 路径
	 */
	fun isDirectoryPath(dirPath: String?): Boolean {
		return isDirectory(toFile(dirPath))
	}

	fun isFile(file: File?): Boolean {
		return file != null && file.exists() && file.isFile
	}

	fun isDirectory(file: File?): Boolean {
		return file != null && file.exists() && file.isDirectory
	}

	fun existsAt(context: Context, path: String): Boolean {
		// A null or empty path becomes null here and returns false before any URI lookup. A path
		// missing from the file system is retried as a content URI string.
		val file = toFile(path) ?: return false
		return if (file.exists()) true else uriExists(context, path)
	}

  fun exists(context: Context, file: File): Boolean {
    // A missing file is checked again by absolute path, which then falls through to the URI check.
    return if (file.exists()) true else existsAt(context, file.absolutePath)
  }

	private fun uriExists(context: Context, path: String): Boolean {
		// Below API level 29 this always returns false. Only FileNotFoundException is caught, so
		// other exceptions from the resolver reach the caller. The descriptor is opened just to
		// show the URI resolves and is closed at once; a failed close still counts as existing.
		if (Build.VERSION.SDK_INT >= 29) {
			var pfd: AssetFileDescriptor? = null
			try {
				val uri: Uri = Uri.parse(path)
				val cr: ContentResolver = context.getContentResolver()
				pfd = cr.openAssetFileDescriptor(
					uri,
					StringDecoder.decode(
						ByteArray(0),
						28
					)
				)
			} catch (e: FileNotFoundException) {
				return false
			}
			if (pfd == null) {
				return false
			}
			try {
				pfd.close()
			} catch (e: IOException) { /* pass it */
			}
			return true
		}
		return false
	}

	fun toFile(path: String?): File? {
		// null and "" both map to null, so callers can treat a blank path the same as a missing
		// file.
		return if (path == null || path.length <= 0) null else File(path)
	}

	/**
	 * 获取文件大小，如果是目录则返回总大小。单位：Byte
	 *
	 * @param path 路径
	 */
	fun getSize(path: String?): Long {
		return getSize(toFile(path))
	}

	fun getSize(file: File?): Long {
		// A missing file is not a directory and goes to fileSize, which returns 0 for it.
		if (file == null) return 0
		return if (file.isDirectory) dirSize(file) else fileSize(file)
	}

	fun delete(path: String?): Boolean {
		return delete(toFile(path))
	}

	fun delete(file: File?): Boolean {
		// A directory is removed along with its contents. Anything else goes to deleteFile, where
		// a missing path counts as success.
		return if (file == null) false else if (file.isDirectory) deleteRecursive(
			file
		) else deleteFile(file)
	}

	fun deleteFilesOnly(path: String?): Boolean {
		return deleteFilesOnly(toFile(path))
	}

	fun deleteFilesOnly(dir: File?): Boolean {
		return deleteFiltered(dir, FileOnlyFilter())
	}

  /**
   * 清空目录的内容，但不删除目录自身。
   */
  fun deleteContents(path: String?): Boolean {
    return deleteContents(toFile(path))
  }

  fun deleteContents(dir: File?): Boolean {
    return deleteFiltered(dir, AcceptAllFilter())
  }

	/**
	 * 删除文件夹中被过滤器接受的文件。
	 */
	fun deleteFiltered(path: String?, filter: FileFilter?): Boolean {
		return deleteFiltered(toFile(path), filter)
	}

	/**
	 * 删除文件夹中被[filter]接受的文件和子文件夹，文件夹自身保留。
	 *
	 * @param dir    文件夹
	 * @param filter 要删除的文件的过滤器
	 * @return 成功返回true；[dir]或[filter]为空、或[dir]不是文件夹时返回false
	 */
	fun deleteFiltered(dir: File?, filter: FileFilter?): Boolean {
		// The checks run in order: null arguments give false, a missing directory gives true
		// because there is nothing to delete, and a non-directory gives false.
		if (dir == null || filter == null) return false
		if (!dir.exists()) return true
		if (!dir.isDirectory) return false
		val children = dir.listFiles()
		if (children != null && children.isNotEmpty()) {
			for (child in children) {
				// The directory itself is kept. The loop stops at the first failed delete, so
				// children handled before it stay deleted. Children that are neither files nor
				// directories are skipped without failing.
				if (!filter.accept(child)) continue
				if (child.isFile) {
					if (!child.delete()) return false
				} else if (child.isDirectory) {
					if (!deleteRecursive(child)) return false
				}
			}
		}
		return true
	}

	private fun deleteRecursive(file: File?): Boolean {
		if (file == null) return false
		if (!file.exists()) return true
		if (!file.isDirectory) return false
		// Works depth-first, emptying each subdirectory before deleting it and deleting file last,
		// because File.delete removes only empty directories. A missing file counts as deleted,
		// while a plain file passed in returns false.
		val children = file.listFiles()
		if (children != null && children.isNotEmpty()) {
			for (child in children) {
				if (child.isFile) {
					if (!child.delete()) return false
				} else if (child.isDirectory) {
					if (!deleteRecursive(child)) return false
				}
			}
		}
		return file.delete()
	}

	/**
	 * 一旦得到文件并验证了类型，就删除它。
	 */
	private fun deleteFile(file: File?): Boolean {
		// A missing file gives true; an existing directory gives false and is never deleted here.
		return file != null && (!file.exists() || file.isFile && file.delete())
	}

	private fun fileSize(file: File?): Long {
		return if (file != null && isFile(file)) file.length() else 0
	}

	/**
	 * 获取文件夹的总大小（包括子文件夹）。不是文件夹时返回0。
	 */
	private fun dirSize(dir: File): Long {
		if (!isDirectory(dir)) return 0
		var size: Long = 0
		// Recursively sums the lengths of all files under dir; a null listing adds 0.
		val files = dir.listFiles()
		if (files != null && files.isNotEmpty()) {
			for (child in files) size += if (child.isDirectory) dirSize(child) else child.length()
		}
		return size
	}

	fun copyFile(oldPath: String, newPath: String): Boolean {
		return try {
			val oldfile = File(oldPath)
			// Copies only an existing, readable regular file, in 1 KiB chunks. FileOutputStream
			// creates or overwrites newPath. Any exception is logged and reported as false.
			if (oldfile.exists() && oldfile.isFile && oldfile.canRead()) { //文件存在时
				val inStream = FileInputStream(oldPath) //读入原文件
				val fs = FileOutputStream(newPath)
				val buffer = ByteArray(1024)
				var byteread: Int
				while (inStream.read(buffer).also { byteread = it } != -1) {
					fs.write(buffer, 0, byteread)
				}
				inStream.close()
				fs.flush()
				fs.close()
				true
			} else {
				false
			}
		} catch (e: Exception) {
			LogUtils.verboseMessage(
				StringCipher.decode(
					ByteArray(0),
					14
				),
				StringCipher.decode(
					ByteArray(0),
					253
				) + e.message
			)
			false
		}
	}

	/**
	 * 计算文件的摘要，返回十六进制字符串
	 *
	 * @param path
	 * 文件路径
	 */
	fun getFileDigest(path: String?): String {
		val result = StringBuilder()
		try {
			val fis = FileInputStream(File(path))
			val dataBytes = ByteArray(1024 * 10)
			var nread: Int
			val messageDigest =
				MessageDigest.getInstance(StringDecoder.decode(byteArrayOf(-125, -25, -48), 103))
			while (fis.read(dataBytes).also { nread = it } != -1) {
				messageDigest.update(dataBytes, 0, nread)
			}
			val mdbytes = messageDigest.digest()
			for (b in mdbytes) {
				val hexDigits = HexTable.HEX_DIGITS
				// Masking with 0xff maps signed bytes to 0..255, so -1 gives "ff". Single digits
				// are padded, so 10 gives "a" and then "0a", which keeps two hex characters per
				// byte.
				var hex = Integer.toHexString(0xff and b.toInt())
				if (hex.length == 1) {
					hex = "0" + hex
				}
				result.append(hex)
			}
		} catch (e: FileNotFoundException) {
			e.printStackTrace()
		} catch (e: NoSuchAlgorithmException) {
			e.printStackTrace()
		} catch (e: IOException) {
			e.printStackTrace()
		}
		// Hex is appended only after the whole file has been read, so any caught failure returns
		// "".
		return result.toString()
	}

	/**
	 * A `FileFilter` that accepts all files.
	 *
	 */
	class AcceptAllFilter : FileFilter {
		override fun accept(file: File?): Boolean {
			// Used by deleteContents, so every child is removed and only the directory remains.
			return true
		}
	}

	/**
	 * 1. 只删除文件，不删除文件夹
	 * 2. 如果文件夹中有文件夹，也不删除里面的文件
	 *
	 *
	 * A `FileFilter` that accepts only files but not directories.
	 */
	class FileOnlyFilter : FileFilter {
		override fun accept(file: File): Boolean {
			// With deleteFiltered, only top-level regular files are removed; subdirectories and
			// the files inside them are kept.
			return file.isFile
		}
	}
}
