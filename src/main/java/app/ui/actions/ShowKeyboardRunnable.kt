/*
 * When run, looks up a system service by a decoded name, casts it to InputMethodManager and
 * requests the soft keyboard for the field with SHOW_IMPLICIT.
 */
package app.ui.actions

import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.strings.protection.runtime.codec.impl.StringCodec

class ShowKeyboardRunnable(val editText: EditText) : Runnable { override fun run() { (editText.context.getSystemService(StringCodec.decode(byteArrayOf(), 132)) as InputMethodManager).run { showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT) }; }
}
