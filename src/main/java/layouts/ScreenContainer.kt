package layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.LayoutDimens

/**
 * A screen's column of blocks with the content padding around it, spaced by [arrangement].
 * Mode 0 scrolls the column; any other mode keeps it fixed to the screen's height.
 */
@Composable
fun ScreenContainer(
    arrangement: Arrangement.Vertical,
    mode: Int,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val scrolling = if (mode == 0) Modifier.verticalScroll(rememberScrollState()) else Modifier
    Column(
        modifier.fillMaxSize().then(scrolling).padding(LayoutDimens.contentPadding),
        verticalArrangement = arrangement,
        content = content,
    )
}
