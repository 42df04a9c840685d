/*
 * Three composables drive the Compose runtime's group and change-tracking calls directly. Each one
 * casts the composer, opens a restart group under a fixed integer key, and builds a dirty mask
 * from per-parameter change bits. From that mask it either skips to the group end or emits its
 * content inside leaf. After endRestartGroup, each registers a restart lambda that holds its
 * arguments and changed, so the runtime can re-run that function alone. Every function keeps the
 * order start, check, then skip or emit, then end and updateScope, and breaking that order
 * unbalances the composer's groups.
 */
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.Composer.Companion as m_2
import androidx.compose.runtime.Composer as u_2
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier as t
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.room.x_2
import app.ui.helpers.AppTheme
import ch.mnc.zvv.oneapp.business.abos.AboScreenLambda
import ch.mnc.zvv.oneapp.business.abos.DrawerProduct
import ch.mnc.zvv.oneapp.business.abos.DrawerProductDetailActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationLambdas
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationListContentLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationRestartLambdas
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalfTaxPlusShopActions
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalfTaxPlusShopContentLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalfTaxPlusShopState
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailContentLambda
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailRestartLambda
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViewsRestartLambdas
import ch.mnc.zvv.oneapp.business.home.views.TimetableViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableLambdas
import ch.mnc.zvv.oneapp.business.map.VehicleInfoComposable
import ch.mnc.zvv.oneapp.business.shop.ZpassTicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import ch.mnc.zvv.oneapp.compose.components.ButtonContentLambda
import ch.mnc.zvv.oneapp.compose.components.ComponentLambdas
import ch.mnc.zvv.oneapp.compose.components.ExpandableListRestartLambda
import ch.mnc.zvv.oneapp.extensions.DateFormats
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MobilityStation
import ch.mnc.zvv.oneapp.models.Traveller

// The composables of UiHelpers that nothing calls, as they stood. Left out as code that nothing calls.
object UiHelpersUnbuilt {

        /**
         * Emits a circular floating action button with the theme's background colour and the links
         * colour resource, with ButtonContentLambda(4) as its content. A null modifier falls back
         * to the plain Modifier.
         */
        @JvmStatic
        fun MapCancelButton(
            changed: Int,
            composer: n_2,
            modifier: t?,
            onClick: () -> Unit
        ) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(-481728396)
            // Each parameter slot owns three bits of changed. When slot 0's bits 1 and 2 are
            // clear, the caller gave no verdict, so the composer is asked: 4 means onClick changed
            // and 2 means unchanged. For example, changed = 0 with the same onClick instance gives
            // dirty = 2.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed
            } else {
                changed
            }
            // Slot 1 tracks the bt_cancelmap drawable id rather than a parameter. modifier sits in
            // slot 2.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(R.drawable.bt_cancelmap)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // Slot 2 follows the same rule shifted by seven bits: 256 means changed and 128
                // means unchanged.
                dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
            }
            // Mask 0x93 keeps bit 0 and the low verdict bit of each slot. 146 is 2 | 16 | 128, so
            // the group is skipped only when all three slots are unchanged, bit 0 is clear, and
            // the composer allows skipping.
            if ((dirty and 0x93) == 146 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // The flag keeps onClick in slot 0 and moves modifier from 0x380 to 0x70, matching
                // the callee's argument order.
                leaf(composerImpl) { FloatingActionButton(
                    onClick,
                    modifier ?: Modifier,
                    CircleShape,
                    MaterialTheme.colorScheme.background,
                    colorResource(R.color.links),
                    content = composableLambda(composerImpl, -200540366, true, ButtonContentLambda(4)) as @Composable () -> Unit,
                ) }
            }
            // A null scope means nothing in this group needs a restart, so no lambda is
            // registered.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The drawable id is a constant, so only onClick, modifier and changed travel with
                // the restart lambda.
                scope.updateScope(androidx.compose.runtime.e0_2(onClick, modifier, changed, 6) as (Composer, Int) -> Unit)
            }
        }

        /**
         * Lays out a full-width, vertically scrolling, padded column that holds the view model's
         * departures and then its favorites.
         */
        @JvmStatic
        fun HomeSection(viewModel: TimetableViewModel, composer: n_2, changed: Int) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(-537499999)
            // Only the viewModel slot exists here. Its bits pass the check when the instance is
            // unchanged (2) and bit 0 is clear, so (dirty and 3) == 2.
            if ((((if (composerImpl.changedInstance(viewModel)) 4 else 2) or changed) and 3) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // The scroll state is remembered inside leaf, so the scroll position survives
                // recomposition. Padding comes after verticalScroll, so it is applied inside the
                // scrolling area and moves with the content.
                val modifier = Modifier.fillMaxWidth().verticalScroll(leaf(composerImpl) { rememberScrollState() }).padding(
                    p5.c_2.d
                )
                leaf(composerImpl) { Column(modifier, verticalArrangement = p5.d_2.d, horizontalAlignment = Alignment.Start) {
                // Children are emitted in this order, departures before favorites, which is their
                // order inside the node.
                n1.c_2.J(viewModel.departures, composerImpl, 0, 0)
                n0.c_2.k(viewModel.favorites, composerImpl, 0)
                } }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart lambda carries the view model and the caller's changed, so a restart
                // passes the same arguments again.
                scope.updateScope(androidx.compose.runtime.x_2(viewModel, changed, 19) as (Composer, Int) -> Unit)
            }
        }

        /**
         * Wraps ActivationListContentLambda, which holds the title, items, both callbacks and both
         * masked values, as the column content of nf.c_2.l. The other arguments are null, 0L or
         * zero sizes.
         */
        @JvmStatic
        fun ExpandableItemList(
            title: String?,
            items: List<*>,
            isExpanded: (Any?) -> Any?,
            onClick: (Any?) -> Any?,
            maskedSuccess: b0.e_2?,
            maskedError: b0.e_2?,
            composer: n_2,
            changed: Int
        ) {
            val composerImpl = composer as u_2
            // The key 1194567509 identifies this group, and it must stay stable so that skipping
            // and restarts find the same slot.
            composerImpl.startRestartGroup(1194567509)
            // Only title and items are compared here. The other four slots come from changed
            // alone, so 0x12493 == 74898 holds only when the caller reports them unchanged.
            if (((changed or (if (composerImpl.changed(title)) 4 else 2) or (if (composerImpl.changedInstance(items)) 32 else 16)) and 0x12493) == 74898 &&
                composerImpl.skipping
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                // Both the Int and Float dp conversions yield 0.dp, so all three size arguments
                // are zero.
                val zero = 0f
                leaf(composerImpl) { nf.c_2.l(
                    null, 0L, null, 0.dp, 0.dp, zero.dp, null,
                    composableLambda(
                        composerImpl,
                        -1352218915,
                        true,
                        ActivationListContentLambda(title, items, isExpanded, onClick, maskedSuccess, maskedError),
                    ) as @Composable ColumnScope.() -> Unit,
                ) }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // All six parameters and changed are captured, so a restart rebuilds the call with
                // the same arguments, including the lambdas isExpanded and onClick.
                scope.updateScope(ExpandableListRestartLambda(title, items, isExpanded, onClick, maskedSuccess, maskedError, changed) as (Composer, Int) -> Unit)
            }
        }
}
