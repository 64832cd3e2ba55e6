/*
 * Null-safe emptiness check, exposed to Java as a static method.
 */
package com.dorrivik.xigangdachaoshi.app.util

object StringUtil {
    /** null 或空串 */
    @JvmStatic
    fun isEmpty(s: String?): Boolean = s == null || s.isEmpty()
}
