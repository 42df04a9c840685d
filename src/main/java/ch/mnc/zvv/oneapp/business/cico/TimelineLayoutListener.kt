/*
 * Aligns the timeline rows inside a LinearLayout once the layout has a non-zero measured size,
 * then unregisters itself. Mode 0 moves each child's plain and dotted lines down by the height of
 * its circle. Any other mode centres the path views against the origin time and lines up the extra
 * path lines with leftPathLine. It also tags each child it aligns, so a later listener on the same
 * layout skips that child.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import ch.mnc.zvv.oneapp.integration.R

import ch.mnc.zvv.oneapp.integration.R as IntegrationR
import di.AppComposables

class TimelineLayoutListener(layout: LinearLayout, val mode: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    val layout: View = layout

    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                // While either measured dimension is 0, the listener stays registered and checks
                // again on the next layout pass. Once both are positive it removes itself first,
                // so the shifts below are applied only once.
                if (layout.measuredWidth > 0 && layout.measuredHeight > 0) {
                    layout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val linearLayout = layout as LinearLayout
                    (0 until linearLayout.childCount).forEach { index ->
                        val view = linearLayout.getChildAt(index)
                        // Each child must contain plain, dotted and circle views, or the lookups
                        // throw; both lines move down by the circle's height, for example 24 px.
                        listOf(R.id.plain, IntegrationR.id.dotted).forEach { id ->
                            view.findViewById<View>(id).translationY =
                                view.findViewById<View>(IntegrationR.id.circle).height.toFloat()
                        }
                    }
                }
            }
            else -> {
                if (layout.measuredWidth > 0 && layout.measuredHeight > 0) {
                    layout.viewTreeObserver.removeOnGlobalLayoutListener(this)

                    val linearLayout = layout as LinearLayout
                    (0 until linearLayout.childCount).forEach { index ->
                        val view = linearLayout.getChildAt(index)
                        // Children whose globalContainer is not VISIBLE are left untouched and
                        // untagged.
                        if (view.findViewById<View>(IntegrationR.id.globalContainer).visibility == View.VISIBLE) {
                            // The tag marks children that were already aligned
                            if (view.findViewById<View>(IntegrationR.id.globalContainer).tag == null) {
                                // This is half the height difference between originTime and
                                // leftPathCircleAny, using integer division: 49 px and 16 px give
                                // 33 / 2 = 16.
                                val diff =
                                    (view.findViewById<View>(IntegrationR.id.originTime).height - view.findViewById<View>(
                                        IntegrationR.id.leftPathCircleAny
                                    ).height) / 2

                                view.findViewById<View>(IntegrationR.id.leftPathPreLine).apply {
                                    y += diff
                                }

                                view.findViewById<View>(IntegrationR.id.leftPathContainer).apply {
                                    y += AppComposables.dpToPx(2) + diff
                                }

                                listOf(
                                    IntegrationR.id.leftPathLineAdditionalPreLine,
                                    IntegrationR.id.leftPathOnlyAdditionalPathLines
                                ).forEach {
                                    view.findViewById<View>(it).x =
                                        view.findViewById<View>(IntegrationR.id.leftPathLine).x
                                }

                                // Any non-null tag makes a later pass, through a newly added
                                // listener, skip this child.
                                view.findViewById<View>(IntegrationR.id.globalContainer).apply { tag = "done" }
                            }
                        }
                    }
                }
            }
        }
    }
}
