// Stand-in for the account state that the route guard asks (sign-in and membership services are
// not rebuilt): nobody is signed in, no membership, no password or session, and the guard is on.
package app.crypto.digest

import android.content.Context

object DigestState {
    fun isGuardDisabled() = false
    fun hasFullAccess() = false
    fun isVip() = false
    fun isAdmin() = false
    fun isLoggedIn() = false
    fun hasPassword(context: Context) = false
    fun hasMainAccess(context: Context) = false
    fun hasPermission(context: Context) = false
    fun hasVip(context: Context) = false
    fun hasIgnoreAccess(context: Context) = false
    fun hasSession(context: Context) = false
}
