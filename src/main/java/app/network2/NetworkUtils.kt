/*
 * Reports the device's connection state through Android's connectivity, Wi-Fi and telephony
 * services, each fetched from the application context held by AppContext. The yes/no checks catch
 * exceptions, print them and answer false, and getWifiInfo answers null, so callers never see
 * those errors. getNetworkType5 calls isNetworkConnected and then isWifiConnected, and only then
 * maps the telephony network type onto the integer codes at the end of the object. On API 29 and
 * above the checks read transport flags from NetworkCapabilities; on older versions they read the
 * deprecated NetworkInfo.
 */
package app.network2

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresPermission
import app.core.strings.codec.text.TextDecoder
import com.guard.strings.codec.StringDecoder
import java.net.NetworkInterface

object NetworkUtils {

	/**
	 * Strips one pair of double quotes only when the value both starts and ends with one, so a
	 * quoted name such as "Home" with its quotes becomes Home, and an unquoted value comes back
	 * unchanged.
	 */
	fun trimQuotes(value: String): String {
		var result = value
		if (result.startsWith('"') && result.endsWith('"')) {
			result = result.substring(1, result.length - 1)
		}
		return result
	}

	fun getWifiManager(): WifiManager =
		AppContext.instance.getApplication().applicationContext.getSystemService(StringDecoder.decode(byteArrayOf(), 162)) as android.net.wifi.WifiManager

	/**
	 * A missing WifiInfo or SSID becomes an empty string before trimming, so this never returns
	 * null.
	 */
	fun getWifiSsid(): String = trimQuotes(getWifiInfo()?.ssid ?: "")

	/**
	 * Takes the lowest byte first, so 0x0100A8C0 prints 192, 168, 0 and 1 in that order, joined by
	 * the three decoded separators.
	 */
	fun formatIpAddress(ipAddress: Int): String =
		((ipAddress shr  0) and 0xFF) .toString() + TextDecoder.decode(byteArrayOf(), 6) +
		((ipAddress shr  8) and 0xFF) + StringDecoder.decode(byteArrayOf(), 166) +
		((ipAddress shr 16) and 0xFF) + TextDecoder.decode(byteArrayOf(), 4) +
		((ipAddress shr 24) and 0xFF)

	/**
	 * Only the active network is checked, so a Wi-Fi link that is up but not the active network
	 * gives false.
	 */
	fun isWifiConnected(): Boolean = try {
		val connectivityManager = getConnectivityManager()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
			networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
		} else {
			val netInfo = connectivityManager.activeNetworkInfo
			netInfo?.isConnected == true && netInfo.type == ConnectivityManager.TYPE_WIFI
		}
	} catch (e: Exception) {
		e.printStackTrace()
		false
	}

	// True when an interface with one of the two expected names is up and has addresses
	fun isLocalInterfaceUp(): Boolean = try {
		// A null interface list falls through to false, and Throwable rather than Exception is
		// caught here.
		NetworkInterface.getNetworkInterfaces()?.toList()?.any { networkInterface ->
			networkInterface.isUp &&
			networkInterface.interfaceAddresses.isNotEmpty() &&
			(TextDecoder.decode(byteArrayOf(), 35) == networkInterface.name ||
			 StringDecoder.decode(byteArrayOf(), 144) == networkInterface.name)
		} ?: false
	} catch (ex: Throwable) {
		ex.printStackTrace()
		false
	}

	/**
	 * The order decides ties: DISCONNECTED wins first, and a device with both Wi-Fi and cellular
	 * reports WIFI without querying telephony.
	 */
	@RequiresPermission(Manifest.permission.READ_PHONE_STATE)
	fun getNetworkType5(): Int = when {
		!isNetworkConnected() -> DISCONNECTED
		isWifiConnected()     -> WIFI
		else -> {
			val telephonyManager = AppContext.instance.getApplication().getSystemService(StringDecoder.decode(byteArrayOf(), 148)) as TelephonyManager
			// Codes not listed here, including unknown ones, fall through to OTHER.
			when (telephonyManager.networkType) {
				TelephonyManager.NETWORK_TYPE_GPRS,
				TelephonyManager.NETWORK_TYPE_EDGE,
				TelephonyManager.NETWORK_TYPE_CDMA,
				TelephonyManager.NETWORK_TYPE_1xRTT,
				TelephonyManager.NETWORK_TYPE_IDEN -> MOBILE_2G

				TelephonyManager.NETWORK_TYPE_UMTS,
				TelephonyManager.NETWORK_TYPE_HSPA,
				TelephonyManager.NETWORK_TYPE_HSPAP,
				TelephonyManager.NETWORK_TYPE_HSUPA,
				TelephonyManager.NETWORK_TYPE_HSDPA,
				TelephonyManager.NETWORK_TYPE_EVDO_0,
				TelephonyManager.NETWORK_TYPE_EVDO_A,
				TelephonyManager.NETWORK_TYPE_EVDO_B,
				TelephonyManager.NETWORK_TYPE_EHRPD -> MOBILE_3G

				TelephonyManager.NETWORK_TYPE_LTE   -> MOBILE_4G
				TelephonyManager.NETWORK_TYPE_NR    -> MOBILE_5G
				else -> OTHER
			}
		}
	}

	fun getActiveNetworkInfo2(): NetworkInfo? = getConnectivityManager().activeNetworkInfo

	/**
	 * Any exception from the lookup or cast becomes null, which getWifiSsid turns into an empty
	 * string.
	 */
	fun getWifiInfo(): WifiInfo? = try {
		getWifiManager().connectionInfo
	} catch (e: Exception) {
		e.printStackTrace()
		null
	}

	/**
	 * Same two-path logic as isWifiConnected, but tests the cellular transport or the mobile type.
	 */
	fun isMobileConnected(): Boolean = try {
		val connectivityManager  = getConnectivityManager()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
			networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
		} else {
			val netInfo = connectivityManager.activeNetworkInfo
			netInfo?.isConnected == true && netInfo.type == ConnectivityManager.TYPE_MOBILE
		}
	} catch (e: Exception) {
		e.printStackTrace()
		false
	}

	fun getConnectivityManager(): ConnectivityManager =
		AppContext.instance.getApplication().getSystemService(StringDecoder.decode(byteArrayOf(), 15)) as ConnectivityManager

	/**
	 * On API 29 and above only cellular, Wi-Fi or Ethernet transports count, so an active network
	 * with any other transport gives false; on older versions any connected active network counts.
	 */
	fun isNetworkConnected(): Boolean = try {
		val connectivityManager = getConnectivityManager()
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
			networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)  == true ||
			networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)      == true ||
			networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)  == true
		} else {
			val netInfo = connectivityManager.activeNetworkInfo
			netInfo?.isConnected == true
		}
	} catch (e: Exception) {
		e.printStackTrace()
		false
	}

	/**
	 * Codes returned by getNetworkType5; WIFI is 6 and OTHER 7, so the numbers do not follow the
	 * order of the checks.
	 */
	const val DISCONNECTED = 1
	const val WIFI         = 6
	const val MOBILE_2G    = 2
	const val MOBILE_3G    = 3
	const val MOBILE_4G    = 4
	const val MOBILE_5G    = 5
	const val OTHER        = 7
}
