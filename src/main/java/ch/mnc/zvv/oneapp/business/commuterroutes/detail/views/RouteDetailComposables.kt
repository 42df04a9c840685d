/*
 * Shows the detail header for one commuter route: a summary card and a date and direction bar
 * below it. RouteDetailScreen collects the route flow from the view model and passes the same view
 * model and route to both parts. The summary row lists the endpoints, the checked days and the
 * outward and return time windows, each with its own screen-reader label. It also opens the route
 * menu through an activity-result launcher whose result goes back to onRouteEdited. The bar reads
 * the selectedDate and isOutward flows, uses visibleDates to decide whether stepping is possible,
 * and on a real change of direction writes isOutward and reloads trips.
 */
package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddRouteResultContract
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.extensions.LanguageHelper
import ch.mnc.zvv.oneapp.extensions.findNextAfter
import ch.mnc.zvv.oneapp.extensions.findNextBefore
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CommuterRoute

import components.BackHeader
import components.BottomSheetHost
import components.ContentCard
import theme.Arrangements
import theme.Spacing

import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Composable
fun RouteDetailScreen(
    viewModel: CommuterRouteDetailViewModel
) {
    // The flow starts at null, so nothing is drawn until it first emits a route.
    val round = viewModel.route.collectAsState(initial = null).value
    if (round != null) {
        ContentCard(cornerRadius = Spacing.extraSmall) {
            RouteSummaryRow(viewModel, round)
            DateNavigationBar(viewModel, round)
        }
    }
}

@Composable
fun RouteSummaryRow(viewModel: CommuterRouteDetailViewModel, route: CommuterRoute) {
    val context = LocalContext.current
    // The 24-hour pattern is used for both departure and arrival times.
    val format = DateTimeFormatter.ofPattern("HH:mm")
    // The launcher is registered during composition, and the add-route contract's result is handed
    // to onRouteEdited together with the current context.
    val launcher = rememberLauncherForActivityResult(AddRouteResultContract()) { result ->
        viewModel.onRouteEdited(result, context)
    }
    Row(modifier = Modifier
        .background(MaterialTheme.colorScheme.primary, RectangleShape)
        .padding(Spacing.large),
        verticalAlignment = Alignment.Top) {

        // weight(1f) gives the text column all width left over by the menu column.
        // mergeDescendants makes a screen reader treat the texts as one node.
        Column(modifier = Modifier
            .weight(1f)
            .semantics(mergeDescendants = true) { },
            verticalArrangement = Arrangements.spacedSmall) {
            // Outward-only routes get one symbol and no round-trip suffix. Round trips get the
            // other symbol and the suffix after a leading comma.
            val direction = if (route.outwardJourneyOnly) "\u2794" else "\u21c6"
            val roundtripDescription = if (route.outwardJourneyOnly) "" else ", ${stringResource(R.string.round_trip_accessiblity)}"
            val fromToDescription = stringResource(R.string.trip_from_to_accessibility,
                route.origin.name, route.destination.name
            )
            Text(
                text = "${route.origin.name} $direction ${route.destination.name}",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onPrimary,
                modifier = Modifier
                    .semantics { onClick(label = fromToDescription + roundtripDescription) { false } }
            )

            Text(
                text = route.displayableCheckedDays,
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier
                    .semantics { onClick(label = route.accessibilityCheckedDays) { false } }
            )

            // Each triple holds a label resource, a departure and a duration in minutes. A leg is
            // skipped when its departure or its duration is null. For example, departure 07:50
            // with 25 minutes gives arrival 08:15, shown as "label 07:50 - 08:15 " followed by the
            // hours string.
            listOf(Triple(R.string.commuter_route_outward, route.outwardDepartureTime, route.outwardDurationTime),
                Triple(R.string.commuter_route_return, route.returnDepartureTime, route.returnDurationTime))
                .forEach { (label, departure, durationMinutes) ->
                    if (departure == null) return@forEach
                    durationMinutes ?: return@forEach
                    // Arrival is derived from the departure plus the duration rather than stored
                    // on the route.
                    val arrivalTime = departure.plusMinutes(durationMinutes)
                    // Accessibility label without the trailing hours unit
                    val routeDescription = "${stringResource(label)} ${departure.format(format)} - ${arrivalTime.format(format)} "
                    Text(
                        text = routeDescription + stringResource(R.string.hours),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.semantics { onClick(label = routeDescription) { false } }
                    )
                }
        }

        // The menu button is always shown. The pause icon is added below it only while
        // route.paused is true.
        Column(modifier = Modifier,
            verticalArrangement = Arrangements.spacedMedium,
            horizontalAlignment = Alignment.CenterHorizontally) {

            Image(painter = painterResource(id = R.drawable.ic_button_submenu),
                contentDescription = stringResource(id = R.string.home_commuter_routes_button_accessibility),
                modifier = Modifier
                    .clickable(role = Role.Button) { viewModel.openRouteMenu(context, route, launcher) },
                colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onPrimary))

            if (route.paused) {
                Image(painter = painterResource(id = R.drawable.ic_alarm_pause),
                    contentDescription = stringResource(id = R.string.home_commuter_route_notification_paused_accessibility),
                    modifier = Modifier.size(32.dp))
            }
        }
    }
}

@Composable
fun DateNavigationBar(viewModel: CommuterRouteDetailViewModel, route: CommuterRoute) {
    // Both flows are collected without an initial value, so their current values are read straight
    // away and recomposition follows their changes.
    val selected = viewModel.selectedDate.collectAsState()
    val isOutward = viewModel.isOutward.collectAsState()
    val context = LocalContext.current
    val visibleDates = viewModel.visibleDates
    // Each arrow is enabled only when findNextBefore or findNextAfter finds a date in visibleDates
    // next to the selected one.
    val canGoBack = visibleDates.findNextBefore(selected.value) != null
    val canGoForward = visibleDates.findNextAfter(selected.value) != null

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Spacing.large),
        horizontalArrangement = Arrangements.spacedLarge,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val todayString = stringResource(R.string.date_picker_today)
        // The full weekday name and four-digit year are used for the date picker and the spoken
        // description. The visible title uses the shorter "E dd.MM" form.
        val fullDateFormatter = DateTimeFormatter.ofPattern("EEEE dd.MM.yyyy", LanguageHelper.defaultLocale)

        // Both the title and the content description switch to the today string when the selected
        // date equals LocalDate.now(). Otherwise the title is short and the description is the
        // full date.
        BackHeader(
            title = if (selected.value == LocalDate.now()) todayString
            else DateTimeFormatter.ofPattern("E dd.MM", LanguageHelper.defaultLocale).format(selected.value),
            canGoBack = canGoBack,
            canGoForward = canGoForward,
            onDateClick = {
                openDatePicker(
                    context,
                    visibleDates,
                    todayString,
                    fullDateFormatter,
                    selected,
                    viewModel
                )
            },
            onBackClick = { viewModel.selectPreviousDate() },
            onForwardClick = { viewModel.selectNextDate() },
            contentDescription = if (selected.value == LocalDate.now()) todayString else fullDateFormatter.format(selected.value),
            onBackText = stringResource(id = R.string.commuter_route_previous_day_accessibility),
            onForwardText = stringResource(id = R.string.commuter_route_next_day_accessibility)
        )

        // The direction toggle appears only for round-trip routes, and the weighted spacer pushes
        // it to the end of the row.
        if (!route.outwardJourneyOnly) {
            Spacer(modifier = Modifier.weight(1f))
            // Index 0 is outward and index 1 is return, matching the order of the two icon and
            // label pairs. The shown index is derived from isOutward.
            BottomSheetHost(listOf(
                Pair(
                    painterResource(R.drawable.ic_rightwards_arrow_long),
                    stringResource(R.string.commuter_route_direction_outward_accessibility)
                ),
                Pair(
                    painterResource(R.drawable.ic_leftwards_arrow_long),
                    stringResource(R.string.commuter_route_direction_return_accessibility)
                )
            ),
                index = if (isOutward.value) 0 else 1,
                selectedIndexChange = { selectedIndex ->
                    // As the first commit's toggle callback (e2 kind 28): a real change of direction loads its trips.
                    if ((selectedIndex == 0) != viewModel.isOutward.value) { viewModel.isOutward.value = selectedIndex == 0; viewModel.loadTrips() }
                },
                null,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .height(30.dp),
                false)
        }
    }
}
