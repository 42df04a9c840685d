/*
 * Implements one Function1 whose invoke picks a behaviour from mode: it rebinds an accordion of
 * traffic message sections, adds click or selection behaviour to a Compose modifier or semantics
 * node, or runs an SQLite query keyed by index. index and target are fixed at construction and
 * shared by every branch; p1 is the only per-call input, and its expected type depends on mode. A
 * p1 or target of the wrong type for the mode throws ClassCastException at the cast. Each query
 * closes its statement in a finally block, so the statement is released even when mapping a row
 * throws.
 */
package androidx.compose.runtime.snapshots

import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selected
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.business.common.ClickCallback
import ch.mnc.zvv.oneapp.business.traffic.AccordionView
import ch.mnc.zvv.oneapp.business.traffic.ArrowState
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessagesAdapter
import ch.mnc.zvv.oneapp.helpers.ContentBottomSheetFragment
import ch.mnc.zvv.oneapp.models.Kurzstrecke
import ch.mnc.zvv.oneapp.models.Lokalnetz
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TransportMeans
import app.converters.parseIntList
import dao.StopDaoImpl
import androidx.sqlite.SQLiteConnection as SqlDatabase

/** Shared function object whose behaviour is selected by [mode]. */
class t(@JvmField val index: Int, @JvmField val target: Any?, @JvmField val mode: Int) : Function1<Any?, Any?> {

    /**
     * Takes target first; both constructors produce identical fields.
     */
    constructor(target: Any?, index: Int, mode: Int) : this(index, target, mode)

    /**
     * Modes 1 and 3 return Unit, modes 2 and 4 return a new Modifier, and query modes return the
     * mapped row, the list of rows, or null.
     */
    override fun invoke(p1: Any?): Any? {
        // Any mode other than 1 to 6, including negative values, falls through to the Stop lookup.
        return when (mode) {
            1 -> {
                selectSection(target as AccordionView)
                Unit
            }

            // target must be a Function1 here; it is passed with index and the constant 1 to
            // ClickCallback, which is then cast to the onClick lambda type.
            2 -> (p1 as Modifier).clickable(
                onClick = ClickCallback(target as Function1<*, *>, index, 1) as () -> Unit,
            )

            // The node is selected only when the state's current value equals index; for example,
            // intValue 3 with index 3 gives true.
            3 -> {
                (p1 as SemanticsPropertyReceiver).selected = (target as MutableIntState).intValue == index
                Unit
            }

            // Like mode 2, but target must be a ContentBottomSheetFragment, the constant is 2, and
            // the clickable has the Button role.
            4 -> (p1 as Modifier).clickable(
                role = Role.Button,
                onClick = ClickCallback(target as ContentBottomSheetFragment, index, 2) as () -> Unit,
            )

            5 -> findKurzstrecke(p1 as SqlDatabase)
            6 -> findLokalnetze(p1 as SqlDatabase)
            else -> findStop(p1 as SqlDatabase)
        }
    }

    /**
     * Steps run in this order: hide the content, update expanded and the selection, rebind the
     * headers and messages, then show or collapse the content and notify the listener.
     */
    private fun selectSection(view: AccordionView) {
        // Without a content section nothing changes and the listener is not called.
        val contentSection = view.contentSection ?: return
        val h = contentSection.view
        // The content stays hidden while sections are rebound, and it becomes visible or gone at
        // the end.
        h.visibility = View.INVISIBLE

        val adapter = view.adapter
        if (adapter != null) {
            // Choosing a different section always expands, and choosing the selected one toggles.
            // Example: with selectedIndex 2 and expanded true, index 2 gives false and index 4
            // gives true.
            view.expanded = view.selectedIndex != index || !view.expanded

            // An index out of range still changes expanded above, but it leaves selectedIndex and
            // all bindings unchanged.
            if (index < (adapter as TrafficMessagesAdapter).items.size && index >= 0) {
                view.selectedIndex = index
                view.applyConstraints()

                val currentAdapter = view.adapter
                if (currentAdapter != null) {
                    val contentId = view.contentSection
                    if (contentId != null) {
                        // When collapsed, every header is DOWN. When expanded with selectedIndex
                        // 2, sections 0 and 1 are DOWN, section 2 is NONE and section 3 onward are
                        // UP.
                        view.sections.forEachIndexed { j, section ->
                            val state = if (!view.expanded) {
                                ArrowState.DOWN
                            } else {
                                val selected = view.selectedIndex
                                when {
                                    selected == j -> ArrowState.NONE
                                    j < selected -> ArrowState.DOWN
                                    else -> ArrowState.UP
                                }
                            }
                            (currentAdapter as TrafficMessagesAdapter).bindHeader(section, j, state)
                        }
                        (currentAdapter as TrafficMessagesAdapter).bindMessages(contentId, view.selectedIndex)
                    }
                }
            }
        }

        // GONE, unlike INVISIBLE, removes the collapsed content from the layout.
        if (view.expanded) {
            h.visibility = View.VISIBLE
        } else {
            h.visibility = View.GONE
        }

        // Runs whenever a content section exists, even if the adapter was null or index was out of
        // range.
        view.selectionChangedListener?.let { callback ->
            callback.onSelectionChanged(index)
        }
    }

    /**
     * Returns the first row whose didokFrom equals index, or null when no row matches.
     */
    private fun findKurzstrecke(it: SqlDatabase): Kurzstrecke? {
        val st = it.prepare("SELECT * FROM Kurzstrecke WHERE didokFrom = ?")
        val n = index.toLong()
        try {
            st.bindLong(1, n)

            // Column indexes are resolved once, before stepping; a missing column throws.
            val didokFromIndex = androidx.room.util.getColumnIndexOrThrow(st, "didokFrom")
            val didokTosIndex = androidx.room.util.getColumnIndexOrThrow(st, "didokTos")
            return if (st.step()) {
                val didokFrom = st.getLong(didokFromIndex).toInt()
                val tmp = if (st.isNull(didokTosIndex)) null else st.getText(didokTosIndex)
                // A NULL didokTos makes the !! throw NullPointerException, which propagates after
                // finally closes the statement.
                val l = parseIntList(tmp!!) as List<Int>
                Kurzstrecke(didokFrom, l)
            } else {
                null
            }
        } finally {
            st.close()
        }
    }

    private fun findLokalnetze(it: SqlDatabase): ArrayList<Lokalnetz> {
        // Matches rows whose didoks text contains the decimal digits of index anywhere; with index
        // 12, a didoks text containing 112 also matches.
        val it_2 = it.prepare("SELECT * FROM Lokalnetz WHERE didoks LIKE '%' || ? || '%'")
        val n = index.toLong()
        try {
            it_2.bindLong(1, n)
            val nameIndex = androidx.room.util.getColumnIndexOrThrow(it_2, "name")
            val didoksIndex = androidx.room.util.getColumnIndexOrThrow(it_2, "didoks")
            val list = ArrayList<Lokalnetz>()
            // Collects every matching row; no match yields an empty list, never null.
            while (it_2.step()) {
                val name = if (it_2.isNull(nameIndex)) null else it_2.getText(nameIndex)
                val didoks = if (it_2.isNull(didoksIndex)) null else it_2.getText(didoksIndex)
                val l = parseIntList(didoks!!) as List<Int>
                // A NULL name or didoks throws NullPointerException, and the rows already
                // collected are discarded.
                list.add(Lokalnetz(name!!, l))
            }
            return list
        } finally {
            it_2.close()
        }
    }

    /**
     * Maps the first Stop row whose didok equals index, or returns null.
     */
    private fun findStop(it: SqlDatabase): Stop? {
        val it_2 = it.prepare("SELECT * FROM Stop WHERE didok = ?")
        val n = index.toLong()
        try {
            it_2.bindLong(1, n)

            val didokIndex = androidx.room.util.getColumnIndexOrThrow(it_2, "didok")
            val nameIndex = androidx.room.util.getColumnIndexOrThrow(it_2, "name")
            val latitudeIndex = androidx.room.util.getColumnIndexOrThrow(it_2, "latitude")
            val longitudeIndex = androidx.room.util.getColumnIndexOrThrow(it_2, "longitude")
            val isZvvIndex = androidx.room.util.getColumnIndexOrThrow(it_2, "isZvv")
            val isZpassIndex = androidx.room.util.getColumnIndexOrThrow(it_2, "isZpass")
            val isZone110Index = androidx.room.util.getColumnIndexOrThrow(it_2, "isZone110")
            val isZone120Index = androidx.room.util.getColumnIndexOrThrow(it_2, "isZone120")
            val nameWithoutAccentsIndex = androidx.room.util.getColumnIndexOrThrow(it_2, "nameWithoutAccents")
            val hafasIdIndex = androidx.room.util.getColumnIndexOrThrow(it_2, "hafasId")
            val countUsageIndex = androidx.room.util.getColumnIndexOrThrow(it_2, "countUsage")

            val transportMeansIndex = androidx.room.util.getColumnIndexOrThrow(it_2, "transportMeans")
            val typeIndex = androidx.room.util.getColumnIndexOrThrow(it_2, "type")
            val catOutIndex = androidx.room.util.getColumnIndexOrThrow(it_2, "catOut")
            return if (it_2.step()) {
                val didok = it_2.getLong(didokIndex).toInt()
                val name = if (it_2.isNull(nameIndex)) null else it_2.getText(nameIndex)
                val lat = it_2.getDouble(latitudeIndex)
                val lon = it_2.getDouble(longitudeIndex)
                // Integer columns become booleans: 0 is false and any other value is true.
                val isZvv = it_2.getLong(isZvvIndex).toInt() != 0
                val isZpass = it_2.getLong(isZpassIndex).toInt() != 0
                val isZone110 = it_2.getLong(isZone110Index).toInt() != 0
                val isZone120 = it_2.getLong(isZone120Index).toInt() != 0
                val accents = if (it_2.isNull(nameWithoutAccentsIndex)) null else it_2.getText(nameWithoutAccentsIndex)
                val hafasId = if (it_2.isNull(hafasIdIndex)) null else it_2.getText(hafasIdIndex)
                val cnt = it_2.getLong(countUsageIndex).toInt()
                val transportMeansText = if (it_2.isNull(transportMeansIndex)) null else it_2.getText(transportMeansIndex)
                // The text must exactly match an enum constant name, or valueOf throws
                // IllegalArgumentException.
                val transportMeans = if (transportMeansText != null) TransportMeans.valueOf(transportMeansText) else null
                val type: CoordLocationType? =
                    if (it_2.isNull(typeIndex)) null else StopDaoImpl.coordLocationTypeFromString(it_2.getText(typeIndex))
                val cat = if (it_2.isNull(catOutIndex)) null else it_2.getText(catOutIndex)
                // name and nameWithoutAccents are required, and NULL in either throws; hafasId,
                // transportMeans, type and catOut may stay null.
                Stop(didok, name!!, lat, lon, isZvv, isZpass, isZone110, isZone120, accents!!, hafasId, cnt, transportMeans, type, cat)
            } else {
                null
            }
        } finally {
            it_2.close()
        }
    }
}
