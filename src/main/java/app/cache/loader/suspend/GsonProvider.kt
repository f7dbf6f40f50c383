/*
 * Builds a new Gson instance on every call, with field names resolved by
 * AnnotatedFieldNamingStrategy.
 */
package app.cache.loader.suspend

import app.ad.config.AnnotatedFieldNamingStrategy
import com.google.gson.Gson

internal val GsonProvider: () -> Gson = {
    Gson().newBuilder()
        .setFieldNamingStrategy(AnnotatedFieldNamingStrategy())
        .create()
}
