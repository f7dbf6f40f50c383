/*
 * A marker type with no state, so all of its instances compare equal to each other.
 */
package app.web.view

import app.core.text.cipher.strings.StringCipher

class EmptyState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Type alone decides equality, because there are no fields to compare.
        if (other !is EmptyState) return false
        return true
    }

    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String {
        val sb = StringBuilder(StringCipher.decode(byteArrayOf(), 107))
        sb.append(null as String?)
        sb.append(')')
        return sb.toString()
    }
}
