package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2

import app.ui.helpers2.UiHelpers
import app.util2.AppHelpers
import app.util3.AppUtils
import app.util3.AppUtils2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ContentLambdaHolder
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ErrorState
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopSelectionBase
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.ListUtils
import metadata.PainterResources
import metadata.StringResources
import separators.Separators
import theme.LayoutArrangements
import theme.LayoutDimens
import unnamed.Helpers

import java.util.Calendar

/**
 * Three pieces of composable content share this one Function3 and are picked by kind. The fields
 * change meaning with kind. For kind 0, primary is a DrawerProduct and traveller is a Traveller.
 * For kind 1, primary is a ShopSelectionBase and callback and state are Strings. For kind 2,
 * traveller holds the calendar-change callback and state holds the ErrorState. Each branch casts
 * on that basis, so a mismatched field fails with ClassCastException at composition time, not at
 * construction.
 */
class AboCardContent : Function3<Any?, Any?, Any?, Any?> {
    @JvmField val kind: Int
    @JvmField val primary: Any?
    @JvmField val traveller: Any?
    @JvmField val callback: Any?
    @JvmField val state: Any?

    constructor(primary: Any?, traveller: Traveller?, callback: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.traveller = traveller
        this.callback = callback
        this.state = state
    }

    /**
     * This constructor always yields kind 2. It stores the calendar-change callback in the
     * traveller field and the click handler in callback, which is what the else branch of invoke
     * expects.
     */
    constructor(calendar: Calendar?, onCalendarChange: Function1<*, *>?, errorState: ErrorState?, onClick: Function0<*>?) {
        kind = 2
        primary = calendar
        traveller = onCalendarChange
        state = errorState
        callback = onClick
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Any kind other than 0 or 1 takes the else branch, which reads the fields in the kind-2
        // layout.
        when (kind) {
            0 -> {
                val cardScope = scopeArg as androidx.compose.foundation.layout.c0_2
                val parent = composerArg as androidx.compose.runtime.n_2
                // changedArg arrives boxed, so it is read through Number.
                val changed = (changedArg as Number).toInt()
                val verticalAlignment = androidx.compose.ui.b_2.k
                // Nothing changed and the composer allows skipping: skip this recomposition
                if ((changed and 0x11) == 16 && (parent as androidx.compose.runtime.u_2).z()) {
                    (parent as androidx.compose.runtime.u_2).Q()
                } else {
                    val columnArrangement = LayoutArrangements.columnSpacing
                    val defaultPadding = LayoutDimens.defaultPadding
                    val horizontalModifier = androidx.compose.ui.q_2.a
                    // Only the fourth padding value is given, so the column gets spacing on that
                    // side alone.
                    val colPadding = androidx.compose.foundation.layout.b_2.u(horizontalModifier, 0.0f, 0.0f, 0.0f, defaultPadding, 7)
                    // For kind 0, primary must be a DrawerProduct. traveller may be null, and so
                    // may callback and state.
                    val drawerItemInternal = primary as DrawerProduct
                    val traveller = this.traveller as Traveller?
                    val requestRenew = callback as (() -> Unit)?
                    val onSubmenuClick = state as (() -> Unit)?
                    val horizontalAlignment = androidx.compose.ui.b_2.m
                    val columnPolicy = androidx.compose.foundation.layout.z_2.a(columnArrangement, horizontalAlignment, parent, 6)
                    val columnHash = androidx.compose.runtime.c_2.r(parent)
                    val composer = parent as androidx.compose.runtime.u_2
                    val columnLocals = composer.l()
                    val columnModifier = androidx.compose.ui.a_2.c(parent, colPadding)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    // When composer.R is set, the node comes from nodeFactory; otherwise l0() is
                    // called instead. Measure policy, locals, hash and modifier are then set in
                    // that order. Each column and row below repeats this sequence.
                    composer.b0()
                    if (composer.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.m_2.g
                    androidx.compose.runtime.c_2.F(parent, setMeasurePolicy, columnPolicy)
                    val setLocals = androidx.compose.ui.node.m_2.f
                    androidx.compose.runtime.c_2.F(parent, setLocals, columnLocals)
                    val setHash = androidx.compose.ui.node.m_2.j
                    // The composite key hash is applied only when composer.R is set or the stored
                    // value differs from columnHash. For example, a stored 42 against a current 42
                    // skips the call. The same check repeats for every node below.
                    if (composer.R || composer.K() != columnHash) {
                        Helpers.applyCompositeKeyHash(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.m_2.d
                    androidx.compose.runtime.c_2.F(parent, setModifier, columnModifier)
                    val rowArrangement = androidx.compose.foundation.layout.i_2.a
                    val headerPolicy = androidx.compose.foundation.layout.h1_2.a(rowArrangement, androidx.compose.ui.b_2.j, parent, 0)
                    val headerHash = androidx.compose.runtime.c_2.r(parent)
                    val headerLocals = composer.l()
                    val headerModifier = androidx.compose.ui.a_2.c(parent, horizontalModifier)
                    composer.b0()
                    if (composer.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.c_2.F(parent, setMeasurePolicy, headerPolicy)
                    androidx.compose.runtime.c_2.F(parent, setLocals, headerLocals)
                    if (composer.R || composer.K() != headerHash) {
                        Helpers.applyCompositeKeyHash(headerHash, composer, headerHash, setHash)
                    }
                    androidx.compose.runtime.c_2.F(parent, setModifier, headerModifier)
                    val rowScope = androidx.compose.foundation.layout.l1_2.a
                    val weightedModifier = androidx.compose.foundation.layout.k1_2.a(rowScope, horizontalModifier)
                    // This semantics block is created once with a_2(20) and stored with i0. Later
                    // passes read it back through K(), so the modifier receives the same instance
                    // each time. The same caching applies to the blocks with 21 to 26 further
                    // down.
                    composer.X(1584966621)
                    var titleSemantics = composer.K()
                    val empty = androidx.compose.runtime.m_2.a
                    if (titleSemantics === empty) {
                        titleSemantics = androidx.compose.runtime.snapshots.a_2(20)
                        composer.i0(titleSemantics)
                    }
                    val titleSemanticsBlock = titleSemantics as (Any?) -> Unit
                    composer.q(false)
                    val titleModifier = androidx.compose.ui.semantics.l_2.a(weightedModifier, true, titleSemanticsBlock)
                    val titlePolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.i_2.g(3), horizontalAlignment, parent, 6)
                    val titleHash = androidx.compose.runtime.c_2.r(parent)
                    val titleLocals = composer.l()
                    val titleColumnModifier = androidx.compose.ui.a_2.c(parent, titleModifier)
                    composer.b0()
                    if (composer.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.c_2.F(parent, setMeasurePolicy, titlePolicy)
                    androidx.compose.runtime.c_2.F(parent, setLocals, titleLocals)
                    if (composer.R || composer.K() != titleHash) {
                        Helpers.applyCompositeKeyHash(titleHash, composer, titleHash, setHash)
                    }
                    androidx.compose.runtime.c_2.F(parent, setModifier, titleColumnModifier)
                    val name = drawerItemInternal.name
                    // Every X(key) here is closed by a q(false) on both paths. For example, this
                    // group is closed after the name branch whether name is null or not. Keep
                    // these pairs balanced when adding or moving conditional content.
                    composer.X(853719574)
                    if (name != null) {
                        // The name uses the same style as the value texts in the rows below.
                        val textStyle = (composer.j(hb_2.a) as gb).n
                        composer.X(984173413)
                        var nameSemantics = composer.K()
                        if (nameSemantics === empty) {
                            nameSemantics = androidx.compose.runtime.snapshots.a_2(21)
                            composer.i0(nameSemantics)
                        }
                        val nameSemanticsBlock = nameSemantics as (Any?) -> Unit
                        composer.q(false)
                        fb_2.b(name, androidx.compose.ui.semantics.l_2.a(horizontalModifier, false, nameSemanticsBlock), 0L, 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null, textStyle, parent, 0, 0, 65532)
                    }
                    composer.q(false)
                    AppHelpers.ViewModelList(drawerItemInternal.descriptionLineViewModels, null, null, parent, 0, 6)
                    // This q(true) ends the title column, and the q(true) at 179 ends the header
                    // row. The q(false) calls in between close the traveller groups.
                    composer.q(true)
                    composer.X(1584986331)
                    if (traveller != null) {
                        composer.X(1584987390)
                        // The && binds tighter than ||, so this reads as renew OR refund OR (main
                        // traveller AND abo). A non-main traveller still gets the submenu icon
                        // when renew or refund is available.
                        if (drawerItemInternal.isRenewAvailable() || drawerItemInternal.isRefundAvailable()
                                || traveller.isMain && drawerItemInternal.isAbo) {
                            val submenuIcon = PainterResources.painterResource(R.drawable.ic_button_submenu, 6, parent)
                            val submenuDescription = StringResources.stringResource(parent, R.string.abo_submenu_icon_accessibility)
                            // The click lambda is rebuilt only when composer.f reports that
                            // onSubmenuClick changed, or when the slot is still empty. Otherwise
                            // the stored instance is reused, so a new callback passed in does
                            // replace the old one.
                            val buttonRole = androidx.glance.appwidget.protobuf.m0_2.d(0, composer, 853747818)
                            val callbackChanged = composer.f(onSubmenuClick)
                            var submenuClick = composer.K()
                            if (callbackChanged || submenuClick === empty) {
                                submenuClick = androidx.work.impl.constraints.d_2(1, onSubmenuClick)
                                composer.i0(submenuClick)
                            }
                            val onSubmenuClickAction = submenuClick as () -> Unit
                            composer.q(false)
                            androidx.compose.foundation.q_2.c(submenuIcon, submenuDescription,
                                    androidx.compose.foundation.q_2.k(horizontalModifier, false, null, buttonRole, onSubmenuClickAction, 3), null, null, 0.0f,
                                    null, parent, 0, 120)
                        }
                        composer.q(false)
                    }
                    composer.q(false)
                    composer.q(true)
                    // The separator between the header and the zones row is drawn even when
                    // displayableZones is null.
                    Separators.showPaddedSeparator(0.0f, 0.0f, parent, 0, 3)
                    val displayableZones = drawerItemInternal.displayableZones
                    composer.X(1429604470)
                    // The zones row and its trailing separator are omitted entirely when
                    // displayableZones is null.
                    if (displayableZones != null) {
                        composer.X(1585010108)
                        var zonesSemantics = composer.K()
                        if (zonesSemantics === empty) {
                            zonesSemantics = androidx.compose.runtime.snapshots.a_2(22)
                            composer.i0(zonesSemantics)
                        }
                        val zonesSemanticsBlock = zonesSemantics as (Any?) -> Unit
                        composer.q(false)
                        val zonesModifier = androidx.compose.ui.semantics.l_2.a(horizontalModifier, true, zonesSemanticsBlock)
                        val zonesPolicy = androidx.compose.foundation.layout.h1_2.a(rowArrangement, verticalAlignment, parent, 48)
                        val zonesHash = androidx.compose.runtime.c_2.r(parent)
                        val zonesLocals = composer.l()
                        val zonesRowModifier = androidx.compose.ui.a_2.c(parent, zonesModifier)
                        composer.b0()
                        if (composer.R) {
                            composer.k(nodeFactory)
                        } else {
                            composer.l0()
                        }
                        androidx.compose.runtime.c_2.F(parent, setMeasurePolicy, zonesPolicy)
                        androidx.compose.runtime.c_2.F(parent, setLocals, zonesLocals)
                        if (composer.R || composer.K() != zonesHash) {
                            Helpers.applyCompositeKeyHash(zonesHash, composer, zonesHash, setHash)
                        }
                        androidx.compose.runtime.c_2.F(parent, setModifier, zonesRowModifier)
                        val zoneLabel = StringResources.stringResource(parent, R.string.travelcard_zone_label)
                        val typography = hb_2.a
                        fb_2.b(zoneLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                (composer.j(typography) as gb).k, parent, 0, 0, 65534)
                        // This sits between the zone label and the zone value, using the same
                        // rowScope modifier as the other label/value rows.
                        androidx.compose.foundation.layout.b_2.e(parent,
                                androidx.compose.foundation.layout.k1_2.a(rowScope, horizontalModifier))
                        fb_2.b(displayableZones, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, (composer.j(typography) as gb).n, parent, 0, 0, 65534)
                        composer.q(true)
                        Separators.showPaddedSeparator(0.0f, 0.0f, parent, 0, 3)
                    }
                    // The status row follows whether or not the zones branch ran.
                    var statusSemantics = androidx.glance.appwidget.protobuf.m0_2.g(composer, false, 1429632509)
                    if (statusSemantics === empty) {
                        statusSemantics = androidx.compose.runtime.snapshots.a_2(23)
                        composer.i0(statusSemantics)
                    }
                    val statusSemanticsBlock = statusSemantics as (Any?) -> Unit
                    composer.q(false)
                    val statusModifier = androidx.compose.ui.semantics.l_2.a(horizontalModifier, true, statusSemanticsBlock)
                    val statusPolicy = androidx.compose.foundation.layout.h1_2.a(rowArrangement, verticalAlignment, parent, 48)
                    val statusHash = androidx.compose.runtime.c_2.r(parent)
                    val statusLocals = composer.l()
                    val statusRowModifier = androidx.compose.ui.a_2.c(parent, statusModifier)
                    composer.b0()
                    if (composer.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.c_2.F(parent, setMeasurePolicy, statusPolicy)
                    androidx.compose.runtime.c_2.F(parent, setLocals, statusLocals)
                    if (composer.R || composer.K() != statusHash) {
                        Helpers.applyCompositeKeyHash(statusHash, composer, statusHash, setHash)
                    }
                    androidx.compose.runtime.c_2.F(parent, setModifier, statusRowModifier)
                    fb_2.b(StringResources.stringResource(parent, R.string.travelcard_status), null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, (composer.j(hb_2.a) as gb).k, parent, 0, 0, 65534)
                    androidx.compose.foundation.layout.b_2.e(parent, androidx.compose.foundation.layout.k1_2.a(rowScope, horizontalModifier))
                    // The status value is left to ValidityStatusText, which receives the product's
                    // validity as is.
                    AppUtils.ValidityStatusText(drawerItemInternal.validity, parent, 0)
                    composer.q(true)
                    val savDescriptionLines = drawerItemInternal.savDescriptionLines
                    composer.X(1429648675)
                    if (savDescriptionLines != null) {
                        // Each description line becomes its own text in body style. A null list
                        // renders nothing, and so does an empty one.
                        for (line in savDescriptionLines as Iterable<String>) {
                            fb_2.b(line, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    (composer.j(hb_2.a) as gb).n, parent, 0, 0, 65534)
                        }
                    }
                    composer.q(false)
                    Separators.showPaddedSeparator(0.0f, 0.0f, parent, 0, 3)
                    composer.X(1429658239)
                    // The valid-from and valid-until rows, with the separator between them, are
                    // composed only when readBooleanLocal returns false.
                    if (!UiHelpers.readBooleanLocal(parent)) {
                        composer.X(1429660829)
                        var validFromSemantics = composer.K()
                        if (validFromSemantics === empty) {
                            validFromSemantics = androidx.compose.runtime.snapshots.a_2(24)
                            composer.i0(validFromSemantics)
                        }
                        val validFromSemanticsBlock = validFromSemantics as (Any?) -> Unit
                        composer.q(false)
                        val validFromModifier = androidx.compose.ui.semantics.l_2.a(horizontalModifier, true, validFromSemanticsBlock)
                        val validFromPolicy = androidx.compose.foundation.layout.h1_2.a(rowArrangement, verticalAlignment, parent, 48)
                        val validFromHash = androidx.compose.runtime.c_2.r(parent)
                        val validFromLocals = composer.l()
                        val validFromRowModifier = androidx.compose.ui.a_2.c(parent, validFromModifier)
                        composer.b0()
                        if (composer.R) {
                            composer.k(nodeFactory)
                        } else {
                            composer.l0()
                        }
                        androidx.compose.runtime.c_2.F(parent, setMeasurePolicy, validFromPolicy)
                        androidx.compose.runtime.c_2.F(parent, setLocals, validFromLocals)
                        if (composer.R || composer.K() != validFromHash) {
                            Helpers.applyCompositeKeyHash(validFromHash, composer, validFromHash, setHash)
                        }
                        androidx.compose.runtime.c_2.F(parent, setModifier, validFromRowModifier)
                        val validFromLabel = StringResources.stringResource(parent, R.string.travelcard_valid_from)
                        val typography = hb_2.a
                        fb_2.b(validFromLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                (composer.j(typography) as gb).k, parent, 0, 0, 65534)
                        androidx.compose.foundation.layout.b_2.e(parent,
                                androidx.compose.foundation.layout.k1_2.a(rowScope, horizontalModifier))
                        fb_2.b(drawerItemInternal.validFromFormatted, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, (composer.j(typography) as gb).n, parent, 0, 0, 65534)
                        composer.q(true)
                        Separators.showPaddedSeparator(0.0f, 0.0f, parent, 0, 3)
                        composer.X(1429685949)
                        var validUntilSemantics = composer.K()
                        if (validUntilSemantics === empty) {
                            validUntilSemantics = androidx.compose.runtime.snapshots.a_2(25)
                            composer.i0(validUntilSemantics)
                        }
                        val validUntilSemanticsBlock = validUntilSemantics as (Any?) -> Unit
                        composer.q(false)
                        val validUntilModifier = androidx.compose.ui.semantics.l_2.a(horizontalModifier, true, validUntilSemanticsBlock)
                        val validUntilPolicy = androidx.compose.foundation.layout.h1_2.a(rowArrangement, verticalAlignment, parent, 48)
                        val validUntilHash = androidx.compose.runtime.c_2.r(parent)
                        val validUntilLocals = composer.l()
                        val validUntilRowModifier = androidx.compose.ui.a_2.c(parent, validUntilModifier)
                        composer.b0()
                        if (composer.R) {
                            composer.k(nodeFactory)
                        } else {
                            composer.l0()
                        }
                        androidx.compose.runtime.c_2.F(parent, setMeasurePolicy, validUntilPolicy)
                        androidx.compose.runtime.c_2.F(parent, setLocals, validUntilLocals)
                        if (composer.R || composer.K() != validUntilHash) {
                            Helpers.applyCompositeKeyHash(validUntilHash, composer, validUntilHash, setHash)
                        }
                        androidx.compose.runtime.c_2.F(parent, setModifier, validUntilRowModifier)
                        fb_2.b(StringResources.stringResource(parent, R.string.travelcard_valid_until), null, 0L, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, (composer.j(typography) as gb).k, parent, 0, 0, 65534)
                        androidx.compose.foundation.layout.b_2.e(parent,
                                androidx.compose.foundation.layout.k1_2.a(rowScope, horizontalModifier))
                        fb_2.b(drawerItemInternal.validUntilFormatted, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, (composer.j(typography) as gb).n, parent, 0, 0, 65534)
                        composer.q(true)
                    }
                    // The Swisspass row is always shown, independent of the validity rows above
                    // it.
                    var swisspassSemantics = androidx.glance.appwidget.protobuf.m0_2.g(composer, false, 1429709757)
                    if (swisspassSemantics === empty) {
                        swisspassSemantics = androidx.compose.runtime.snapshots.a_2(26)
                        composer.i0(swisspassSemantics)
                    }
                    val swisspassSemanticsBlock = swisspassSemantics as (Any?) -> Unit
                    composer.q(false)
                    val swisspassModifier = androidx.compose.ui.semantics.l_2.a(horizontalModifier, true, swisspassSemanticsBlock)
                    val swisspassPolicy = androidx.compose.foundation.layout.h1_2.a(LayoutArrangements.rowSpacing,
                            verticalAlignment, parent, 54)
                    val swisspassHash = androidx.compose.runtime.c_2.r(parent)
                    val swisspassLocals = composer.l()
                    val swisspassRowModifier = androidx.compose.ui.a_2.c(parent, swisspassModifier)
                    composer.b0()
                    if (composer.R) {
                        composer.k(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.c_2.F(parent, setMeasurePolicy, swisspassPolicy)
                    androidx.compose.runtime.c_2.F(parent, setLocals, swisspassLocals)
                    if (composer.R || composer.K() != swisspassHash) {
                        Helpers.applyCompositeKeyHash(swisspassHash, composer, swisspassHash, setHash)
                    }
                    androidx.compose.runtime.c_2.F(parent, setModifier, swisspassRowModifier)
                    // The icon gets a null content description; the row's text carries the
                    // information.
                    androidx.compose.foundation.q_2.c(PainterResources.painterResource(R.drawable.ic_card_swisspass, 6, parent), null,
                            androidx.compose.foundation.layout.b_2.s(androidx.compose.foundation.layout.m1_2.k(horizontalModifier,
                            30), 0.0f, 5, 1), null, null, 0.0f, null, parent, 432, 120)
                    val swisspassLabel: String
                    // A null traveller falls through to the plain label. Only a present traveller
                    // that is not the main one gets the third-party text with their fullname.
                    if (traveller != null && !traveller.isMain) {
                        composer.X(1894458814)
                        swisspassLabel = StringResources.formattedStringResource(R.string.third_party_in_swisspass, arrayOf<Any?>(traveller.fullname), parent)
                        composer.q(false)
                    } else {
                        composer.X(1894601011)
                        swisspassLabel = StringResources.stringResource(parent, R.string.travelcard_in_swisspass)
                        composer.q(false)
                    }
                    fb_2.b(swisspassLabel, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            (composer.j(hb_2.a) as gb).k, parent, 0, 0, 65534)
                    composer.q(true)
                    composer.X(1429742887)
                    // The renew card needs a traveller and isRenewAvailable(10). When both hold,
                    // callback must be non-null, because requestRenew!! throws on null.
                    if (traveller != null && drawerItemInternal.isRenewAvailable(10)) {
                        // The card content comes from RenewLambdaHolder.lambda; the card itself
                        // only triggers requestRenew.
                        AppUtils2.ClickableCard(requestRenew!!, null, false, null, null, RenewLambdaHolder.lambda, parent, 196608, 30)
                    }
                    composer.q(false)
                    composer.q(true)
                }
                return Unit
            }
            1 -> {
                val cardScope = scopeArg as androidx.compose.foundation.layout.c0_2
                val parent = composerArg as androidx.compose.runtime.n_2
                val changed = (changedArg as Number).toInt()
                // Same skip test as in kind 0: bit 0x10 set and bit 0x01 clear. For example,
                // changed = 16 may skip while changed = 17 always recomposes.
                if ((changed and 0x11) == 16 && (parent as androidx.compose.runtime.u_2).z()) {
                    (parent as androidx.compose.runtime.u_2).Q()
                } else {
                    // The shop header comes before the shop content.
                    io.sentry.config.a_2.k(null, R.string.halbtax_plus_title, R.string.halbtax_plus_subtitle, null,
                            null, parent, 432, 25)
                    // Kind 1 casts traveller to a non-null Traveller, so a null traveller throws
                    // here rather than rendering.
                    UiHelpers.HalfTaxPlusShopContent(primary as ShopSelectionBase, traveller as Traveller,
                            callback as String, state as String, parent, 0)
                }
                return Unit
            }
            else -> {
                val innerPadding = scopeArg as androidx.compose.foundation.layout.c0_2
                val parent = composerArg as androidx.compose.runtime.n_2
                val changed = (changedArg as Number).toInt()
                val errorState = state as ErrorState?
                if ((changed and 0x11) == 16 && (parent as androidx.compose.runtime.u_2).z()) {
                    (parent as androidx.compose.runtime.u_2).Q()
                } else {
                    // In kind 2, primary must be a non-null Calendar, and traveller must hold the
                    // callback that receives the changed selection.
                    ListUtils.CalendarSelection(true, primary as Calendar, traveller as (Any?) -> Unit, parent, 6)
                    // Kind 2 accepts a null ErrorState in the constructor, but composing it
                    // requires a non-null one; otherwise the !! throws.
                    val title = errorState!!.title
                    val composer = parent as androidx.compose.runtime.u_2
                    composer.X(297764990)
                    // A null title from the error state falls back to the generic error title.
                    val titleText = title ?: StringResources.stringResource(composer, R.string.error_title)
                    composer.q(false)
                    val typography = hb_2.a
                    val titleStyle = (composer.j(typography) as gb).n
                    val spacingExtraLarge = LayoutDimens.spacingExtraLarge
                    val contentPadding = LayoutDimens.contentPadding
                    val horizontalModifier = androidx.compose.ui.q_2.a
                    fb_2.b(titleText, androidx.compose.foundation.layout.b_2.r(horizontalModifier, contentPadding, spacingExtraLarge), 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532)
                    val message = errorState.message
                    composer.X(297773303)
                    // A null message falls back to the generic retry-or-contact text.
                    val messageText = message ?: StringResources.stringResource(composer, R.string.unknown_error_retry_or_contact_zvv)
                    composer.q(false)
                    val messageStyle = (composer.j(typography) as gb).k
                    fb_2.b(messageText, androidx.compose.foundation.layout.b_2.q(horizontalModifier, contentPadding), 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, messageStyle, composer, 48, 0, 65532)
                    val buttonModifier = androidx.compose.foundation.layout.b_2.q(horizontalModifier, contentPadding)
                    // In kind 2, callback must be a () -> Unit; it is the action behind the card
                    // shown under the error text.
                    AppUtils2.ClickableCard(callback as () -> Unit, buttonModifier, false, null, null,
                            ContentLambdaHolder.lambda, composer, 196656, 28)
                }
                return Unit
            }
        }
    }
}
