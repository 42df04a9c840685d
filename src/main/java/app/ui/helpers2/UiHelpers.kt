/*
 * Five composable functions work directly on the caller's Compose composer and a bit mask of
 * changed flags, and helpers start the drawer product detail activity and format ticket dates.
 * Each composable opens a restart group and skips its body when every argument is reported
 * unchanged and the composer is skipping. Otherwise it builds or reuses remembered callbacks and
 * hands off to a themed content lambda, or to a library composable run through leaf. It then
 * registers a restart lambda so the runtime can call it again with the same arguments.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("UNCHECKED_CAST")

package app.ui.helpers2

import android.content.Context
import android.content.Intent
import android.text.format.DateUtils

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.Composer.Companion as m_2
import androidx.compose.runtime.Composer as u_2
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.room.x_2

import app.ui.helpers.AppTheme

import ch.mnc.zvv.oneapp.business.abos.AboScreenLambda
import ch.mnc.zvv.oneapp.business.abos.DrawerProduct
import ch.mnc.zvv.oneapp.business.abos.DrawerProductDetailActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationLambda as ActivationLambdas
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ComposableContentWrapper as ActivationRestartLambdas
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopClickAction as HalfTaxPlusShopActions
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.TravellerCard
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopSelectionBase as HalfTaxPlusShopState
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteContent
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.DetailScreenComposable as CommuterRouteDetailRestartLambda
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeContentLambda as HomeViewsRestartLambdas
import ch.mnc.zvv.oneapp.business.home.views.timetable.DispatchingAction as TimetableLambdas
import ch.mnc.zvv.oneapp.business.shop.ZpassTicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.extensions.DateFormats
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.MobilityStation
import ch.mnc.zvv.oneapp.business.map.VehicleInfoComposable

/**
 * The screens' shared composables and helpers, called through the companion. Their hand-written bodies take the
 * caller's composer; library composables run as leaves.
 */
abstract class UiHelpers {

    companion object {

        /**
         * Starts the drawer product detail activity.
         *
         * @param context The context.
         * @param product The drawer product to display.
         * @param traveller The traveller associated with the product.
         */
        @JvmStatic
        fun startDrawerProductDetail(context: Context, product: DrawerProduct, traveller: Traveller?) {
            // The detail activity reads its data from these two extra keys, so the key strings
            // here and on the receiving side must stay equal.
            val intent = Intent(context, DrawerProductDetailActivity::class.java).apply {
                    // bundleOf accepts only values a Bundle can hold and throws
                    // IllegalArgumentException otherwise; a null traveller is stored as a null
                    // extra rather than left out.
                    putExtras(androidx.core.os.bundleOf(
                        "BUNDLE_PRODUCT" to product,
                        "BUNDLE_TRAVELLER" to traveller
                    ))
                }
            context.startActivity(intent)
        }

        /**
         * Delegates unchanged to startDrawerProductDetail, so both names launch the same intent.
         */
        @JvmStatic
        fun showDrawerProductDetail(context: Context, product: DrawerProduct, traveller: Traveller?) =
            startDrawerProductDetail(context, product, traveller)

        /**
         * Shows a composable with a text label whose click handler is built from the current
         * activity and a result launcher; results of the launched activity reach callback.
         */
        @JvmStatic
        fun LaunchWithCallback(callback: () -> Unit, composer: n_2, changed: Int) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(809194212)
            // When bits 1–2 of changed are 0, the caller gave no information on callback, so it is
            // compared here: same instance gives 2, a new one gives 4.
            val dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changedInstance(callback)) 4 else 2) or changed
            } else {
                changed
            }
            // Bit 1 set and bit 0 clear means callback is unchanged and no recomposition is
            // forced; e.g. changed = 0 with the same callback gives dirty = 2, 2 and 3 = 2, so the
            // body is skipped.
            if ((dirty and 3) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val activity = pb.j0_2.D(composerImpl.consume(LocalContext) as Context)
                val contract = ActivityResultContracts.StartActivityForResult()
                // The replace group gives the remembered slot a fixed position, so rememberedValue
                // returns what updateRememberedValue stored last time; Empty marks the first
                // composition.
                composerImpl.startReplaceGroup(937215534)
                // A value of 4 in bits 1–3 means callback differs, and the result handler is
                // rebuilt so the launcher does not keep a stale callback.
                val callbackChanged = (dirty and 0xe) == 4
                var onResult = composerImpl.rememberedValue()
                val empty = m_2.Empty
                if (callbackChanged || onResult === empty) {
                    onResult = x_2(9, callback)
                    composerImpl.updateRememberedValue(onResult)
                }
                composerImpl.endReplaceGroup()
                // rememberLauncherForActivityResult registers the contract once and keeps the
                // launcher across recompositions, passing each ActivityResult to onResult.
                val launcher = leaf(composerImpl) { rememberLauncherForActivityResult(contract, onResult as (ActivityResult) -> Unit) }
                composerImpl.startReplaceGroup(937220615)
                // The click handler captures activity and launcher, so it is rebuilt whenever
                // either instance differs from the previous composition.
                val invalid = composerImpl.changedInstance(activity) or composerImpl.changedInstance(launcher)
                var onClick = composerImpl.rememberedValue()
                if (invalid || onClick === empty) {
                    onClick = TimetableLambdas(15, activity, launcher)
                    composerImpl.updateRememberedValue(onClick)
                }
                composerImpl.endReplaceGroup()
                leaf(composerImpl) { k9.b_2.c(
                    onClick as () -> Unit, content = { androidx.compose.material3.Text(stringResource(R.string.swisspass_login_manual_button)) }
                ) }
            }
            // endRestartGroup returns null when the runtime has nothing to restart; otherwise the
            // scope's lambda must re-run this function with the same arguments.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(HomeViewsRestartLambdas(callback, changed, 3) as (Composer, Int) -> Unit)
            }
        }

        /**
         * viewModel takes bits 1–3 and navController bits 4–6 of changed.
         */
        @JvmStatic
        fun CommuterRouteDetailContent(
            viewModel: CommuterRouteDetailViewModel,
            navController: RefundTicketViewModel,
            composer: n_2,
            changed: Int
        ) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(1584560904)
            // Mask 0x13 keeps the force bit and the two unchanged bits; 18 = 2 + 16 means both
            // arguments are the same instances, e.g. a new viewModel gives 4 or 16 = 20, 20 and
            // 0x13 = 16, so the body runs.
            if ((((if (composerImpl.changedInstance(viewModel)) 4 else 2) or changed or (if (composerImpl.changedInstance(navController)) 32 else 16)) and 0x13) == 18 &&
                composerImpl.skipping
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                // observeAsState subscribes to refundTicketsState while this call is in the
                // composition, and each new LiveData value recomposes readers of state.
                val state = leaf(composerImpl) { navController.refundTicketsState.observeAsState() }
                // 48 sets both change bits (16 and 32) of AppTheme's second argument, the content
                // lambda.
                AppTheme(
                    false,
                    composableLambda(composerImpl, -1984768470, true, (@Composable { CommuterRouteContent(viewModel, state, navController) }) as (Composer, Int) -> Unit),
                    composerImpl,
                    48
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(CommuterRouteDetailRestartLambda(viewModel, navController, changed, 0) as (Composer, Int) -> Unit)
            }
        }

        @JvmStatic
        fun HalfTaxPlusShopContent(
            state: HalfTaxPlusShopState,
            traveller: Traveller?,
            params: String?,
            scrollToMap: String?,
            composer: n_2,
            changed: Int
        ) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(1233630156)
            // state, traveller, params and scrollToMap take bits 1–3, 4–6, 7–9 and 10–12; state
            // and params are compared by equality, traveller by instance.
            val dirty = changed or (if (composerImpl.changed(state)) 4 else 2) or (if (composerImpl.changedInstance(traveller)) 32 else 16) or
                    (if (composerImpl.changed(params)) 256 else 128) or (if (composerImpl.changed(scrollToMap)) 2048 else 1024)
            // 0x493 keeps the force bit and the four unchanged bits; 1170 = 2 + 16 + 128 + 1024,
            // so the body is skipped only when all four arguments match.
            if ((dirty and 0x493) == 1170 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val context = composerImpl.consume(LocalContext) as Context
                composerImpl.startReplaceGroup(944961365)
                // 2048 in bits 10–12 means scrollToMap changed; the continue action captures only
                // scrollToMap and context, so changes to the other arguments reuse it.
                val invalid = ((dirty and 0x1c00) == 2048) or composerImpl.changedInstance(context)
                var onContinueTicket = composerImpl.rememberedValue()
                if (invalid || onContinueTicket === m_2.Empty) {
                    onContinueTicket = HalfTaxPlusShopActions(scrollToMap, context, 0)
                    composerImpl.updateRememberedValue(onContinueTicket)
                }
                composerImpl.endReplaceGroup()
                // AnimatedContent calls this card with its target state, so during a transition it
                // may get the outgoing or the incoming traveller.
                val shopCard: @Composable AnimatedContentScope.(Traveller?) -> Unit =
                    { t -> TravellerCard(t, state, params, context, onContinueTicket as () -> Unit) }
                leaf(composerImpl) { AnimatedContent(
                    traveller, label = "",
                    // shopCard is a ComposableLambda already; a second wrapper would misread its arity.
                    content = shopCard,
                ) }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // Setting bit 0 forces the restarted call past the skip check, since the masked
                // value can no longer equal 1170.
                scope.updateScope { c, _ -> HalfTaxPlusShopContent(state, traveller, params, scrollToMap, c, changed or 1) }
            }
        }

        /**
         * Content of the half ticket activation screen.
         *
         * @param viewModel The ViewModel holding the activation state.
         */
        @JvmStatic
        fun ActivationContent(
            viewModel: ZpassTicketViewModel,
            onGoToAccountData: (Any?) -> Any?,
            onContinue: (Any?) -> Any?,
            composer: n_2,
            changed: Int
        ) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(-294497254)
            // viewModel is compared by equality and both callbacks by instance; mask 0x93 with 146
            // = 2 + 16 + 128 skips only when all three are unchanged and nothing is forced.
            if ((((if (composerImpl.changed(viewModel)) 4 else 2) or changed or (if (composerImpl.changedInstance(onGoToAccountData)) 32 else 16) or
                        (if (composerImpl.changedInstance(onContinue)) 256 else 128)) and 0x93) == 146 && composerImpl.skipping
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                AppTheme(
                    false,
                    composableLambda(composerImpl, -916998340, true, ActivationLambdas(viewModel, onGoToAccountData, onContinue, 4)),
                    composerImpl,
                    48
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets the original changed flags together with all three
                // arguments.
                scope.updateScope(ActivationRestartLambdas(viewModel, onGoToAccountData, onContinue, changed, 6) as (Composer, Int) -> Unit)
            }
        }

        /**
         * Formats a timestamp into a date string for display on tickets.
         *
         * @param timestamp The date in milliseconds (Unix Time).
         * @return An empty string for null, the localized "today" text for today,
         * otherwise the formatted date.
         */
        @JvmStatic
        fun formatTicketDate(timestamp: Long?): String {
            // Returning "" for null lets callers display the result without a null check.
            if (timestamp != null) {
                // isToday compares against the current day in the device's default time zone.
                if (DateUtils.isToday(timestamp)) {
                    val today: String = p9.f_2.L().getString(R.string.tickets_order_option_today)
                    return today
                }
                // Any timestamp outside today, past or future, goes through the shared date
                // format.
                val formatted: String = DateFormats.dateFormat().format(timestamp)
                return formatted
            }
            return ""
        }

        @JvmStatic
        fun readBooleanLocal(
            composer: n_2
        ): Boolean {
            // Reads LocalInspectionMode, which is true when the UI is composed by inspection
            // tooling such as a preview and false on a device.
            return (composer as u_2).consume(LocalInspectionMode)
        }

        @JvmStatic
        fun MobilityStationItem(
            station: MobilityStation,
            onRefreshCallbackUpdated: () -> Unit,
            composer: n_2,
            changed: Int
        ) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(1260989704)
            // station is always compared by instance, ignoring what changed already says about it.
            val dirty = (if (composerImpl.changedInstance(station)) 4 else 2) or changed
            // onRefreshCallbackUpdated is compared only when bits 4–5 of changed are 0; 18 after
            // masking with 0x13 means both arguments are unchanged and nothing is forced.
            if (((if ((changed and 0x30) == 0) dirty or (if (composerImpl.changedInstance(onRefreshCallbackUpdated)) 32 else 16) else dirty) and 0x13) == 18 &&
                composerImpl.skipping
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                AppTheme(
                    false,
                    composableLambda(composerImpl, -1909648342, true, (@Composable { VehicleInfoComposable(station, onRefreshCallbackUpdated) }) as (Composer, Int) -> Unit),
                    composerImpl,
                    48
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // Setting bit 0 in changed forces the restarted call to recompose instead of
                // skipping.
                scope.updateScope { c, _ -> MobilityStationItem(station, onRefreshCallbackUpdated, c, changed or 1) }
            }
        }

        /** Runs a library composable with the composer that the hand-written code holds, and returns what it returns. */
        private fun <T> leaf(composer: Composer, content: @Composable () -> T): T =
            (content as (Composer, Int) -> T)(composer, 0)
    }
}
