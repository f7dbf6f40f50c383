/*
 * Tracks the app's live activities and its foreground state, and offers helpers for finishing
 * activities, showing fragments, ARouter navigation, hiding the keyboard, killing the process and
 * looking up resource ids by reflection. init must run first. It stores the Application, seeds
 * foregroundState, registers ActivityCallbacks, which add and remove entries in activityStack, and
 * registers ForegroundObserver, which flips foregroundState on process start and stop. Most
 * helpers read the newest entry of activityStack through getTopActivity. The finish helpers loop
 * over a clone of the stack, so later removals by onActivityDestroyed do not change the loop.
 */
package app.activity

import android.app.Activity
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
import android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodManager.HIDE_NOT_ALWAYS
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.logging2.Logs
import app.util.text.helper.MiscHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.strings.codec.util.StringDecoder
import com.lql.wlqx.R
import java.util.Stack

class AppManager {

	/**
	 * Added to the ProcessLifecycleOwner in init, so its start and stop events describe the whole
	 * app rather than a single activity.
	 */
	class ForegroundObserver : LifecycleObserver {
		@OnLifecycleEvent(Lifecycle.Event.ON_START)
		fun onAppForeground() {
			foregroundState.value = true
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
		fun onAppBackground() {
			foregroundState.value = false
		}
	}

	/**
	 * Only the created and destroyed callbacks change activityStack; the other callbacks just log
	 * the activity's simple class name.
	 */
	class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
		override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
			// Pushing on creation keeps the newest activity last. For example, after MainActivity
			// and then DetailActivity are created, getTopActivity returns DetailActivity.
			activityStack.add(activity)
			Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 0x2D), StringBuilder().apply { append('['); append(activity.javaClass.simpleName); append(StringDecoder.decode(byteArrayOf(), 0x2B)); }.toString())
		}
		
		override fun onActivityDestroyed(activity: Activity) {
			// Removes the entry wherever it sits in the stack, not only at the top, because
			// activities may be destroyed out of order.
			activityStack.remove(activity)
			Logs.warnMessage(MiscHelper.decode(byteArrayOf(), 0x5D), StringBuilder().apply { append('['); append(activity.javaClass.simpleName); append(StringDecoder.decode(byteArrayOf(), 0x75)); }.toString())
		}
		
		override fun onActivityStarted(activity: Activity) {
			Logs.warnMessage(MiscHelper.decode(byteArrayOf(), 0xFA), StringBuilder().apply { append('['); append(activity.javaClass.simpleName); append(StringDecoder.decode(byteArrayOf(), 0x2A)); }.toString())
		}
		
		override fun onActivityResumed(activity: Activity) {
			Logs.warnMessage(MiscHelper.decode(byteArrayOf(), 0x0E), StringBuilder().apply { append('['); append(activity.javaClass.simpleName); append(MiscHelper.decode(byteArrayOf(), 0x6C)); }.toString())
		}
		
		override fun onActivityPaused(activity: Activity) {
			Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 0xCE), StringBuilder().apply { append('['); append(activity.javaClass.simpleName); append(StringDecoder.decode(byteArrayOf(), 0xD6)); }.toString())
		}
		
		override fun onActivityStopped(activity: Activity) {
			Logs.warnMessage(MiscHelper.decode(byteArrayOf(), 0xB6), StringBuilder().apply { append('['); append(activity.javaClass.simpleName); append(MiscHelper.decode(byteArrayOf(), 0x8B)); }.toString())
		}
		
		override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
			Logs.warnMessage(MiscHelper.decode(byteArrayOf(), 0xD9), StringBuilder().apply { append('['); append(activity.javaClass.simpleName); append(StringDecoder.decode(byteArrayOf(), 0xF3)); }.toString())
		}
	}

	companion object Helper {

		private val logTag: String = StringDecoder.decode(byteArrayOf(), 0xAB)

		/**
		 * Calling getApplication, or any helper that uses it, before init throws
		 * UninitializedPropertyAccessException.
		 */
		private lateinit var application: Application

		private var logEnabled = false

		/**
		 * Holds no value until init seeds it. Observers of foreground see true or false
		 * afterwards.
		 */
		private val foregroundState = MutableLiveData<Boolean>()
		val foreground: LiveData<Boolean> = foregroundState

		private val activityStack = Stack<Activity>()

		/**
		 * application is assigned before isAppForeground runs, because that call reads it through
		 * getApplication.
		 */
		fun init(logEnabled: Boolean, application: Application) {
			AppManager.application = application
			AppManager.logEnabled = logEnabled

			HashChecker.setFlagOverride(logEnabled)

			// Seeds the state from the running-process list, since the observer registered below
			// may not have reported yet.
			foregroundState.value = isAppForeground()

			application.registerActivityLifecycleCallbacks(ActivityCallbacks())
			ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundObserver())
		}

		fun getApplication(): Application {
			return application
		}

		fun getTopActivity(): Activity? {
			// Returns null when no activity is tracked; otherwise it returns the most recently
			// created activity that has not yet been destroyed.
			return activityStack.takeUnless(Stack<Activity>::isEmpty)?.lastElement()
		}

	    fun isCurrentActivity(activity: Activity): Boolean {
	        // Compares class names, so another instance of the same activity class also counts as
	        // current.
	        return getTopActivity()?.javaClass?.name == activity.javaClass.name
	    }	

		fun isActivityNameMatching(vararg names: String): Boolean {
			val topActivity = getTopActivity()

			if (topActivity != null) {
				// Uses substring matching. For example, "Login" matches a top activity named
				// app.ui.LoginActivity. An empty vararg gives false.
				return names.filter {
					topActivity.javaClass.name.contains(it)
				}.isNotEmpty()
			} else return false
		}

	    fun finishOtherActivities(currentActivity: Activity) {
	        // The clone guards the loop against activityStack changing while activities are being
	        // finished.
	        @Suppress("UNCHECKED_CAST")
	        val activitiesToFinish = activityStack.clone() as Stack<Activity>

	        activitiesToFinish.filter {
	            // Only the given instance stays open; other instances of its class are finished
	            // too.
	            it != currentActivity
	        }.forEach {
		    Logs.warnMessage(MiscHelper.decode(byteArrayOf(), 0x59), StringDecoder.decode(byteArrayOf(), 0x4D) + it.javaClass.name + "]")
	            it.finish()
	        }

	    }

		fun finishAllActivities() {
			@Suppress("UNCHECKED_CAST")
			val activitiesToFinish = activityStack.clone() as Stack<Activity>

			activitiesToFinish.forEach {
				Logs.warnMessage(StringDecoder.decode(byteArrayOf(), 0x46), StringDecoder.decode(byteArrayOf(), 0x77) + it.javaClass.name + "]")
				it.finish()
			}
		}

		// Finishes every open activity that is an instance of one of the given classes.
		fun finishActivities(activityClasses: List<Class<*>>) {
			@Suppress("UNCHECKED_CAST")
			val activitiesToFinish = activityStack.clone() as Stack<Activity>

			activitiesToFinish.forEach { activity ->
				Logs.warnMessage(MiscHelper.decode(byteArrayOf(), 0x72), MiscHelper.decode(byteArrayOf(), 0x5F) + activity.javaClass.name + "]")

				// isInstance also matches subclasses of the listed classes. An empty list finishes
				// nothing.
				val matchingClass = activityClasses.find { it.isInstance(activity) }

				if (matchingClass != null) {
					Logs.warnMessage(MiscHelper.decode(byteArrayOf(), 0x0C), StringDecoder.decode(byteArrayOf(), 0xC1))
					activity.finish()
				}
			}
		}

		fun hideKeyboard(activity: Activity?) {
			// Does nothing for a null activity, when no view has focus, or when the soft input
			// mode is exactly SOFT_INPUT_STATE_HIDDEN.
			if (activity?.currentFocus != null
				&& activity.window.attributes.softInputMode != SOFT_INPUT_STATE_HIDDEN) {

				val inputMethodManager = activity.getSystemService(MiscHelper.decode(byteArrayOf(), 0x4C)) as InputMethodManager
				// The non-null assertion depends on the currentFocus check above.
				inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, HIDE_NOT_ALWAYS)
			}
		}

		fun showFragment(
			activity: FragmentActivity,
			fragment: Fragment,
			arguments: Bundle? = null,
			addToBackStack: Boolean = false
		) {
			val fragmentManager = activity.supportFragmentManager

			// The tag is the fragment's simple class name. If a fragment of that class is already
			// added, the call does nothing, and the given arguments are not applied.
			if (fragmentManager.findFragmentByTag(fragment::class.java.simpleName) == null) {
				val fragmentTransaction = fragmentManager.beginTransaction()

				// The four ids are the enter, exit, pop-enter and pop-exit animations; the exit
				// and pop-enter animations are disabled.
				fragmentTransaction.setCustomAnimations(R.anim.i7o,0,0, R.anim.fpi)

				if (arguments != null) {
					fragment.arguments = arguments
				}

				// android.R.id.content is the activity's root content view, so the fragment is
				// laid over the current layout.
				fragmentTransaction.add(android.R.id.content, fragment, fragment::class.java.simpleName)

				if (addToBackStack)
					fragmentTransaction.addToBackStack(null)

				fragmentTransaction.commit()
			}
		}

		fun navigateToFragment(
			activity: FragmentActivity,
			path: String,
			arguments: Bundle? = null,
			addToBackStack: Boolean = true
		) {
			// If a route yields null or an object that is not a Fragment, the cast fails; that
			// error, and any other exception, is logged and swallowed.
			try {
				showFragment(
					activity,
					ARouter.getInstance().build(path).navigation() as Fragment,
					arguments,
					addToBackStack
				)
			} catch (error: Exception) {
				Logs.info(StringDecoder.decode(byteArrayOf(), 0x57), error.message.toString())
			}
		}

		fun startActivity(clazz: Class<*>) {
			// Does nothing when no activity is tracked, because the tracked activity is used as
			// the Intent's context.
			getTopActivity()?.apply {
				val intent = Intent(this, clazz)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

				this.startActivity(intent)
			}
		}

		fun navigate(path: String, arguments: Bundle? = null) {
			ARouter.getInstance()
				.build(path)
				.with(arguments)
				.navigation()
		}

		fun isAppForeground(): Boolean {
			val activityManager = getApplication().getSystemService(StringDecoder.decode(byteArrayOf(), 0xFA)) as ActivityManager

			val packageName = getApplication().packageName
			val appProcesses = activityManager.runningAppProcesses

			// A null or empty process list counts as not in the foreground.
			if (appProcesses.isNullOrEmpty())
				return false

			// check whether app is running in FOREGROUND or not.

			return appProcesses.find {
				// Only IMPORTANCE_FOREGROUND counts here. A process with IMPORTANCE_VISIBLE gives
				// false here, and isAppBackground also returns false for it unless foregroundState
				// is false.
				it.processName == packageName && it.importance == IMPORTANCE_FOREGROUND
			}?.let { true } ?: false
		}

		fun isAppBackground(): Boolean {
			val runningAppProcesses = (getApplication().getSystemService(
				MiscHelper.decode(byteArrayOf(), 0xF6)
			) as ActivityManager).runningAppProcesses

			val packageName = getApplication().packageName
			// Stays true when no running process has the package name.
			var isBackground = true

			// check whether app is running in FOREGROUND or BACKGROUND.

			for (processInfo in runningAppProcesses) {
				if (processInfo.processName == packageName) {
					// If several entries share the package name, the last one decides.
					isBackground = processInfo.importance != IMPORTANCE_FOREGROUND && processInfo.importance != IMPORTANCE_VISIBLE
				}
			}

			// Also reports background when the observer last saw a stop event. A null state from
			// before init does not trigger this.
			return isBackground || foregroundState.value == false
		}

	    /**
	     * Finds the entry for this pid and reports whether its process name equals the package
	     * name. If no entry has this pid, it returns false.
	     */
	    private fun isMainProcess(application: Application): Boolean {
	        val myPid = android.os.Process.myPid()
	        val manager = application.getSystemService(MiscHelper.decode(byteArrayOf(), 0x95)) as ActivityManager

			val runningProcesses = manager.runningAppProcesses
			for (processInfo in runningProcesses) {
				if (processInfo.pid == myPid) {
					return (application.packageName == processInfo.processName)
				}
			}

	        return false
	    }


		fun checkIntegrity(): Boolean = HashChecker.isFlagged()

		fun killApp() {
			Runtime.getRuntime().gc()
			// killProcess ends this process at once, so no code after this call runs.
			Process.killProcess(Process.myPid())
		}

		// Looks up a resource id by reflection on the nested classes of the app's generated resource class.
		fun getResourceId(context: Context, resType: String, resName: String): Int {
			// Stays 0 when the class, the nested type or the field is not found, or when any
			// exception is thrown.
			var r = 0

			try {
				val localClass = Class.forName(context.packageName + StringDecoder.decode(byteArrayOf(), 0xFC))
				if (localClass != null) {
					val classes = localClass.classes
					var localClass2: Class<*>? = null
					for (clazz in classes) {
						// The second piece of the split nested-class name is compared with
						// resType. A name with fewer than two pieces raises an index error, which
						// the catch below turns into a result of 0.
						val name =
							clazz.name.split((MiscHelper.decode(byteArrayOf(), 0x26)).toRegex()).dropLastWhile { it.isEmpty() }
								.toTypedArray()
						if (name[1] == resType) {
							localClass2 = clazz
							break
						}
					}
					if (localClass2 != null) {
						// The fields of generated resource classes are static, so getInt ignores
						// the object passed to it.
						r = localClass2.getField(resName).getInt(localClass2)
					}
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}

			return r
		}
	}
}
