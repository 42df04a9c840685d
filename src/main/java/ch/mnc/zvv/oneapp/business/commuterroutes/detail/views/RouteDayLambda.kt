/*
 * Function over one CommuterRoute that sets accessibility semantics or answers whether a date is a
 * checked day, depending on kind.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as x_2
import ch.mnc.zvv.oneapp.models.CommuterRoute
import java.time.LocalDate

class RouteDayLambda(
    val route: CommuterRoute,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 behave the same: value must be a SemanticsPropertyReceiver and gets
            // the route's checked-days text; other kinds need a LocalDate.
            0 -> {
                (value as x_2).contentDescription = route.accessibilityCheckedDays
                Unit
            }
            1 -> {
                (value as x_2).contentDescription = route.accessibilityCheckedDays
                Unit
            }
            else -> CommuterRoute.isCheckedDay(route, value as LocalDate)
        }
    }

}
