package p9

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.support.UiHelpers

/** The app's members of this R8 class; its Koin helper is the library's getKoinScope. */
object f_2 {

    /** The application context. */
    @JvmStatic
    fun L(): Context = UiHelpers.requireAppContext()

    /** A separator line, with space beside it and above and below it. */
    @JvmStatic
    @Composable
    fun x(horizontalPadding: Dp = 0.dp, verticalPadding: Dp = 0.dp) {
        HorizontalDivider(Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding))
    }
}
