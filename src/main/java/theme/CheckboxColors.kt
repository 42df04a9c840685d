package theme

import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import ch.mnc.zvv.oneapp.integration.R

/** Check boxes in the app's primary colour. */
@Composable
fun zvvCheckboxColors(): CheckboxColors = CheckboxDefaults.colors(
    checkedColor = colorResource(R.color.primary),
    uncheckedColor = colorResource(R.color.textColor),
)
