package widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.business.home.HomeScaffoldLambda
import theme.LayoutDimens

object ComposeHelpers {

    /** The SwissPass login card (HomeScaffoldLambda mode 0); onLogin runs after a login or a travel card added by hand. */
    @JvmStatic
    fun loginSwissPass(onLogin: () -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
        HomeScaffoldLambda(0, onLogin).invoke(currentComposer, 0)
    }

    /** A spinner centred in the space; stroke width in dp (0 for the default). */
    @JvmStatic
    @Composable
    fun loadingIndicator(modifier: Modifier?, strokeWidth: Float, padding: Float) {
        Box((modifier ?: Modifier).fillMaxWidth().padding(LayoutDimens.contentPadding), contentAlignment = Alignment.Center) {
            Widgets.ProgressSpinner(Modifier, strokeWidth, 0L, 0L)
        }
    }
}
