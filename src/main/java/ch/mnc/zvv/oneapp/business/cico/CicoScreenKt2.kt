package ch.mnc.zvv.oneapp.business.cico

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext

import callbacks.LauncherCallback
import ch.mnc.zvv.oneapp.business.abos.ActivityEffectBlock
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoNavigation
import host.BottomSheetHost
import kotlin.jvm.internal.Ref
import uiutils.AppComposables

/**
 * Composes the CICO screen. Callbacks are remembered per key; the content is only shown
 * once the login state has been emitted.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun CicoScreen(viewModel: CicoViewModel2) {
    val context = LocalContext.current
    // Content below stays hidden while this value is null; both true and false let it through.
    val isUserLoggedUser = viewModel.isUserLogged.collectAsState(null)
    // The scope is created once and reused on later passes, so effects and actions keep the
    // same scope.
    val coroutineScope = rememberCoroutineScope()
    val activity = BottomSheetHost.findActivity(context)

    // The launcher callback needs a reference to the launcher itself
    val launcherRef = Ref.ObjectRef<Any?>()
    // The ref is filled only after the launcher is remembered, so the callback can reach its own
    // launcher only when it runs later, not while it is being built.
    launcherRef.element = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        LauncherCallback(context, launcherRef, viewModel, 1) as (ActivityResult) -> Unit
    )

    // Rebuilt only when viewModel changes; otherwise the earlier callback is passed on.
    val onResult = remember(viewModel) { ViewModelResultCallback(viewModel, 1) } as (ActivityResult) -> Unit
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), onResult)

    // The effect block is rebuilt when any of activity, coroutineScope, viewModel or context
    // changes, so it never holds an outdated one.
    val effectBlock = remember(activity, coroutineScope, viewModel, context) {
        ActivityEffectBlock(activity, viewModel, context, coroutineScope)
    }
    AppComposables.EffectHandler(effectBlock)

    if ((isUserLoggedUser.value as Boolean?) != null) {
        val callbackWithParams4 = remember(viewModel, activity) { ActivityViewModelAction(viewModel, activity) } as () -> Unit

        // Unlike the other actions, this one is built anew on every pass.
        val callbackWithParams3 = androidx.compose.runtime.o_2(context, viewModel, launcherRef, 7) as () -> Unit

        // Keyed on the result launcher as well, so a new launcher yields a new action.
        val callbackWithParams = remember(coroutineScope, viewModel, launcher, context) {
            androidx.work.impl.utils.p_2(coroutineScope, viewModel, launcher, context, 3)
        } as () -> Unit

        val dismissReceipts = remember(activity) { ActivityAction(activity, 3) } as () -> Unit

        val showReport = remember(activity, viewModel) { ActivityViewModelAction(activity, viewModel) } as () -> Unit

        val callbackWithParams2 = remember(context) { HalftaxPlusInfoNavigation(context, 5) } as () -> Unit

        CicoScreenContent(
            viewModel,
            callbackWithParams4,
            callbackWithParams3,
            callbackWithParams,
            dismissReceipts,
            showReport,
            callbackWithParams2,
        )
    }
}
