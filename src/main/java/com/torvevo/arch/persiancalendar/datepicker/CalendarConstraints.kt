package com.torvevo.arch.persiancalendar.datepicker

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

class CalendarConstraints(
    /** The [Month] for the earliest day that can be selected. */
    val start: Month,

    /** The [Month] for the latest day that can be selected. */
    val end: Month,

    /** The [Month] presented by default on first open.  */
    val current: Month,

    /** Validator used to determine which [Month]s are valid.  */
    val validator: DateValidator
) : Parcelable {

    /**
     * The full span of months, from start to end. This count is inclusive of both
     * the start and end months.
     */
    val monthSpan: Int

    /**
     * The full span of years. This count is inclusive of both the start and end years.
     */
    val yearSpan: Int

    /**
     * The strategy for validating dates. It implements [Parcelable] so that
     * instances may be persisted.
     */
    interface DateValidator : Parcelable {
        fun isValid(): Boolean
    }

    /**
     * Both checks run before the spans are computed, so the spans are never negative. Building
     * with months out of order throws IllegalArgumentException.
     */
    init {
        require(start <= current) {
            "start Month cannot be after current Month " + "$start $current"
        }
        require(current <= end) {
            "current Month cannot be after end Month " +
                    " $current $end"
        }
        yearSpan = end.year - start.year + 1
        // With 12 months a year, start 11/1400 and end 2/1401 give (1 * 12) + 2 - 11 + 1 = 4
        // months. The year span for the same range is 2.
        monthSpan = (end.year - start.year) * MONTHS_IN_YEAR + end.month - start.month + 1
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel: start, end, current,
     * validator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeParcelable(start, 0)
            writeParcelable(end, 0)
            writeParcelable(current, 0)
            writeParcelable(validator, 0)
        }
    }

    /**
     * monthSpan and yearSpan come only from start and end, so the four fields compared here are
     * enough.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CalendarConstraints) {
            return false
        }
        val that = other as CalendarConstraints
        return start == that.start
                && end == that.end
                && current == that.current
                && validator == that.validator
    }

    override fun hashCode(): Int {
        // Hashes the same four fields equals compares, which keeps the two consistent.
        return Arrays.hashCode(arrayOf<Any>(start, end, current, validator))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarConstraints?> {
            // A null read fails at !!. Rebuilding through the constructor runs the ordering checks
            // again.
            override fun createFromParcel(source: Parcel): CalendarConstraints {
                val start =
                    source.readParcelable<Month>(Month::class.java.classLoader)!!
                val end =
                    source.readParcelable<Month>(Month::class.java.classLoader)!!
                val current =
                    source.readParcelable<Month>(Month::class.java.classLoader)!!
                val validator =
                    source.readParcelable<DateValidator>(
                        DateValidator::class.java.classLoader
                    )!!
                return CalendarConstraints(start, end, current, validator)
            }

            override fun newArray(size: Int): Array<CalendarConstraints?> {
                return arrayOfNulls(size)
            }
        }
    }
}
