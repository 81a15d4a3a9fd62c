package net.fenvizo.favorapp.utils

import java.security.MessageDigest

/**
 * The signature sent with social sign-in requests: "<epoch seconds>:<hex SHA-256 of
 * "FAVORAPP:<epoch seconds>">", so the server can tell a fresh request of this app from a replayed one.
 */
fun getSignature(): String {
    val time = (System.currentTimeMillis() / 1000).toString()
    val digest = MessageDigest.getInstance("SHA-256").digest("FAVORAPP:$time".toByteArray(Charsets.UTF_8))
    return time + ":" + digest.joinToString("") { "%02x".format(it) }
}
