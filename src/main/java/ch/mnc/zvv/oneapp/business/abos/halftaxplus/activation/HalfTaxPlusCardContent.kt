package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.content.Context
import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.l1_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.z4_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.glance.appwidget.protobuf.m0_2
import ch.mnc.zvv.oneapp.extensions.CrossColoredVolumeKt
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import dialogs.DialogUtils
import dividers.Dividers
import layout.LayoutArrangements
import metadata.ColorResources
import metadata.DrawableResources
import metadata.ResultKt
import unnamed.ComposeOutlines
import app.util3.AppUtils2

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
        // A changed value masked with 0x11 equal to 16 means bit 0x10 is set and bit 0x01 is
        // clear. When that holds and z() is true, only Q() runs and nothing below is emitted.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).z()) {
            (composer as androidx.compose.runtime.u_2).Q()
        } else {
            val rowArrangement = androidx.compose.foundation.layout.i_2.a
            val rowAlignment = androidx.compose.ui.b_2.j
            // header row: contract details on the left, submenu icon on the right
            val rowPolicy = h1_2.a(rowArrangement, rowAlignment, composer, 0)
            val rowKeyHash = androidx.compose.runtime.c_2.r(composer)
            val composerImpl = composer as androidx.compose.runtime.u_2
            val rowLocals = composerImpl.l()
            val modifier = androidx.compose.ui.q_2.a
            val rowModifier = androidx.compose.ui.a_2.c(composer, modifier)
            val nodeFactory = androidx.compose.ui.node.m_2.b
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.m_2.g
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, rowPolicy)
            val setLocals = androidx.compose.ui.node.m_2.f
            androidx.compose.runtime.c_2.F(composer, setLocals, rowLocals)
            val setKeyHash = androidx.compose.ui.node.m_2.j
            // The composite key hash is applied when R is set or when the stored value differs. An
            // unchanged hash is not applied again.
            if (composerImpl.R || composerImpl.K() != rowKeyHash) {
                ComposeOutlines.applyCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            androidx.compose.runtime.c_2.F(composer, setModifier, rowModifier)

            // The column follows the same emit sequence as the row above, nested inside it, and
            // holds the four text lines. Its children end at the q(true) after the validity text.
            val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                LayoutArrangements.columnArrangement,
                androidx.compose.ui.b_2.m,
                composer,
                6
            )
            val columnKeyHash = androidx.compose.runtime.c_2.r(composer)
            val columnLocals = composerImpl.l()
            val columnModifier = androidx.compose.ui.a_2.c(composer, modifier)
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            // Policy, locals, key hash and modifier are applied in the same order as for the outer
            // row. The amount rows below repeat this sequence.
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, columnPolicy)
            androidx.compose.runtime.c_2.F(composer, setLocals, columnLocals)
            if (composerImpl.R || composerImpl.K() != columnKeyHash) {
                ComposeOutlines.applyCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, columnModifier)

            val contract = this.contractInfo
            val name = contract.getName()
            val nameStyle = z4_2.s(composer).m
            composerImpl.X(-595315648)
            // The value stored in this slot is compared with the shared empty marker. The
            // semantics lambda is built on the first pass only and reused on later passes.
            var semanticsBlock = composerImpl.K()
            val empty = androidx.compose.runtime.m_2.a
            if (semanticsBlock === empty) {
                semanticsBlock = androidx.compose.runtime.snapshots.a_2(29)
                composerImpl.i0(semanticsBlock)
            }
            @Suppress("UNCHECKED_CAST")
            val nameSemantics = semanticsBlock as (Any?) -> Unit
            composerImpl.q(false)
            fb_2.b(
                name,
                androidx.compose.ui.semantics.l_2.a(modifier, false, nameSemantics),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                nameStyle, composer, 0, 0, 65532
            )
            val validLabel = ResultKt.getString(composer, R.string.halbtax_plus_contract_valid)
            val bodyStyle = z4_2.s(composer).k
            fb_2.b(
                validLabel, null, ColorResources.getColor(composer, R.color.darkGrayText),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                bodyStyle, composer, 0, 0, 65530
            )

            val credit = this.packageCredit
            fb_2.b(
                ResultKt.getFormattedString(R.string.halbtax_plus_package_credit, arrayOf<Any?>(credit / 100), composer),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                z4_2.s(composer).n, composer, 0, 0, 65534
            )

            // The validity text uses the Context read from the composition here. The constructor's
            // context field is only passed to the refill launcher.
            val localContext = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
            val selection = HtaPlusBalanceInfo.ValiditySelection.REMAINING
            val info = balanceInfo
            // The validity is always asked for with the REMAINING selection.
            val validity = info.validityText(localContext, selection)
            val validityStyle = z4_2.s(composer).k
            fb_2.b(
                validity, null, ColorResources.getColor(composer, R.color.darkGrayText),
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                validityStyle, composer, 0, 0, 65530
            )
            // This closes the column, so the spacer and submenu icon that follow land in the
            // header row beside it.
            composerImpl.q(true)
            val rowScope = l1_2.a
            androidx.compose.foundation.layout.b_2.e(composer, k1_2.a(rowScope, modifier))
            val submenuIcon = DrawableResources.getPainter(R.drawable.ic_button_submenu, 6, composer)
            val submenuDescription = ResultKt.getString(composer, R.string.abo_submenu_icon_accessibility)
            val buttonRole = m0_2.d(0, composerImpl, 120219845)
            val onClick = onSubmenuClick
            // The click handler is rebuilt only when f() reports a change in onSubmenuClick or the
            // slot is still empty. Otherwise the remembered handler is kept.
            val clickChanged = composerImpl.f(onClick)
            var clickHandler = composerImpl.K()
            if (clickChanged || clickHandler === empty) {
                clickHandler = androidx.work.impl.constraints.d_2(2, onClick)
                composerImpl.i0(clickHandler)
            }
            @Suppress("UNCHECKED_CAST")
            val submenuClick = clickHandler as () -> Unit
            composerImpl.q(false)
            androidx.compose.foundation.q_2.c(
                submenuIcon,
                submenuDescription,
                androidx.compose.foundation.q_2.k(modifier, false, null, buttonRole, submenuClick, 3),
                null,
                null,
                0.0f,
                null,
                composer,
                0,
                120
            )
            // This closes the header row. Each later row is closed by its own q(true) before its
            // divider.
            composerImpl.q(true)
            Dividers.divider(0.0f, 0.0f, composer, 0, 3)

            // Each amount row puts a label first, a spacer and the amount last. All of them use
            // the same arrangement and alignment as the header row.
            val totalPolicy = h1_2.a(rowArrangement, rowAlignment, composer, 0)
            val totalKeyHash = androidx.compose.runtime.c_2.r(composer)
            val totalLocals = composerImpl.l()
            val totalModifier = androidx.compose.ui.a_2.c(composer, modifier)
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, totalPolicy)
            androidx.compose.runtime.c_2.F(composer, setLocals, totalLocals)
            if (composerImpl.R || composerImpl.K() != totalKeyHash) {
                ComposeOutlines.applyCompositeKeyHash(totalKeyHash, composerImpl, totalKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, totalModifier)
            fb_2.b(
                ResultKt.getString(composer, R.string.halbtax_plus_overview_total_balance),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                z4_2.s(composer).k, composer, 0, 0, 65534
            )
            androidx.compose.foundation.layout.b_2.e(composer, k1_2.a(rowScope, modifier))
            // This row formats the same packageCredit as the line above through
            // formatCoordinate(30, ...), not through the /100 division.
            fb_2.b(
                ResultKt.getFormattedString(
                    R.string.price_with_currency,
                    arrayOf<Any?>(CrossColoredVolumeKt.formatCoordinate(30, credit)),
                    composer
                ),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                z4_2.s(composer).k, composer, 0, 0, 65534
            )
            composerImpl.q(true)
            Dividers.divider(0.0f, 0.0f, composer, 0, 3)

            val usedPolicy = h1_2.a(rowArrangement, rowAlignment, composer, 0)
            val usedKeyHash = androidx.compose.runtime.c_2.r(composer)
            val usedLocals = composerImpl.l()
            val usedModifier = androidx.compose.ui.a_2.c(composer, modifier)
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, usedPolicy)
            androidx.compose.runtime.c_2.F(composer, setLocals, usedLocals)
            if (composerImpl.R || composerImpl.K() != usedKeyHash) {
                ComposeOutlines.applyCompositeKeyHash(usedKeyHash, composerImpl, usedKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, usedModifier)
            fb_2.b(
                ResultKt.getString(composer, R.string.halbtax_plus_overview_already_used),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                z4_2.s(composer).k, composer, 0, 0, 65534
            )
            androidx.compose.foundation.layout.b_2.e(composer, k1_2.a(rowScope, modifier))
            // The used amount comes from balanceInfo, not from contractInfo.
            fb_2.b(
                ResultKt.getFormattedString(
                    R.string.price_with_currency,
                    arrayOf<Any?>(CrossColoredVolumeKt.formatCoordinate(30, info.getCreditUsed())),
                    composer
                ),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                z4_2.s(composer).k, composer, 0, 0, 65534
            )
            composerImpl.q(true)
            Dividers.divider(0.0f, 0.0f, composer, 0, 3)

            val balancePolicy = h1_2.a(rowArrangement, rowAlignment, composer, 0)
            val balanceKeyHash = androidx.compose.runtime.c_2.r(composer)
            val balanceLocals = composerImpl.l()
            val balanceModifier = androidx.compose.ui.a_2.c(composer, modifier)
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, balancePolicy)
            androidx.compose.runtime.c_2.F(composer, setLocals, balanceLocals)
            if (composerImpl.R || composerImpl.K() != balanceKeyHash) {
                ComposeOutlines.applyCompositeKeyHash(balanceKeyHash, composerImpl, balanceKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, balanceModifier)
            fb_2.b(
                ResultKt.getString(composer, R.string.halbtax_plus_overview_current_balances),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                z4_2.s(composer).n, composer, 0, 0, 65534
            )
            androidx.compose.foundation.layout.b_2.e(composer, k1_2.a(rowScope, modifier))
            val balance = info.getBalance()
            // without a reported balance the full package credit is shown
            val priceWithCurrencyInt = balance ?: credit
            fb_2.b(
                ResultKt.getFormattedString(
                    R.string.price_with_currency,
                    arrayOf<Any?>(CrossColoredVolumeKt.formatCoordinate(30, priceWithCurrencyInt)),
                    composer
                ),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                z4_2.s(composer).n, composer, 0, 0, 65534
            )
            composerImpl.q(true)
            Dividers.divider(0.0f, 0.0f, composer, 0, 3)

            val oldPackagePaidAmount = info.getOldPackagePaidAmount()
            // bonusStartsAt is used only when oldPackagePaidAmount is null. A paid amount of zero
            // is still taken as the start.
            val creditStart = oldPackagePaidAmount ?: info.getBonusStartsAt()
            val creditUsed = info.getCreditUsed()
            // The progress gets packageCredit as its total and the same creditUsed that the
            // "already used" row shows.
            DialogUtils.creditProgress(creditStart, this.packageCredit, creditUsed, null, composer, 0)

            // The X(926039078) group is opened only on this branch and closed by q(false) inside
            // it. A card that is not refillable opens no group here.
            if (info.isRefillable()) {
                composerImpl.X(926039078)
                val activationContext = this.context
                // `or` on Booleans does not short-circuit, so both h() checks run on every pass.
                // Changing it to `||` would skip the check on contract whenever the context check
                // is true.
                val refillChanged = composerImpl.h(activationContext) or composerImpl.h(contract)
                var refillHandler = composerImpl.K()
                // The launcher is rebuilt only when the context or contract changed or the slot is
                // still empty. Otherwise the stored instance is reused.
                if (refillChanged || refillHandler === empty) {
                    refillHandler = ActivationLauncher(activationContext, contract, 0)
                    composerImpl.i0(refillHandler)
                }
                @Suppress("UNCHECKED_CAST")
                val onRefillClick = refillHandler as () -> Unit
                composerImpl.q(false)
                AppUtils2.ClickableCard(
                    onRefillClick,
                    null,
                    false,
                    null,
                    null,
                    HalfTaxPlusActivationComposables.refillButtonContent,
                    composer,
                    196608,
                    30
                )
            }
        }
    }
}
