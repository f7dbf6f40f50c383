/*
 * Decides whether the device and app state pass a set of root and environment checks, and records
 * what it finds. The checks combine RootDetector, the session result in DataRepository, AppSdk's
 * init state, resource and preference flags, and Build properties read directly or by reflection.
 * Each check returns at its first failing condition, so the order of conditions decides which one
 * is logged. Hits found in isRootedBuild go through storeEntry, which uses a KeyValueStore flag to
 * send each analytics event only once per event name.
 */
package app.security.root2

import android.os.Build
import app.cache.store.impl.PrefsStore
import app.base.ui.AppHolder
import app.logging2.Logs
import app.security.root.RootDetector
import app.binding.timer.AnalyticsBridge
import app.binding.timer.AppSdk
import app.api.model.DataRepository
import app.device.ResourceLookup
import app.crypto.digest.ReflectionHelper
import app.ad.storage.KeyValueStore
import com.OO.OoOO.o.OO
import java.util.HashMap
import java.util.Locale

object RootChecker {

  private val fingerprintMarkers = listOf<String>()

  /**
   * Substrings looked for in the lowercased Build.HOST by isRootedBuild; a match on any entry
   * counts as a hit.
   */
  private val hostMarkers = listOf<String>(
    oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 33)
  )

  private val placeholderText = OO.oo0oOoOO(byteArrayOf(), 70)
  private val fallbackText = OO.oo0oOoOO(byteArrayOf(), 163)

  // Reports the event only once; the sent flag is kept per event name.
  fun storeEntry(eventName: String, params: HashMap<String, String>? = null) {
    // A missing key reads as false, so the first call with a given event name always sends the
    // event.
    if (!KeyValueStore.getBoolean(eventName, false)) {
      val stringParams = params?.toMap() ?: emptyMap<String, String>()
      AnalyticsBridge.logEvent(eventName, stringParams)
      // The flag is written only after logEvent returns, so if sending throws, the next call tries
      // again.
      KeyValueStore.putBoolean(eventName, true)
    }
  }

  fun logEvent(code: Int, eventName: String, message: String): String {
    // The code, the event name and the message are added to one shared builder in this order, and
    // the last call returns the combined text.
    val builder = StringBuilder()
    oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oo0OO00o(byteArrayOf(), 110, builder, code)
    oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.ooOoo0o0(byteArrayOf(), 40, builder, eventName)
    val composed = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000oo(byteArrayOf(), 230, builder, message)

    val sdk = AppSdk
    val tag = sdk.getParam(OO.oo0oOoOO(byteArrayOf(), 243))
    // Both branches wrap the tag in the same way. They differ only in the constant passed to the
    // final compose call, which depends on whether AppSdk has finished init.
    val finalText = if (sdk.isInitDone()) {
      val wrapped = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000Oo0(tag)
      oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000oo(byteArrayOf(), 122, wrapped, composed)
    } else {
      val wrapped = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000Oo0(tag)
      oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000oo(byteArrayOf(), 97, wrapped, composed)
    }

    Logs.getTagLogger(OO.oo0oOoOO(byteArrayOf(), 1))
      .verbose(OO.oo0oOoOO(byteArrayOf(), 173) + finalText)
    return finalText
  }

  fun logStatus(code: Int, signal: String, message: String): String {
    val builder = StringBuilder()
    oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oo0OO00o(byteArrayOf(), 40, builder, code)
    oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.ooOoo0o0(byteArrayOf(), 205, builder, signal)
    val payload = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000oo(byteArrayOf(), 5, builder, message)

    val tag = AppSdk.getParam(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 202))
    val info = DataRepository.SessionHolder.instance.getResultData()
    // A null session result takes the else branch, the same as a result without primary state.
    val finalText = if (info != null && info.hasPrimaryState()) {
      val wrapped = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000Oo0(tag)
      oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000oo(byteArrayOf(), 240, wrapped, payload)
    } else {
      val wrapped = oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o000Oo0(tag)
      oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0oo000O(byteArrayOf(), 5, wrapped, payload)
    }

    Logs.getTagLogger(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 238))
      .verbose(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 19) + finalText)
    return finalText
  }

  fun logDetection(reason: String, result: String) {
    Logs.info(OO.oo0oOoOO(byteArrayOf(), 210), OO.oo0oOoOO(byteArrayOf(), 226))
  }

  fun isDeviceSafe(): Boolean {
    // Returns true only when the device is not rooted and AppSdk init is not done.
    return if (RootDetector.isRooted()) {
      Logs.getTagLogger(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 84))
        .verbose(OO.oo0oOoOO(byteArrayOf(), 104))
      false
    } else {
      // also receives the raw init value before the negation, so the log line runs exactly when
      // this returns false.
      !AppSdk.isInitDone().also {
        if (it) {
          Logs.getTagLogger(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 132))
            .verbose(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 39))
        }
      }
    }
  }

  fun hasNoSuperUser(): Boolean {
    val info = DataRepository.SessionHolder.instance.getResultData()
    // A null session result passes: this returns false only for a present result whose hasPrivacy
    // is false.
    return if (info != null && !info.hasPrivacy()) {
      Logs.getTagLogger(OO.oo0oOoOO(byteArrayOf(), 223))
        .verbose(OO.oo0oOoOO(byteArrayOf(), 200))
      false
    } else {
      true
    }
  }

  /**
   * Runs four checks in order and stops at the first hit. These are root, then primary session
   * state, then a boolean resource flag, then a preference flag. It returns true only when all
   * four pass.
   */
  fun checkRootAccess(): Boolean {
    val isRooted = RootDetector.isRooted()
    if (isRooted) {
      Logs.getTagLogger(OO.oo0oOoOO(byteArrayOf(), 36))
        .verbose(OO.oo0oOoOO(byteArrayOf(), 203))
      return false
    }

    val info = DataRepository.SessionHolder.instance.getResultData()
    if (info != null && info.hasPrimaryState()) {
      Logs.getTagLogger(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 153))
        .verbose(OO.oo0oOoOO(byteArrayOf(), 36))
      return false
    }

    val flagName = OO.oo0oOoOO(byteArrayOf(), 27)
    val app = AppHolder.getApplication()
    // The flag is looked up by name in the application's resources, so its value can differ per
    // build without code changes.
    val enabled = ResourceLookup.getBooleanByName(app, flagName)
    if (enabled) {
      Logs.getTagLogger(OO.oo0oOoOO(byteArrayOf(), 7))
        .verbose(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 5))
      return false
    }

    // The preference is read only after AppSdk init; before init this step is skipped and the
    // method returns true.
    if (AppSdk.isInitDone()) {
      val prefs = PrefsStore
      // An absent preference defaults to false, which lets the check pass.
      val clean = prefs.getBoolean(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 220), false)
      if (clean) {
        Logs.getTagLogger(OO.oo0oOoOO(byteArrayOf(), 241))
          .verbose(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 237))
        return false
      }
    }
    return true
  }

  fun isEnvironmentClean(): Boolean {
    // Follows the same logic as isDeviceSafe: false if rooted or if AppSdk init is done, with a
    // log line only in the init case.
    return if (RootDetector.isRooted()) {
      Logs.getTagLogger(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 141))
        .verbose(OO.oo0oOoOO(byteArrayOf(), 179))
      false
    } else {
      !AppSdk.isInitDone().also {
        if (it) {
          Logs.getTagLogger(OO.oo0oOoOO(byteArrayOf(), 238))
            .verbose(OO.oo0oOoOO(byteArrayOf(), 144))
        }
      }
    }
  }

  fun isRootedBuild(): Boolean {
    // Build.TYPE is lowercased with the default locale, while the later checks use Locale.ROOT.
    val buildType = Build.TYPE.lowercase(Locale.getDefault())
    if (buildType.contains(OO.oo0oOoOO(byteArrayOf(), 161)) ||
      buildType.contains(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 47))
    ) {
      // Each hit logs, records a one-time analytics event through storeEntry, and returns true.
      // Later checks are then not run.
      logDetection(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 79), OO.oo0oOoOO(byteArrayOf(), 193))
      storeEntry(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 46))
      return true
    }

    // The Build field is read by reflection, so the check does not depend on that field being
    // visible at compile time.
    val insecureFlag = ReflectionHelper
      .forClass(Build::class.java)
      .getFieldValue<Boolean>(name = oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 101))

    // Comparing with true makes a null result from the reflective read count as no hit.
    if (insecureFlag == true) {
      logDetection(OO.oo0oOoOO(byteArrayOf(), 95), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 164))
      storeEntry(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 165))
      return true
    }

    val fingerprint = Build.FINGERPRINT.lowercase(Locale.ROOT)
    // Matching is by substring on the lowercased fingerprint, so a marker can match anywhere in
    // the string.
    for (idx in fingerprintMarkers.indices) {
      val marker = fingerprintMarkers[idx]
      if (fingerprint.contains(marker)) {
        logDetection(OO.oo0oOoOO(byteArrayOf(), 42), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 13) + Build.FINGERPRINT)
        storeEntry(OO.oo0oOoOO(byteArrayOf(), 42))
        return true
      }
    }

    val host = Build.HOST.lowercase(Locale.ROOT)
    for (idx in hostMarkers.indices) {
      val marker = hostMarkers[idx]
      if (host.contains(marker)) {
        logDetection(OO.oo0oOoOO(byteArrayOf(), 196), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 204) + Build.HOST)
        storeEntry(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 137))
        return true
      }
    }

    val tags = Build.TAGS.lowercase(Locale.ROOT)
    // Tags are lowercased first, so a marker written in lowercase also matches uppercase tags.
    if (tags.contains(OO.oo0oOoOO(byteArrayOf(), 145))) {
      logDetection(OO.oo0oOoOO(byteArrayOf(), 250), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 47) + Build.TAGS)
      storeEntry(OO.oo0oOoOO(byteArrayOf(), 220))
      return true
    }

    // This read passes null as the instance, the form used for a static field.
    val debugFlag = ReflectionHelper
      .forClass(Build::class.java)
      .getFieldValue<Boolean>(null, OO.oo0oOoOO(byteArrayOf(), 252))
    if (debugFlag == true) {
      logDetection(OO.oo0oOoOO(byteArrayOf(), 6), OO.oo0oOoOO(byteArrayOf(), 77))
      storeEntry(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(byteArrayOf(), 5))
      return true
    }
    // Reached only when no build-type, flag, fingerprint, host or tag check matched.
    return false
  }

  fun hasNoActiveSession(): Boolean {
    // Returns true when there is no session result, or when the result lacks primary state.
    val session = DataRepository.SessionHolder.instance
    var hasPrimary = false
    if (session.getResultData() != null) {
      val info = DataRepository.SessionHolder.instance.getResultData()
      hasPrimary = info!!.hasPrimaryState()
    }
    return !hasPrimary
  }
}
