package app.zzscratch
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
object LD {
    @JvmField val contentPadding: Dp = 16.dp
}
