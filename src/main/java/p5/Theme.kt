package p5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The app's compose theme values that R8 kept under these names: text sizes, the font family, paddings and the
// spacing between children. One base of 8 dp, 16 dp around content.

/** Text sizes, from the small label size to the large title size. */
object a_2 {
    val a: TextUnit = 11.sp
    val b: TextUnit = 13.sp
    val c: TextUnit = 12.sp
    val d: TextUnit = 14.sp
    val e: TextUnit = 16.sp
    val f: TextUnit = 22.sp
}

/** The font family of the compose screens. */
object b_2 {
    val a: FontFamily = FontFamily.Default
}

/** Paddings: a spacing, a small padding and the content padding. */
object c_2 {
    val a: Dp = 8.dp
    val c: Dp = 4.dp
    val d: Dp = 16.dp
}

/** The spacing between the children of a row or column. */
object d_2 {
    val a: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(4.dp)
    val b: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val c: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(12.dp)
    val d: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(16.dp)
}
