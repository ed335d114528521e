package com.torvevo.arch.persiancalendar.datepicker

import android.os.Parcelable

/**
 * A selection strategy interface, which describes which dates are selected.
 *
 * @param S The type of value that represents the date selection. This must be parcelable so it
 * can be persisted.
 */
interface DateSelector<S> : Parcelable {
    /**
     * Clears the [DateSelector] of all selected dates.
     */
    fun clearSelection()

    /**
     * Gets the current selection.
     */
    val selection: S?

    /**
     * Gets the collection of selected days.
     */
    fun getSelectedDays(): MutableCollection<Long>?

    /** Gets a collection of selected ranges. */
    val selectedRanges: MutableCollection<Pair<Long, Long>>

}
