package ch.mnc.zvv.oneapp.business.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The home tabs for callers that pass the composer by hand, the way the home screen's content
 * lambda does.
 */
@Suppress("UNCHECKED_CAST")
object HomeTabsKt {
    @JvmStatic
    fun homeTabs(initialTab: Int?, composer: Composer, changed: Int) {
        val tabs: @Composable () -> Unit = { HomeTabs(initialTab) }
        (tabs as Function2<Composer, Int, Unit>)(composer, changed)
    }
}
