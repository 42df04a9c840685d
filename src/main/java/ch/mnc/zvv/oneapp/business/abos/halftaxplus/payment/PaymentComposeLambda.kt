package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.l1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.e2
import androidx.compose.runtime.r3_2
import androidx.lifecycle.o1_2

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusStateSetter
import ch.mnc.zvv.oneapp.business.bonus.KickbackBackground
import ch.mnc.zvv.oneapp.business.bonus.KickbackBalanceCard
import ch.mnc.zvv.oneapp.business.bonus.KickbackTopBar
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda2
import ch.mnc.zvv.oneapp.business.cico.CicoContent
import ch.mnc.zvv.oneapp.business.commuterroutes.add.AddCommuterRouteViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.TripSwisspassViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.PageSelectedCoroutine
import ch.mnc.zvv.oneapp.business.home.views.PageShownCoroutine
import ch.mnc.zvv.oneapp.business.home.views.timetable.HomeTimetableViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileComposables
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripsAdapter
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.Person
import ch.mnc.zvv.oneapp.models.Ticket

import components.DayOfWeekRow
import components.HomeTimetableBody
import components.HomeTimetableHeader
import pages.FirstPageContent
import theme.Arrangements
import theme.Paddings
import widgets.ComposeHelpers

import java.time.DayOfWeek

// Composable lambda bodies of several screens, selected by [kind].
class PaymentComposeLambda(
    val payload: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            // p3 may be any Number and is narrowed with toInt(). A p1 or p2 of the wrong type
            // throws ClassCastException inside the selected branch.
            0 -> buyButtonContent(p1 as androidx.compose.foundation.layout.c0_2, p2 as Composer, (p3 as Number).toInt())
            1 -> kickbackCardContent(p1 as androidx.compose.foundation.layout.c0_2, p2 as Composer, (p3 as Number).toInt())
            2 -> commuterRouteDaysCardContent(p1 as androidx.compose.foundation.layout.c0_2, p2 as Composer, (p3 as Number).toInt())
            3 -> commuterRouteTripsMessage(p1 as androidx.compose.foundation.layout.c0_2, p2 as Composer, (p3 as Number).toInt())
            4 -> timetableTripsCardContent(p1 as androidx.compose.foundation.layout.c0_2, p2 as Composer, (p3 as Number).toInt())
            5 -> homePage((p1 as Number).toInt(), p2 as Composer, (p3 as Number).toInt())
            6 -> homeTimetableCardContent(p1 as androidx.compose.foundation.layout.c0_2, p2 as Composer, (p3 as Number).toInt())
            7 -> ticketHolderCardContent(p1 as androidx.compose.foundation.layout.c0_2, p2 as Composer, (p3 as Number).toInt())
            8 -> (swipeToDismissBackground as (Any?, Composer, Int) -> Unit)(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
            9 -> ticketWidgetColumn(p1 as androidx.glance.layout.i_2, p2 as Composer, (p3 as Number).toInt())
            // Every kind outside 0 to 10 falls through to listTextItem, where p1 must be a Number
            // index.
            10 -> bottomSheetContent(p1 as androidx.compose.foundation.layout.c0_2, p2 as Composer, (p3 as Number).toInt())
            else -> listTextItem((p1 as Number).toInt(), p2 as Composer, (p3 as Number).toInt())
        }
    }

    private fun buyButtonContent(
        scope: androidx.compose.foundation.layout.c0_2,
        composer: Composer,
        flags: Int,
    ) {
        // Taken only when bit 0x10 is set and bit 0x01 is clear (flags and 0x11 equals 16, for
        // example 16 or 18) and z() returns true. Otherwise the text is emitted.
        if ((flags and 0x11) == 16 && (composer as ComposerImpl).z()) {
            composer.Q()
        } else {
            val typographyKey = hb_2.a
            val composerImpl = composer as ComposerImpl
            val buttonStyle = (composerImpl.j(typographyKey) as gb).n
            val buttonColor = (composerImpl.j(v1_2.a) as t1_2).b
            // payload must be an HtaPlusContractOffer. Its payAmount goes through formatCoordinate
            // and fills the argument of the buy-button string.
            fb_2.b(
                qc.z_2.h(
                    R.string.abo_purchase_overview_buy_button,
                    arrayOf<Any?>(formatCoordinate(30, (payload as HtaPlusContractOffer).payAmount)),
                    composer,
                ),
                null, buttonColor, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, buttonStyle, composer, 0, 0, 65530,
            )
        }
    }

    private fun kickbackCardContent(
        scope: androidx.compose.foundation.layout.c0_2,
        composer: Composer,
        flags: Int,
    ) {
        if ((flags and 0x11) == 16 && (composer as ComposerImpl).z()) {
            composer.Q()
        } else {
            // Background, balance card and top bar are emitted in this order within the same
            // scope.
            KickbackBackground(composer, 0)
            // payload is read through .value on every run. It must hold a non-null KickbackInfo,
            // or the cast throws.
            KickbackBalanceCard((payload as r3_2).value as KickbackInfo, composer, 0)
            KickbackTopBar(composer, 0)
        }
    }

    private fun commuterRouteDaysCardContent(
        scope: androidx.compose.foundation.layout.c0_2,
        composer: Composer,
        flags: Int,
    ) {
        // The cast is outside the skip check, so a wrong payload type throws even on runs that
        // take the Q() path.
        val viewModel = payload as AddCommuterRouteViewModel
        if ((flags and 0x11) == 16 && (composer as ComposerImpl).z()) {
            composer.Q()
        } else {
            val contentPadding = Paddings.ContentPadding
            val modifier = androidx.compose.ui.q_2.a
            val columnModifier = m1_2.c(androidx.compose.foundation.layout.b_2.q(modifier, contentPadding), 1.0f)
            val verticalArrangement = androidx.compose.foundation.layout.i_2.c
            val horizontalAlignment = androidx.compose.ui.b_2.m
            val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                verticalArrangement, horizontalAlignment,
                composer, 0,
            )
            val keyHash = androidx.compose.runtime.c_2.r(composer)
            val composerImpl = composer as ComposerImpl
            val localMap = composerImpl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
            val constructor = androidx.compose.ui.node.m_2.b
            composerImpl.b0()
            // When R is true, k(constructor) runs. Otherwise l0() runs. The same two-way start
            // appears before each F setter sequence in this file.
            if (composerImpl.R) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.m_2.g
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, columnPolicy)
            val setLocalMap = androidx.compose.ui.node.m_2.f
            androidx.compose.runtime.c_2.F(composer, setLocalMap, localMap)
            val setKeyHash = androidx.compose.ui.node.m_2.j
            // v is called when R is true or when K() differs from keyHash. On other runs the
            // stored keyHash is left as it is.
            if (composerImpl.R || composerImpl.K() != keyHash) {
                unnamed.a_2.v(keyHash, composerImpl, keyHash, setKeyHash)
            }
            val setModifier = androidx.compose.ui.node.m_2.d
            androidx.compose.runtime.c_2.F(composer, setModifier, materialized)
            val title = qc.z_2.i(composer, R.string.add_commuter_route_days_selection)
            val typographyKey = hb_2.a
            val titleStyle = (composerImpl.j(typographyKey) as gb).n
            composerImpl.X(338337045)
            // CicoActionLambda2(8) is created only when K() returns the sentinel m_2.a and is then
            // passed to i0. Later runs reuse the value K() returns.
            var titleSemantics = composerImpl.K()
            val empty = androidx.compose.runtime.m_2.a
            if (titleSemantics == empty) {
                titleSemantics = CicoActionLambda2(8)
                composerImpl.i0(titleSemantics)
            }
            composerImpl.q(false)
            fb_2.b(
                title, androidx.compose.ui.semantics.l_2.a(modifier, false, titleSemantics as (Any?) -> Unit),
                0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532,
            )
            // The spacer before the explanation uses ContentPadding, and the one after it uses
            // SectionSpacing.
            androidx.compose.foundation.layout.b_2.e(composer, m1_2.d(modifier, contentPadding))
            composerImpl.X(338343658)
            // Same pattern as the title, with CicoActionLambda2(9). Here l_2.a is given true where
            // the title passes false.
            var explanationSemantics = composerImpl.K()
            if (explanationSemantics == empty) {
                explanationSemantics = CicoActionLambda2(9)
                composerImpl.i0(explanationSemantics)
            }
            composerImpl.q(false)
            val explanationModifier = androidx.compose.ui.semantics.l_2.a(
                modifier, true, explanationSemantics as (Any?) -> Unit,
            )
            val explanationPolicy = androidx.compose.foundation.layout.z_2.a(
                Arrangements.TextArrangement,
                horizontalAlignment, composer, 6,
            )
            val explanationKeyHash = androidx.compose.runtime.c_2.r(composer)
            val explanationLocalMap = composerImpl.l()
            val explanationMaterialized = androidx.compose.ui.a_2.c(composer, explanationModifier)
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, explanationPolicy)
            androidx.compose.runtime.c_2.F(composer, setLocalMap, explanationLocalMap)
            if (composerImpl.R || composerImpl.K() != explanationKeyHash) {
                unnamed.a_2.v(explanationKeyHash, composerImpl, explanationKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, explanationMaterialized)
            fb_2.b(
                qc.z_2.i(composer, R.string.add_commuter_route_disruptions_explanation), null, 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composerImpl.j(typographyKey) as gb).k,
                composer, 0, 0, 65534,
            )
            androidx.compose.foundation.layout.b_2.e(composer, m1_2.d(modifier, Paddings.SectionSpacing))
            composerImpl.q(true)
            val rowPolicy = h1_2.a(
                androidx.compose.foundation.layout.i_2.a, androidx.compose.ui.b_2.j,
                composer, 0,
            )
            val rowKeyHash = androidx.compose.runtime.c_2.r(composer)
            val rowLocalMap = composerImpl.l()
            val rowMaterialized = androidx.compose.ui.a_2.c(composer, modifier)
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, setMeasurePolicy, rowPolicy)
            androidx.compose.runtime.c_2.F(composer, setLocalMap, rowLocalMap)
            if (composerImpl.R || composerImpl.K() != rowKeyHash) {
                unnamed.a_2.v(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, setModifier, rowMaterialized)
            val rowScope = l1_2.a
            // The week is split four plus three across two DayOfWeekRow calls in one row. Each day
            // appears exactly once, so changing the split must keep all seven.
            DayOfWeekRow(
                k1_2.a(rowScope, modifier), viewModel,
                z9.a_2.K(
                    arrayOf(
                        DayOfWeek.MONDAY,
                        DayOfWeek.TUESDAY,
                        DayOfWeek.WEDNESDAY,
                        DayOfWeek.THURSDAY,
                    ),
                ),
                composer, 384,
            )
            DayOfWeekRow(
                k1_2.a(rowScope, modifier), viewModel,
                z9.a_2.K(
                    arrayOf(
                        DayOfWeek.FRIDAY,
                        DayOfWeek.SATURDAY,
                        DayOfWeek.SUNDAY,
                    ),
                ),
                composer, 384,
            )
            // This method makes three b0() calls (outer column, explanation column, row) and three
            // q(true) calls (one after the explanation, these two). Adding or removing a node
            // means keeping both counts equal.
            composerImpl.q(true)
            composerImpl.q(true)
            // Runs after the last q(true), so it sits outside the b0()/q(true) nesting opened at
            // the top of this method.
            ComposeHelpers.AddRouteScreen(viewModel, composer, 0)
        }
    }

    private fun commuterRouteTripsMessage(
        scope: androidx.compose.foundation.layout.c0_2,
        composer: Composer,
        flags: Int,
    ) {
        if ((flags and 0x11) == 16 && (composer as ComposerImpl).z()) {
            composer.Q()
        } else {
            val message: String
            // A true visibleRoutes value selects the empty-trips text, and false selects the
            // network-failure text. Each branch opens its own X key and closes with q(false)
            // before the shared text call, so both paths stay paired.
            if ((payload as TripSwisspassViewModel).visibleRoutes.value()) {
                val composerImpl = composer as ComposerImpl
                composerImpl.X(1679291425)
                message = qc.z_2.i(composerImpl, R.string.commuter_route_trips_empty)
                composerImpl.q(false)
            } else {
                val composerImpl = composer as ComposerImpl
                composerImpl.X(1679294134)
                message = qc.z_2.i(composerImpl, R.string.network_failure)
                composerImpl.q(false)
            }
            val typographyKey = hb_2.a
            fb_2.b(
                message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                ((composer as ComposerImpl).j(typographyKey) as gb).n, composer, 0, 0, 65534,
            )
        }
    }

    private fun timetableTripsCardContent(
        scope: androidx.compose.foundation.layout.c0_2,
        composer: Composer,
        flags: Int,
    ) {
        // Cast before the skip check, like the view model casts in other methods. A payload that
        // is not a TimetableTripsAdapter always throws.
        val adapter = payload as TimetableTripsAdapter
        if ((flags and 0x11) == 16 && (composer as ComposerImpl).z()) {
            composer.Q()
        } else {
            val fillMaxSize: FillElement = m1_2.c
            val composerImpl = composer as ComposerImpl
            composerImpl.X(-856725734)
            // The factory is rebuilt when h(adapter) returns true or when K() yields the sentinel
            // m_2.a. Otherwise the value from K() is reused, so a different adapter always gets a
            // new factory.
            val adapterChanged = composerImpl.h(adapter)
            var factory = composerImpl.K()
            if (adapterChanged || factory == androidx.compose.runtime.m_2.a) {
                factory = e2(adapter, 29)
                composerImpl.i0(factory)
            }
            composerImpl.q(false)
            androidx.compose.ui.viewinterop.q_2.a(48, 4, composerImpl, fillMaxSize, factory as (Any?) -> Unit, null)
        }
    }

    private fun homePage(
        index: Int,
        composer: Composer,
        flags: Int,
    ) {
        val viewModel = payload as HomeViewModel
        // When bit 6 of flags is clear, 4 is added if d(index) returns true and 2 otherwise. The
        // skip path needs bits 0x10 and 0x02 set and 0x01 clear. For example, flags 16 with d
        // false gives 18, and 18 and 0x13 is 18, so the skip path is possible. With d true it
        // gives 20, and 20 and 0x13 is 16, so the body always runs.
        if (((if ((flags and 6) == 0) flags or (if ((composer as ComposerImpl).d(index)) 4 else 2) else flags) and 0x13) == 18 &&
            (composer as ComposerImpl).z()
        ) {
            composer.Q()
        } else {
            // Both coroutines are started every time this body runs rather than taking the Q()
            // path. PageSelectedCoroutine captures the index of this call.
            kotlinx.coroutines.a0_2.x(
                o1_2.m(viewModel), null, null,
                PageSelectedCoroutine(viewModel, index, null), 3,
            )
            kotlinx.coroutines.a0_2.x(
                o1_2.m(viewModel), null, null,
                PageShownCoroutine(viewModel, null), 3,
            )
            val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                androidx.compose.foundation.layout.i_2.c,
                androidx.compose.ui.b_2.m, composer, 0,
            )
            val keyHash = androidx.compose.runtime.c_2.r(composer)
            val composerImpl = composer as ComposerImpl
            val localMap = composerImpl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.q_2.a)
            val constructor = androidx.compose.ui.node.m_2.b
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, columnPolicy)
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
            val setKeyHash = androidx.compose.ui.node.m_2.j
            if (composerImpl.R || composerImpl.K() != keyHash) {
                unnamed.a_2.v(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, materialized)
            // Only index 0 shows FirstPageContent. Every other index, including negative ones,
            // shows CicoContent.
            if (index == 0) {
                composerImpl.X(-360674378)
                FirstPageContent(viewModel.firstPageModel, composer, 0)
                composerImpl.q(false)
            } else {
                composerImpl.X(-360558779)
                CicoContent(viewModel.cicoModel, composer, 0)
                composerImpl.q(false)
            }
            composerImpl.q(true)
        }
    }

    private fun homeTimetableCardContent(
        scope: androidx.compose.foundation.layout.c0_2,
        composer: Composer,
        flags: Int,
    ) {
        val viewModel = payload as HomeTimetableViewModel
        if ((flags and 0x11) == 16 && (composer as ComposerImpl).z()) {
            composer.Q()
        } else {
            val arrangement = Arrangements.ContentArrangement
            val colorSchemeKey = v1_2.a
            val backgroundColor = ((composer as ComposerImpl).j(colorSchemeKey) as t1_2).a
            val shape = androidx.compose.ui.graphics.e0_2.a
            val columnModifier = androidx.compose.foundation.layout.b_2.q(
                m1_2.c(
                    androidx.compose.foundation.q_2.e(androidx.compose.ui.q_2.a, backgroundColor, shape),
                    1.0f,
                ),
                Paddings.ContentPadding,
            )
            val columnPolicy = androidx.compose.foundation.layout.z_2.a(
                arrangement,
                androidx.compose.ui.b_2.m, composer, 6,
            )
            val keyHash = androidx.compose.runtime.c_2.r(composer)
            val composerImpl = composer
            val localMap = composerImpl.l()
            val materialized = androidx.compose.ui.a_2.c(composer, columnModifier)
            val constructor = androidx.compose.ui.node.m_2.b
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(constructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, columnPolicy)
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
            val setKeyHash = androidx.compose.ui.node.m_2.j
            if (composerImpl.R || composerImpl.K() != keyHash) {
                unnamed.a_2.v(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, materialized)
            HomeTimetableHeader(viewModel, composer, 0)
            HomeTimetableBody(viewModel, composer, 0)
            composerImpl.q(true)
            // Called after q(true), so the footer is outside the b0()/q(true) block that holds the
            // header and body.
            ComposeHelpers.HomeTimetableFooter(viewModel.footerModel, composer, 0)
        }
    }

    private fun ticketHolderCardContent(
        scope: androidx.compose.foundation.layout.c0_2,
        composer: Composer,
        flags: Int,
    ) {
        // Read as a Boolean further down. A non-Boolean value fails that cast.
        val checkedState = payload as androidx.compose.runtime.l1_2
        if ((flags and 0x11) == 16 && (composer as ComposerImpl).z()) {
            composer.Q()
        } else {
            val title = qc.z_2.i(composer, R.string.ticket_holder_title)
            val typographyKey = hb_2.a
            val composerImpl = composer as ComposerImpl
            fb_2.b(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composerImpl.j(typographyKey) as gb).m, composer, 0, 0, 65534,
            )
            val contentSpacing = Paddings.ContentSpacing
            val modifier = androidx.compose.ui.q_2.a
            val explanationModifier = androidx.compose.foundation.layout.b_2.u(
                modifier, 0.0f, contentSpacing, 0.0f, 0.0f,
                13,
            )
            fb_2.b(
                qc.z_2.i(composer, R.string.edit_swisspass_traveller_explanation), explanationModifier, 0L, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, (composerImpl.j(typographyKey) as gb).k, composer, 48, 0, 65532,
            )
            val switchModifier = androidx.compose.foundation.layout.b_2.u(
                modifier, 0.0f, Paddings.ContentPadding, 0.0f,
                0.0f, 13,
            )
            // The switch receives the current value on each run. The same checkedState is handed
            // to HalftaxPlusStateSetter.
            val isChecked = checkedState.value as Boolean
            val switchLabel = ProfileComposables.switchLabel
            composerImpl.X(-1860209404)
            // HalftaxPlusStateSetter is built only when K() returns the sentinel m_2.a. After
            // that, the value from K() is passed as the change handler.
            var onCheckedChange = composerImpl.K()
            if (onCheckedChange == androidx.compose.runtime.m_2.a) {
                onCheckedChange = HalftaxPlusStateSetter(checkedState, 14)
                composerImpl.i0(onCheckedChange)
            }
            composerImpl.q(false)
            io.sentry.config.a_2.i(
                switchModifier, false, switchLabel, isChecked,
                onCheckedChange as (Any?) -> Unit, composerImpl, 24966, 2,
            )
        }
    }

    // Kind 8 as a composable lambda; invoke hands it the caller's composer.
    private val swipeToDismissBackground: @Composable RowScope.() -> Unit = {
        androidx.work.impl.w_2.j(payload as ModalBottomSheetState)
    }

    private fun ticketWidgetColumn(
        scope: androidx.glance.layout.i_2,
        composer: Composer,
        flags: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        // No skip check here, so this always runs. X and q(false) wrap only the description loop.
        // With no description lines no text is emitted, but the pair still runs.
        composerImpl.X(970875270)
        val ticket = payload as Ticket
        for (line in kotlin.collections.o_2.r0(ticket.descriptionLines)) {
            n1.c_2.N(
                (line as DescriptionLine).text, null,
                androidx.glance.text.h_2(null, null, androidx.glance.text.b_2(), null, 123), 0,
                composerImpl, 0, 10,
            )
        }
        composerImpl.q(false)
        val person: Person? = ticket.person
        // Without a person no name line is shown. Otherwise firstName and lastName are joined with
        // one space between them.
        if (person != null) {
            n1.c_2.N(
                androidx.compose.runtime.n1_2.j(person.firstName, " ", person.lastName),
                null, null, 0, composerImpl, 0, 14,
            )
        }
    }

    private fun bottomSheetContent(
        scope: androidx.compose.foundation.layout.c0_2,
        composer: Composer,
        flags: Int,
    ) {
        if ((flags and 0x11) == 16 && (composer as ComposerImpl).z()) {
            composer.Q()
        } else {
            (payload as b0.e_2).invoke(composer, 0)
            // The 40f gap comes after the payload content, so it always follows whatever that
            // lambda emits.
            androidx.compose.foundation.layout.b_2.e(composer, m1_2.d(androidx.compose.ui.q_2.a, 40f))
        }
    }

    private fun listTextItem(
        index: Int,
        composer: Composer,
        flags: Int,
    ) {
        // Same arithmetic as homePage. Flags 16 becomes 18 when d(index) is false (skip path
        // possible) and 20 when it is true (the body runs).
        if (((if ((flags and 6) == 0) flags or (if ((composer as ComposerImpl).d(index)) 4 else 2) else flags) and 0x13) == 18 &&
            (composer as ComposerImpl).z()
        ) {
            composer.Q()
        } else {
            // index must be within the list bounds. The element must be a non-null String,
            // otherwise the cast throws.
            val text = (payload as List<*>)[index] as String
            val typographyKey = hb_2.a
            fb_2.b(
                text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                ((composer as ComposerImpl).j(typographyKey) as gb).k, composer, 0, 0, 65534,
            )
        }
    }
}
