/*
 * Builds the CICO screen from a CicoViewModel2. It prepares a coroutine scope and two
 * activity-result launchers, and it registers an effect that works with the activity, view model,
 * context and scope. Once the isUserLogged value is non-null, it assembles six callbacks and hands
 * them, with the view model, to CicoScreenContent. Every callback but one is stored through
 * composerImpl and rebuilt only when one of its key checks reports a change or K() returns the
 * empty value.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import callbacks.LauncherCallback
import ch.mnc.zvv.oneapp.business.abos.ActivityEffectBlock
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoNavigation
import host.BottomSheetHost
import kotlin.jvm.internal.Ref
import app.util3.AppUtils2
import uiutils.AppComposables

/**
 * Composes the CICO screen. Callbacks are remembered per key; the content is only shown
 * once the login state has been emitted.
 */
fun CicoScreen(viewModel: CicoViewModel2, composer: androidx.compose.runtime.n_2, changed: Int) {
    val composerImpl = composer as androidx.compose.runtime.u_2
    composerImpl.Z(394876186)
    // The value 4 is used when h(viewModel) reports a change and 2 otherwise. With changed = 0
    // this gives 4 or 2, and only 2 can lead to the skip below.
    val dirty = (if (composerImpl.h(viewModel)) 4 else 2) or changed
    // The body is skipped through Q() only when the low two bits are 2 and z() is true; the
    // restart scope at the end is set in either case.
    if (dirty and 3 == 2 && composerImpl.z()) {
        composerImpl.Q()
    } else {
        val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
        val isUserLoggedUser = androidx.compose.runtime.c_2.l(viewModel.isUserLogged, null, null, composerImpl, 48, 2)
        var rememberedScope = composerImpl.K()
        val empty = androidx.compose.runtime.m_2.a
        // The scope has no key check, so it is only created when K() returns the empty value.
        if (rememberedScope == empty) {
            rememberedScope = androidx.compose.runtime.c_2.n(composerImpl)
            composerImpl.i0(rememberedScope)
        }
        val coroutineScope = rememberedScope as kotlinx.coroutines.y_2
        val activity = BottomSheetHost.findActivity(context)

        // The launcher callback needs a reference to the launcher itself
        val launcherRef = Ref.ObjectRef<Any?>()
        // launcherRef.element is still null while rememberLauncher runs and is set only after it
        // returns.
        launcherRef.element = AppUtils2.rememberLauncher(
            androidx.fragment.app.h1_2(9), LauncherCallback(context, launcherRef, viewModel, 1), composerImpl)

        // A second contract built with the same argument backs the launcher whose result goes to
        // ViewModelResultCallback, which is rebuilt whenever h reports a viewModel change.
        val contract = androidx.fragment.app.h1_2(9)
        composerImpl.X(-1605660299)
        val viewModelChanged = composerImpl.h(viewModel)
        var resultCallback = composerImpl.K()
        if (viewModelChanged || resultCallback == empty) {
            resultCallback = ViewModelResultCallback(viewModel, 1)
            composerImpl.i0(resultCallback)
        }
        val onResult = resultCallback as Function1<*, *>
        composerImpl.q(false)
        val launcher = AppUtils2.rememberLauncher(contract, onResult, composerImpl)

        composerImpl.X(-1605649048)
        // All four key checks are joined with or, so each one runs on every pass. The effect is
        // registered before the login check, so it is in place even while the content is hidden.
        val effectKeysChanged = composerImpl.h(activity) or composerImpl.h(coroutineScope) or
            composerImpl.h(viewModel) or composerImpl.h(context)
        var effect = composerImpl.K()
        if (effectKeysChanged || effect == empty) {
            effect = ActivityEffectBlock(activity, viewModel, context, coroutineScope)
            composerImpl.i0(effect)
        }
        val effectBlock = effect as Function2<*, *, *>
        composerImpl.q(false)
        AppComposables.EffectHandler(effectBlock, composerImpl, 0)

        // Only a null login value hides the content; false shows it just as true does.
        if ((isUserLoggedUser.value as Boolean?) != null) {
            composerImpl.X(-270695298)
            val firstKeysChanged = composerImpl.h(viewModel) or composerImpl.h(activity)
            var firstAction = composerImpl.K()
            if (firstKeysChanged || firstAction == empty) {
                firstAction = ActivityViewModelAction(viewModel, activity)
                composerImpl.i0(firstAction)
            }
            val callbackWithParams4 = firstAction as Function0<*>
            composerImpl.q(false)

            // Unlike the other callbacks, this one is built anew on every pass through this
            // branch, and it takes launcherRef rather than the launcher value.
            val callbackWithParams3 = androidx.compose.runtime.o_2(context, viewModel, launcherRef, 7)

            composerImpl.X(-270657280)
            val launcherKeysChanged = composerImpl.h(coroutineScope) or composerImpl.h(viewModel) or
                composerImpl.h(launcher) or composerImpl.h(context)
            var launcherAction = composerImpl.K()
            if (launcherKeysChanged || launcherAction == empty) {
                launcherAction = androidx.work.impl.utils.p_2(coroutineScope, viewModel, launcher, context, 3)
                composerImpl.i0(launcherAction)
            }
            val callbackWithParams = launcherAction as Function0<*>
            composerImpl.q(false)

            composerImpl.X(-270629875)
            val activityChanged = composerImpl.h(activity)
            var activityAction = composerImpl.K()
            if (activityChanged || activityAction == empty) {
                activityAction = ActivityAction(activity, 3)
                composerImpl.i0(activityAction)
            }
            val dismissReceipts = activityAction as Function0<*>
            composerImpl.q(false)

            composerImpl.X(-270627280)
            val reportKeysChanged = composerImpl.h(activity) or composerImpl.h(viewModel)
            var reportAction = composerImpl.K()
            if (reportKeysChanged || reportAction == empty) {
                // This uses the same class as callbackWithParams4, but with activity and viewModel
                // in the opposite order.
                reportAction = ActivityViewModelAction(activity, viewModel)
                composerImpl.i0(reportAction)
            }
            val showReport = reportAction as Function0<*>
            composerImpl.q(false)

            composerImpl.X(-270612460)
            val contextChanged = composerImpl.h(context)
            var infoAction = composerImpl.K()
            if (contextChanged || infoAction == empty) {
                infoAction = HalftaxPlusInfoNavigation(context, 5)
                composerImpl.i0(infoAction)
            }
            val callbackWithParams2 = infoAction as Function0<*>
            composerImpl.q(false)

            CicoScreenContent(
                viewModel,
                callbackWithParams4,
                callbackWithParams3,
                callbackWithParams,
                dismissReceipts,
                showReport,
                callbackWithParams2,
                composerImpl,
                dirty and 0xe
            )
        }
    }
    val restartScope = composerImpl.s()
    if (restartScope != null) {
        // The restart scope is built from the original changed rather than dirty, together with
        // viewModel and 9.
        restartScope.d = androidx.compose.runtime.x_2(viewModel, changed, 9)
    }
}
