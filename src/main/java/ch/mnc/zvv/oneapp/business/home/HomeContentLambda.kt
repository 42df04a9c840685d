/*
 * Holds two composable lambdas for the home screen. One fills the width with a horizontally
 * centred loading indicator and ignores its Int argument. The other renders the SwissPass link
 * label as button content in the on-primary colour.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.integration.R
import dialogs.DialogUtils
import theme.Dimens

internal val contentLambda: @Composable (Int) -> Unit = {
    Column(
        Modifier
            .fillMaxWidth(1f)
    ) {
        // align is available because this runs in the Column's scope, and the padding comes from
        // the shared Dimens.contentPadding.
        DialogUtils.LoadingIndicator(
            Modifier
                .align(Alignment.CenterHorizontally)
                .padding(Dimens.contentPadding)
        )
    }
}

internal val buttonLambda: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.link_swisspass), color = MaterialTheme.colorScheme.onPrimary)
}
