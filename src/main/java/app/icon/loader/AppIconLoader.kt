/*
 * Supplies app icons to Glide as Drawables for AppTarget models. buildLoadData picks one of three
 * fetchers from what the model carries: an ApplicationInfo, an archive path in tag, or else an
 * installed package name. Each fetcher asks the PackageManager for the icon and reports one result
 * to Glide's callback, with any lookup exception passed to onLoadFailed. Factory builds a new
 * loader around the context it was given.
 */
package app.icon.loader

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.util.text.helper.MiscHelper
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.text.codec.core.StringDecoder

/**
 * Model loader for app icons.
 *
 * This loader takes an [AppTarget] model and resolves its icon. Depending
 * on what the model provides, the icon may be loaded from an archive,
 * an already-parsed [ApplicationInfo], or from the currently installed
 * package.
 *
 * @param context Context whose application context is used for accessing PackageManager.
 */
class AppIconLoader(context: Context) : ModelLoader<AppTarget, Drawable> {

    /**
     * The application context is held, so a loader kept by Glide does not retain a shorter-lived
     * context such as an activity.
     */
    private val appContext: Context = context.applicationContext

    /**
     * Every subclass shares the no-op cleanup and cancel, because loads run synchronously and hold
     * nothing to release; PackageIconFetcher adds nothing and uses the base loadData.
     */
    sealed class AppIconFetcher(
        val context: Context,
        val model: AppTarget
    ) : DataFetcher<Drawable> {

        /**
         * Loads the icon for the currently installed application.
         */
        class PackageIconFetcher(
            context: Context,
            model: AppTarget
        ) : AppIconFetcher(context, model)

        /**
         * Loads the icon from a pre-parsed [ApplicationInfo].
         */
        class ApplicationInfoFetcher(
            context: Context,
            model: AppTarget
        ) : AppIconFetcher(context, model) {

            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
                val pm = context.packageManager
                val drawable = try {
                    // A null applicationInfo at this point yields a null drawable, which becomes a
                    // failure below rather than an exception.
                    model.applicationInfo?.let { pm.getApplicationIcon(it) }
                } catch (e: Exception) {
                    return callback.onLoadFailed(e)
                }
                if (drawable != null) callback.onDataReady(drawable)
                else callback.onLoadFailed(RuntimeException(StringDecoder.decode(byteArrayOf(), 163)))
            }
        }

        /**
         * Loads the icon from an APK archive file.
         */
        class ArchiveIconFetcher(
            context: Context,
            model: AppTarget
        ) : AppIconFetcher(context, model) {

            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
                // tag is treated as a file path to an APK archive.
                val path = model.tag
                val pm = context.packageManager
                val pkgInfo = try {
                    pm.getPackageArchiveInfo(path, 0)
                } catch (e: Exception) {
                    return callback.onLoadFailed(e)
                }

                // A null result, meaning the file could not be parsed as a package, fails with a
                // message that includes the path.
                val info = pkgInfo?.applicationInfo
                    ?: return callback.onLoadFailed(
                        RuntimeException(MiscHelper.decodeAndAppend(byteArrayOf(), 114, StringBuilder(), path))
                    )

                // Both source directories are pointed at the archive so the package manager loads
                // the icon's resources from that file.
                info.sourceDir = path
                info.publicSourceDir = path

                val drawable: Drawable = try {
                    pm.getApplicationIcon(info)
                } catch (e: Exception) {
                    return callback.onLoadFailed(e)
                }

                callback.onDataReady(drawable)
            }
        }

        override fun cleanup() {}
        override fun cancel() {}

        override fun getDataClass(): Class<Drawable> = Drawable::class.java
        /**
         * LOCAL marks the icon as produced on the device, not fetched remotely.
         */
        override fun getDataSource(): DataSource = DataSource.LOCAL

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
            val name = model.name
            // Both null and "" fail early with NotFoundException, before any package lookup.
            if (name.isNullOrEmpty()) {
                return callback.onLoadFailed(Resources.NotFoundException(StringDecoder.decode(ByteArray(0), 134)))
            }

            val pm = context.packageManager
            val info: ApplicationInfo = try {
                // Throws when no package with this name is installed; that exception goes to the
                // callback as the failure.
                pm.getApplicationInfo(name, 0)
            } catch (e: Exception) {
                return callback.onLoadFailed(e)
            }

            val drawable: Drawable = try {
                pm.getApplicationIcon(info)
            } catch (e: Exception) {
                return callback.onLoadFailed(e)
            }

            callback.onDataReady(drawable)
        }
    }

    override fun buildLoadData(
        model: AppTarget,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Drawable> {
        // Order matters: a model with both applicationInfo and a non-empty tag uses the
        // ApplicationInfo path, and the name lookup is reached only when neither is present.
        return when {
            // Each branch keys the cache on the model itself, so the cache depends on AppTarget's
            // equality.
            model.applicationInfo != null ->
                ModelLoader.LoadData(ObjectKey(model), AppIconFetcher.ApplicationInfoFetcher(appContext, model))
            model.tag.isNotEmpty() ->
                ModelLoader.LoadData(ObjectKey(model), AppIconFetcher.ArchiveIconFetcher(appContext, model))
            else ->
                ModelLoader.LoadData(ObjectKey(model), AppIconFetcher.PackageIconFetcher(appContext, model))
        }
    }

    /**
     * Every AppTarget is accepted; models that lack usable data fail inside the fetcher instead.
     */
    override fun handles(model: AppTarget) = true

    /**
     * Factory for providing [AppIconLoader] instances.
     *
     * @param appContext Context required for icon resolution.
     */
    class Factory(private val appContext: Context) : ModelLoaderFactory<AppTarget, Drawable> {
        /**
         * The passed MultiModelLoaderFactory is unused, since this loader delegates to no other
         * loaders.
         */
        override fun build(factories: MultiModelLoaderFactory) = AppIconLoader(appContext)
        override fun teardown() {}
    }
}
