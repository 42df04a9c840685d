/*
 * Supplies composable content for three screens through one Function3 object. Its kind picks the
 * body, and its payload holds that body's data: a contract offer for the buy-button label, a State
 * holding kickback info for the balance card, or a view model whose connectivity check picks a
 * trips message. Each body receives the column scope, the composer and an int of flags. It skips
 * when it may, and otherwise builds a composable lambda and calls it with the same composer.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State as r3_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import ch.mnc.zvv.oneapp.business.bonus.KickbackBackground
import ch.mnc.zvv.oneapp.business.bonus.KickbackBalanceCard
import ch.mnc.zvv.oneapp.business.bonus.KickbackTopBar
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel as TripSwisspassViewModel
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.KickbackInfo



// Composable lambda bodies of several screens, selected by [kind].
@OptIn(InternalComposeApi::class)
@Suppress("UNCHECKED_CAST")
class PaymentComposeLambda(
    val payload: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * The casts throw ClassCastException on wrong argument types, and p3 must be a Number. A kind
     * value without a branch draws nothing.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> buyButtonContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            1 -> kickbackCardContent(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
            3 -> commuterRouteTripsMessage(p1 as ColumnScope, p2 as Composer, (p3 as Number).toInt())
        }
    }

    private fun buyButtonContent(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        // Skipping needs flags masked with 0x11 to equal 16 and composer.skipping to be true. For
        // example, flags 16 gives 16 and may skip, while flags 17 gives 17 and always composes.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The payload is cast to HtaPlusContractOffer only when this lambda runs. Its
            // payAmount, formatted by formatCoordinate, fills the buy-button string, drawn in the
            // onPrimary color.
            val text: @Composable () -> Unit = {
                Text(
                    stringResource(R.string.abo_purchase_overview_buy_button, formatCoordinate(30, (payload as HtaPlusContractOffer).payAmount)),
                    color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelMedium,
                )
            }
            (text as Function2<Composer, Int, Unit>)(composer, 0)
        }
    }

    private fun kickbackCardContent(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Background, balance card and top bar are emitted in that order. The State value is
            // read during composition, so the card follows changes to the KickbackInfo.
            val kickback: @Composable () -> Unit = {
            KickbackBackground()
            KickbackBalanceCard((payload as r3_2<*>).value as KickbackInfo)
            KickbackTopBar()
            }
            (kickback as Function2<Composer, Int, Unit>)(composer, 0)
        }
    }

    private fun commuterRouteTripsMessage(
        scope: ColumnScope,
        composer: Composer,
        flags: Int,
    ) {
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val message: String
            // Online selects the empty-trips text, and false selects the
            // network-failure text. Each branch opens its own X key and closes with q(false)
            // before the shared text call, so both paths stay paired.
            if ((payload as TripSwisspassViewModel).connectivityHelper.isOnline()) {
                val composerImpl = composer as ComposerImpl
                // Each branch uses its own replace-group key, so the composer can tell which
                // branch ran in the previous composition.
                composerImpl.startReplaceGroup(1679291425)
                // The Context is read from LocalContext through the composer to resolve the
                // string.
                message = composerImpl.consume(LocalContext).getString(R.string.commuter_route_trips_empty)
                composerImpl.endReplaceGroup()
            } else {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(1679294134)
                message = composerImpl.consume(LocalContext).getString(R.string.network_failure)
                composerImpl.endReplaceGroup()
            }
            // The message chosen above is drawn in labelMedium with no explicit color.
            val text: @Composable () -> Unit = { Text(message, style = MaterialTheme.typography.labelMedium) }
            (text as Function2<Composer, Int, Unit>)(composer, 0)
        }
    }

}
