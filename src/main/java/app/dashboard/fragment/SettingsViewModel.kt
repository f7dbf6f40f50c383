package app.dashboard.fragment

import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.model.DataRepository
import app.cache2.KvStore

/**
 * The dashboard's settings: the switch that the checkbox binds, kept in the key-value store,
 * and the actions of its buttons.
 */
class SettingsViewModel : ViewModel() {

    val enabled = MutableLiveData<Boolean>()

    /** Reads the stored switch. */
    fun refreshEnabled() {
        enabled.postValue(KvStore.getBoolean(KEY_ENABLED, false))
    }

    /** Stores the switch as the checkbox left it. */
    fun syncFlag() {
        KvStore.putBoolean(KEY_ENABLED, enabled.value == true)
    }

    /** Loads the remote config again. */
    fun refresh() {
        DataRepository.SessionHolder.instance.refreshDetail(true)
    }

    /** Loads the remote config again and shows the stored switch anew. */
    fun launchAndNotify() {
        refresh()
        refreshEnabled()
    }

    /** Lets the user pick the switch's state from a menu on [anchor]. */
    fun showPicker(anchor: View) {
        PopupMenu(anchor.context, anchor).apply {
            menu.add(0, 1, 0, "on")
            menu.add(0, 0, 1, "off")
            setOnMenuItemClickListener { item ->
                enabled.value = item.itemId == 1
                true
            }
        }.show()
    }

    private companion object {
        const val KEY_ENABLED = "dashboard_enabled"
    }
}
