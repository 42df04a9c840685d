package ch.mnc.zvv.oneapp.business.abos

import android.content.Context
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import cards.FftUtils
import ch.mnc.zvv.oneapp.business.SavedTripController
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationCardContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoComposables
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoNavigation
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusStateSetter
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.OfferAgeGroup
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.OfferBenefit
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Traveller
import composition.ComposableLambdaFactory
import dialogs.DialogUtils
import lists.ExpandableListItem
import matching.MatchElement
import matching.Matchable
import res.PainterLoader
import res.StringLoader
import app.ui.helpers.SharedHelpers
import theme.LayoutArrangements
import theme.LayoutDimens
import unnamed.CompositeKeyHelper

// Composable bodies selected by [kind]; any other kind matches two arguments against [data] and [extra].
@Suppress("UNCHECKED_CAST")
class ComposeContentLambda(
    val kind: Int,
    val data: Any?,
    val extra: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind 7, the traffic-message card.
     */
    constructor(message: TrafficMessage, color: androidx.compose.ui.graphics.w_2) : this(7, message, color)

    /**
     * Kinds 0 to 7 take a Composer and an Int flag and return Unit. Any other kind takes two
     * Matchables and returns a Boolean. A data or extra of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // The Q() branch runs only when bits 0 and 1 of the flag equal 2 and z() is true.
                // Every composing kind below uses this same test.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).z()) {
                    (composer as ComposerImpl).Q()
                } else {
                    // The card body is the kind-0 AbosLambda over the traveller and the list.
                    FftUtils.contentCard(
                        null, 0L, null, 0f, 0f, 0f, null,
                        ComposableLambdaFactory.create(-297742022, AbosLambda(0, data as Traveller, extra as List<*>), composer),
                        composer, 12582912, 127
                    )
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).z()) {
                    (composer as ComposerImpl).Q()
                } else {
                    val activationInfo = data as HtaPlusBalanceInfo
                    val onPurchaseClick = extra as () -> Unit
                    // activationInfo is passed twice, and onPurchaseClick goes in as the third
                    // argument.
                    FftUtils.contentCard(
                        null, 0L, LayoutArrangements.cardStyle, 0f, 0f, 0f, null,
                        ComposableLambdaFactory.create(1584422463, ActivationCardContent(activationInfo, activationInfo, onPurchaseClick, 0), composer),
                        composer, 12583296, 123
                    )
                }
                return Unit
            }

            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).z()) {
                    (composer as ComposerImpl).Q()
                } else {
                    val impl = composer as ComposerImpl
                    val textColor = (impl.j(androidx.compose.material3.v1_2.a) as androidx.compose.material3.t1_2).n
                    val modifierCompanion = androidx.compose.ui.q_2.a
                    val p = androidx.compose.foundation.q_2.e(modifierCompanion, textColor, androidx.compose.ui.graphics.e0_2.a)
                    val txtBaseline = LayoutArrangements.contentSpacing
                    val c = data as Context
                    val flowState = extra as MutableState<*>
                    val h = androidx.compose.foundation.layout.z_2.a(txtBaseline, androidx.compose.ui.b_2.m, composer, 6)
                    val r = androidx.compose.runtime.c_2.r(composer)
                    // These values are read before b0() and written by the F calls after it; keep
                    // the sequence as it is.
                    val pending = impl.l()
                    val p3 = androidx.compose.ui.a_2.c(composer, p)
                    val persistentEmit = androidx.compose.ui.node.m_2.b
                    impl.b0()
                    if (impl.R) impl.k(persistentEmit) else impl.l0()
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, h)
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, pending)
                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                    // applyKeyHash runs when impl.R is true or when K() differs from r.
                    if (impl.R || impl.K() != r) {
                        CompositeKeyHelper.applyKeyHash(r, impl, r, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, p3)
                    FftUtils.contentCard(
                        null, 0L, null, 0f, 0f, 0f, null,
                        ComposableLambdaFactory.create(-83783874, HalftaxPlusInfoContent(c, 0), composer),
                        composer, 12779520, 95
                    )
                    // Each X(key) below is closed by a q(false) before the next step. The keys
                    // differ per call site.
                    impl.X(1512696930)
                    // Renders ADULT first, then YOUNG.
                    val pairs = listOf(
                        Pair(R.string.halbtax_plus_offer_adult_title, OfferAgeGroup.ADULT),
                        Pair(R.string.halbtax_plus_offer_young_title, OfferAgeGroup.YOUNG)
                    )
                    val empty = androidx.compose.runtime.m_2.a
                    for ((titleRes, ageGroup) in pairs) {
                        val title = StringLoader.load(composer, titleRes)
                        // Filtered on every pass in enum order. An age group with no benefits
                        // gives an empty list.
                        val items = OfferBenefit.entries.filter { it.ageGroup == ageGroup }
                        impl.X(742942620)
                        var expandSetter = impl.K()
                        // A setter is built only when the read value is identical to empty.
                        // Otherwise the stored setter is reused.
                        if (expandSetter === empty) {
                            // Both setters act on the same flowState, with index 0 and index 1.
                            expandSetter = HalftaxPlusStateSetter(flowState, 0)
                            impl.i0(expandSetter)
                        }
                        val onFirst = expandSetter as (Any?) -> Unit
                        var collapseSetter = androidx.glance.appwidget.protobuf.m0_2.g(impl, false, 742944656)
                        if (collapseSetter === empty) {
                            collapseSetter = HalftaxPlusStateSetter(flowState, 1)
                            impl.i0(collapseSetter)
                        }
                        val onSecond = collapseSetter as (Any?) -> Unit
                        impl.q(false)
                        ExpandableListItem.render(
                            title, items, onFirst, onSecond, HalftaxPlusInfoComposables.headerContent, HalftaxPlusInfoComposables.itemContent, composer, 224640
                        )
                    }
                    impl.q(false)
                    val invitationIntroText = StringLoader.load(composer, R.string.halbtax_plus_offer_purchase_button)
                    impl.X(1512773605)
                    val activityState = impl.h(c)
                    var repositoryInstance = impl.K()
                    // The navigation lambda is rebuilt when h(c) is true as well as when nothing
                    // is stored.
                    if (activityState || repositoryInstance === empty) {
                        repositoryInstance = HalftaxPlusInfoNavigation(c, 0)
                        impl.i0(repositoryInstance)
                    }
                    val onClickButton = repositoryInstance as () -> Unit
                    impl.q(false)
                    com.ralderel.sdk.core.internal.utils.s.k(
                        invitationIntroText, onClickButton, false, 0L, 0L, null, 0f, 0f,
                        androidx.compose.foundation.layout.b_2.q(androidx.compose.foundation.layout.m1_2.c(modifierCompanion, 1f), LayoutDimens.buttonPadding),
                        null, null, null, composer, 100663296, 0, 7932
                    )
                    // This is the only q(true) in this branch. It follows all the q(false) calls.
                    impl.q(true)
                }
                return Unit
            }

            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).z()) {
                    (composer as ComposerImpl).Q()
                } else {
                    val impl = composer as ComposerImpl
                    val textColor = (impl.j(androidx.compose.material3.v1_2.a) as androidx.compose.material3.t1_2).n
                    val p = androidx.compose.foundation.q_2.e(androidx.compose.ui.q_2.a, textColor, androidx.compose.ui.graphics.e0_2.a)
                    val txtBaseline = LayoutArrangements.contentSpacing
                    // The string and the context go to AbosLambda kind 1 as its two arguments.
                    val jsonStr = data as String
                    val context = extra as Context
                    val h = androidx.compose.foundation.layout.z_2.a(txtBaseline, androidx.compose.ui.b_2.m, composer, 6)
                    val r = androidx.compose.runtime.c_2.r(composer)
                    val pending = impl.l()
                    val p3 = androidx.compose.ui.a_2.c(composer, p)
                    val persistentEmit = androidx.compose.ui.node.m_2.b
                    impl.b0()
                    if (impl.R) impl.k(persistentEmit) else impl.l0()
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, h)
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, pending)
                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                    if (impl.R || impl.K() != r) {
                        CompositeKeyHelper.applyKeyHash(r, impl, r, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, p3)
                    FftUtils.contentCard(
                        null, 0L, null, 0f, 0f, 0f, null,
                        ComposableLambdaFactory.create(-917702675, AbosLambda(1, jsonStr, context), composer),
                        composer, 12779520, 95
                    )
                    impl.q(true)
                }
                return Unit
            }

            4 -> {
                val composer = p1 as Composer
                val legalize = (p2 as Number).toInt()
                val context = extra as HalftaxPlusSignContractActivity
                if ((legalize and 3) == 2 && (composer as ComposerImpl).z()) {
                    (composer as ComposerImpl).Q()
                } else {
                    val impl = composer as ComposerImpl
                    impl.X(301407784)
                    var instance = impl.K()
                    val empty = androidx.compose.runtime.m_2.a
                    if (instance === empty) {
                        // Starts as false. Once stored, the same state is reused on later passes.
                        instance = androidx.compose.runtime.c_2.A(false)
                        impl.i0(instance)
                    }
                    val showDialog = instance as MutableState<Boolean>
                    impl.q(false)
                    val alertTitleTextString = data as String
                    impl.X(301415352)
                    val contextChanged = impl.h(context)
                    var confirmInstance = impl.K()
                    // Rebuilt when h(context) is true, so the confirm action always holds the
                    // current activity and showDialog.
                    if (contextChanged || confirmInstance === empty) {
                        confirmInstance = androidx.compose.runtime.h2_2(14, context, showDialog)
                        impl.i0(confirmInstance)
                    }
                    val onClickConfirm = confirmInstance as () -> Unit
                    impl.q(false)
                    DialogUtils.confirmationDialog(alertTitleTextString, showDialog, onClickConfirm, impl, 48)
                }
                return Unit
            }

            5 -> {
                val composer = p1 as Composer
                val legalize = (p2 as Number).toInt()
                val s = extra as SavedTripController
                val labelText = data as SavedTrip
                if ((legalize and 3) == 2 && (composer as ComposerImpl).z()) {
                    (composer as ComposerImpl).Q()
                } else {
                    val drawable = PainterLoader.load(R.drawable.ic_delete_white, 6, composer)
                    val label = StringLoader.load(composer, R.string.saved_trip_remove)
                    val impl = composer as ComposerImpl
                    val contentColor = (impl.j(androidx.compose.material3.v1_2.a) as androidx.compose.material3.t1_2).b
                    // API 29 and up builds the filter through o_2. Older releases use a
                    // PorterDuffColorFilter from the same colour and mode 5.
                    val tint = androidx.compose.ui.graphics.n_2(
                        contentColor, 5,
                        if (Build.VERSION.SDK_INT >= 29) androidx.compose.ui.graphics.o_2.a.a(contentColor, 5)
                        else PorterDuffColorFilter(androidx.compose.ui.graphics.e0_2.A(contentColor), androidx.compose.ui.graphics.e0_2.E(5))
                    )
                    val indEndIcon = androidx.glance.appwidget.protobuf.m0_2.d(0, impl, 2078528878)
                    // `or` is used rather than `||`, so h() runs on both the trip and the
                    // controller on every pass.
                    val rowScope = impl.h(labelText) or impl.h(s)
                    var container = impl.K()
                    if (rowScope || container === androidx.compose.runtime.m_2.a) {
                        container = androidx.compose.runtime.h2_2(28, labelText, s)
                        impl.i0(container)
                    }
                    val onRemove = container as () -> Unit
                    impl.q(false)
                    androidx.compose.foundation.q_2.c(
                        drawable, label,
                        androidx.compose.foundation.q_2.k(androidx.compose.ui.q_2.a, false, null, indEndIcon, onRemove, 3),
                        null, null, 0f, tint, impl, 0, 56
                    )
                }
                return Unit
            }

            6 -> {
                val typeName = p1 as Composer
                val p2b = (p2 as Number).toInt()
                val jsonStr = data as String
                if ((p2b and 3) == 2 && (typeName as ComposerImpl).z()) {
                    (typeName as ComposerImpl).Q()
                } else {
                    val impl = typeName as ComposerImpl
                    impl.X(-833524528)
                    // Uses f() rather than h(); the handler is rebuilt when f(jsonStr) is true.
                    val textChanged = impl.f(jsonStr)
                    var instance = impl.K()
                    if (textChanged || instance === androidx.compose.runtime.m_2.a) {
                        instance = androidx.work.impl.utils.j_2(jsonStr, 27)
                        impl.i0(instance)
                    }
                    val filePath = instance as (Any?) -> Unit
                    impl.q(false)
                    // The count shown comes from the activity's view model. 0 and 9 are passed as
                    // fixed arguments.
                    SharedHelpers.NumberStepper(
                        androidx.compose.ui.semantics.l_2.a(androidx.compose.ui.q_2.a, false, filePath),
                        (extra as TicketOptionsActivity).viewModel.passengerCount,
                        0, 9, 0, 0f, 0, impl, 3456, 112
                    )
                }
                return Unit
            }

            7 -> {
                val typeName = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (typeName as ComposerImpl).z()) {
                    (typeName as ComposerImpl).Q()
                } else {
                    // The card elevation goes into the sixth argument of contentCard.
                    val padding = LayoutDimens.cardElevation
                    val c2 = ComposableLambdaFactory.create(
                        133710909,
                        AbosLambda(14, data as TrafficMessage, extra as androidx.compose.ui.graphics.w_2),
                        typeName
                    )
                    FftUtils.contentCard(androidx.compose.ui.q_2.a, 0L, null, 0f, 0f, padding, null, c2, typeName, 12779520, 94)
                }
                return Unit
            }

            else -> {
                val first = data as MatchElement
                val second = extra as MatchElement
                val direction0 = p1 as Matchable
                val direction1 = p2 as Matchable
                // Order matters: p1 is compared with data and p2 with extra, so a swapped pair
                // matches only if the elements are equal.
                return direction0 == first && direction1 == second
            }
        }
    }
}
