package purchases

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import widgets.PlaceholderItem

/** Holds the place of the last purchases while they load, for hand-written callers. */
fun LastPurchasesPlaceholder(composer: Composer, changed: Int) {
    val placeholder: @Composable () -> Unit = {
        PlaceholderItem()
        PlaceholderItem()
    }
    @Suppress("UNCHECKED_CAST")
    (placeholder as Function2<Composer, Int, Unit>)(composer, 0)
}
