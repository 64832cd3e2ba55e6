/*
 * True for null or empty lists; @JvmStatic lets Java call it statically.
 */
package com.dorrivik.xigangdachaoshi.app.util

object ListUtil {
    /** null 或没有元素 */
    @JvmStatic
    fun isEmpty(list: List<*>?): Boolean = list == null || list.isEmpty()
}
