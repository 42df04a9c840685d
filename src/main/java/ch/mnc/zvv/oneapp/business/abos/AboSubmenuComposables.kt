package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.runtime.Composable
import app.ui.helpers.SharedHelpers
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * Renders the abo dialog content inside the app theme wrapper.
 */
@Composable
internal fun renderSubmenu(
    traveller: Traveller?,
    product: DrawerProduct,
    showSubmenu: () -> Unit,
    onRenew: () -> Unit,
) {
    SharedHelpers.AppThemeWrapper(false) {
        AboDialogContent(product, traveller, onRenew, showSubmenu)
    }
}
