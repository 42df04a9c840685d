package ch.mnc.zvv.oneapp.compose

import actions.ClickActionModifier
import actions.ParameterEntry
import androidx.compose.runtime.n_2
import androidx.glance.layout.t
import androidx.glance.layout.w_2
import androidx.glance.v_2
import ch.mnc.zvv.oneapp.integration.R
import composables.AppComposables
import dimensions.TextUnits
import glancetext.ComposeHelpers
import images.GlanceImages
import parameters.ParameterFactory
import textunits.TextSize
import app.style2.FloatDimension
import app.style2.ResourceColorProvider

/**
 * Draws the previous arrow, the "current/total" label and the next arrow. pageIndex is zero-based
 * and pageCount is the total.
 */
class PageNavigationRow(val pageState: ResourceColorProvider, val pageIndex: Int, val pageCount: Int, val enabled: Boolean): Function3<t, n_2, Int, Unit> {
    override fun invoke(scope: t, composer: n_2, changed: Int) {
        val previousImage = androidx.glance.a_2(R.drawable.ic_arrow_left)
        val previousColorFilter = androidx.glance.e_2(v_2(pageState))
        // Both arrows use this value for width and height.
        val iconSize = 25f
        var previousModifier: androidx.glance.p_2 = w_2(FloatDimension(iconSize))
                .d(androidx.glance.layout.o_2(FloatDimension(iconSize)))
        // only clickable when there is a previous page
        if (pageIndex > 0) {
            // The enabled flag is passed with the action under enabledKey, so PrevPageAction
            // receives it.
            previousModifier = previousModifier.d(ClickActionModifier(androidx.glance.appwidget.action.f_2(
                    PrevPageAction::class.java,
                    ParameterFactory.parametersOf(ParameterEntry(WidgetActionParameters.enabledKey, enabled)))))
        }
        GlanceImages.image(previousImage, null, previousModifier, 1, previousColorFilter, composer, 32816, 0)
        AppComposables.GlanceBox(scope.a(), composer, 0, 0)
        // Shown one-based: pageIndex 0 with pageCount 3 reads "1/3".
        val label = "${pageIndex + 1}/$pageCount"
        ComposeHelpers.GlanceText(label, null,
                androidx.glance.text.h_2(null, TextSize(TextUnits.toSp(18)), null, null, 125), 0, composer, 384, 10)
        AppComposables.GlanceBox(scope.a(), composer, 0, 0)
        val nextImage = androidx.glance.a_2(R.drawable.ic_cico_toggle_arrow_gray)
        val nextColorFilter = androidx.glance.e_2(v_2(pageState))
        var nextModifier: androidx.glance.p_2 = w_2(FloatDimension(iconSize))
                .d(androidx.glance.layout.o_2(FloatDimension(iconSize)))
        // only clickable when there is a next page
        if (pageIndex < pageCount - 1) {
            nextModifier = nextModifier.d(ClickActionModifier(androidx.glance.appwidget.action.f_2(
                    NextPageAction::class.java,
                    ParameterFactory.parametersOf(ParameterEntry(WidgetActionParameters.enabledKey, enabled)))))
        }
        GlanceImages.image(nextImage, null, nextModifier, 1, nextColorFilter, composer, 32816, 0)
    }
}
