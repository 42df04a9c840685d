/*
 * Dispatches by switchId over one TimetableViewModel. Ids 0 and 1 and any unlisted id re-invoke a
 * composable, with the Composer passed as the first argument. Id 2 acts as a lifecycle observer
 * that refreshes the view model on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package ch.mnc.zvv.oneapp.business.home.views.timetable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import composables.AppComposables
import kotlinx.coroutines.launch

class TimetableLambda(
    private val viewModel: TimetableViewModel,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    private val switchId: Int
) : (Any?, Any?) -> Any {
    /**
     * The single-argument form yields the lifecycle handler, with changed set to 0 and switchId
     * set to 2.
     */
    constructor(viewModel: TimetableViewModel) : this(viewModel, 0, 2)

    override fun invoke(a: Any?, a1: Any?): Any {
        when (switchId) {
            // restarts the composable with forced recomposition flags
            0 -> AppComposables.TimetableContent(
                viewModel,
                a as Composer,
                updateChangedFlags(1)
            )

            1 -> AppComposables.ShopRoute(
                viewModel,
                a as Composer,
                updateChangedFlags(1)
            )

            2 -> {
                // Only the second argument, the event, is read. ON_RESUME launches refresh in
                // viewModelScope, so the refresh is cancelled along with the view model; other
                // events do nothing.
                when (a1 as Lifecycle.Event) {
                    Lifecycle.Event.ON_RESUME -> viewModel.viewModelScope.launch {
                        viewModel.refresh()
                    }
                    else -> Unit
                }
            }

            else -> AppComposables.LocationField(
                viewModel,
                a as Composer,
                updateChangedFlags(1)
            )
        }
        return Unit
    }
}
