/*
 * Adds or multiplies using each double's decimal text, so mul(1.1, 3.0) returns 3.3 rather than
 * 3.3000000000000003.
 */
package com.dorrivik.xigangdachaoshi.app.util

import java.math.BigDecimal

/**
 * 精确加乘（避免 0.1 + 0.2 这类误差）
 */
object DoubleCalculationUtil {

    fun add(a: Double, b: Double): Double = BigDecimal(a.toString()).add(BigDecimal(b.toString())).toDouble()

    fun mul(a: Double, b: Double): Double = BigDecimal(a.toString()).multiply(BigDecimal(b.toString())).toDouble()
}
