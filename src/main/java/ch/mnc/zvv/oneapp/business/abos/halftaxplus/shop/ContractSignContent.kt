package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import cards.SectionCard
import ch.mnc.zvv.oneapp.business.abos.ShopHeader
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopSelectionBase as ShopStep
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import design.Arrangements
import java.util.Calendar

/**
 * Private composable. The header card stays fixed, and only the step-dependent body below it
 * animates when the step changes. ShopContractScreen builds it with the eleven values and hands it
 * on as the theme's content.
 */
@Suppress("UNCHECKED_CAST")
class ContractSignContent(
    step: ShopStep,
    traveller: Traveller?,
    contractNumber: String?,
    contractText: String?,
    offer: HtaPlusContractOffer?,
    startDate: Calendar?,
    onConfirm: (Any?) -> Unit,
    onRetry: (Any?) -> Unit,
    onClose: () -> Unit,
    onSign: () -> Unit,
    onEdit: (Any?) -> Unit
) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = {
    val colorBackground = MaterialTheme.colorScheme.background

    Column(
        modifier = Modifier.background(colorBackground),
        verticalArrangement = Arrangements.vertical
    ) {
        // The header sits outside AnimatedContent, so it updates with the step but is never part
        // of the transition.
        SectionCard(level = 0) {
            ShopHeader(step, traveller, contractNumber, contractText)
        }

        // Switches the shown content whenever the shop step changes
        AnimatedContent(targetState = step, label = "") { targetStep ->
            ShopStepContent(targetStep, offer, startDate, onConfirm, onRetry, onClose, onSign, onEdit)
        }
    }
    }

    override fun invoke(composer: Composer, changed: Int) = (content as Function2<Composer, Int, Unit>)(composer, changed)
}
