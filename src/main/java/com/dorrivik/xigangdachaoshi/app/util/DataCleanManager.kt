/*
 * Sizes and empties the internal and external cache directories. folderSize sums file lengths
 * recursively, treating a missing or unlistable directory as 0, and clearAllCache deletes the
 * contents but keeps the directories.
 */
package com.dorrivik.xigangdachaoshi.app.util

import android.content.Context
import java.io.File
import java.math.BigDecimal

/**
 * 缓存大小和清除（内部与外部缓存目录）
 */
object DataCleanManager {

    fun getTotalCacheSize(context: Context): String =
        formatSize(folderSize(context.cacheDir) + folderSize(context.externalCacheDir))

    fun clearAllCache(context: Context) {
        deleteContents(context.cacheDir)
        deleteContents(context.externalCacheDir)
    }

    private fun folderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0
    }

    private fun deleteContents(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** 如 "0K"、"12.5K"、"3.2M"、"1.1G" */
    private fun formatSize(size: Long): String {
        // Steps are 1024, values are rounded half up to two decimals, and trailing zeros are
        // dropped: 1536 bytes gives "1.5K", 2048 gives "2K", and anything under 1024 gives "0K".
        val kb = size / 1024.0
        if (kb < 1) return "0K"
        if (kb < 1024) return "${round(kb)}K"
        val mb = kb / 1024
        if (mb < 1024) return "${round(mb)}M"
        return "${round(mb / 1024)}G"
    }

    private fun round(v: Double): String =
        BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()
}
