package ch.mnc.zvv.oneapp.business.commuterroutes.add

import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.material3.d8_2
import androidx.compose.material3.ya
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r3_2
import androidx.compose.runtime.u_2

import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda2
import ch.mnc.zvv.oneapp.models.Stop
import composables.AppComposables
import theme.Spacing
import unnamed.Helpers

/** Card content with the origin, via and destination stop fields. */
class StopFieldsContent(
    focusRequester: androidx.compose.ui.focus.s,
    firstStopLauncher: androidx.activity.compose.m_2,
    firstStop: l1_2,
    secondStopLauncher: androidx.activity.compose.m_2,
    secondStop: l1_2,
    thirdStopLauncher: androidx.activity.compose.m_2,
    thirdStop: l1_2,
    callback: AddCommuterRouteViewModel
) : Function3<c0_2, n_2, Int, Unit> {
    @JvmField
    val focusRequester: androidx.compose.ui.focus.s = focusRequester

    @JvmField
    val firstStopLauncher: androidx.activity.compose.m_2 = firstStopLauncher

    @JvmField
    val firstStop: r3_2 = firstStop

    @JvmField
    val secondStopLauncher: androidx.activity.compose.m_2 = secondStopLauncher

    @JvmField
    val secondStop: r3_2 = secondStop

    @JvmField
    val thirdStopLauncher: androidx.activity.compose.m_2 = thirdStopLauncher

    @JvmField
    val thirdStop: r3_2 = thirdStop

    @JvmField
    val callback: AddCommuterRouteViewModel = callback

    /**
     * The three fields repeat one pattern with index 0, 1 and 2. The index goes to both
     * StopFieldFocusHandler and DeleteSelectionContent, so field, focus handler and delete button
     * share one index.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(columnScope: c0_2, composer: n_2, changed: Int) {
        // (changed and 0x11) == 16 needs bit 4 set and bit 0 clear. In every other case the fields
        // are always emitted.
        if ((changed and 0x11) == 16 && (composer as u_2).z()) {
            (composer as u_2).Q()
        } else {
            val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                Spacing.cardArrangement,
                androidx.compose.ui.b_2.m, composer, 6
            )
            val compositeKeyHash = androidx.compose.runtime.c_2.r(composer)
            val composerImpl = composer as u_2
            val localMap = composerImpl.l()
            val modifierBase = androidx.compose.ui.q_2.a
            val modifier = androidx.compose.ui.a_2.c(composer, modifierBase)
            val nodeConstructor = androidx.compose.ui.node.m_2.b
            composerImpl.b0()
            if (composerImpl.R) {
                composerImpl.k(nodeConstructor)
            } else {
                composerImpl.l0()
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
            if (composerImpl.R || composerImpl.K() != compositeKeyHash) {
                Helpers.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, modifier)

            // Each field takes the full width (fraction 1.0). The second and third fields build
            // their own copy from modifierBase.
            val firstWidth = m1_2.c(modifierBase, 1.0f)
            val requester = focusRequester
            // All three fields share one focusRequester.
            val firstFocusable = androidx.compose.ui.focus.a_2.k(firstWidth, requester)
            composerImpl.X(-53083420)
            val firstLauncher = firstStopLauncher
            val firstLauncherChanged = composerImpl.h(firstLauncher)
            var firstFocusHandler = composerImpl.K()
            // empty is the value compared against K() for all six stored lambdas.
            val empty = androidx.compose.runtime.m_2.a
            // The focus handler is rebuilt only when firstLauncherChanged is true or K() returned
            // empty. A changed launcher therefore never keeps the old handler.
            if (firstLauncherChanged || firstFocusHandler === empty) {
                firstFocusHandler = StopFieldFocusHandler(firstLauncher, 0)
                composerImpl.i0(firstFocusHandler)
            }
            val onFirstFocus = firstFocusHandler as Function1<Any?, Unit>
            composerImpl.q(false)
            val firstModifier = androidx.compose.ui.focus.a_2.u(firstFocusable, onFirstFocus)
            val firstState = firstStop
            // A null stop shows as empty text. The cast fails if the state holds anything other
            // than a Stop.
            val firstName = (firstState.value as Stop?)?.name ?: ""
            val firstColors = AppComposables.textFieldColors(composer)
            val shape = d8_2.b
            composerImpl.X(-53069460)
            var firstValueChange = composerImpl.K()
            // This lambda depends on no input, so it is stored once and never rebuilt.
            if (firstValueChange === empty) {
                firstValueChange = CicoActionLambda2(11)
                composerImpl.i0(firstValueChange)
            }
            val onFirstValueChange = firstValueChange as Function1<Any?, Unit>
            composerImpl.q(false)
            val viewModel = callback
            // The trailing slot is DeleteSelectionContent type 0, which draws its button only
            // while firstState holds a stop.
            ya.a(firstName, onFirstValueChange, firstModifier, false, false, null, RouteLabelSingletons.fromLambda, null, null,
                b0.f_2.e(-611263417, DeleteSelectionContent(firstState, viewModel, 0), composer), null, null, null, false, null, null, null, false,
                0, 0, null, shape, firstColors, composer, 806879280, 0, 0, 2096568)

            // Same steps as the origin field, with index 1 and viaLambda as the label.
            val secondFocusable = androidx.compose.ui.focus.a_2.k(m1_2.c(modifierBase, 1.0f), requester)
            composerImpl.X(-53034881)
            val secondLauncher = secondStopLauncher
            val secondLauncherChanged = composerImpl.h(secondLauncher)
            var secondFocusHandler = composerImpl.K()
            if (secondLauncherChanged || secondFocusHandler === empty) {
                secondFocusHandler = StopFieldFocusHandler(secondLauncher, 1)
                composerImpl.i0(secondFocusHandler)
            }
            val onSecondFocus = secondFocusHandler as Function1<Any?, Unit>
            composerImpl.q(false)
            val secondModifier = androidx.compose.ui.focus.a_2.u(secondFocusable, onSecondFocus)
            val secondState = secondStop
            val secondName = (secondState.value as Stop?)?.name ?: ""
            val secondColors = AppComposables.textFieldColors(composer)
            composerImpl.X(-53021076)
            var secondValueChange = composerImpl.K()
            if (secondValueChange === empty) {
                secondValueChange = CicoActionLambda2(12)
                composerImpl.i0(secondValueChange)
            }
            val onSecondValueChange = secondValueChange as Function1<Any?, Unit>
            composerImpl.q(false)
            ya.a(secondName, onSecondValueChange, secondModifier, false, false, null, RouteLabelSingletons.viaLambda, null, null,
                b0.f_2.e(1264402864, DeleteSelectionContent(secondState, viewModel, 1), composer), null, null, null, false, null, null, null,
                false, 0, 0, null, shape, secondColors, composer, 806879280, 0, 0, 2096568)

            // Same steps as the origin field, with index 2 and toLambda as the label.
            val thirdFocusable = androidx.compose.ui.focus.a_2.k(m1_2.c(modifierBase, 1.0f), requester)
            composerImpl.X(-52986770)
            val thirdLauncher = thirdStopLauncher
            val thirdLauncherChanged = composerImpl.h(thirdLauncher)
            var thirdFocusHandler = composerImpl.K()
            if (thirdLauncherChanged || thirdFocusHandler === empty) {
                thirdFocusHandler = StopFieldFocusHandler(thirdLauncher, 2)
                composerImpl.i0(thirdFocusHandler)
            }
            val onThirdFocus = thirdFocusHandler as Function1<Any?, Unit>
            composerImpl.q(false)
            val thirdModifier = androidx.compose.ui.focus.a_2.u(thirdFocusable, onThirdFocus)
            val thirdState = thirdStop
            val thirdName = (thirdState.value as Stop?)?.name ?: ""
            val thirdColors = AppComposables.textFieldColors(composer)
            composerImpl.X(-52972501)
            var thirdValueChange = composerImpl.K()
            if (thirdValueChange === empty) {
                thirdValueChange = CicoActionLambda2(13)
                composerImpl.i0(thirdValueChange)
            }
            val onThirdValueChange = thirdValueChange as Function1<Any?, Unit>
            composerImpl.q(false)
            ya.a(thirdName, onThirdValueChange, thirdModifier, false, false, null, RouteLabelSingletons.toLambda, null, null,
                b0.f_2.e(2024537103, DeleteSelectionContent(thirdState, viewModel, 2), composer),
                null, null, null, false, null, null, null, false, 0, 0, null, shape, thirdColors, composer, 806879280, 0, 0,
                2096568)
            // Ends what b0() started and must remain the last call.
            composerImpl.q(true)
        }
    }
}
