/*
 * Answers column lookups and type tests over an immutable list of rows. valueAt maps a column
 * index to a row field; findItem, listValues and valuesFor build on it to find the first matching
 * row or to collect distinct column values. Each type check comes in three layers: isType…
 * compares a raw string with a decoded constant, rowIs… applies that to a row's type, and valueIs…
 * first locates a row through findItem.
 */
package app.cache.request

import app.support.text.codec.core.StringCipher
import com.shield.strings.core.StringDecoder

/**
 * Lookup over a list of rows. Each row can be read by column:
 * [PRIMARY] gives its name, [SECONDARY] its type and [TERTIARY] its value.
 */
data class TypeFilter( val items: List<ResourceKey> ) {

    /**
     * Any selector outside 0..2 falls back to the name, so selector 5 returns row.name.
     */
    fun valueAt( row: ResourceKey, selector: Int ): String = selector.let {
        when (it) {
            PRIMARY -> row.name
            SECONDARY -> row.type
            TERTIARY -> row.value
            else -> row.name
        }
    }

    /**
     * Returns the first match in list order, or null when nothing matches or the list is empty.
     */
    fun findItem( value: String, secondaryColumn: Int ): ResourceKey? =
        items.firstOrNull { value == valueAt( it, secondaryColumn ) }

    /**
     * The set drops duplicates but keeps first-seen order, so values a, b, a give [a, b].
     */
    fun listValues( secondaryColumn: Int ): List<String> {
        return items
            .map { valueAt( it, secondaryColumn ) }
            .toCollection( mutableSetOf() )
            .toList()
    }

    /** Distinct values in [resultColumn] of the rows whose [secondaryColumn] equals [value]. */
    fun valuesFor( value: String, secondaryColumn: Int, resultColumn: Int ): List<String> {
        return items
            .filter { value == valueAt( it, secondaryColumn ) }
            .map { valueAt( it, resultColumn ) }
            .toCollection( mutableSetOf() )
            .toList()
    }

    /**
     * The constant is decoded again on every call; it is not cached.
     */
    fun isType162( type: String ): Boolean =
        type == StringCipher.decode( byteArrayOf(), 162 )

    fun rowIsType162( row: ResourceKey ): Boolean =
        isType162( row.type )

    /**
     * Only the first row found is tested: false when no row matches, even if a later matching row
     * has this type.
     */
    fun valueIsType162( value: String, secondaryColumn: Int ): Boolean =
        findItem( value, secondaryColumn )?.let { rowIsType162( it ) } ?: false

    fun isType246( type: String ): Boolean =
        type == StringCipher.decode( byteArrayOf(), 246 )

    fun rowIsType246( row: ResourceKey ): Boolean =
        isType246( row.type )

    fun valueIsType246( value: String, secondaryColumn: Int ): Boolean =
        findItem( value, secondaryColumn )?.let { rowIsType246( it ) } ?: false

    fun isType92( type: String ): Boolean =
        type == StringDecoder.decode( byteArrayOf(), 92 )

    fun rowIsType92( row: ResourceKey ): Boolean =
        isType92( row.type )

    fun valueIsType92( value: String, secondaryColumn: Int ): Boolean =
        findItem( value, secondaryColumn )?.let { rowIsType92( it ) } ?: false

    /**
     * True when the type equals either of the two decoded constants.
     */
    fun isType218Or203( type: String ): Boolean =
        type == StringCipher.decode( byteArrayOf(), 218 ) ||
            type == StringCipher.decode( byteArrayOf(), 203 )

    fun rowIsType218Or203( row: ResourceKey ): Boolean =
        isType218Or203( row.type )

    fun valueIsType218Or203( value: String, secondaryColumn: Int ): Boolean =
        findItem( value, secondaryColumn )?.let { rowIsType218Or203( it ) } ?: false

    fun isType46( type: String ): Boolean =
        type == StringDecoder.decode( byteArrayOf(), 46 )

    fun rowIsType46( row: ResourceKey ): Boolean =
        isType46( row.type )

    fun valueIsType46( value: String, secondaryColumn: Int ): Boolean =
        findItem( value, secondaryColumn )?.let { rowIsType46( it ) } ?: false

    /**
     * Column indices that valueAt understands.
     */
    companion object {
        const val PRIMARY = 0
        const val SECONDARY = 1
        const val TERTIARY = 2
    }
}
