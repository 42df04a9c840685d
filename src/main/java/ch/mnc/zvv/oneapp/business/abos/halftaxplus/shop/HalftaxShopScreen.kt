package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.FillElement
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ch.mnc.zvv.oneapp.business.home.views.timetable.LaunchAction
import ch.mnc.zvv.oneapp.business.home.views.timetable.StopSearchLambda
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableComposables
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Stop
import dates.DateComposables
import inputs.StopFields
import java.util.Calendar
import offers.OfferComposables
import resources.StringResources
import theme.Arrangements
import theme.Dimens
import app.ui.support.UiHelpers
import unnamed.LayoutHelpers

// Card contents of the shop: level 0 lists the offers, level 1 shows the stop inputs.
class HalftaxShopScreen :
    (androidx.compose.foundation.layout.c0_2, androidx.compose.runtime.n_2, Int) -> Unit {

    /**
     * These fields are reused by both levels. Their meaning depends on which constructor ran, and
     * the casts in invoke rely on it.
     */
    val level: Int
    val primary: Any?
    val secondary: Any?
    val handler: Any?
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
    val content: Any?
    val selected: Any?
    val target: Any?

    constructor(
        fromText: String,
        currentLocation: MutableState<Boolean>,
        stopState: MutableState<Boolean>,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        destination: MutableState<Stop?>,
        destinationLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        actionLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
    ) {
        // Level 1: the from text, the current-location flag, stop state, the from launcher, the
        // destination, the destination launcher and the action launcher.
        this.level = 1
        this.primary = fromText
        this.secondary = currentLocation
        this.handler = stopState
        this.launcher = launcher
        this.content = destination
        this.selected = destinationLauncher
        this.target = actionLauncher
    }

    constructor(
        calendar: Calendar,
        onDateChange: (Calendar) -> Unit,
        offers: List<HtaPlusContractOffer>,
        selectedOffer: HtaPlusContractOffer?,
        context: Context,
        launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        onOfferSelected: (HtaPlusContractOffer) -> Unit
    ) {
        // Level 0: the date, the date callback, the offer list, the selected offer, the context,
        // the launcher and the selection callback.
        this.level = 0
        this.primary = calendar
        this.secondary = onDateChange
        this.content = offers
        this.selected = selectedOffer
        this.target = context
        this.launcher = launcher
        this.handler = onOfferSelected
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: androidx.compose.foundation.layout.c0_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int
    ) {
        when (level) {
            0 -> {
                val context = target as Context
                // When (changed and 0x11) equals 16 and the composer check passes, the whole body
                // is bypassed. For example, changed = 0x10 qualifies, but 0x11 or 0x01 does not.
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
                    composerImpl.X(-808791111)
                    // Every X call below is matched by a q(false) before the next X, so no early
                    // exit may sit between them.
                    val offers = content as List<HtaPlusContractOffer>
                    val onOfferSelected = handler as (HtaPlusContractOffer) -> Unit
                    val empty = androidx.compose.runtime.m_2.a
                    // A divider precedes each offer, so the first one sits directly under the
                    // title.
                    offers.forEach { offer ->
                        UiHelpers.Divider(0.0f, 0.0f, composerImpl, 0, 3)
                        // Selection is decided by equality, so an equal copy of the selected offer
                        // also shows as selected.
                        val isSelected = selectedOffer == offer
                        composerImpl.X(1547261114)
                        // The click lambda is rebuilt only when the callback or the offer changes,
                        // or when nothing is stored yet. Otherwise the stored lambda is reused.
                        val invalid = composerImpl.f(onOfferSelected) or composerImpl.h(offer)
                        var remembered = composerImpl.K()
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
                    // The continue action is rebuilt whenever the selected offer, the context or
                    // the launcher changes.
                    val offerChanged = composerImpl.h(selectedOffer) or composerImpl.h(context)
                    val launcher = this.launcher
                    val invalid = offerChanged or composerImpl.h(launcher)
                    var remembered = composerImpl.K()
                    if (invalid || remembered === empty) {
                        // This argument order builds level 0, so Continue opens signing. With no
                        // offer selected, the click does nothing.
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
            else -> {
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.u_2).z()) {
                    (composer as androidx.compose.runtime.u_2).Q()
                } else {
                    // These casts follow the level-1 constructor order: handler holds the stop
                    // state, content the destination, selected the destination launcher and target
                    // the action launcher.
                    val fromText = primary as String
                    val currentLocation = secondary as State<Boolean>
                    val stopState = handler as State<Boolean>
                    val destination = content as State<Stop?>
                    val destinationLauncher = selected as ManagedActivityResultLauncher<Intent, ActivityResult>
                    val actionLauncher = target as ManagedActivityResultLauncher<Intent, ActivityResult>

                    // Box
                    val boxPolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.a, false)
                    // Box, column and row each follow the same sequence: b0, then k or l0, then
                    // policy, locals, key hash and modifier. The column closes at the first
                    // q(true) and the box at the last.
                    val boxKeyHash = androidx.compose.runtime.c_2.r(composer)
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    val boxLocals = composerImpl.l()
                    val modifier = androidx.compose.ui.q_2.a
                    val boxModifier = androidx.compose.ui.a_2.c(composer, modifier)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.g
                    androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, boxPolicy)
                    val setLocals = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.c_2.F(composer, setLocals, boxLocals)
                    val setKeyHash = androidx.compose.ui.node.m_2.j
                    if (composerImpl.R || composerImpl.K() != boxKeyHash) {
                        LayoutHelpers.setCompositeKeyHash(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.c_2.F(composer, setModifier, boxModifier)

                    // Column with the from and to fields
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                        Arrangements.cardColumn, androidx.compose.ui.b_2.m, composer, 6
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
                    androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, columnPolicy)
                    androidx.compose.runtime.c_2.F(composer, setLocals, columnLocals)
                    if (composerImpl.R || composerImpl.K() != columnKeyHash) {
                        LayoutHelpers.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composer, setModifier, columnModifier)
                    // The from title appears only when the from text is non-empty. For "", the
                    // title is null and only the placeholder shows.
                    val hasFromText = if (fromText.length > 0) 1 else 0
                    val fromLabel = StringResources.stringResource(composer, R.string.from_label)
                    val fromTitle = if (hasFromText == 0) null else fromLabel
                    // The placeholder switches to the current-location text while that flag is
                    // true.
                    val fromPlaceholder = StringResources.stringResource(
                        composer,
                        if (currentLocation.value) R.string.search_stop_current_location else R.string.from_label
                    )
                    composerImpl.X(-1016216488)
                    val stateChanged = composerImpl.f(stopState)
                    val launcher = this.launcher
                    val invalidFrom = stateChanged or composerImpl.h(launcher)
                    var rememberedFrom = composerImpl.K()
                    val empty = androidx.compose.runtime.m_2.a
                    if (invalidFrom || rememberedFrom === empty) {
                        // The from field uses the from launcher with 0, and the destination field
                        // uses its own launcher with 1. Both lambdas are also rebuilt when the
                        // stop state changes.
                        rememberedFrom = StopSearchLambda(stopState, launcher, 0)
                        composerImpl.i0(rememberedFrom)
                    }
                    val onFromClick = rememberedFrom as () -> Unit
                    composerImpl.q(false)
                    StopFields.StopField(fromText, fromTitle, fromPlaceholder, onFromClick, false, composer, 0, 16)
                    // A missing stop and a stop without a name both give "" as the field text.
                    val destinationStop = destination.value
                    var name: String?
                    if (destinationStop != null) {
                        name = destinationStop.name
                    } else {
                        name = null
                    }
                    if (name == null) {
                        name = ""
                    }
                    // The to title depends on the stop, not on its name. A stop whose name is null
                    // still shows the title above an empty field.
                    val hasDestination = if (destination.value != null) 1 else 0
                    val toLabel = StringResources.stringResource(composer, R.string.to_label)
                    val toTitle = if (hasDestination != 0) toLabel else null
                    val toPlaceholder = StringResources.stringResource(composer, R.string.to_label)
                    composerImpl.X(-1016196638)
                    val invalidTo = composerImpl.f(stopState) or composerImpl.h(destinationLauncher)
                    var rememberedTo = composerImpl.K()
                    if (invalidTo || rememberedTo === empty) {
                        rememberedTo = StopSearchLambda(stopState, destinationLauncher, 1)
                        composerImpl.i0(rememberedTo)
                    }
                    val onToClick = rememberedTo as () -> Unit
                    composerImpl.q(false)
                    StopFields.StopField(name, toTitle, toPlaceholder, onToClick, false, composer, 0, 16)
                    // The column is closed here, so the row below becomes its sibling inside the
                    // box.
                    composerImpl.q(true)

                    // Row with the action button
                    val centerVertically = androidx.compose.ui.b_2.k
                    val fillWidth: FillElement = androidx.compose.foundation.layout.m1_2.b
                    val rowPolicy = androidx.compose.foundation.layout.h1_2.a(
                        androidx.compose.foundation.layout.i_2.a, centerVertically, composer, 48
                    )
                    val rowKeyHash = androidx.compose.runtime.c_2.r(composer)
                    val rowLocals = composerImpl.l()
                    val rowModifier = androidx.compose.ui.a_2.c(composer, fillWidth)
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.l0()
                    }
                    androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, rowPolicy)
                    androidx.compose.runtime.c_2.F(composer, setLocals, rowLocals)
                    if (composerImpl.R || composerImpl.K() != rowKeyHash) {
                        LayoutHelpers.setCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composer, setModifier, rowModifier)
                    androidx.compose.foundation.layout.b_2.e(
                        composer,
                        androidx.compose.foundation.layout.k1_2.a(androidx.compose.foundation.layout.l1_2.a, modifier)
                    )
                    composerImpl.X(-1016177248)
                    val launcherChanged = composerImpl.h(actionLauncher)
                    var rememberedAction = composerImpl.K()
                    if (launcherChanged || rememberedAction === empty) {
                        // Rebuilt only when the action launcher changes.
                        rememberedAction = LaunchAction(actionLauncher, 1)
                        composerImpl.i0(rememberedAction)
                    }
                    val onActionClick = rememberedAction as () -> Unit
                    composerImpl.q(false)
                    androidx.compose.material3.z4_2.h(
                        onActionClick, androidx.compose.foundation.layout.b_2.u(modifier, 0.0f, 0.0f, 10.0f, 0.0f, 11),
                        false, null, null, TimetableComposables.actionIcon, composer, 196656, 28
                    )
                    // The first q(true) closes the row, and the second closes the box.
                    composerImpl.q(true)
                    composerImpl.q(true)
                }
            }
        }
    }
}
