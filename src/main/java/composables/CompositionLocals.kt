package composables

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object CompositionLocals {
    /** A value that a screen provides to the content below it; null where none is provided. */
    @JvmField
    val local: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }
}

/** The composables' values by key, which a screen fills as it is built. */
class InfoComposables(@JvmField val values: MutableMap<Any?, Any?>)
