package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.foundation.layout.Box
import ch.mnc.zvv.oneapp.models.Traveller
import theme.AppTheme

/** The app theme around a screen whose title accessibility services announce as the pane title. */
@Composable
fun ExposeTheme(screenTitle: String?, content: @Composable () -> Unit) {
    AppTheme(false) {
        Box(Modifier.semantics { screenTitle?.let { paneTitle = it } }) { content() }
    }
}

/**
 * The drawer's product details: case 1 of [ActivityComposeLambda], which reads the product and the
 * traveller from the hosting [DrawerProductDetailActivity].
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun DrawerProductDetailScreen(product: DrawerProduct, traveller: Traveller?) {
    val activity = LocalContext.current as DrawerProductDetailActivity
    ActivityComposeLambda(activity, 1)(currentComposer, 0)
}
