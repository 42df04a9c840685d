package ch.mnc.zvv.oneapp.business.onboarding

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The library calls of AddSwissPassComposable that its Java code can't make itself. */
object AddSwissPassLeaves {

    /** A state holding the checkbox's first value. */
    @JvmStatic
    fun mutableStateOf(value: Boolean): MutableState<Boolean> = androidx.compose.runtime.mutableStateOf(value)

    /** A modifier with [top] dp of padding above. */
    @JvmStatic
    fun paddingTop(top: Float): Modifier = Modifier.padding(top = top.dp)
}
