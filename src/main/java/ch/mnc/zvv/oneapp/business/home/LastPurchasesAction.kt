package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.CoroutineScope

/** The recent purchases are held by the products view model of LastPurchasesActivity. */
typealias LastPurchasesViewModel = ProductsViewModel

/**
 * What the recent purchases screen asks LastPurchasesActivity to do (androidx.compose.runtime.x_2
 * case 15 carries each one out).
 */
sealed class LastPurchasesAction

/** Opens the owned multi-ride cards, scrolled to the card with this [tat]. */
class OpenMulticardAction(val tat: String?) : LastPurchasesAction()

/** Loads the recent purchases again. */
object ReloadAction : LastPurchasesAction()

/** Opens the multi-ride card shop. */
object OpenShopAction : LastPurchasesAction()

/** Shows a bought ticket, from the history list or not. */
class OpenPurchaseAction(val purchase: Ticket, val fromHistory: Boolean) : LastPurchasesAction()

/** Shows a ticket of the list. */
class OpenTicketAction(val purchase: Ticket) : LastPurchasesAction()

/** Opens the details of a product for its traveller. */
class OpenProductDetailAction(val product: Ticket, val traveller: Traveller?) : LastPurchasesAction()

/** Orders a recent purchase again: the options of the same offer open. */
class BuyAgainAction(val purchase: Ticket) : LastPurchasesAction()

/** Does nothing. */
object NoopAction : LastPurchasesAction()

/** The reload of [ReloadAction]: loads the recent purchases of [viewModel] again. */
class LastPurchasesReload(
    private val viewModel: LastPurchasesViewModel,
    @Suppress("UNUSED_PARAMETER") activity: LastPurchasesActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadProducts()
    }
}
