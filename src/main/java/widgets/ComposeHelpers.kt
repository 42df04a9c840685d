package widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R
import theme.LayoutDimens

object ComposeHelpers {

    /** The button that starts the SwissPass login. */
    @JvmStatic
    fun loginSwissPass(onLogin: () -> Unit, composer: Composer, changed: Int) = runComposable(composer) {
        Button(
            onClick = onLogin,
            modifier = Modifier.fillMaxWidth().padding(LayoutDimens.contentPadding),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.primary)),
        ) {
            Text(stringResource(R.string.swisspass_login_with_account_button))
        }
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
