package com.company.core.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// Capacity: dates the capacity publish form starts with.
object DateUtils {
    /** The day [days] days after today, as yyyy-MM-dd. */
    @JvmStatic
    fun dateAfterDays(days: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.time)
    }

    /** Now in [pattern], e.g. yyyy-MM-dd HH:mm:ss. */
    @JvmStatic
    fun formatNow(pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date())
}
