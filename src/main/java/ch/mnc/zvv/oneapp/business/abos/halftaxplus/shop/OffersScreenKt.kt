/*
 * Shows the offer picker inside a ScreenContainer and chains two activity launchers for the
 * purchase flow. PassQuery gets purchaseLauncher, and that launcher's result decides whether a
 * follow-up activity runs through resultLauncher or the screen just reloads.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import layouts.ScreenContainer
import theme.LayoutArrangements
import java.util.Calendar

@Composable
internal fun OffersContent(
    list: List<HtaPlusContractOffer>?,
    offer: HtaPlusContractOffer?,
    calendar: Calendar?,
    onSelectOffer: (HtaPlusContractOffer) -> Unit,
    onDateChanged: (Calendar?) -> Unit,
    onReload: () -> Unit,
    onClose: (() -> Unit)?,
) {
    val context = LocalContext.current
    // Runs when the follow-up activity returns, whatever its result code: it calls onClose first
    // if given, then onReload.
    val resultLauncher = rememberLauncherForActivityResult(StartActivityForResult()) {
        onClose?.invoke()
        onReload()
    }
    val purchaseLauncher = rememberLauncherForActivityResult(StartActivityForResult()) { result ->
        // a completed step may hand back the intent of the next one
        val next = result.data
        // The flow chains only on RESULT_OK with both a selected offer and a returned intent. A
        // cancel, a null offer or missing data all fall back to reloading.
        if (result.resultCode == Activity.RESULT_OK && offer != null && next != null) {
            // setPackage pins the returned intent to this app's own package before it is launched.
            resultLauncher.launch(next.setPackage(context.packageName))
        } else {
            onReload()
        }
    }
    ScreenContainer(
        arrangement = LayoutArrangements.screen,
        mode = 0,
    ) {
        PassQuery(
            calendar = calendar,
            onDateChanged = onDateChanged,
            offers = list,
            selectedOffer = offer,
            context = context,
            purchaseLauncher = purchaseLauncher,
            onSelectOffer = onSelectOffer,
        )
    }
}
