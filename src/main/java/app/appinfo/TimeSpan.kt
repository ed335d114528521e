/*
 * Holds a duration as an amount and a unit. Equality, ordering, hashing, subtraction and toString
 * all go through its millisecond value, so 1 second equals 1000 milliseconds. Units finer than
 * milliseconds are truncated, so 500 microseconds equals zero.
 */
package app.appinfo

import java.util.concurrent.TimeUnit

/**
 * A facility to deal with time more easier
 *
 */
class TimeSpan(amount: Long, unit: TimeUnit) {
    val amount: Long
    val timeUnit: TimeUnit

    init {
        this.amount = amount
        this.timeUnit = unit
    }

    /**
     * TimeUnit.toMillis saturates at Long.MAX_VALUE or Long.MIN_VALUE instead of overflowing.
     */
    fun toMillis(): Long {
        return timeUnit.toMillis(amount)
    }

    /**
     * Peels off days, hours, minutes, seconds, then milliseconds, skipping zero parts. For
     * example, 90061001 ms gives "1 days 1 hours 1 minutes 1 seconds 1 milliseconds". 90000 ms
     * gives " 1 minutes 30 seconds" with a leading space. A negative span gives an empty string.
     */
    fun toReadableString(): String {
        val timeMillis: Long = this.toMillis()

        if (timeMillis == 0L) {
            return "0"
        }

        var sb = ""
        var remaining = timeMillis

        val day = remaining / TimeUnit.DAYS.toMillis(1)
        if (day > 0) {
            sb += "$day days"
            remaining %= TimeUnit.DAYS.toMillis(1)
        }

        val hour = remaining / TimeUnit.HOURS.toMillis(1)
        if (hour > 0) {
            sb += " $hour hours"
            remaining %= TimeUnit.HOURS.toMillis(1)
        }

        val minute = remaining / TimeUnit.MINUTES.toMillis(1)
        if (minute > 0) {
            sb += " $minute minutes"
            remaining %= TimeUnit.MINUTES.toMillis(1)
        }

        val second = remaining / TimeUnit.SECONDS.toMillis(1)
        if (second > 0) {
            sb += " $second seconds"
            remaining %= TimeUnit.SECONDS.toMillis(1)
        }

        val ms = remaining
        if (ms > 0) {
            sb += " $ms milliseconds"
        }

        return sb
    }

    operator fun compareTo(other: TimeSpan): Int {
        var result = -1
        val thisMillis: Long = timeUnit.toMillis(amount)
        val otherMillis: Long = other.toMillis()
        if (thisMillis < otherMillis) {
            result = -1
        } else if (thisMillis == otherMillis) {
            result = 0
        } else if (thisMillis > otherMillis) {
            result = 1
        }
        return result
    }

    operator fun minus(other: TimeSpan): TimeSpan {
        val thisMillis: Long = timeUnit.toMillis(amount)
        val otherMillis: Long = other.toMillis()
        // The result is always in milliseconds and is negative when other is longer.
        return TimeSpan(thisMillis - otherMillis, TimeUnit.MILLISECONDS)
    }

    override fun equals(other: Any?): Boolean {
        return (other is TimeSpan) && (this.toMillis() == other.toMillis())
    }

    override fun hashCode(): Int {
        // Folds the 64-bit millisecond value into 32 bits the way Long.hashCode does, so equal
        // spans in different units hash alike.
        return (timeUnit.toMillis(amount) xor (timeUnit.toMillis(amount) ushr 32)).toInt()
    }

    override fun toString(): String {
        // Prints the bare millisecond count; use toReadableString for text split into units.
        return timeUnit.toMillis(amount).toString()
    }
}
