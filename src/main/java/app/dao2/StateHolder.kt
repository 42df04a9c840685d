/*
 * Keeps an integer kind and three untyped slots, and provides two parsers that turn stored enum
 * names back into ServiceType and Medium values. The database constructor sets kind 0, stores the
 * database as target and a new TypeConvertersKt as payload, then creates a DelegateTask from this
 * instance as holder. RoomTransactionTask reads holder in task 0 to insert a Multicard, and calls
 * both parsers while mapping rows in task 1.
 */
package app.dao2

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper as h0_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder as y1_2
import app.dao.DelegateTask
import app.converters.TypeConvertersKt
import ch.mnc.zvv.oneapp.business.common.ItemTouchListener
import ch.mnc.zvv.oneapp.business.common.StopItemViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsFragment
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import ch.mnc.zvv.oneapp.extensions.CoroutineExtensions
import ch.mnc.zvv.oneapp.models.Medium
import ch.mnc.zvv.oneapp.models.ServiceType
import kotlin.jvm.internal.Ref.ObjectRef as a0_2

/**
 * Attaches this ItemTouchHelper to the given RecyclerView, and the signature also accepts null.
 */
private fun h0_2.f(recyclerView: RecyclerView?) = attachToRecyclerView(recyclerView)

// Multi-purpose holder; the meaning of target, holder and payload depends on kind.
class StateHolder private constructor(
    var kind: Int,
    var target: Any?,
    var holder: Any?,
    var payload: Any?,
) {
    // holder is set in the body because the DelegateTask needs this, and a delegating this(...)
    // call cannot refer to the instance it is creating.
    constructor(database: ZVVRoomDatabase_Impl):this(0,database,null,TypeConvertersKt()){
        this.holder = DelegateTask(this, 12)
    }
    // Takes kind as the last parameter and only reorders the arguments for the private primary
    // constructor.
    constructor(target: Any?, holder: Any?, payload: Any?, kind: Int): this(kind,target,holder,payload){

    }
    companion object {
        /**
         * Matching is exact and case-sensitive, so anything other than the three listed names,
         * such as "ticket", throws IllegalArgumentException.
         */
        @JvmStatic
        fun parseServiceType(value: String) = when (value) {
            "TICKET" -> ServiceType.TICKET
            "ABO" -> ServiceType.ABO
            "MULTICARD" -> ServiceType.MULTICARD
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
        /**
         * Works the same way as parseServiceType, accepting only the three exact Medium names.
         */
        @JvmStatic
        fun parseMedium(value: String) = when (value) {
            "SWISSPASS" -> Medium.SWISSPASS
            "SICHERHEITSPAPIER" -> Medium.SICHERHEITSPAPIER
            "E_TICKET" -> Medium.E_TICKET
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $value")
        }
    }
}
