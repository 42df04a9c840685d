package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.business.abos.ComposeContentLambda

/**
 * The half-fare-plus offer list with its explanation and purchase button: kind 2 of
 * [ComposeContentLambda] over this screen's context and the offer whose benefits are open (none at first).
 */
@JvmField
@Suppress("UNCHECKED_CAST")
val offersListContent: @Composable () -> Unit = {
    val context = LocalContext.current
    val openOffer = remember { mutableStateOf<Any?>(null) }
    (ComposeContentLambda(2, context, openOffer) as (Composer, Int) -> Any?)(currentComposer, 0)
}
