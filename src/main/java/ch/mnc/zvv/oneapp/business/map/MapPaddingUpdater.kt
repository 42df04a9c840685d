package ch.mnc.zvv.oneapp.business.map

import android.view.View
import android.view.ViewGroup
import ch.mnc.zvv.oneapp.integration.R
import app.databinding.TimetableMapBindingBase
import kotlinx.coroutines.delay

/**
 * Sets the map padding from the info card's height and sizes
 * the app bar to the remaining content height.
 */
internal suspend fun MapActivity.updateMapPadding() {
    // wait 200ms before measuring
    delay(200)

    (binding as? TimetableMapBindingBase)?.infoCard?.run {
        // Half the info card height, e.g. a 400 px card gives 200. When modeIconLive is true it is
        // 0.
        var toolbarPadding = height / 2
        if (viewModel.modeIconLive.value == true) {
            toolbarPadding = 0
        }
        viewModel.selectedStopBinding.set(toolbarPadding)

        (binding as? TimetableMapBindingBase)?.appBar?.apply {
            layoutParams = layoutParams.also {
                // Full height when modeTitleLive is false or a stop is selected. A null
                // modeTitleLive takes the computed branch.
                it.height = if (viewModel.modeTitleLive.value == false || viewModel.selectedStopLive.value != null) {
                    ViewGroup.LayoutParams.MATCH_PARENT
                } else {
                    val parentHeight = this@updateMapPadding.findViewById<View>(android.R.id.content).height

                    // content height minus the padding and the map actions
                    val desiredHeight = parentHeight - toolbarPadding - this@updateMapPadding.resources.getDimension(R.dimen.mapActionsHeight)
                    // For example, 2000 px content minus 200 padding minus 160 for the map actions
                    // gives 1640.
                    desiredHeight.toInt()
                }
            }
            // Needed so the new height takes effect.
            requestLayout()
        }
    }
}
