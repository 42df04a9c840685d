package ch.mnc.zvv.oneapp.business.timetable

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator
import host.BottomSheetHost
import app.ui.support.UiHelpers as AppComposables

/**
 * [LinearLayoutManager] that lays out four window heights of extra space before and after the visible
 * items. When created from XML attributes it scrolls once to a pending position before the first layout.
 */
class TimetableLayoutManager : LinearLayoutManager {

    // Position scrolled to on the first layout, cleared afterwards and on state restore
    var pendingScrollPosition = 1
    val restoreScrollEnabled: Boolean
    val sizeProvider: WindowMetrics

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        // This scroll happens at most once, on the first layout, and only for instances created
        // from XML.
        if (pendingScrollPosition != RecyclerView.NO_POSITION && restoreScrollEnabled) {
            scrollToPositionWithOffset(pendingScrollPosition, AppComposables.dpToPx(-1))
            pendingScrollPosition = RecyclerView.NO_POSITION
        }
        super.onLayoutChildren(recycler, state)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (restoreScrollEnabled) {
            // Clearing the pending position lets the restored scroll position win over the initial
            // one.
            pendingScrollPosition = RecyclerView.NO_POSITION
        }
        super.onRestoreInstanceState(state)
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        val rect = sizeProvider.bounds
        // Index 0 is the space before the visible items and index 1 the space after. For example,
        // a window 2000 px high gives 8000 px on each side.
        extraLayoutSpace[0] = rect.height() * 4
        extraLayoutSpace[1] = rect.height() * 4
    }

    constructor(context: Context) : super(context) {
        restoreScrollEnabled = false
        // The window metrics are taken once, here. The context must resolve to an Activity, or
        // this throws.
        sizeProvider = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(BottomSheetHost.findActivity(context)!!)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {

        restoreScrollEnabled = true
        sizeProvider = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(BottomSheetHost.findActivity(context)!!)
    }
}
