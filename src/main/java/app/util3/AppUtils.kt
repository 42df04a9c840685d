/*
 * Static helpers kept in the companion of an abstract class: starting app screens with bundled
 * extras, turning ISO or seconds-based timestamps into Dates, deleting file trees, summing
 * dimension resources in dp, and Compose pieces that draw a last-purchase card. Callers reach
 * everything through @JvmStatic members, so Java sees them as AppUtils.method. The Compose
 * functions call one another: LastPurchaseItem draws its badge through ValidityBadge and its
 * holder line through TicketHolderInfo. The three mutable fields are shared, process-wide state.
 */
package app.util3

import android.content.Context
import ch.mnc.zvv.oneapp.business.multicards.startRefundRequest
import ch.mnc.zvv.oneapp.models.Multicard
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import app.util2.AppHelpers.Companion.ViewModelList as DescriptionLines
import badges.BadgeButton
import badges.InvalidBadge
import badges.RefundedBadge
import badges.ValidBadge
import badges.ValidInFutureBadge
import ch.mnc.zvv.oneapp.business.DescriptionLineStyle as DescriptionLineItem
import ch.mnc.zvv.oneapp.business.home.LastPurchaseViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.common.SelectNearbyStopActivity
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerActivity
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.ValidityState
import ch.mnc.zvv.oneapp.integration.R
import io.sentry.vendor.gson.internal.bind.util.ISO8601Utils
import java.io.File
import modifiers.thenIf
import theme.Dimens
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.ParsePosition
import java.util.Calendar
import java.util.Date

/**
 * The class holds no instance state; subclasses only have to provide withValue.
 */
abstract class AppUtils {

    abstract fun withValue(wrapped: Serializable): AppUtils

    companion object {
        @JvmField
        var nearbyStopLauncher: ActivityResultLauncher<Intent>? = null

        @JvmField
        var filePathCallback: ValueCallback<Array<Uri?>?>? = null

        @JvmField
        var isInitialized = false

        @JvmStatic
        fun openHalftaxPlusSummary(context: Context, htaOffer: HtaPlusContractOffer, isRenewal: Boolean) {
            // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold, so
            // the offer must be Parcelable or Serializable; the receiving screen reads the extras
            // under the keys "OFFER" and "REFILL".
            context.startActivity(
                Intent(context, HalftaxPlusPurchaseSummaryActivity::class.java).apply{
                    putExtras(
                        bundleOf(
                            "OFFER" to htaOffer,
                            "REFILL" to isRenewal
                        )
                    )
                }
            )
        }

        /** Opens the manual refund request of [multicard] for [amount] (the multicards' startRefundRequest). */
        @JvmStatic
        fun openMulticardRefund(context: Context, multicard: Multicard, amount: Int) = startRefundRequest(context, multicard, amount)

        @JvmStatic
        fun openEditTraveller(context:Context, traveller: Traveller) {
            // The traveller goes into the Bundle the same way, under "BUNDLE_TRAVELLER", so
            // Traveller must be a type that bundleOf accepts.
            context.startActivity(
                Intent(context, EditSwissPassTravellerActivity::class.java).apply{
                    putExtras(
                        bundleOf(
                            "BUNDLE_TRAVELLER" to traveller
                        )
                    )
                }
            )
        }

        /**
         * Launches the nearby stop picker.
         * @param launcher The ActivityResultLauncher to use.
         * @param context The context to use.
         * @param stops The stops to show.
         */
        @JvmStatic
        fun launchNearbyStopPicker(launcher: ActivityResultLauncher<Intent>, context: Context, stops: ArrayList<*>) {
            // The stops are copied into a new ArrayList because putExtra needs a concrete
            // Serializable; the key string is the one the picker must use to read them.
            val intent = Intent(context, SelectNearbyStopActivity::class.java).apply {
                putExtra("stop names and distances", ArrayList(stops))
            }
            // The chosen stop comes back through the callback that was registered with the
            // launcher, not as a return value here.
            launcher.launch(intent)
        }

        @JvmStatic
        fun parseIsoDate(s: String): Date {
            try {
                // Parsing starts at index 0; ParseException is rethrown as
                // IllegalArgumentException with the input in the message, so callers only need to
                // handle one exception type.
                val pp = ParsePosition(0)
                return ISO8601Utils.parse(s, pp)
            } catch (pe: ParseException) {
                throw IllegalArgumentException("timestamp is not ISO format " + s)
            }
        }

        @JvmStatic
        fun parseMillisDate(s: String): Date {
            try {
                // The input is in seconds, possibly fractional, and becomes whole milliseconds
                // with extra digits cut off, for example "1.23456" -> 1.234 -> 1234 ms; an empty
                // or non-numeric string makes BigDecimal throw NumberFormatException, which is
                // rethrown as IllegalArgumentException.
                val millis = BigDecimal(s).setScale(3, RoundingMode.DOWN).movePointRight(3).toLong()
                return dateFromMillis(millis)
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("timestamp is not millis format " + s)
            }
        }

        @JvmStatic
        val currentDate: Date
            get() {
                // A Date is a zone-free instant, so the UTC calendar yields the same moment as new
                // Date().
                val calendar = Calendar.getInstance(ISO8601Utils.TIMEZONE_UTC)
                return calendar.time
            }

        @JvmStatic
        fun dateFromMillis(millis: Long): Date {
            // Setting timeInMillis on a UTC calendar gives the same instant as Date(millis); the
            // zone does not shift the value.
            val calendar = Calendar.getInstance(ISO8601Utils.TIMEZONE_UTC)
            calendar.timeInMillis = millis
            return calendar.time
        }

        /**
         * An alias that forwards to swapPair, e.g. (1, "a") becomes ("a", 1).
         */
        @JvmStatic
        fun <A, B> swap(pair: Pair<A, B>): Pair<B, A> = swapPair(pair)

        @JvmStatic
        fun <A, B> swapPair(pair: Pair<A, B>): Pair<B, A> {
            return Pair(pair.second, pair.first)
        }

        @JvmStatic
        fun deleteRecursively(file: File?): Boolean {
            // A missing file or null counts as already deleted, so repeated calls return true.
            if (file == null || !file.exists()) return true
            if (file.isFile) return file.delete()
            // Children go first because File.delete fails on a non-empty directory; if listFiles
            // returns null, this returns true without deleting the directory.
            val files = file.listFiles() ?: return true
            for (child in files) {
                // Stops at the first child that cannot be removed, so siblings after it and the
                // directory itself are left in place.
                if (!deleteRecursively(child)) return false
            }
            return file.delete()
        }

        @JvmStatic
        fun sumDimensionsDp(dimensionIds: List<Number>, resources: Resources): Float {
            var sum = 0f
            for (idx in dimensionIds) {
                // Each Number is taken as a dimension resource id; getDimension gives pixels, so
                // 16dp at density 2.0 reads as 32px and adds 16 to the sum.
                val pixels = resources.getDimension(idx.toInt())
                sum += pixels / resources.displayMetrics.density  // пиксели -> dp
            }
            return sum
        }

        /** The status of a card or ticket's validity as a line of text. */
        @Composable
        @JvmStatic
        fun ValidityStatusText(validity: ValidityState) {
            // The when has no else branch, so it compiles only while these four cases cover
            // ValidityState.
            Text(
                stringResource(
                    when (validity) {
                        ValidityState.Valid -> R.string.tickets_status_valid
                        ValidityState.ValidInFuture -> R.string.tickets_status_valid_in_futur
                        ValidityState.Expired -> R.string.tickets_status_expired
                        ValidityState.Refunded -> R.string.tickets_status_refunded
                    }
                ),
                style = MaterialTheme.typography.labelMedium
            )
        }

        @Composable
        @JvmStatic
        fun LastPurchaseItem(
            viewModel: LastPurchaseViewModel,
            onBadgeClicked: () -> Unit,
            onTicketHolderClicked: () -> Unit,
            modifier: Modifier,
        ) {
            // statusText and showBadge start as null until their flows emit; validity is collected
            // without an initial value, so it is read from a state-holding flow.
            val statusText by viewModel.statusText.collectAsState(initial = null)
            val validity by viewModel.validity.collectAsState()
            val showBadge by viewModel.showBadge.collectAsState(initial = null)
            Column(modifier = modifier) {
                Row {
                    // weight(1f) lets the text column take the width the badge button leaves over.
                    Column(modifier = Modifier.weight(1f).padding(end = Dimens.paddingLarge)) {
                        viewModel.title?.let {
                            Text(it, style = MaterialTheme.typography.labelMedium)
                        }
                        DescriptionLines(viewModel.descriptionLines.map { DescriptionLineItem(it, false) })
                        viewModel.subtitle?.let {
                            Text(it, style = MaterialTheme.typography.bodyMedium)
                        }
                        Column(modifier = Modifier.padding(top = Dimens.paddingMedium)) {
                            validity?.let { ValidityBadge(it) }
                        }
                    }
                    // The comparison with true is needed because showBadge is a nullable Boolean;
                    // null, before the first emission, hides the button.
                    if (showBadge == true) {
                        Column(modifier = Modifier.clickable(role = Role.Button) { onBadgeClicked() }) {
                            BadgeButton(
                                text = stringResource(
                                    if (viewModel.canBuyBack) {
                                        R.string.last_purchases_buy_back
                                    } else {
                                        R.string.last_purchases_display_button
                                    }
                                ),
                                backgroundColor = colorResource(R.color.secondary),
                                textColor = colorResource(R.color.primary),
                                borderColor = colorResource(R.color.primary),
                            )
                        }
                    }
                }
                // Either branch puts the status paddingLarge below the row, but only the active,
                // unexpired branch emits a padded Column, which stays in the layout even when
                // statusText is null.
                if (viewModel.isActive && !viewModel.isExpired) {
                    Column(modifier = Modifier.padding(top = Dimens.paddingLarge)) {
                        statusText?.let {
                            Text(it, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                } else {
                    statusText?.let {
                        Text(
                            it,
                            modifier = Modifier.padding(top = Dimens.paddingLarge),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
                TicketHolderInfo(
                    viewModel.ticketHolder,
                    Modifier
                        .padding(top = Dimens.paddingLarge)
                        .thenIf(viewModel.isTicketHolderClickable) { clickable { onTicketHolderClicked() } }
                )
            }
        }

        @Composable
        @JvmStatic
        fun ValidityBadge(validity: ValidityState) {
            // Only Valid, ValidInFuture and Refunded get badges of their own; Expired and any
            // other state fall to InvalidBadge.
            when (validity) {
                ValidityState.Valid -> ValidBadge()
                ValidityState.ValidInFuture -> ValidInFutureBadge()
                ValidityState.Refunded -> RefundedBadge()
                else -> InvalidBadge()
            }
        }

        /** The ticket holder's name, nothing without one. */
        @Composable
        @JvmStatic
        fun TicketHolderInfo(traveller: Traveller?, modifier: Modifier) {
            // First and last name are joined with one space; a null traveller emits nothing, so
            // the modifier and its padding take no space.
            traveller?.let { Text("${it.firstname} ${it.lastname}", modifier, style = MaterialTheme.typography.bodyMedium) }
        }
    }
}
