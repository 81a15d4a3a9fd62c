package net.fenvizo.favorapp.utils

import android.util.Log

/** Writes to the system log at the priority a LoggingType value gives. */
object LoggingUtils {

    fun print(tag: String, message: String?, type: Int) {
        Log.println(type, tag, message ?: "null")
    }
}
