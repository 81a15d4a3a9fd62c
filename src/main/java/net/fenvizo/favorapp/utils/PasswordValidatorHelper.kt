package net.fenvizo.favorapp.utils

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Watches a password field and, once typing pauses, asks for the server's password check
 * (onCallRequired) or reports that the field was cleared (onEmpty).
 */
object PasswordValidatorHelper {

    const val TYPING_PAUSE_MS = 500L

    interface OnCallValidateApiRequest {
        /** isRequired is false when the text is the one last checked. */
        fun onCallRequired(isRequired: Boolean)
        fun onEmpty()
    }

    fun handleTextChanges(editText: EditText, listener: OnCallValidateApiRequest) {
        val handler = Handler(Looper.getMainLooper())
        editText.addTextChangedListener(object : TextWatcher {
            private var lastChecked: String? = null
            private var pending: Runnable? = null

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                pending?.let { handler.removeCallbacks(it) }
                if (text.isEmpty()) {
                    lastChecked = null
                    listener.onEmpty()
                    return
                }
                pending = Runnable {
                    listener.onCallRequired(text != lastChecked)
                    lastChecked = text
                }.also { handler.postDelayed(it, TYPING_PAUSE_MS) }
            }
        })
    }
}
