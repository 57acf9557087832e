package com.zaltavia.utils.coder

import java.security.MessageDigest

object MD5Coder {
    /** The MD5 of the text, as 32 lower-case hex digits. */
    fun encode(text: String) = hex("MD5", text)

    /** The SHA-256 of the text, as 64 lower-case hex digits. */
    fun getSHA256StrJava(text: String) = hex("SHA-256", text)

    private fun hex(algorithm: String, text: String) =
        MessageDigest.getInstance(algorithm).digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
