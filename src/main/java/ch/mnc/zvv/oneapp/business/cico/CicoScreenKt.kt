/*
 * Renders the check-in/check-out screen from flows on the view model and its cicoService state,
 * each collected as Compose state so that every emission recomposes the affected parts. CicoScreen
 * stacks CicoDetails (travellers, payment and status messages, departure point, travel class,
 * check-in time, close button) above the start/stop control, a hint, and menu entries for travel
 * history and settings. CicoScreen also works out a single lock flag that decides whether the
 * start/stop control is enabled. User actions go either to callbacks supplied by the caller or
 * straight to view-model methods. CicoActionButton draws link-coloured text that is clickable only
 * when given a handler, and openTravelHistory starts CicoHistoryActivity.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService
import ch.mnc.zvv.oneapp.extensions.DateFormats
import ch.mnc.zvv.oneapp.extensions.toDisplayStationName
import ch.mnc.zvv.oneapp.extensions.usesMockLocation
import ch.mnc.zvv.oneapp.helpers.AppHelpers as PreferenceHelper
import ch.mnc.zvv.oneapp.integration.R

import common.TravelClassSelector
import util.findActivity
import modifiers.thenIf
import debug.GidotLogsFab
import dimens.ItemSpacing
import dimens.PaddingLarge
import dimens.PaddingMedium
import dividers.MenuDivider
import dividers.SectionDivider
import hints.CheckInHint
import menu.CicoMenuItem
import preview.isInPreview
import checkin.CheckoutState
import checkin.CheckInStatus

/**
 * Upper panel of the screen: a weighted left column with all the trip details and, on the right, a
 * close button. Which blocks appear depends mainly on checkoutState: NOT_CONFIGURED shows the
 * authenticate action, CHECKED_OUT shows the departure, location and terminate links, and
 * CHECKED_IN shows the check-in time row.
 */
@Composable
fun CicoDetails(
    viewModel: CicoViewModel2,
    onBack: () -> Unit,
    onAuthenticate: () -> Unit,
    onSelectDeparture: () -> Unit,
    onEnableLocation: () -> Unit,
    onTerminateElsewhere: () -> Unit,
    onUpdatePayment: () -> Unit,
) {
    val checkoutState by viewModel.cicoService.state.checkoutState.collectAsState()
    val trackingStatus by viewModel.cicoService.state.trackingStatus.collectAsState()
    // Flows collected with an explicit initial value show false until their first emission, so
    // these links and the loading bar start hidden.
    val showTerminateElsewhere by viewModel.showTerminateElsewhere.collectAsState(false)
    val showEnableLocation by viewModel.missingLocationPermission.collectAsState(false)
    val departureStation by viewModel.cicoService.state.departureStation.collectAsState()
    val ticketSession by viewModel.ticketSession.collectAsState()
    val travellers by viewModel.travellers.collectAsState()
    val isSecondClass by viewModel.isSecondClass.collectAsState()
    // The close button needs both conditions: for example, CHECKED_OUT with a null ticketSession
    // keeps it disabled.
    val isCloseEnabled = (checkoutState == CheckoutState.CHECKED_OUT) && (ticketSession != null)
    val isLoadingCompanions by viewModel.isLoadingCompanions.collectAsState(false)
    val journeyStartText by viewModel.journeyStart.collectAsState()
    // Epoch-millisecond check-in time, formatted only in the CHECKED_IN row; while null, that row
    // shows no time or date.
    val searchHour by viewModel.cicoService.state.checkInTime.collectAsState()
    // Counts taps on the traveller title
    val tapCount = remember { mutableIntStateOf(0) }
    // ticketService must be a ZalririxPaymentService, or this cast throws ClassCastException during
    // composition.
    val paymentMethod by (viewModel.ticketService as ZalririxPaymentService).selectedPaymentMethod.collectAsState()
    Row(
        modifier = Modifier.padding(PaddingLarge),
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = ItemSpacing,
        ) {
            // Remembered so the same interaction source survives recomposition; it is paired with
            // a null indication, so the title shows no ripple when tapped.
            val bookmarkInteractionSource = remember {
                MutableInteractionSource()
            }
            // Each tap passes the running total to the view model, so the third tap sends 3; the
            // count is never reset here and lasts only while this composable stays in composition.
            Text(
                modifier = Modifier
                    .clickable(
                        interactionSource = bookmarkInteractionSource,
                        indication = null,
                        onClick = {
                            tapCount.intValue++
                            viewModel.onTravellerTitleClicked(tapCount.intValue)
                        },
                    ),
                text = stringResource(R.string.cico_screen_traveller),
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
            )
            // The progress bar replaces the traveller list while companions load; an empty list
            // when not loading renders nothing at all.
            if (isLoadingCompanions) {
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(4.dp),
                    color = colorResource(R.color.links),
                )
            } else if (travellers.isNotEmpty()) {
                Column {
                    // Only entries flagged isPerson get a name line, formatted as "fullname
                    // (fare)" with the fare text chosen by hasHalfFare.
                    val travellerTexts = travellers.run {
                        filter {
                            it.isPerson
                        }.map {
                            "${it.fullname} (${
                                it.fareToString(
                                    it.hasHalfFare,
                                )
                            })"
                        }
                    }
                    // The bikes line becomes null when the count is zero, so filterNotNull drops
                    // it below; the dogs line works the same way.
                    val bikesText = travellers.run {
                        val bikeCount = count {
                            it.isBike
                        }
                        stringResource(
                            R.string.ticket_bikes_count,
                            bikeCount,
                        ).takeIf {
                            bikeCount > 0
                        }
                    }
                    val dogsText = travellers.run {
                        val dogCount = count {
                            it.isDog
                        }
                        stringResource(
                            R.string.ticket_dogs_count,
                            dogCount,
                        ).takeIf {
                            dogCount > 0
                        }
                    }
                    // Order is bikes, then dogs, then persons: two bikes, no dogs and one person
                    // give the bikes-count line followed by the person line.
                    val bookmarkNames = (listOf(bikesText, dogsText).filterNotNull() + travellerTexts)
                    bookmarkNames.forEach { name ->
                        Text(
                            text = name,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }
            }
            // An unconfigured state offers only authentication, and the payment warning branch is
            // skipped entirely.
            if (checkoutState == CheckoutState.NOT_CONFIGURED) {
                CicoActionButton(
                    textRes = R.string.quick_link_cico_authenticate,
                    onClick = { onAuthenticate() },
                )
            } else {
                // The warning appears whenever the method is null or isValidOnCico() is false or
                // null.
                if (paymentMethod?.isValidOnCico() != true) {
                    // A method that is still valid in general but not for this feature gets the
                    // "expires very soon" text; a non-null invalid one gets "expired"; no method
                    // at all gets "none found". The !! is reached only after the non-null check on
                    // the same line.
                    val warningRes = when {
                        paymentMethod != null && paymentMethod!!.isValid -> R.string.cico_settings_payment_method_expires_very_soon
                        paymentMethod != null -> R.string.payment_method_expired
                        else -> R.string.cico_no_valid_payment_method_found_error
                    }
                    Text(
                        text = stringResource(warningRes),
                        color = colorResource(R.color.textErrorColor),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // The update-payment action is offered only when checked out; in other states
                    // only the warning text is shown.
                    if (checkoutState == CheckoutState.CHECKED_OUT) {
                        CicoActionButton(
                            textRes = R.string.cico_menu_action_update_payment,
                            onClick = { onUpdatePayment() },
                        )
                    }
                }
            }
            // A status whose messageRes is null shows nothing; otherwise the message is drawn as a
            // non-clickable CicoActionButton, since no onClick is passed.
            trackingStatus?.let { status ->
                val statusMessageRes: Int? = when (status) {
                    is CheckInStatus -> status.messageRes
                }
                statusMessageRes?.let { messageRes ->
                    CicoActionButton(
                        textRes = messageRes,
                    )
                }
            }
            // The departure row appears only when the station name exists and converts to a
            // display name. Tapping anywhere on it calls onSelectDeparture, and mergeDescendants
            // makes the text and pen icon a single accessibility node.
            if (checkoutState == CheckoutState.CHECKED_OUT) {
                (departureStation?.name()?.toDisplayStationName())?.let { departurePoint ->
                    Row(
                        modifier = Modifier
                            .padding(top = PaddingMedium)
                            .clickable(onClick = { onSelectDeparture() })
                            .semantics(mergeDescendants = true) {},
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = departurePoint,
                            color = colorResource(R.color.links),
                            style = MaterialTheme.typography.labelLarge,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            painter = painterResource(R.drawable.ic_pen),
                            contentDescription =
                                stringResource(R.string.cico_departure_point_select_accessibility),
                            tint = colorResource(R.color.links),
                        )
                    }
                }
                // Shown only while the location permission is missing; it has the button role and
                // hands control to the caller.
                if (showEnableLocation) {
                    Text(
                        text = stringResource(R.string.cico_enable_location_access),
                        modifier = Modifier
                            .clickable(
                                role = Role.Button,
                                onClick = { onEnableLocation() },
                            ),
                        color = colorResource(R.color.links),
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                // Link text offering to terminate tracking elsewhere; it is visible only while the
                // view model's flag is true.
                if (showTerminateElsewhere) {
                    Text(
                        text = stringResource(R.string.cico_terminate_tracking_elsewhere),
                        modifier = Modifier
                            .clickable(
                                role = Role.Button,
                                onClick = { onTerminateElsewhere() },
                            ),
                        color = colorResource(R.color.links),
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            // The list order fixes the index mapping used below: index 0 is first class and index
            // 1 is second class.
            val classOptions = listOf(
                stringResource(R.string.travel_options_class_first),
                stringResource(R.string.travel_options_class_second),
            )
            // isSecondClass true selects index 1 and false selects 0. The selector is locked in
            // CHECKED_OUT, and a chosen index goes unchanged to onTravelClassSelected.
            TravelClassSelector(
                options = classOptions,
                selectedIndex = isSecondClass.let {
                    if (it) {
                        1
                    } else {
                        0
                    }
                },
                locked = checkoutState == CheckoutState.CHECKED_OUT,
                modifier = Modifier
                    .padding(top = PaddingMedium),
                onOptionSelected = { index ->
                    viewModel.onTravelClassSelected(index)
                },
            )
            // The check-in time and date sit on the left. The weighted spacer pushes the
            // journey-start text to the right edge, and a null journeyStart is substituted as an
            // empty string in the format.
            if (checkoutState == CheckoutState.CHECKED_IN) {
                Row(
                    modifier = Modifier
                        .padding(top = PaddingLarge)
                        .semantics(mergeDescendants = true) {},
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column {
                        searchHour?.let { ms ->
                            Text(
                                text = DateFormats.formatUserHour(ms),
                                style = MaterialTheme.typography.labelMedium,
                            )
                            Text(
                                text = DateFormats.formatUserDate(ms),
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                    }
                    Spacer(
                        modifier = Modifier.weight(1f),
                    )
                    Text(
                        text =
                            stringResource(
                                R.string.cico_ticket_journey_start,
                                journeyStartText ?: "",
                            ),
                        color = colorResource(R.color.cicoCheckedInInfo),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
        // When disabled, the icon is tinted transparent, so it becomes invisible but still takes
        // its 30dp slot and the layout does not shift.
        IconButton(
            modifier = Modifier.height(30.dp),
            onClick = { onBack() },
            enabled = isCloseEnabled,
            content = {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription =
                        stringResource(R.string.cico_check_out_accessibility),
                    tint = if (isCloseEnabled) LocalContentColor.current else Color.Transparent,
                )
            },
        )
    }
}

/**
 * Full screen: details, the start/stop control or a loading bar, an optional hint, then the
 * history and settings menu entries, plus a debug entry.
 */
@Composable
fun CicoScreen(
    viewModel: CicoViewModel2,
    onBack: () -> Unit,
    onAuthenticate: () -> Unit,
    onSelectDeparture: () -> Unit,
    onEnableLocation: () -> Unit,
    onTerminateElsewhere: () -> Unit,
    onUpdatePayment: () -> Unit,
) {
    val context = LocalContext.current
    // Kept as a State object rather than delegated, because PeekingShopSectionContent takes the
    // State itself; the other checks read .value.
    val checkoutState = viewModel.cicoService.state.checkoutState.collectAsState()
    val isReady by viewModel.isReady.collectAsState(false)
    val showServiceUnavailable by viewModel.showServiceUnavailable.collectAsState(false)
    val paymentMethod by (viewModel.ticketService as ZalririxPaymentService).selectedPaymentMethod.collectAsState()
    val isLoadingCompanions by viewModel.isLoadingCompanions.collectAsState(false)
    val isDebug by viewModel.isDebug.collectAsState()
    val noLocationPermission by viewModel.missingLocationPermission.collectAsState(false)
    // With no activity, as in a preview, mock-location simulation is treated as off.
    val activity = context.findActivity()
    val simulateMockLocation =
        activity?.usesMockLocation() ?: false
    val hasValidPaymentMethod = paymentMethod?.isValidOnCico() == true
    // Any single condition locks the control. For example, CHECKED_OUT with a valid payment method
    // and location permission but companions still loading is locked, and the control stays
    // disabled until loading ends.
    val isLocked = listOf(CheckoutState.NOT_CONFIGURED, CheckoutState.NOT_READY)
        .contains(checkoutState.value) || noLocationPermission || showServiceUnavailable ||
        isLoadingCompanions || simulateMockLocation || !hasValidPaymentMethod
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier,
    ) {
        CicoDetails(
            viewModel = viewModel,
            onBack = onBack,
            onAuthenticate = onAuthenticate,
            onSelectDeparture = onSelectDeparture,
            onEnableLocation = onEnableLocation,
            onTerminateElsewhere = onTerminateElsewhere,
            onUpdatePayment = onUpdatePayment,
        )
        // Previews skip the readiness wait so the start/stop control can be shown.
        if (isReady || isInPreview()) {
            PeekingShopSectionContent(
                state = checkoutState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(PaddingMedium),
                enabled = !isLocked,
                onStart = {
                    viewModel.checkIn(context)
                },
                onStop = {
                    viewModel.checkOut(context)
                },
            )
            // The hint is hidden while the feature is unconfigured, matching the authenticate-only
            // state of the details panel.
            if (checkoutState.value != CheckoutState.NOT_CONFIGURED) {
                CheckInHint()
            }
        } else {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(4.dp)
                    .padding(horizontal = PaddingLarge),
                color = colorResource(R.color.links),
            )
        }
        SectionDivider(
            modifier = Modifier.padding(top = PaddingLarge),
        )
        // The travel history needs a stored ZALRIRIX subject
        val historyDisabled = checkoutState.value == CheckoutState.NOT_CONFIGURED ||
            PreferenceHelper.getPreferences().getString("zalririx subject", null) == null
        // thenIf adds the click handler only when enabled, and the same flag is passed to
        // CicoMenuItem so it can style the disabled case.
        CicoMenuItem(
            Modifier.thenIf(!historyDisabled) {
                clickable {
                    openTravelHistory(context)
                }
            },
            R.drawable.ic_card_last_purchases,
            R.string.cico_menu_action_show_travels_history,
            historyDisabled,
        )
        MenuDivider()
        // Settings can be opened only when checked out; tapping it calls the same onUpdatePayment
        // callback as the payment warning action.
        val settingsDisabled = checkoutState.value != CheckoutState.CHECKED_OUT
        CicoMenuItem(
            Modifier.thenIf(!settingsDisabled) {
                clickable {
                    onUpdatePayment()
                }
            },
            R.drawable.ic_filter,
            R.string.settings,
            settingsDisabled,
        )
        // The debug logs entry is added with its own divider only while isDebug is true.
        if (isDebug) {
            MenuDivider()
            GidotLogsFab()
        }
    }
}

/**
 * Without onClick, the text has no click handling and no button role; with one, it becomes
 * clickable with Role.Button and calls the handler.
 */
@Composable
fun CicoActionButton(
    textRes: Int,
    onClick: (() -> Unit)? = null,
) {
    val ticketTextStyle = MaterialTheme.typography.labelLarge
    val buttonColor = colorResource(R.color.links)
    Text(
        text = stringResource(textRes),
        modifier = onClick?.let {
            Modifier.clickable(
                role = Role.Button,
                onClick = { it() },
            )
        } ?: Modifier,
        color = buttonColor,
        style = ticketTextStyle,
    )
}

/**
 * Opens the journey history.
 */
fun openTravelHistory(context: android.content.Context) {
    // Uses an explicit intent with no extras, so the history screen receives nothing from this
    // screen.
    context.startActivity(android.content.Intent(context, CicoHistoryActivity::class.java))
}
