package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import ch.mnc.zvv.oneapp.business.abos.ActivityComposeLambda

/**
 * The shop's content: case 7 of [ActivityComposeLambda] reads the view model's flows and shows the step.
 */
@Composable
fun HalftaxPlusShopScreen(activity: HalftaxPlusShopActivity) {
    ActivityComposeLambda(activity, 7)(currentComposer, 0)
}
