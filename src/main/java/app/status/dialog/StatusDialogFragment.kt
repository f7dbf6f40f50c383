package app.status.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Tells the user which permission the next screen asks for (the permission is the string argument). */
class StatusDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        val permission = args?.keySet()?.firstNotNullOfOrNull { args.getString(it) }.orEmpty()
        return AlertDialog.Builder(requireContext())
            .setMessage(permission.substringAfterLast('.'))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
