package dimens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The check-in card's paddings and the spacing between its items. */
val PaddingLarge: Dp = 16.dp
val PaddingMedium: Dp = 8.dp
val ItemSpacing: Arrangement.Vertical = Arrangement.spacedBy(8.dp)

/** The space beside the home screen's sections; see [theme.Paddings.SectionSpacing]. */
val SectionSpacing: Dp = theme.Paddings.SectionSpacing
