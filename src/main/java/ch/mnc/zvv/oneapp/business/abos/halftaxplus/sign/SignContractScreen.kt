package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch
import theme.AppTheme
import theme.LayoutDimens

/**
 * The contract to sign (as LoadContractContinuation shows it once the terms URL is known): its points, the terms to
 * agree to and the sign button, which runs SubmitContractContinuation.
 */
@Composable
fun SignContractScreen(gtcUrl: String?, activity: HalftaxPlusSignContractActivity) {
    val isAgreed = remember { mutableStateOf(false) }
    val isSubmitted = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    AppTheme(isSystemInDarkTheme()) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(LayoutDimens.contentPadding)) {
            ListenerLambda(activity, gtcUrl.orEmpty(), isAgreed, isSubmitted) {
                scope.launch { SubmitContractContinuation(activity, isSubmitted)(this) }
            }
        }
    }
}
