/*
 * Hashes the UTF-8 bytes with MD5, treating null as an empty string; masking with 0xff turns byte
 * -1 into "ff" rather than a negative value.
 */
package com.dorrivik.xigangdachaoshi.app.util

import java.security.MessageDigest

object Md5Util {

    /** 32 位小写 md5 */
    fun md5Encode(s: String?): String {
        val bytes = MessageDigest.getInstance("MD5").digest((s ?: "").toByteArray(Charsets.UTF_8))
        val sb = StringBuilder()
        for (b in bytes) sb.append(String.format("%02x", b.toInt() and 0xff))
        return sb.toString()
    }
}
