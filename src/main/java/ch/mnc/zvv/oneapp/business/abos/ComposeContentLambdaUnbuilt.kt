package ch.mnc.zvv.oneapp.business.abos

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import cards.FftUtils
import ch.mnc.zvv.oneapp.business.SavedTripController
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationCardContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoComposables
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoNavigation
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusStateSetter
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.OfferAgeGroup
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.OfferBenefit
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.DialogUtils
import lists.ExpandableListItem
import matching.MatchElement
import matching.Matchable
import app.ui.helpers.SharedHelpers
import theme.LayoutArrangements
import theme.LayoutDimens

// Composable bodies selected by [kind]; any other kind matches two arguments against [data] and [extra].
@Suppress("UNCHECKED_CAST")
/** The composing kinds of ComposeContentLambda that no caller builds (0, 1, 3, 4 and 6), as they stood. Left out as code that nothing calls. */
class ComposeContentLambdaUnbuilt(
    val kind: Int,
    val data: Any?,
    val extra: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind 7, the traffic-message card.
     */
    constructor(message: TrafficMessage, color: Color) : this(7, message, color)

    /**
     * Kinds 0 to 7 take a Composer and an Int flag and return Unit. Any other kind takes two
     * Matchables and returns a Boolean. A data or extra of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            in 0..7 -> {
                (body as (Composer, Int) -> Unit)(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }

            else -> {
                val first = data as MatchElement
                val second = extra as MatchElement
                val direction0 = p1 as Matchable
                val direction1 = p2 as Matchable
                // Order matters: p1 is compared with data and p2 with extra, so a swapped pair
                // matches only if the elements are equal.
                return direction0 == first && direction1 == second
            }
        }
    }

    // The composing kinds as a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable () -> Unit = { Content() }

    @Composable
    private fun Content() {
        when (kind) {
            0 -> {
                // The card body is the kind-0 AbosLambda over the traveller and the list.
                FftUtils.contentCard(
                    null, 0L, null, 0f, 0f, 0f, null,
                    rememberComposableLambda(-297742022, true, AbosLambda(0, data as Traveller, extra as List<*>))
                )
            }

            1 -> {
                val activationInfo = data as HtaPlusBalanceInfo
                val onPurchaseClick = extra as () -> Unit
                // activationInfo is passed twice, and onPurchaseClick goes in as the third
                // argument.
                FftUtils.contentCard(
                    null, 0L, LayoutArrangements.cardStyle, 0f, 0f, 0f, null,
                    rememberComposableLambda(1584422463, true, ActivationCardContent(activationInfo, activationInfo, onPurchaseClick, 0))
                )
            }

            3 -> {
                // The string and the context go to AbosLambda kind 1 as its two arguments.
                val jsonStr = data as String
                val context = extra as Context
                Column(
                    Modifier.background(MaterialTheme.colorScheme.background, RectangleShape),
                    verticalArrangement = LayoutArrangements.contentSpacing,
                    horizontalAlignment = Alignment.Start
                ) {
                    FftUtils.contentCard(
                        null, 0L, null, 0f, 0f, 0f, null,
                        rememberComposableLambda(-917702675, true, AbosLambda(1, jsonStr, context))
                    )
                }
            }

            4 -> {
                val context = extra as HalftaxPlusSignContractActivity
                // Starts as false. Once stored, the same state is reused on later passes.
                val showDialog = remember { mutableStateOf(false) }
                val alertTitleTextString = data as String
                // Rebuilt when the context changes, so the confirm action always holds the
                // current activity and showDialog.
                val onClickConfirm = remember<Any>(context) { androidx.compose.runtime.h2_2(14, context, showDialog) } as () -> Unit
                DialogUtils.confirmationDialog(alertTitleTextString, showDialog, onClickConfirm)
            }

            6 -> {
                val jsonStr = data as String
                // The handler is rebuilt when the text changes.
                val filePath = remember<Any>(jsonStr) { androidx.work.impl.utils.j_2(jsonStr, 27) } as (SemanticsPropertyReceiver) -> Unit
                // The count shown comes from the activity's view model. 0 and 9 are passed as
                // fixed arguments.
                SharedHelpers.NumberStepper(
                    Modifier.semantics(false, filePath),
                    (extra as TicketOptionsActivity).viewModel.passengerCount,
                    0, 9
                )
            }
        }
    }
}
