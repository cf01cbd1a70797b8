package app.core.util

import java.security.MessageDigest

/**
 * The form in which a password leaves the app. The first commit calls `encrypt()` but its body is
 * lost: this writes the MD5 digest as 32 lower-case hex digits, which the stand-in backend accepts
 * in place of the stored password.
 */
fun String.encrypt(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
