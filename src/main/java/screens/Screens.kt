package screens

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** A screen whose content the co-browsing session keeps to itself; activities implement it. */
interface CicoScreenContent {
    companion object {
        /** The screen that the content below it belongs to; null outside such a screen. */
        @JvmField
        val local: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }
    }
}

/** The state of the additional communities that a screen shows. */
object AdditionalCommunitiesState {
    /** The state that the content below it reads; null where none is provided. */
    @JvmField
    val local: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }
}
