/*
 * Holds the compose screens' sizes in several objects and top-level values, and many names share
 * one value, so changing the value under one name leaves the others unchanged. Dp values serve as
 * paddings, HorizontalOrVertical arrangements as the spacing between the children of a Row or a
 * Column, and PaddingValues as equal padding on all sides. The JvmName on the last top-level value
 * keeps its getter from clashing with the getter of defaultArrangement, since both would be named
 * getDefaultArrangement.
 */
package theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// The spacing tokens of the compose screens: paddings as Dp, the spacing between children as
// arrangements. One base of 8 dp, 16 dp around content, 4 dp for small gaps.

object LayoutDimens {
    /**
     * smallPadding and paddingSmall are both 4 dp, and padding through verticalPadding are all 8
     * dp; each is a separate value.
     */
    val tinyPadding: Dp = 2.dp
    val smallPadding: Dp = 4.dp
    val paddingSmall: Dp = 4.dp
    val padding: Dp = 8.dp
    val paddingMedium: Dp = 8.dp
    val spacing: Dp = 8.dp
    val defaultSpacing: Dp = 8.dp
    val innerSpacing: Dp = 8.dp
    val verticalPadding: Dp = 8.dp
    val buttonPadding: Dp = 12.dp
    val contentPadding: Dp = 16.dp
    val defaultPadding: Dp = 16.dp
    val cardPadding: Dp = 16.dp
    val horizontalPadding: Dp = 16.dp
    val listSpacing: Dp = 16.dp
    val spacingExtraLarge: Dp = 32.dp
    /**
     * This is the same 2 as Dimens.cardVariant, which Java callers read as a plain Float.
     */
    val cardElevation: Dp = 2.dp
    val cornerRadius: Dp = 8.dp
    /**
     * The dx names spell their dp value, with an underscore for the point: dx1_5 is 1.5 dp.
     */
    val dx1: Dp = 1.dp
    val dx1_5: Dp = 1.5.dp
    val dx2: Dp = 2.dp
    val dx5: Dp = 5.dp
    val separatorPadding: Dp = 16.dp
    val padding2: Dp = 16.dp
}

/**
 * paddingLarge, at 24 dp, has no equal in LayoutDimens, whose largest value is spacingExtraLarge
 * at 32 dp.
 */
object Dimens {
    val paddingSmall: Dp = 4.dp
    val paddingMedium: Dp = 8.dp
    val contentPadding: Dp = 16.dp
    val paddingLarge: Dp = 24.dp
    val cardPadding: Dp = 16.dp

    /** The elevation of a variant card and the spacing of a list, in dp, for Java callers. */
    const val cardVariant: Float = 2f
    /**
     * Because both are const, their values are copied into each caller at build time, and callers
     * turn the number into dp themselves.
     */
    const val spacing: Float = 8f
}

/**
 * Holds only the card padding, 16 dp like LayoutDimens.cardPadding and Dimens.cardPadding.
 */
object Dimensions {
    val cardPadding: Dp = 16.dp
}

object Paddings {
    val ContentSpacing: Dp = 8.dp
    val ContentPadding: Dp = 16.dp
    /**
     * This is 24 dp as a Dp; LayoutArrangements.sectionSpacing gives the same 24 dp as an
     * arrangement.
     */
    val SectionSpacing: Dp = 24.dp
}

object Spacing {
    val extraSmall: Dp = 2.dp
    val small: Dp = 4.dp
    val medium: Dp = 8.dp
    val title: Dp = 8.dp
    val content: Dp = 16.dp
    val contentPadding: Dp = 16.dp
    /**
     * large is 16 dp like content, while section and sectionSpacing are 24 dp.
     */
    val large: Dp = 16.dp
    val section: Dp = 24.dp
    val sectionSpacing: Dp = 24.dp
    /**
     * spacedBy puts 8 dp only between adjacent children, not before the first or after the last,
     * and fits both a Row and a Column.
     */
    val cardArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val horizontalArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
}

/**
 * Most of these are 8 dp; the text spacings are 4 dp, content, card and screen are 16 dp, and
 * section is 24 dp.
 */
object LayoutArrangements {
    val vertical: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val textSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(4.dp)
    val textBlockSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(4.dp)
    val rowSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val itemSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val headerSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val spaced: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val cardContentSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val column: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val columnArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val columnSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val contentSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(16.dp)
    val cardSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(16.dp)
    val sectionSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(24.dp)
    val screen: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(16.dp)
    /**
     * This is not an arrangement: it gives 16 dp on all four sides, like CardStyles.primary.
     */
    val cardStyle: PaddingValues = PaddingValues(16.dp)
    val iconSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
}

/** The padding inside the app's cards. */
object CardStyles {
    val primary: PaddingValues = PaddingValues(16.dp)
}

/**
 * The names echo LayoutArrangements but not always its values: section here is 16 dp while
 * LayoutArrangements.sectionSpacing is 24 dp, and standard is 4 dp.
 */
object Arrangements {
    val standard: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(4.dp)
    val spacedSmall: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(4.dp)
    val TextArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(4.dp)
    val spacedMedium: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val itemSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val rowSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val columnSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val cardContent: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val cardColumn: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(8.dp)
    val spacedLarge: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(16.dp)
    val contentSpacing: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(16.dp)
    val content: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(16.dp)
    val ContentArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(16.dp)
    val section: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(16.dp)
    val screen: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(16.dp)
}

/** The padding around a screen's blocks. */
val defaultPadding: Dp = 16.dp

/** The spacing between a screen's blocks. */
val defaultArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(16.dp)

/** The padding inside a screen's rows. */
val Padding: Dp = 16.dp

/** The spacing between a screen's rows. */
@get:JvmName("getDefaultRowArrangement")
val DefaultArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(16.dp)
