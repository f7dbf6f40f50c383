/*
 * Holds one process-wide AppHost and reads the Application and its string and text resources
 * through it.
 */
package app.base.ui

import android.app.Application
import androidx.annotation.StringRes
import app.di.provider.AppHost

object AppHolder {
  private lateinit var controller: AppHost

  /**
   * Only the first controller is stored and later calls are ignored; the check inside the lock
   * stops two racing first callers from both assigning.
   */
  fun setController(controller: AppHost) {
    if (!::controller.isInitialized)
      synchronized(AppHolder) {
        if (!::controller.isInitialized)
          this.controller = controller
      }
  }

  /**
   * Throws UninitializedPropertyAccessException if called before setController, as do the resource
   * helpers below.
   */
  fun getController(): AppHost = controller

  fun getApplication() : Application = controller.providerApp

  fun getAppText(
    @StringRes res: Int
  ): CharSequence = getApplication().getText(res)

  fun getAppString(
    @StringRes res: Int
  ): String = getApplication().getString(res)

}
