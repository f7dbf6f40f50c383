/*
 * Decides whether a route string may pass by exact-match lookups in fixed path lists combined with
 * the current user's status from DigestState. shouldIntercept logs the path, applies the global
 * overrides, then applies the rule of the first group whose list holds the path. The lists are
 * read-only and are set once, when the object is first accessed.
 */
package app.crypto

import android.content.Context
import app.crypto.digest.ConfigKeys
import app.crypto.digest.DigestState
import app.logging2.Logs
import app.strings.codec.TextDecoder
import com.obfuscation.strings.codec.StringDecoder

object RouteGuard {
    /**
     * skipPaths, blockedPaths, exemptPaths and passwordPaths have no initializer and get their
     * values in the init block below.
     */
    val skipPaths: List<String>
    val blockedPaths: List<String>
    val exemptPaths: List<String>

    val passwordPaths: List<String>
    val mainPaths: List<String> = listOf()
    val permissionPaths: List<String> = listOf()
    val vipPaths: List<String> = listOf()
    val ignorePaths: List<String> = listOf()
    val authPaths: List<String> = listOf()
    val loginPaths: List<String> = listOf()

    fun isExempt(str: String): Boolean {
        return exemptPaths.indexOf(str) != -1
    }

    // Blocked paths never pass; skip paths and full access always do, the rest depends on the path's group.
    fun shouldIntercept(context: Context, str: String): Boolean {
        Logs.warnMessage(TextDecoder.decode(byteArrayOf(), 237), StringDecoder.decode(byteArrayOf(), 117) + str)
        val instance: DigestState = DigestState
        // This check comes first, so a path listed as both skip and blocked returns false.
        if (instance.isGuardDisabled() || isBlockedPath(str)) {
            return false
        }
        // Full access is tested before any group lookup, so it overrides every group rule below.
        if (instance.hasFullAccess() || isSkipPath(str)) {
            return true
        }
        // Only the first matching group applies, so a path in both the exempt and password lists
        // follows the exempt rule.
        if (isExempt(str)) {
            return instance.isVip() || instance.isAdmin()
        } else if (isPasswordPath(str)) {
            // The password, main, permission and VIP groups share one shape: pass when logged in,
            // or when the matching DigestState check for this context is false.
            return instance.isLoggedIn() || !instance.hasPassword(context)
        } else if (isMainPath(str)) {
            return instance.isLoggedIn() || !instance.hasMainAccess(context)
        } else if (isPermissionPath(str)) {
            return instance.isLoggedIn() || !instance.hasPermission(context)
        } else if (isVipPath(str)) {
            return instance.isLoggedIn() || !instance.hasVip(context)
        } else if (isIgnored(str)) {
            // Login state plays no part here: the path passes while ConfigKeys is not ready, and
            // after that only when hasIgnoreAccess is false.
            return !ConfigKeys.isReady() || !instance.hasIgnoreAccess(context)
        } else if (isAuthPath(str)) {
            return instance.isLoggedIn() || instance.isAdmin() || instance.isVip()
        } else if (isLoginPath(str)) {
            return instance.isVip() || !instance.hasSession(context)
        } else {
            // A path in no list passes only for VIP or admin users.
            return instance.isVip() || instance.isAdmin()
        }
    }

    fun isIgnored(str: String): Boolean {
        return ignorePaths.indexOf(str) != -1
    }

    fun isAuthPath(str: String): Boolean {
        return authPaths.indexOf(str) != -1
    }

    fun isVipPath(str: String): Boolean {
        return vipPaths.indexOf(str) != -1
    }

    fun isMainPath(str: String): Boolean {
        return mainPaths.indexOf(str) != -1
    }

    fun isSkipPath(str: String): Boolean {
        return skipPaths.indexOf(str) != -1
    }

    fun isLoginPath(str: String): Boolean {
        return loginPaths.indexOf(str) != -1
    }

    fun isPasswordPath(str: String): Boolean {
        return passwordPaths.indexOf(str) != -1
    }

    fun isPermissionPath(str: String): Boolean {
        return permissionPaths.indexOf(str) != -1
    }

    fun isBlockedPath(str: String): Boolean {
        return blockedPaths.indexOf(str) != -1
    }

    init {
        skipPaths = listOf(StringDecoder.decode(byteArrayOf(), 73))
        blockedPaths = listOf(TextDecoder.decode(byteArrayOf(), 244))
        exemptPaths = listOf()
        passwordPaths = listOf()
        Logs.verboseMessage(StringDecoder.decode(byteArrayOf(), 218), TextDecoder.decode(byteArrayOf(), 172))
    }
}
