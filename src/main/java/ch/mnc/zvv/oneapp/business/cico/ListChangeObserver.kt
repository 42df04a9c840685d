/*
 * Serves as the property delegate for adapter item lists. Each constructor binds one adapter and
 * starts the property as an empty list. `ObservableProperty` stores the new value before
 * `afterChange` runs, so the adapter already reads the new list while `dispatchDiffUpdates` sends
 * it the old and new lists. Items count as the same when they are equal.
 */
package ch.mnc.zvv.oneapp.business.cico

import adapters.dispatchDiffUpdates
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardAdapter
import ch.mnc.zvv.oneapp.business.multicards.MulticardsPagerAdapter
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripsAdapter
import ch.mnc.zvv.oneapp.business.timetable.TripPagerAdapter
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * One delegate type for several uses, chosen by type. Types 0–4 push a diff of the old and new
 * list to their adapter after every assignment.
 */
@Suppress("UNCHECKED_CAST")
class ListChangeObserver<T> private constructor(
    private val type: Int,
    private val property: Any,
    initialValue: T
) : ObservableProperty<T>(initialValue) {

    /**
     * The empty list is cast to `T` without a check, so the delegated property must be list-typed,
     * or the casts in `afterChange` fail.
     */
    constructor(adapter: CicoHistoryAdapter) : this(0, adapter, emptyList<Any?>() as T)

    constructor(adapter: DepartureBoardAdapter) : this(1, adapter, emptyList<Any?>() as T)

    constructor(adapter: MulticardsPagerAdapter) : this(2, adapter, emptyList<Any?>() as T)

    constructor(adapter: TripPagerAdapter) : this(3, adapter, emptyList<Any?>() as T)

    constructor(adapter: TimetableTripsAdapter) : this(4, adapter, emptyList<Any?>() as T)

    override fun beforeChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T
    ): Boolean {
        // The base class returns true, so every assignment is accepted, including one that assigns
        // an equal list.
        return super.beforeChange(property, oldValue, newValue)
    }

    override fun afterChange(
        property: KProperty<*>,
        oldValue: T,
        newValue: T) {
        // Both values are read as untyped lists; the comparator below needs only `==`, so the
        // element type does not matter.
        val oldList = oldValue as List<Any?>
        val newList = newValue as List<Any?>
        when (type) {
            // Equal items are treated as the same entry, so a row whose data changed but stays
            // unequal is reported as removed and inserted.
            0 -> run { dispatchDiffUpdates(this.property as CicoHistoryAdapter, oldList, newList) { first, second -> first == second } }
            1 -> run { dispatchDiffUpdates(this.property as DepartureBoardAdapter, oldList, newList) { first, second -> first == second } }
            2 -> run { dispatchDiffUpdates(this.property as MulticardsPagerAdapter, oldList, newList) { first, second -> first == second } }
            3 -> run { dispatchDiffUpdates(this.property as TripPagerAdapter, oldList, newList) { first, second -> first == second } }
            4 -> run { dispatchDiffUpdates(this.property as TimetableTripsAdapter, oldList, newList) { first, second -> first == second } }
            else -> super.afterChange(property, oldValue, newValue)
        }
    }
}
