/*
 * Lays out the add-commuter-route screen as one vertically scrolling column inside the app theme.
 * Every section gets the same view model and reads or changes the route through it. The overload
 * without @Composable runs the same screen inside a composer that the caller hands in.
 */
package screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.ui.helpers.AppTheme
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRouteViewModel
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import components.DayOfWeekRow
import composables.AppComposables
import forms.AddRouteForm
import java.time.DayOfWeek
import theme.LayoutDimens
import sections.AddRouteHeader
import widgets.AddRouteBottomBar
import widgets.AddRouteTopBar

/** The screen that adds or edits a commuter route: title, the route so far, the form and the save button. */
@Composable
fun AddRouteScreen(viewModel: AddCommuterRouteViewModel) {
    // The theme wraps the column so every section below reads the app's colours and type.
    AppTheme {
        // The whole screen scrolls as one, so the form and bottom bar scroll with the header.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            AddRouteTopBar(viewModel, currentComposer, 0)
            AddRouteHeader(viewModel, currentComposer, 0)
            AppComposables.StopSelectionCard(viewModel, currentComposer, 0)
            // The day chips scroll sideways on their own and offer all seven days in DayOfWeek
            // order.
            DayOfWeekRow(Modifier.padding(LayoutDimens.contentPadding).horizontalScroll(rememberScrollState()), viewModel, DayOfWeek.entries, currentComposer, 0)
            AddRouteForm(viewModel, currentComposer, 0)
            AddRouteBottomBar(viewModel, currentComposer, 0)
        }
    }
}

/** [AddRouteScreen] for hand-written callers that pass the composer. */
@JvmName("AddRouteScreenWithComposer")
fun AddRouteScreen(viewModel: AddCommuterRouteViewModel, composer: Composer, changed: Int) {
    // The composable screen is wrapped in a lambda so it can run in the caller's composer.
    val content: @Composable () -> Unit = { AddRouteScreen(viewModel) }
    // The lambda is invoked as a function of composer and int, with 0 as its changed flags.
    @Suppress("UNCHECKED_CAST")
    (content as Function2<Composer, Int, Unit>)(composer, 0)
}
