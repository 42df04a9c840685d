/*
 * Lays out a page switcher row: a left arrow, a "current/total" label and a right arrow, with both
 * arrows tinted by pageState. Each arrow gets a click action only when a page exists in its
 * direction, so PrevPageAction and NextPageAction are never wired at the first or last page, and
 * both carry the same enabled parameter.
 */
package ch.mnc.zvv.oneapp.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.Box
import androidx.glance.layout.RowScope
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import ch.mnc.zvv.oneapp.integration.R

class PageNavigationRow(val pageState: ColorProvider, val pageIndex: Int, val pageCount: Int, val enabled: Boolean) {
    @Composable
    fun RowScope.Content() {
        val iconSize = 25.dp
        // The enabled flag is passed with the action under NEED_RESET_KEY, so the page actions
        // receive it.
        val parameters = actionParametersOf(TicketWidget.NEED_RESET_KEY to enabled)
        // The modifier is a var because clickable returns a new modifier, which has to be assigned
        // back for the click to apply.
        var previousModifier = GlanceModifier.width(iconSize).height(iconSize)
        // only clickable when there is a previous page
        if (pageIndex > 0) {
            previousModifier = previousModifier.clickable(actionRunCallback(PrevPageAction::class.java, parameters))
        }
        Image(ImageProvider(R.drawable.ic_arrow_left), null, previousModifier, colorFilter = ColorFilter.tint(pageState))
        // Equal-weight boxes on both sides split the free width, which centres the label between
        // the two 25 dp arrows.
        Box(GlanceModifier.defaultWeight()) {}
        // pageIndex is zero-based: index 0 of 3 pages shows "1/3", leaves the left arrow inert and
        // makes the right one clickable; with a single page neither arrow is clickable.
        Text("${pageIndex + 1}/$pageCount", style = TextStyle(fontSize = 18.sp))
        Box(GlanceModifier.defaultWeight()) {}
        var nextModifier = GlanceModifier.width(iconSize).height(iconSize)
        // only clickable when there is a next page
        if (pageIndex < pageCount - 1) {
            nextModifier = nextModifier.clickable(actionRunCallback(NextPageAction::class.java, parameters))
        }
        Image(ImageProvider(R.drawable.ic_cico_toggle_arrow_gray), null, nextModifier, colorFilter = ColorFilter.tint(pageState))
    }
}
