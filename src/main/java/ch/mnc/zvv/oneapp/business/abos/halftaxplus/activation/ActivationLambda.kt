/*
 * Renders one of several half-fare-plus and shop screens, chosen by caseIndex, as a composable
 * body that receives a Composer and a changed-flags integer. Each constructor fills the three
 * untyped slots primary, extra and handler with case-specific values, and invoke casts them back
 * inside the matching branch. The branches cover a balance card with an optional refill banner, a
 * signed-contract message with links, a contract button, an activation card, three shop section
 * lists and a modal bottom sheet around given content. A caller must pair a constructor with a
 * case whose casts match the stored types, or invoke throws ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.g2_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cards.FftUtils
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentComposeLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxContractAction
import ch.mnc.zvv.oneapp.business.shop.MulticardZpassViewModel
import ch.mnc.zvv.oneapp.business.shop.RelationAboViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopCardContent
import ch.mnc.zvv.oneapp.business.shop.ZpassTicketViewModel
import ch.mnc.zvv.oneapp.extensions.convertDateString
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import dialogs.DialogUtils
import sections.ShopSections
import text.TextFormatting
import theme.CardStyles
import theme.LayoutDimens
import app.ui.support.UiHelpers

/**
 * The opt-in is required because ModalBottomSheet and SheetState belong to the experimental
 * Material3 API used by the sheet branch.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ActivationLambda : Function2<Any?, Any?, Unit> {
    /**
     * Only the values 0 to 6 have their own branches in invoke; 7, set by the sheet constructor,
     * and any other value reach the else branch.
     */
    val caseIndex: Int
    /**
     * The slots are typed Any? so one class can carry different inputs per case; only the
     * constructor that filled them fixes their meaning, and nothing checks it until invoke casts
     * them.
     */
    val extra: Any?
    val primary: Any?
    val handler: Any?

    // Cases 1 and 2: signed contract text and contract action
    constructor(
        context: Context,
        primary: Any?,
        contractOffer: HtaPlusContractOffer,
        caseIndex: Int,
    ) {
        // The caller chooses what primary holds: case 1 casts it to a callback taking one
        // argument, while case 2 casts the same slot to a ManagedActivityResultLauncher.
        this.caseIndex = caseIndex
        extra = context
        this.primary = primary
        handler = contractOffer
    }

    // Bottom sheet around the given content
    constructor(
        onDismissRequest: () -> Unit,
        sheetState: SheetState,
        content: ComposableLambda,
    ) {
        // No branch matches 7, so this instance always takes the else branch in invoke.
        caseIndex = 7
        handler = onDismissRequest
        primary = sheetState
        extra = content
    }

    // Activation card
    constructor(
        onActionClicked: (Any?) -> Unit,
        onBuy: () -> Unit,
        state: MutableState<*>,
    ) {
        // The slot assignments match the casts in case 3, which passes all three values on to
        // ActivationCardContent.
        caseIndex = 3
        primary = onActionClicked
        handler = onBuy
        extra = state
    }

    // Cases 0, 4, 5 and 6: balance overview and shop sections
    constructor(
        primary: Any?,
        extra: Any?,
        handler: Function<*>,
        caseIndex: Int,
    ) {
        // The caller must make the types fit the index: case 0 casts handler to a function with no
        // arguments, while cases 4 to 6 cast it to a function taking one argument.
        this.caseIndex = caseIndex
        this.primary = primary
        this.extra = extra
        this.handler = handler
    }

    /**
     * p1 must be the Composer and p2 a Number carrying the changed flags; any other argument types
     * fail at the first cast of every branch.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                // Skip when nothing changed
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    // Skipping reuses what this group emitted in the previous composition, so none
                    // of the slot casts below run on that pass.
                    composer.skipToGroupEnd()
                } else {
                    val balanceInfo = primary as HtaPlusBalanceInfo
                    val context = extra as Context
                    // In this branch handler is expected to take no arguments, unlike the shop
                    // branches.
                    val onOpenProductPopups = handler as () -> Unit
                    // Column layout node
                    val column: @Composable () -> Unit = {
                    Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    val composer = currentComposer
                    // Group keys and the keys given to ComposableLambdaFactory.create are fixed
                    // integers that identify slots between compositions. Changing one treats the
                    // content as new and drops what it had remembered.
                    // The card shows the old package total when one is present and falls back to
                    // the current total when oldPackageTotalAmount is null.
                    val packageTotalAmount = balanceInfo.oldPackageTotalAmount ?: balanceInfo.totalAmount
                    // rememberComposableLambda with a fixed key and tracking enabled keeps one
                    // lambda instance across recompositions and refreshes the block it wraps, so
                    // the card content can update without being rebuilt.
                    FftUtils.Card(
                        null, 0L, CardStyles.primary, 0.0f, 0.0f, 0.0f, null,
                        rememberComposableLambda(-823082129, true, HalfTaxPlusCardContent(balanceInfo, packageTotalAmount, context, balanceInfo, onOpenProductPopups)),
                        composer, 12583296, 123,
                    )
                    // The validity banner appears only when hasRefill is true; otherwise the
                    // column holds just the card.
                    if (balanceInfo.hasRefill) {
                        val totalAmount = formatCoordinate(30, balanceInfo.totalAmount)
                        // A null newPackageFrom or to becomes an empty string, so the banner still
                        // shows, with a blank date: when newPackageFrom is null and to is set,
                        // validFrom is empty and validTo is the converted date.
                        val validFrom = balanceInfo.newPackageFrom?.let { convertDateString(it) } ?: ""
                        val validTo = balanceInfo.to?.let { convertDateString(it) } ?: ""
                        ActivationComposables.ValidityBanner(totalAmount, validFrom, validTo, composer, 0)
                    }
                    }
                    }
                    (column as Function2<Composer, Int, Unit>)(composer, 0)
                }
            }
            // In case 1, primary is the callback that receives link clicks, and handler is the
            // contract offer.
            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val contractOffer = handler as HtaPlusContractOffer
                val onOpenPdf = primary as (Any?) -> Unit
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier.fillMaxWidth()
                    @OptIn(InternalComposeApi::class)
                    val text = composer.consume(LocalContext).getString(R.string.halbtax_plus_purchase_already_signed)
                    val context = extra as Context
                    // The group brackets the remembered value; endReplaceableGroup must run on
                    // every path, or the group structure breaks for the rest of the composition.
                    composer.startReplaceableGroup(-1490894646)
                    // The non-short-circuit or makes both change checks run on every pass; each
                    // one records its input in the slot table, and skipping one would misalign the
                    // slots on the next composition.
                    val invalid = composer.changed(onOpenPdf) or composer.changedInstance(contractOffer)
                    var linkHandler = composer.rememberedValue()
                    // The link handler is rebuilt when either input changed, or on first
                    // composition, when the slot still holds Composer.Empty; otherwise the stored
                    // instance is reused.
                    if (invalid || linkHandler == Composer.Empty) {
                        linkHandler = g2_2(19, onOpenPdf, contractOffer)
                        composer.updateRememberedValue(linkHandler)
                    }
                    val openLinks = linkHandler as (Any?) -> Unit
                    composer.endReplaceableGroup()
                    // The parsed text is given the remembered link handler, so links in the
                    // message call it.
                    DialogUtils.showMessage(
                        TextFormatting.parseBbTagsWithDefaults(text, context, openLinks, 4),
                        true, modifier, 0, 0, composer, 432, 24,
                    )
                }
            }
            // Case 2 has no skip check of its own and passes the caller's composer and flags
            // straight into the contract button lambda.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (contractButton as (Composer, Int) -> Unit)(p1 as Composer, (p2 as Number).toInt())
            }
            // In case 3, primary, handler and extra hold the action callback, the buy callback and
            // the shared state that the activation card receives.
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The padding value is read once, outside the lambda, and captured by it.
                    val padding = LayoutDimens.contentPadding
                    // rememberScrollState keeps the card's scroll position across recompositions,
                    // and the bottom padding is applied before the scroll modifier.
                    val card: @Composable () -> Unit = {
                    val composer = currentComposer
                    FftUtils.Card(
                        Modifier.padding(bottom = padding).verticalScroll(rememberScrollState()),
                        0L, null, 0.0f, 0.0f, 0.0f, null,
                        rememberComposableLambda(-543001111, true, ActivationCardContent(
                                primary as (Any?) -> Unit,
                                handler as () -> Unit,
                                extra as MutableState<*>,
                                3,
                            )),
                        composer, 12779520, 94,
                    )
                    }
                    (card as Function2<Composer, Int, Unit>)(composer, 0)
                }
            }
            // Cases 4 to 6 share one layout: a buy-product sheet for the given view model followed
            // by titled shop tab sections, whose cards all receive onOpenItemDetail.
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = primary as ZpassTicketViewModel
                    val onBuyProduct = extra as (Any?) -> Unit
                    val onOpenItemDetail = handler as (Any?) -> Unit
                    // Column layout node
                    val column: @Composable () -> Unit = {
                    Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    val composer = currentComposer
                    // The buy sheet is emitted first in the column, so it sits above every
                    // section.
                    ShopSections.BuyProductSheet(viewModel, onBuyProduct, composer, 0)
                    UiHelpers.showShopTabs(
                        R.string.shop_mfk_frequently_bought,
                        rememberComposableLambda(-150852027, true, ShopCardContent(onOpenItemDetail, 1)),
                        composer, 54,
                    )
                    }
                    }
                    (column as Function2<Composer, Int, Unit>)(composer, 0)
                }
            }
            // Case 5 shows three sections; the second argument to ShopCardContent is 2, 3 or 4,
            // distinct from the values in cases 4 and 6.
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = primary as MulticardZpassViewModel
                    val onBuyProduct = extra as (Any?) -> Unit
                    val onOpenItemDetail = handler as (Any?) -> Unit
                    // Column layout node
                    val column: @Composable () -> Unit = {
                    Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    val composer = currentComposer
                    ShopSections.BuyProductSheet(viewModel, onBuyProduct, composer, 0)
                    UiHelpers.showShopTabs(
                        R.string.shop_tickets_frequently_bought,
                        rememberComposableLambda(-1793087870, true, ShopCardContent(onOpenItemDetail, 2)),
                        composer, 54,
                    )
                    UiHelpers.showShopTabs(
                        R.string.shop_tickets_additional,
                        rememberComposableLambda(-396698709, true, ShopCardContent(onOpenItemDetail, 3)),
                        composer, 54,
                    )
                    UiHelpers.showShopTabs(
                        R.string.shop_tickets_leisure_offers,
                        rememberComposableLambda(-514335478, true, ShopCardContent(onOpenItemDetail, 4)),
                        composer, 54,
                    )
                    }
                    }
                    (column as Function2<Composer, Int, Unit>)(composer, 0)
                }
            }
            // Case 6 shows two sections, with ShopCardContent values 5 and 6.
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val viewModel = primary as RelationAboViewModel
                    val onBuyProduct = extra as (Any?) -> Unit
                    val onOpenItemDetail = handler as (Any?) -> Unit
                    // Column layout node
                    val column: @Composable () -> Unit = {
                    Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    val composer = currentComposer
                    ShopSections.BuyProductSheet(viewModel, onBuyProduct, composer, 0)
                    UiHelpers.showShopTabs(
                        R.string.shop_abos_network_pass,
                        rememberComposableLambda(-974093468, true, ShopCardContent(onOpenItemDetail, 5)),
                        composer, 54,
                    )
                    UiHelpers.showShopTabs(
                        R.string.shop_abos_9oclock_pass,
                        rememberComposableLambda(1811956493, true, ShopCardContent(onOpenItemDetail, 6)),
                        composer, 54,
                    )
                    }
                    }
                    (column as Function2<Composer, Int, Unit>)(composer, 0)
                }
            }
            else -> {
                // This branch serves caseIndex 7 from the sheet constructor and any unmatched
                // index, and it casts the slots to the sheet inputs.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The background and the sheet container color are both read from the
                    // color scheme.
                    val shape = RectangleShape
                    val onDismissRequest = handler as () -> Unit
                    val sheetState = primary as SheetState
                    val content = extra as ComposableLambda
                    // Column layout node
                    val column: @Composable () -> Unit = {
                    val backgroundColor = MaterialTheme.colorScheme.surface
                    val modifier = Modifier.background(backgroundColor, shape)
                    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    val composer = currentComposer
                    // The sheet container uses the scheme's background color, while the
                    // surrounding column is painted with the surface color.
                    val containerColor = MaterialTheme.colorScheme.background
                    val cornerRadius = LayoutDimens.cornerRadius
                    // Only the top corners are rounded, both with cornerRadius; the given content
                    // is wrapped in PaymentComposeLambda with 10 and remembered under a fixed key.
                    ModalBottomSheet(
                        onDismissRequest, sheetState = sheetState,
                        shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
                        containerColor = containerColor, tonalElevation = 8.dp,
                        content = rememberComposableLambda(701047450, true, PaymentComposeLambda(content, 10)) as @Composable ColumnScope.() -> Unit,
                    )
                    }
                    }
                    (column as Function2<Composer, Int, Unit>)(composer, 0)
                }
            }
        }
    }

    // Case 2 as a composable lambda; invoke hands it the caller's composer.
    private val contractButton: @Composable () -> Unit = { ContractButton() }

    /**
     * The unchecked casts below assume the four-argument context constructor with caseIndex 2,
     * where primary holds the launcher and extra holds the context.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ContractButton() {
        // A contract-button instance built through any other constructor fails at these casts once
        // case 2 runs.
        val contractOffer = handler as HtaPlusContractOffer
        val launcher = primary as ManagedActivityResultLauncher<Intent, ActivityResult>
        val context = extra as Context
        // The action is rebuilt if any of the context, the launcher or the offer is a different
        // instance. This keeps onClick stable while the inputs stay the same.
        val onClick = remember<Any>(context, launcher, contractOffer) {
            // The remembered HalftaxContractAction is cast to a function with no arguments, so the
            // click handler receives it as a plain callback.
            HalftaxContractAction(context, launcher, contractOffer)
        } as () -> Unit
        // The button gets the same contentPadding value that case 3 applies to the bottom of its
        // card.
        androidx.work.impl.w_2.c(onClick, Modifier.padding(LayoutDimens.contentPadding))
    }
}
