package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import ch.mnc.zvv.oneapp.business.abos.AbosLambdas
import ch.mnc.zvv.oneapp.business.home.views.timetable.LauncherAction
import ch.mnc.zvv.oneapp.business.profile.ProfileLambdas
import ch.mnc.zvv.oneapp.business.tickets.TicketsComposables
import ch.mnc.zvv.oneapp.business.tickets.TravellerPageData
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import checkout.CheckoutScreen
import common.CommonComponents
import components.ActionViews
import containers.ContentContainers
import contract.ContractScreen
import loading.LoadingViews
import offerdetails.OfferScreen
import progress.ProgressViews
import theme.Arrangements
import theme.Spacing
import java.util.Calendar

/**
 * Four-argument content lambda for the traveller page. The Boolean argument chooses between the
 * full page (header, scrollable container, launcher entry and loading button) and a single centred
 * progress indicator.
 */
class PassSyncContinuation(
    private val onIconClick: () -> Unit,
    private val contentState: State<*>,
    private val pageData: TravellerPageData,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val onButtonClick: () -> Unit,
    private val loadingState: State<*>,
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * p0 and p1 are cast to check their runtime types, so a caller passing other types gets a
     * ClassCastException before anything is emitted. p2 must be a Composer.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        (body as (Any?, Any?, Composer, Int) -> Unit)(p0 as AnimatedContentScope, p1 as Boolean, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    // The body is a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable AnimatedContentScope.(Boolean) -> Unit = { isVisible -> Content(isVisible) }

    @Composable
    private fun Content(isVisible: Boolean) {
        // Decides the whole layout on every call. Switching between true and false swaps the full
        // page for the progress column.
        if (isVisible) {
            Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Upper weighted column
                Column(Modifier.weight(1.0f), verticalArrangement = Arrangements.content, horizontalAlignment = Alignment.Start) {
                    // Header row: an empty leading box, the title and the trailing icon, each a
                    // third of the width.
                    Row(Modifier.fillMaxWidth(1.0f), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        Box(Modifier.weight(1.0f))
                        Column(Modifier.weight(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                            val title = stringResource(R.string.traveller_page_screen_title)
                            // The semantics block has no inputs. It is built as ProfileLambdas(27)
                            // once and reused on every later call.
                            @Suppress("UNCHECKED_CAST")
                            val semanticsProperties = remember<Any> { ProfileLambdas(27) } as (SemanticsPropertyReceiver) -> Unit
                            // The title gets the semantics modifier first and Spacing.title as
                            // padding after it.
                            Text(
                                title,
                                Modifier.semantics(false, semanticsProperties).padding(top = Spacing.title),
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                        Column(Modifier.weight(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                            val iconContent = TicketsComposables.iconButtonContent
                            TextButton(onIconClick) { iconContent(this, currentComposer, 0) }
                        }
                    }
                    // The container is a sibling of the header row inside the upper column.
                    ContentContainers.container(
                        Modifier.verticalScroll(rememberScrollState()), 0L, null, 0.0f, 0.0f, 0.0f, null,
                        rememberComposableLambda(314343995, true, AbosLambdas(13, contentState, pageData))
                    )
                }
                // Bottom column, directly under the weighted part.
                Column(Modifier.padding(top = Spacing.section), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The LauncherAction is rebuilt when the launcher or the context changes, so it
                    // always holds the latest pair.
                    @Suppress("UNCHECKED_CAST")
                    val onLaunch = remember<Any>(launcher, context) { LauncherAction(launcher, context) } as () -> Unit
                    ActionViews.actionEntry(onLaunch)
                    // Read on each call. The cast throws if loadingState holds anything other than
                    // a Boolean.
                    val isLoading = loadingState.value as Boolean
                    CommonComponents.loadingButton(
                        onButtonClick, Modifier.padding(Spacing.content), isLoading, null, null,
                        TicketsComposables.buttonContent
                    )
                }
            }
        } else {
            Column(Modifier.fillMaxWidth(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                ProgressViews.progressIndicator(
                    Modifier.align(Alignment.CenterHorizontally).padding(Spacing.content), 0.0f, 0L, 0L
                )
            }
        }
    }
}

/**
 * Four-argument content lambda that draws one screen for the current ShopState. The offer, the
 * today date and the callbacks are fixed at construction and forwarded to whichever screen
 * matches.
 */
class PaymentStateContent(
    private val offer: HtaPlusContractOffer,
    private val today: Calendar,
    private val onCancel: (Any?) -> Unit,
    private val onDone: (Any?) -> Unit,
    private val onShowPaymentInfo: () -> Unit,
    private val onShowInstructions: () -> Unit,
    private val onContractsOpen: (Any?) -> Unit,
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * p1 must be a ShopState and p2 a Composer, or the casts throw before any branch runs.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any {
        @Suppress("UNCHECKED_CAST")
        (body as (Any?, Any?, Composer, Int) -> Unit)(p0 as AnimatedContentScope, p1 as ShopState, p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    // The body is a composable lambda; invoke hands it the caller's composer.
    private val body: @Composable AnimatedContentScope.(ShopState) -> Unit = { paymentState -> Content(paymentState) }

    @Composable
    private fun Content(paymentState: ShopState) {
        // Type checks come before the ShopStatus equality checks. If a value matched a type
        // branch, the equality branches for it would never be reached.
        when {
            paymentState is OffersState -> {
                OffersScreen.content(
                    paymentState.offers, offer, today, onCancel, onDone, onShowPaymentInfo, onShowInstructions
                )
            }
            // Only the offer screen receives onContractsOpen. onCancel is passed only to the
            // offers list.
            paymentState is OfferState -> OfferScreen.content(paymentState.offer, today, onShowPaymentInfo, onContractsOpen)
            // The whole CheckoutState is passed, not one of its fields, unlike the other screens.
            paymentState is CheckoutState -> CheckoutScreen.content(paymentState, today, onDone, onShowPaymentInfo)
            paymentState is ResultState -> CommonComponents.resultContent(paymentState.result, today)
            paymentState is ContractState -> ContractScreen.content(paymentState.contract, today)
            // SECOND is the only ShopStatus value that draws something: a loading view with
            // default arguments.
            paymentState == ShopStatus.SECOND -> LoadingViews.loadingView()
            // FIRST and THIRD draw nothing.
            paymentState == ShopStatus.FIRST || paymentState == ShopStatus.THIRD -> {}
            // Any state not matched above throws. A new ShopState kind needs its own branch
            // before this point.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
