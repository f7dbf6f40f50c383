/*
 * The run method gates on run count, activity state and the three-second window, then chooses
 * between the password dialog and showSubscribedDialog. One AlertDialog is built by createDialog,
 * cached in currentDialog and reused on later prompts. The companion click handler can reach the
 * task's private members, so it records an accepted entry through kv under promptKey. After that,
 * isPromptShown lets later qualifying runs skip the dialog.
 */
package app.dashboard.fragment

import android.content.DialogInterface
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.binding.timer.CacheMarker
import app.util.codec.decode.text.TextDecoder
import com.strings.codec.core.StringDecoder
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.concurrent.atomic.AtomicLong

/**
 * Counts its runs. From the eighth run on, while still within three seconds
 * of the first run, it asks for a password. When the cache marker is set or
 * a password was accepted before, it opens [DashboardFragment] directly.
 */
class DelayedPromptTask(
    private val context: FragmentActivity
) : Runnable {

    companion object {
        /**
         * Dismisses and clears the field before checking, so a wrong entry just closes the dialog
         * and the reused dialog reopens empty. On a match it records the flag first, then opens
         * the fragment.
         */
        private fun onPositiveClick(field: EditText, task: DelayedPromptTask, dialog: DialogInterface, index: Int) {
            val value = field.text.toString()
            dialog.dismiss()
            field.setText("")
            if (DateTokenValidator.matchesToday(value)) {
                task.markPromptShown()
                task.showSubscribedDialog()
            }
        }
    }

    /**
     * Number of runs so far, compared against tickCount, so runs one to seven return early.
     */
    private var idx = 0
    private var isPromptEverShown = false
    private var currentDialog: AlertDialog? = null
    private val promptKey = StringDecoder.decode(byteArrayOf(), 146)
    private val tickCount = 8
    /**
     * Zero means no run yet; compareAndSet in run stores only the first run's time and never
     * changes it afterwards.
     */
    private val createTime = AtomicLong(0L)
    private val kv = MMKV.defaultMMKV()

    override fun run() {

        createTime.compareAndSet(0, System.currentTimeMillis())
        idx++

        if (idx < tickCount) {
            return
        }

        // Checked before any dialog or fragment work so nothing is shown on a destroyed activity.
        if (context.isDestroyed) {
            return
        }

        // Createtime is over 3 seconds
        if (System.currentTimeMillis() - createTime.get() > 3000L) {
            return
        }

        // Either condition skips the password: a set cache marker alone opens the fragment even if
        // no password was ever accepted.
        if (!CacheMarker.isCacheAvailable() && !isPromptShown()) {
            showDialog()
        } else {
            showSubscribedDialog()
        }
    }

    private fun markPromptShown() {
        kv.o0OOO00o(promptKey, true)
    }

    private fun showSubscribedDialog() {
        val manager = context.supportFragmentManager
        val fragment = DashboardFragment()
        val tag = TextDecoder.decode(byteArrayOf(), 103)
        fragment.showForResult(manager, tag)
            .subscribeBy {
                // The emitted result is ignored
            }
    }

    private fun showDialog() {
        // Reuses the single cached dialog: if it is already on screen nothing happens, otherwise
        // the same instance is shown again. Only the first call builds it.
        currentDialog?.let { dialog ->
            if (!dialog.isShowing) {
                currentDialog?.show()
            }
            return
        }
        currentDialog = createDialog()
        currentDialog?.show()
    }

    private fun createDialog(): AlertDialog {

        val context = context
        val editText = EditText(context).apply {
            hint= TextDecoder.decode(byteArrayOf(), 141)
            inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD
            // The length filter caps entries at 20 characters.
            filters = arrayOf(InputFilter.LengthFilter(20))
        }

        val builder = AlertDialog.Builder(
            context, android.R.style.Theme_Material_Light_Dialog
        )

        builder.setTitle(TextDecoder.decode(byteArrayOf(), 240))
        builder.setView(editText)
        // The handler passes this task so the companion function can call its private
        // markPromptShown and showSubscribedDialog.
        builder.setPositiveButton(StringDecoder.decode(byteArrayOf(), 120)) { dialog, index ->
            onPositiveClick(editText, this, dialog, index)
        }

        return builder.create()
    }

    private fun isPromptShown(): Boolean {
        // Compared with true, so any stored value other than true counts as not shown.
        return kv.oOoOoOO(promptKey) == true
    }
}
