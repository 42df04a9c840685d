package ch.mnc.zvv.oneapp.business.profile

import androidx.compose.foundation.layout.c0_2
import androidx.compose.material3.Text
import androidx.compose.material3.v1_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R

val DoneButtonContent: @Composable c0_2.() -> Unit = {
    Text(
        text = stringResource(R.string.done_button),
        color = v1_2.a.current.b
    )
}
