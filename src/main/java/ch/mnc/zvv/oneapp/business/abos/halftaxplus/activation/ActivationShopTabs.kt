package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.support.UiHelpers

/** A titled shop section (helpers.UiHelpers.ShopSection), under the name the activation screen calls on UiHelpers. */
fun UiHelpers.showShopTabs(titleRes: Int, content: ComposableLambda, composer: Composer, changed: Int) =
    helpers.UiHelpers.ShopSection(titleRes, content, composer, changed)
