/*
 * Gives Android views and Compose screens shared helpers: a base class whose string form and hash
 * come from its simple class name, plus static helpers for layout transitions, inflaters, optional
 * text and a titled section. ShopSection drives the composer by hand: it opens a restart group,
 * skips its body when the change flags allow, and registers itself to run again with the same
 * arguments. The companion's ctx must be assigned before it is read, or the access throws.
 */
package helpers

import android.animation.LayoutTransition
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import ch.mnc.zvv.oneapp.models.MobilityStation

import androidx.compose.runtime.u_2

import ch.mnc.zvv.oneapp.integration.R

abstract class UiHelpers {
    /**
     * Fixed at 26, so as shown both overrides below take their first branch and never reach the
     * superclass versions.
     */
    @JvmField
    val variant: Int = 26

    override fun hashCode(): Int {
        return when (variant) {
            // Hashes the simple class name, so all instances of one subclass get the same hash.
            26 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (variant) {
            26 -> {
                val name = javaClass.kotlin.simpleName
                // simpleName is null for an anonymous subclass, and then this throws a
                // NullPointerException.
                name!!
            }
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        lateinit var ctx: Context

        @JvmStatic
        fun enableLayoutTransitions(view: View) {
            // A view that is not a ViewGroup is left unchanged.
            val viewGroup = view as? ViewGroup

            viewGroup?.let {
                val layoutTransition = LayoutTransition().apply {
                    // Adds CHANGING to the default appear and disappear types, so size changes
                    // inside the group animate as well.
                    enableTransitionType(LayoutTransition.CHANGING)
                }
                viewGroup.layoutTransition = layoutTransition
            }

            // Keeps the animation to this group instead of also animating its parent views.
            viewGroup?.layoutTransition?.setAnimateParentHierarchy(false)
        }

        @JvmStatic
        fun View.getLayoutInflater(): LayoutInflater {
            return context.getSystemService("layout_inflater") as LayoutInflater
        }

        @JvmStatic
        fun TextView.setTextOrHide(value: String?) {
            // Null hides the view with GONE, so it takes no space; an empty string still shows it.
            if (value != null) {
                text = value
                visibility = View.VISIBLE
                return
            }
            visibility = View.GONE
        }

        @JvmStatic
        fun ShopSection(
            titleRes: Int,
            content: ComposableLambda,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.startRestartGroup(2115433807)
            // Skips only when bits 1 and 4 are set and bit 0 is clear: changed 18 gives 18 and
            // 0x13 = 18, so the body is skipped if the composer allows it.
            if ((changed and 0x13) == 18 && impl.skipping) {
                impl.skipToGroupEnd()
            } else {
                // Runs the block with impl and a change flag of 0; the block shows the title and
                // then the content.
                leaf(impl) { nf.c_2.l(
                    null,
                    0L,
                    p5.d_2.a,
                    0.dp,
                    0.dp,
                    0.dp,
                    null,
                ) {
                    // The section's title above its content.
                    Text(stringResource(titleRes), style = MaterialTheme.typography.titleMedium)
                    (content as @Composable () -> Unit)()
                } }
            }
            // A null scope means nothing here needs to run again, so no restart is registered.
            val scope = impl.endRestartGroup()
            if (scope != null) {
                // Setting bit 0 makes a rerun fail the skip test: 18 or 1 = 19, and 19 and 0x13 =
                // 19, which is not 18, so the body runs.
                scope.updateScope { c, _ -> ShopSection(titleRes, content, c, changed or 1) }
            }
        }

        /** The commuter route's detail screen, under the name the screens' lambdas call. */
        @JvmStatic
        fun commuterRouteDetail(viewModel: CommuterRouteDetailViewModel, ticketsViewModel: RefundTicketViewModel, composer: Composer, changed: Int) =
            app.ui.helpers2.UiHelpers.CommuterRouteDetailContent(viewModel, ticketsViewModel, composer, changed)

        /** The mobility station's info, under the name the screens' lambdas call. */
        @JvmStatic
        fun mobilityStation(station: MobilityStation, onAction: () -> Unit, composer: Composer, changed: Int) =
            app.ui.helpers2.UiHelpers.MobilityStationItem(station, onAction, composer, changed)

        /** Runs a library composable with the composer that the hand-written code holds. */
        private fun <T> leaf(composer: Composer, content: @Composable () -> T): T =
            (content as (Composer, Int) -> T)(composer, 0)
    }
}
