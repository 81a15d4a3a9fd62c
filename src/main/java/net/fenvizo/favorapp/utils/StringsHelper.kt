package net.fenvizo.favorapp.utils

import java.util.Locale

object StringsHelper {

    /** Each word with its first letter upper case and the rest lower case; null gives "". */
    fun capitalize(text: String?): String =
        (text ?: "").split(" ").joinToString(" ") { word ->
            word.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }
}
