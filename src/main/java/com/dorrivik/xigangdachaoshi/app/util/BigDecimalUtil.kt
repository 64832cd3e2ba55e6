/*
 * Adds or subtracts using each double's decimal text, so add(0.1, 0.2) returns 0.3, not
 * 0.30000000000000004.
 */
package com.dorrivik.xigangdachaoshi.app.util

import java.math.BigDecimal

/**
 * 精确加减，如 50.00 - 8.00 = 42.0
 */
object BigDecimalUtil {

    fun add(a: Double, b: Double): Double = BigDecimal(a.toString()).add(BigDecimal(b.toString())).toDouble()

    fun sub(a: Double, b: Double): Double = BigDecimal(a.toString()).subtract(BigDecimal(b.toString())).toDouble()
}
