package app.ad.config

import app.analytics.event.StringResolver
import com.google.gson.FieldNamingStrategy
import java.lang.reflect.Field

class AnnotatedFieldNamingStrategy : FieldNamingStrategy {
    // Uses the resolved value of a @Tag annotation as the JSON name, else the field's own name.
    override fun translateName(field: Field): String {
        field.declaredAnnotations.toList().forEach { ann ->
            if (ann is Tag) {
                val resolved = StringResolver.resolve(ann.value)
                if (resolved != null) return resolved
            }
        }
        return field.name
    }
}
