package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.integration.R

/** The validity banner's border: 1 dp in the colour of the current validity. */
@Composable
fun validityBannerBorder(): BorderStroke = BorderStroke(1.dp, colorResource(R.color.validityCurrent))
