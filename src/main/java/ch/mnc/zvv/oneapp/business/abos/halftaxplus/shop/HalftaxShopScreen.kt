/*
 * Renders the halftax-plus shop card body as a composable lambda: a date selector, a title, one
 * selectable item per offer separated by dividers, and a continue control. Tapping an item reports
 * that offer through the selection handler, while continue runs a HalftaxContractAction built from
 * the currently selected offer. Only level 0 draws anything; any other level makes invoke a no-op.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import dates.DateComposables
import java.util.Calendar
import offers.OfferComposables
import resources.StringResources
import theme.Dimens
import app.ui.support.UiHelpers

// Card contents of the shop: level 0 lists the offers. Level 1, the stop inputs, is the timetable tab's TimetableStopsCard.
class HalftaxShopScreen :
    (androidx.compose.foundation.layout.c0_2, androidx.compose.runtime.n_2, Int) -> Unit {

    val level: Int
    /**
     * Generic slots: primary holds the calendar, secondary the date callback, content the offers,
     * selected the chosen offer, target the context and handler the selection callback.
     */
    val primary: Any?
    val secondary: Any?
    val handler: Any?
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    val content: Any?
    val selected: Any?
    val target: Any?

    constructor(
        calendar: Calendar,
        onDateChange: (Calendar) -> Unit,
        offers: List<HtaPlusContractOffer>,
        selectedOffer: HtaPlusContractOffer?,
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        onOfferSelected: (HtaPlusContractOffer) -> Unit
    ) {
        this.level = 0
        this.primary = calendar
        this.secondary = onDateChange
        this.content = offers
        this.selected = selectedOffer
        this.target = context
        this.launcher = launcher
        this.handler = onOfferSelected
    }

    /**
     * The casts below are unchecked, so the slot contents must match what branch 0 expects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: androidx.compose.foundation.layout.c0_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int
    ) {
        when (level) {
            0 -> {
                val context = target as Context
                val selectedOffer = selected as HtaPlusContractOffer?
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).z()) {
                    (composer as androidx.compose.runtime.u_2).Q()
                } else {
                    DateComposables.DateSelector(true, primary as Calendar, secondary as (Calendar) -> Unit, composer, 6)
                    val title = StringResources.stringResource(composer, R.string.halbtax_plus_offer_title)
                    val typographyLocal = androidx.compose.material3.hb_2.a
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val style = (composerImpl.j(typographyLocal) as androidx.compose.material3.gb).n
                    val padding = Dimens.contentPadding
                    val modifier = androidx.compose.ui.q_2.a
                    androidx.compose.material3.fb_2.b(
                        title, androidx.compose.foundation.layout.b_2.q(modifier, padding), 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532
                    )
                    // Each X call in this branch is matched by a later q(false); keep the pairs
                    // balanced when adding or removing code.
                    composerImpl.X(-808791111)
                    val offers = content as List<HtaPlusContractOffer>
                    val onOfferSelected = handler as (HtaPlusContractOffer) -> Unit
                    val empty = androidx.compose.runtime.m_2.a
                    offers.forEach { offer ->
                        UiHelpers.Divider(0.0f, 0.0f, composerImpl, 0, 3)
                        // Highlighting uses equality, so a null selection highlights no item.
                        val isSelected = selectedOffer == offer
                        composerImpl.X(1547261114)
                        val invalid = composerImpl.f(onOfferSelected) or composerImpl.h(offer)
                        var remembered = composerImpl.K()
                        // A new click lambda is created only when the flag is set or the stored
                        // value is the empty marker; otherwise the value read back from the
                        // composer is reused.
                        if (invalid || remembered === empty) {
                            remembered = { onOfferSelected(offer) }
                            composerImpl.i0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composerImpl.q(false)
                        OfferComposables.OfferItem(offer, isSelected, null, onClick, composerImpl, 0, 4)
                    }
                    composerImpl.q(false)
                    composerImpl.X(-808784093)
                    // The continue action is rebuilt when the check on the selected offer, the
                    // context or the launcher reports a change.
                    val offerChanged = composerImpl.h(selectedOffer) or composerImpl.h(context)
                    val launcher = this.launcher
                    val invalid = offerChanged or composerImpl.h(launcher)
                    var remembered = composerImpl.K()
                    if (invalid || remembered === empty) {
                        // The offer-first constructor yields level 0, so continue launches the
                        // sign-contract activity; with no offer selected it does nothing.
                        remembered = HalftaxContractAction(selectedOffer, context, launcher)
                        composerImpl.i0(remembered)
                    }
                    val onContinue = remembered as () -> Unit
                    composerImpl.q(false)
                    androidx.work.impl.w_2.c(
                        onContinue, androidx.compose.foundation.layout.b_2.q(modifier, Dimens.contentPadding), false,
                        composerImpl, 48, 4
                    )
                }
            }
        }
    }
}
