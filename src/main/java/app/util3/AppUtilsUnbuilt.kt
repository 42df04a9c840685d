/*
 * Provides Jetpack Compose building blocks as static members of one object: a text dump of
 * check-in state, a row of page dots, a warning hint, a ticket description row, a ticket selection
 * screen and a bordered bar with arrows on both sides of a label. The debug panel reads StateFlows
 * held by a CicoManager resolved from Koin, and it recomposes whenever one of them emits. The two
 * ticket functions take their data from a TicketViewModel, one by loading details into remembered
 * state and the other by observing LiveData. They pass the results on to DescriptionLines and
 * TicketSelectionContent. The pager dots and the arrow bar keep no state of their own and draw
 * only what their parameters give them.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.webkit.ValueCallback
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.glance.GlanceModifier
import androidx.glance.layout.PaddingDimension
import androidx.glance.layout.PaddingModifier
import androidx.lifecycle.LifecycleOwner
import androidx.work.BackoffPolicy
import androidx.work.Logger
import badges.BadgeButton
import badges.InvalidBadge
import badges.RefundedBadge
import badges.ValidBadge
import badges.ValidInFutureBadge
import ch.mnc.zvv.oneapp.business.DescriptionLineItem
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.cico.services.CicoManager
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxService
import ch.mnc.zvv.oneapp.business.common.SelectNearbyStopActivity
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketDetails
import ch.mnc.zvv.oneapp.business.tickets.TicketSelectionContent
import ch.mnc.zvv.oneapp.business.tickets.TicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.moreTicketsButtonContent
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.ValidityState
import com.ralderex.wheel_picker_compose.core.AmPm
import com.ralderex.wheel_picker_compose.core.AmPmHour
import com.ralderex.wheel_picker_compose.core.AmPmValue
import com.ralderex.wheel_picker_compose.core.Hour
import com.ralderex.wheel_picker_compose.core.Minute
import com.ralderex.wheel_picker_compose.core.SelectorProperties
import com.ralderex.wheel_picker_compose.core.TimeFormat
import com.ralderex.wheel_picker_compose.core.WheelPickerDefaults
import app.util2.AppHelpers.Companion.ViewModelList as DescriptionLines
import theme.Arrangements
import theme.Dimens
import helpers.LaunchedOnce
import helpers.injectLazy
import io.sentry.vendor.gson.internal.bind.util.ISO8601Utils
import modifiers.thenIf
import org.koin.compose.koinInject
import picker.WheelTextPicker
import theme.AppTheme
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.text.ParseException
import java.text.ParsePosition
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.math.abs

/**
 * The composables of AppUtils that nothing calls, as they stood: the check-in debug panel, a pager indicator,
 * the ticket selection and its rows and an arrow bar. Left out as code that nothing calls.
 */
object AppUtilsUnbuilt {
        /**
         * Lays out each check-in value as its own Text line in a padded Column, in the form "name
         * : value". Plain string templates are used, so each value appears through its toString
         * rather than in any formatted shape.
         */
        @Composable
        @JvmStatic
        fun CicoDebugInfo() {
            // koinInject resolves the CicoManager from the Koin container of the current
            // composition, and every value below except the SDK state comes from this one manager.
            val manager = koinInject<CicoManager>()
            // sdkState is null until the flow emits, and only its class name is shown.
            val sdkState by injectLazy(ZalririxService::class.java).value.sdk.sdkState().collectAsState(initial = null)
            // These seven flows are collected with no initial value, so they are StateFlows and
            // the first frame already shows their current values. Each later emission recomposes
            // the panel.
            val initSuccessful by manager.trackingSdk.initSuccessful.collectAsState()
            val cicoState by manager.cicoState.collectAsState()
            val selectedStation by manager.selectedStation.collectAsState()
            val stationDefinedByUser by manager.stationDefinedByUser.collectAsState()
            val checkInDate by manager.checkInDate.collectAsState()
            val trackingError by manager.trackingError.collectAsState()
            val accessDeniedMessage by manager.accessDeniedService.accessDeniedMessage.collectAsState()
            // These two values are read directly at composition time rather than collected from a
            // flow, as the values above are.
            val notReadyResolutions = manager.trackingSdk.notReadyResolutions
            val nearbyStations = manager.nearbyStations
            Column(
                modifier = Modifier.padding(Dimens.paddingLarge),
                verticalArrangement = Arrangements.columnSpacing
            ) {
                Text("initSuccessful : $initSuccessful")
                sdkState?.let {
                    Text("sdkState : " + it::class.simpleName)
                }
                Text("cicoState : $cicoState")
                // If no station is selected, the safe call makes this line read "selectedStation :
                // null".
                Text("selectedStation : " + selectedStation?.name())
                Text("stationDefinedByUser : $stationDefinedByUser")
                Text("checkInDate : $checkInDate")
                Text("trackingError : $trackingError")
                Text("accessDeniedMessage : $accessDeniedMessage")
                Text("notReadyResolutions : $notReadyResolutions")
                // A null station list prints as an empty list.
                Text("nearbyStations : " + (nearbyStations ?: emptyList()).map { it.name() })
                // The 60 dp spacer leaves empty room below the last line, inside the column's own
                // padding.
                Spacer(Modifier.height(60.dp))
            }
        }

        /**
         * Draws pageCount circles of indicatorSize with spacing between them. Only the circle
         * whose index equals pagerState.currentPage gets the theme's primary colour, and the rest
         * are darkGray. For pageCount 3 on page 1 the dots come out gray, primary, gray, and a
         * pageCount of 0 or less draws an empty Row.
         */
        @Composable
        @JvmStatic
        fun PagerIndicator(
            pageCount: Int,
            pagerState: PagerState,
            modifier: Modifier,
            indicatorSize: Dp = 8.dp,
            spacing: Dp = 8.dp,
        ) {
            Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spacing)) {
                // pageCount is taken as given, not from pagerState. A current page outside 0 until
                // pageCount leaves every dot unhighlighted.
                for (index in 0 until pageCount) {
                    // currentPage is backed by the pager's snapshot state, so swiping to a new
                    // page recomposes this loop and moves the highlight.
                    val color = if (pagerState.currentPage == index) {
                        MaterialTheme.colorScheme.primary
                    } else {
                        colorResource(R.color.darkGray)
                    }
                    Box(modifier = Modifier.size(indicatorSize).clip(CircleShape).background(color))
                }
            }
        }

        /**
         * Shows a warning icon beside the string resource for a missing non-human offer, spaced by
         * the shared row spacing.
         */
        @Composable
        @JvmStatic
        fun MissingNonHumanOfferHint() {
            // The Row keeps its default top alignment, so the icon's top padding of paddingSmall
            // nudges it down toward the text's first line.
            Row(horizontalArrangement = Arrangements.rowSpacing) {
                // The icon has no content description, so screen readers announce only the text.
                Image(
                    painter = painterResource(R.drawable.ic_warning),
                    contentDescription = null,
                    modifier = Modifier.padding(top = Dimens.paddingSmall)
                )
                Text(
                    stringResource(R.string.timetable_shop_nonhuman_missing_offer),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }

        /**
         * Shows a ticket's description lines with the quantity marked on the first line. When the
         * view model holds more than one ticket, it also shows a button that lists every ticket.
         * With quantity 2 and a first line of "Single ticket", the row shows "Single ticket (2x)".
         */
        @Composable
        @JvmStatic
        fun TicketDescriptionRow(viewModel: TicketViewModel, quantity: Int) {
            // details starts as null and is kept across recompositions by remember, so loadDetails
            // is called from the LaunchedOnce block and not on every recomposition.
            val details = remember { mutableStateOf<TicketDetails?>(null) }
            // The context is read here during composition because LocalContext cannot be read
            // inside the click lambda, and showAllTickets needs it.
            val context = LocalContext.current
            LaunchedOnce {
                // Assigning the loaded result to details.value is what recomposes the Row and
                // makes the description lines appear.
                details.value = viewModel.loadDetails()
            }
            // fillMaxWidth on the Row and weight(1f) on the lines let the description take
            // whatever width the button leaves. When the button is shown, this pushes it to the
            // right edge.
            Row(modifier = Modifier.fillMaxWidth()) {
                // Nothing is described until loadDetails has set details. Only the first line gets
                // the quantity appended, as in "<text> (2x)". That line is rebuilt as a new
                // DescriptionLineViewModel on each recomposition, while the other lines pass
                // through unchanged.
                details.value?.let { value ->
                    DescriptionLines(
                        value.descriptionLines.mapIndexed { index, lineViewModel ->
                            if (index == 0) {
                                // The new line copies style, size and colour from the original, so
                                // only its text differs.
                                val line = lineViewModel.descriptionLine
                                // The rebuilt view model reuses the original's application and
                                // highlight flag, and only its item is handed on to
                                // DescriptionLines.
                                DescriptionLineViewModel(
                                    lineViewModel.getApplication(),
                                    DescriptionLine(
                                        line.text + " (" + quantity + "x)",
                                        line.style,
                                        line.size,
                                        line.color
                                    ),
                                    lineViewModel.isHighlighted
                                ).item
                            } else {
                                // mapIndexed keeps the order and count of the lines, so an empty
                                // descriptionLines list yields an empty list and no line gets the
                                // quantity.
                                lineViewModel.item
                            }
                        },
                        modifier = Modifier.weight(1f)
                    )
                }
                // The more-tickets button appears only when there is more than one ticket.
                if (viewModel.tickets.size > 1) {
                    TextButton(
                        onClick = { viewModel.showAllTickets(context) },
                        content = moreTicketsButtonContent
                    )
                }
            }
        }

        /**
         * Observes the outward tickets, return tickets and quantity from the view model and passes
         * them, with the two counts, to TicketSelectionContent inside AppTheme.
         */
        @Composable
        @JvmStatic
        fun TicketSelectionScreen(viewModel: TicketViewModel) {
            // Until the LiveData holds a value, observeAsState(null) yields null, and the Elvis
            // fallbacks below then treat that direction as having no tickets.
            val outward = viewModel.outwardTickets.observeAsState(null)
            val returnTickets = viewModel.returnTickets.observeAsState(null)
            val quantity = viewModel.quantity.observeAsState(0)
            // selectedQuantity is seeded from the quantity observed at first composition, which is
            // 0 before the LiveData delivers one. The LaunchedOnce block then copies
            // viewModel.quantity.value in directly.
            val selectedQuantity = remember { mutableStateOf(quantity.value) }
            // primaryCount and secondaryCount are read from plain properties on each composition,
            // not observed like the LiveData values above.
            val primaryCount = viewModel.primaryCount
            val secondaryCount = viewModel.secondaryCount
            // For example, with outward holding two tickets and returnTickets still null,
            // hasOutward is true and hasReturn is false.
            val hasOutward = (outward.value?.tickets ?: emptyList()).isNotEmpty()
            val hasReturn = (returnTickets.value?.tickets ?: emptyList()).isNotEmpty()
            // If viewModel.quantity.value is still null when this block runs, selectedQuantity
            // keeps its seeded value.
            LaunchedOnce {
                viewModel.quantity.value?.let { selectedQuantity.value = it }
            }
            // The selection content is always wrapped with darkTheme set to false.
            AppTheme(darkTheme = false) {
                // selectedQuantity, outward and returnTickets are passed as State objects rather
                // than their values. This lets TicketSelectionContent read them itself, and for
                // selectedQuantity it can also write the same state that the LaunchedOnce block
                // fills.
                TicketSelectionContent(
                    hasOutward,
                    hasReturn,
                    selectedQuantity,
                    primaryCount,
                    secondaryCount,
                    outward,
                    returnTickets
                )
            }
        }

        /**
         * Draws a rounded, bordered bar with a left arrow, a label and a right arrow. Each part
         * becomes clickable only when its callback is given, and the arrow tints show whether
         * previous and next are enabled. The default RoundedCornerShape(4) rounds corners by four
         * percent of the shorter side, for example 1.6 dp on a 40 dp tall bar.
         */
        @Composable
        @JvmStatic
        fun ArrowNavigationBar(
            text: String,
            modifier: Modifier = Modifier,
            previousEnabled: Boolean,
            nextEnabled: Boolean,
            onTextClicked: (() -> Unit)?,
            onPreviousClicked: (() -> Unit)?,
            onNextClicked: (() -> Unit)?,
            textDescription: String,
            previousDescription: String,
            nextDescription: String,
            enabledColor: Color = MaterialTheme.colorScheme.primary,
            disabledColor: Color = colorResource(R.color.darkGrayTextDisabled),
            shape: RoundedCornerShape = RoundedCornerShape(4),
            textStyle: TextStyle = MaterialTheme.typography.labelMedium,
            textModifier: Modifier = Modifier,
        ) {
            // Background and border are applied with the same shape before the padding, so the
            // padding lies inside the border and the arrows and label sit inset from it. The
            // border is always drawn in enabledColor, whatever the enabled flags are.
            Row(
                modifier = modifier
                    .background(MaterialTheme.colorScheme.secondary, shape)
                    .border(BorderStroke(1.dp, enabledColor), shape)
                    .padding(Dimens.paddingMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The left arrow gets previousDescription twice, through the Image parameter and
                // again through the semantics block, so both carry the same text.
                Image(
                    painter = painterResource(R.drawable.ic_arrow_left),
                    contentDescription = previousDescription,
                    modifier = Modifier
                        .padding(horizontal = Dimens.paddingSmall)
                        .thenIf(onPreviousClicked != null) {
                            // A click handler is attached only when the callback is non-null, and
                            // previousEnabled then decides whether it fires. The tint follows the
                            // same flag even when there is no handler.
                            clickable(enabled = previousEnabled) { onPreviousClicked?.invoke() }
                        }
                        .semantics { contentDescription = previousDescription },
                    colorFilter = ColorFilter.tint(if (previousEnabled) enabledColor else disabledColor)
                )
                // The label is clickable whenever onTextClicked is non-null, because it has no
                // enabled flag, and it is always drawn in enabledColor. Setting contentDescription
                // on it means screen readers announce textDescription instead of the visible text.
                Text(
                    text,
                    modifier = textModifier
                        .padding(horizontal = Dimens.paddingMedium)
                        .thenIf(onTextClicked != null) { clickable { onTextClicked?.invoke() } }
                        .semantics { contentDescription = textDescription },
                    color = enabledColor,
                    style = textStyle
                )
                // The left arrow is rotated to point to the next entry
                Image(
                    painter = painterResource(R.drawable.ic_arrow_left),
                    contentDescription = nextDescription,
                    modifier = Modifier
                        .padding(horizontal = Dimens.paddingSmall)
                        .graphicsLayer { rotationZ = 180f }
                        .thenIf(onNextClicked != null) {
                            // nextEnabled gates this handler the same way previousEnabled gates
                            // the left one, so passing false leaves the right arrow visible in
                            // disabledColor but inert to clicks.
                            clickable(enabled = nextEnabled) { onNextClicked?.invoke() }
                        }
                        .semantics { contentDescription = nextDescription },
                    colorFilter = ColorFilter.tint(if (nextEnabled) enabledColor else disabledColor)
                )
            }
        }
}
