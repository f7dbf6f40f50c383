/*
 * Glide model loader that turns a StringPair into an InputStream over one entry of a zip archive.
 * The factory builds a new loader, and buildLoadData pairs a cache key with a fresh fetcher for
 * each request. The fetcher opens the archive in loadData, looks up the entry, opens its stream
 * and passes it to the callback. It keeps both the archive and the stream in fields so cleanup can
 * close them after Glide has read the data. Each failure step reports through onLoadFailed and
 * returns, and logs only when debug logging is enabled.
 */
package app.icon.loader

import android.content.res.Resources
import android.util.Log
import app.logging2.Logs
import com.OO.OoOO.o.OO
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.io.InputStream
import java.util.zip.ZipFile

class ZipStreamLoader : ModelLoader<StringPair, InputStream> {
    class ZipStreamLoaderFactory : ModelLoaderFactory<StringPair, InputStream> {
        override fun build(factories: MultiModelLoaderFactory): ModelLoader<StringPair, InputStream> {
            return ZipStreamLoader()
        }

        override fun teardown() {
        }
    }

    // Streams one entry of a zip archive: model.first is the archive path, model.second the entry name.
    class ZipStreamFetcher(private val model: StringPair) : DataFetcher<InputStream> {
        /**
         * Set only after getInputStream succeeds; cleanup closes it before the archive it reads
         * from.
         */
        private var stream: InputStream? = null
        /**
         * Kept open while Glide reads the stream, because closing a ZipFile also closes the
         * streams it has handed out.
         */
        private var zipFile: ZipFile? = null
        override fun getDataClass(): Class<InputStream> = InputStream::class.java
        /**
         * LOCAL tells Glide the bytes come from the device, which Glide uses when choosing what to
         * write to its disk cache.
         */
        override fun getDataSource(): DataSource = DataSource.LOCAL
        override fun cancel() {
        }

        /**
         * Each close has its own try, so an error closing the stream still lets the archive be
         * closed; either field may still be null if loadData failed early.
         */
        override fun cleanup() {
            try {
                val s = stream
                if (s != null) {
                    s.close()
                }
            } catch (ignored: Exception) {
                // Intentionally empty.
            }
            try {
                val zipFile = this.zipFile
                zipFile?.close()
            } catch (ignored: Exception) {
                // Intentionally empty.
            }
        }

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
            try {
                // A missing file, or one that is not a zip archive, throws here, and the exception
                // is passed unchanged to the callback.
                zipFile = ZipFile(File(model.first))
            } catch (e: Exception) {
                if (Logs.isLoggable(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 45), Log.DEBUG)) {
                    Logs.infoWithThrowable(
                        oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 184),
                        oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 123),
                        e
                    )
                }
                callback.onLoadFailed(e)
                return
            }
            val entry = try {
                // getEntry returns null for a name that is not in the archive, which is handled
                // below rather than as an exception.
                zipFile?.getEntry(model.second)
            } catch (e: Exception) {
                if (Logs.isLoggable(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 127), Log.DEBUG)) {
                    Logs.infoWithThrowable(
                        OO.oo0oOoOO(byteArrayOf(), 244),
                        OO.oo0oOoOO(byteArrayOf(), 202) + model.second + OO.oo0oOoOO(byteArrayOf(), 173),
                        e
                    )
                }
                callback.onLoadFailed(e)
                return
            }
            // A missing entry becomes a Resources.NotFoundException whose message is built from
            // the entry name.
            if (entry == null) {
                val builder = StringBuilder()
                    .append(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 216)).append(model.second)
                val message = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oOOo00o(byteArrayOf(), 228, builder)
                if (Logs.isLoggable(OO.oo0oOoOO(byteArrayOf(), 140), Log.DEBUG)) {
                    Logs.verboseMessage(OO.oo0oOoOO(byteArrayOf(), 106), message)
                }
                callback.onLoadFailed(Resources.NotFoundException(message))
                return
            }
            val s = try {
                zipFile?.getInputStream(entry)
            } catch (e: Exception) {
                if (Logs.isLoggable(OO.oo0oOoOO(byteArrayOf(), 217), Log.DEBUG)) {
                    Logs.infoWithThrowable(
                        oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 111),
                        oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 168) + model.second
                            + oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 241),
                        e
                    )
                }
                callback.onLoadFailed(e)
                return
            }
            // Stored before onDataReady, so cleanup can close it once Glide has consumed the data.
            stream = s
            callback.onDataReady(s)
        }
    }

    override fun buildLoadData(model: StringPair, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
        // Width, height and options are ignored, and the cache key wraps the pair itself, so cache
        // hits depend on StringPair's equals and hashCode.
        return ModelLoader.LoadData(ObjectKey(model), ZipStreamFetcher(model))
    }

    /**
     * Accepts every StringPair, so a pair that does not name a zip entry only fails later, in
     * loadData.
     */
    override fun handles(model: StringPair): Boolean = true

    companion object {
        @JvmField
        val TAG: String = OO.oo0oOoOO(byteArrayOf(), 9)
    }
}
