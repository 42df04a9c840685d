package ch.mnc.zvv.oneapp.business.multicards

import theme.LayoutDimens

/** The default spacing of the multicard cards in dp, as a plain float for this package's Java lambdas. */
val defaultSpacingDp: Float get() = LayoutDimens.defaultSpacing.value
