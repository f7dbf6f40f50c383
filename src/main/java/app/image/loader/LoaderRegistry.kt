/*
 * Glide app module that registers a loader for zip entries, keyed by StringPair, and a loader for
 * drawables, keyed by AppTarget. It then forwards both callbacks to an optional delegate module.
 */
package app.image.loader

import android.content.Context
import android.graphics.drawable.Drawable
import app.icon.loader.AppIconLoader
import app.icon.loader.AppTarget
import app.icon.loader.StringPair
import app.icon.loader.ZipStreamLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

class LoaderRegistry : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The icon factory receives the application context, so it never holds a shorter-lived
        // context.
        val applicationContext = context.applicationContext
        registry.append(StringPair::class.java, InputStream::class.java, ZipStreamLoader.ZipStreamLoaderFactory())
        registry.append(AppTarget::class.java, Drawable::class.java, AppIconLoader.Factory(applicationContext))
        // delegate is read during each callback, so it takes effect only if it is set before Glide
        // initializes.
        delegate?.registerComponents(context, glide, registry)
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        delegate?.applyOptions(context, builder)
    }

    companion object {
        // Optional module that receives the same callbacks as this one.
        @JvmStatic
        var delegate: AppGlideModule? = null
    }
}
