/*
 * Returns the given string unchanged as a CharSequence formatter.
 */
package app.dashboard.fragment

internal object IdentityStringFormatter : (String) -> CharSequence {
    override fun invoke(text: String): CharSequence {
        return text
    }
}
