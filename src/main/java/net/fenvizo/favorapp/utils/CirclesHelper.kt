package net.fenvizo.favorapp.utils

import android.util.Patterns
import java.util.regex.Pattern

object CirclesHelper {

    private val youtubeId = Pattern.compile(
        "(?:youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/)|youtu\\.be/)([A-Za-z0-9_-]{11})")

    /** The first URL in a post's text, or "" when it has none. */
    fun extractURL(text: String?): String {
        val matcher = Patterns.WEB_URL.matcher(text ?: "")
        return if (matcher.find()) matcher.group() else ""
    }

    /** The 11-character video id of a YouTube URL, or "" when it isn't one. */
    fun getYoutubeVideoId(url: String?): String {
        val matcher = youtubeId.matcher(url ?: "")
        return if (matcher.find()) matcher.group(1)!! else ""
    }
}
