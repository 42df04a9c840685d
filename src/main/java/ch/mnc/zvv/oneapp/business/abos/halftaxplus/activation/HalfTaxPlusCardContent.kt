/*
 * Composes the body of a package card inside a column: a header with the contract name, validity
 * and package credit, three labelled amount rows separated by dividers, a credit progress bar and,
 * when the package is refillable, a refill card. The class is itself the column content lambda, so
 * the caller passes its column scope, composer and changed flags to invoke on each composition.
 * Two HtaPlusBalanceInfo values are held: contractInfo supplies the name and the refill target,
 * while balanceInfo supplies every amount and the validity text. Handlers are cached in the
 * composer's remembered slots, and amountRow emits each amount line with the same composer.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope as c0_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as n_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import ch.mnc.zvv.oneapp.extensions.GeoFormatKt as CrossColoredVolumeKt
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import dialogs.DialogUtils
import dividers.Dividers
import theme.LayoutArrangements
import app.util3.AppUtils2

/**
 * Holds the data one card needs; all fields are read again on every invoke, so a new instance with
 * changed values only shows up when the caller recomposes with it.
 */
class HalfTaxPlusCardContent(
    @JvmField val balanceInfo: HtaPlusBalanceInfo,
    @JvmField val packageCredit: Int,
    @JvmField val context: Context,
    @JvmField val contractInfo: HtaPlusBalanceInfo,
    @JvmField val onSubmenuClick: () -> Unit
) : (c0_2, n_2, Int) -> Unit {
    override fun invoke(
        cardScope: c0_2,
        composer: n_2,
        changed: Int
    ) {
        // The body is skipped only when the changed flags equal 16 under the mask 0x11 and the
        // composer reports that skipping is allowed; otherwise every element below is emitted
        // again.
        if ((changed and 0x11) == 16 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
        } else {
            val composerImpl = composer as Composer
            val contract = this.contractInfo
            // The replace group gives the remembered semantics block its own slot, so later
            // remembered values keep stable positions.
            composerImpl.startReplaceGroup(-595315648)
            var semanticsBlock = composerImpl.rememberedValue()
            val empty = Composer.Empty
            // Composer.Empty marks a slot that has never been filled, so the block is created once
            // on the first composition and reused afterwards.
            if (semanticsBlock === empty) {
                semanticsBlock = androidx.compose.runtime.snapshots.a_2(29)
                composerImpl.updateRememberedValue(semanticsBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val nameSemantics = semanticsBlock as (Any?) -> Unit
            composerImpl.endReplaceGroup()
            val credit = this.packageCredit
            val info = balanceInfo
            val onClick = onSubmenuClick
            // The submenu handler is rebuilt only when onSubmenuClick differs from the value seen
            // in the previous composition, or on the first composition.
            val clickChanged = composerImpl.changed(onClick)
            var clickHandler = composerImpl.rememberedValue()
            if (clickChanged || clickHandler === empty) {
                clickHandler = androidx.work.impl.constraints.ClickAction(2, onClick)
                composerImpl.updateRememberedValue(clickHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val submenuClick = clickHandler as () -> Unit
            // header row: contract details on the left, submenu icon on the right
            val headerRow: @Composable () -> Unit = {
                Row(Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Column(Modifier, verticalArrangement = LayoutArrangements.columnArrangement, horizontalAlignment = Alignment.Start) {
                        Text(contract.name, Modifier.semantics(false, nameSemantics), style = MaterialTheme.typography.labelLarge)
                        Text(stringResource(R.string.halbtax_plus_contract_valid), color = colorResource(R.color.darkGrayText), style = MaterialTheme.typography.bodyMedium)
                        // Integer division truncates, so a credit of 25050 is shown here as 250.
                        Text(stringResource(R.string.halbtax_plus_package_credit, credit / 100), style = MaterialTheme.typography.labelMedium)
                        val localContext = LocalContext.current
                        val selection = HtaPlusBalanceInfo.ValiditySelection.REMAINING
                        // The validity text is built from balanceInfo, not contractInfo, and uses
                        // the context from the composition rather than the context field.
                        val validity = info.validityText(localContext, selection)
                        Text(validity, color = colorResource(R.color.darkGrayText), style = MaterialTheme.typography.bodyMedium)
                    }
                    // The spacer and submenu icon land in the header row beside the column.
                    Spacer(Modifier.weight(1.0f))
                    Image(
                        painterResource(R.drawable.ic_button_submenu),
                        stringResource(R.string.abo_submenu_icon_accessibility),
                        Modifier.clickable(role = Role.Button, onClick = submenuClick)
                    )
                }
            }
            // The header lambda is run at once with this composer and changed flags 0, so its row
            // is emitted straight into the card's column.
            @Suppress("UNCHECKED_CAST")
            (headerRow as Function2<Composer, Int, Unit>)(composerImpl, 0)
            // Separates the header from the first amount row; each later divider sits between two
            // rows or before the progress bar.
            Dividers.divider(0.0f, 0.0f, composer, 0, 3)

            // Each amount row puts a label first, a spacer and the amount last. All of them use
            // the same arrangement and alignment as the header row.
            // This row formats the same packageCredit as the line above through
            // formatCoordinate(30, ...), not through the /100 division.
            amountRow(composerImpl, R.string.halbtax_plus_overview_total_balance, CrossColoredVolumeKt.formatCoordinate(30, credit), false)
            Dividers.divider(0.0f, 0.0f, composer, 0, 3)
            // The used amount comes from balanceInfo.creditUsed, the same value passed to the
            // progress bar below.
            amountRow(composerImpl, R.string.halbtax_plus_overview_already_used, CrossColoredVolumeKt.formatCoordinate(30, info.creditUsed), false)
            Dividers.divider(0.0f, 0.0f, composer, 0, 3)
            val balance = info.balance
            // without a reported balance the full package credit is shown
            val priceWithCurrencyInt = balance ?: credit
            amountRow(composerImpl, R.string.halbtax_plus_overview_current_balances, CrossColoredVolumeKt.formatCoordinate(30, priceWithCurrencyInt), true)
            Dividers.divider(0.0f, 0.0f, composer, 0, 3)

            val oldPackagePaidAmount = info.oldPackagePaidAmount
            // The progress start falls back to bonusStartsAt only when oldPackagePaidAmount is
            // null.
            val creditStart = oldPackagePaidAmount ?: info.bonusStartsAt
            val creditUsed = info.creditUsed
            // The progress bar takes its total from the packageCredit field, its start from the
            // line above and its used amount from balanceInfo.
            DialogUtils.creditProgress(creditStart, this.packageCredit, creditUsed, null, composer, 0)

            if (info.isRefillable) {
                // Because this block is conditional, the replace group keeps the remembered refill
                // handler in its own slot, so toggling isRefillable does not shift other
                // remembered values.
                composerImpl.startReplaceGroup(926039078)
                val activationContext = this.context
                // The launcher is recreated when either the context instance or the contract
                // instance changes; both calls run because or does not short-circuit.
                val refillChanged = composerImpl.changedInstance(activationContext) or composerImpl.changedInstance(contract)
                var refillHandler = composerImpl.rememberedValue()
                if (refillChanged || refillHandler === empty) {
                    refillHandler = ActivationLauncher(activationContext, contract, 0)
                    composerImpl.updateRememberedValue(refillHandler)
                }
                @Suppress("UNCHECKED_CAST")
                val onRefillClick = refillHandler as () -> Unit
                composerImpl.endReplaceGroup()
                // The refill card's click goes to the remembered launcher built for this context
                // and contract; its content comes from ActivationStaticKeyTwo.instance.
                AppUtils2.ClickableCard(
                    onRefillClick,
                    null,
                    false,
                    null,
                    null,
                    ActivationStaticKeyTwo.instance,
                    composer,
                    196608,
                    30
                )
            }
        }
    }

    // An amount row: the label, a spacer and the amount, as a composable leaf called with the
    // given composer. The current balance row uses labelMedium, the others bodyMedium.
    private fun amountRow(composer: Composer, label: Int, amount: String, emphasized: Boolean) {
        // Each call builds a new lambda and runs it at once with the given composer and changed
        // flags 0, so the row is emitted where amountRow is called.
        val row: @Composable () -> Unit = {
            val style = if (emphasized) MaterialTheme.typography.labelMedium else MaterialTheme.typography.bodyMedium
            Row(Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                Text(stringResource(label), style = style)
                Spacer(Modifier.weight(1.0f))
                // The formatted amount string is inserted into the price_with_currency resource,
                // so its currency wording comes from resources and not from the caller.
                Text(stringResource(R.string.price_with_currency, amount), style = style)
            }
        }
        @Suppress("UNCHECKED_CAST")
        (row as Function2<Composer, Int, Unit>)(composer, 0)
    }
}
