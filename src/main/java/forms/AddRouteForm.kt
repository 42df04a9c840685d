package forms

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.ui.helpers.CommuterRouteTimesSection
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRouteViewModel
import theme.LayoutArrangements
import widgets.RouteFormParts

/** The commuter-route form: the outward and return times with the outward-only switch, then the note on disruptions. */
fun AddRouteForm(viewModel: AddCommuterRouteViewModel, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = {
        Column(verticalArrangement = LayoutArrangements.column) {
            CommuterRouteTimesSection(viewModel, currentComposer, 0)
            RouteFormParts.Notice(currentComposer, 0)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (content as Function2<Composer, Int, Unit>)(composer, 0)
}
