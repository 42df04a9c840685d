package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.repository.StatusIncidentRepository
import org.koin.compose.koinInject
import widgets.ComposeHelpers

/** The app's theme in its light form, for the screens that set their content in it. */
@Composable
internal fun AppTheme(content: @Composable () -> Unit) = theme.AppTheme(false, content)

/**
 * Linking a SwissPass: the login card (HomeScaffoldLambda mode 0, through ComposeHelpers.loginSwissPass); a login or a
 * travel card added by hand closes the screen (ScreenActionInvoker kind 8).
 */
@Composable
internal fun LoginSwissPassScreen(activity: LoginSwissPassActivity) {
    val onAction = remember(activity) { { activity.finish() } }
    ComposeHelpers.loginSwissPass(onAction, currentComposer, 0)
}

/**
 * The unresolved service incidents, newest first as the server sends them, reloaded when shown.
 */
@Composable
internal fun IncidentsStatusListView() {
    val repository: StatusIncidentRepository = koinInject()
    LaunchedEffect(repository) { repository.refreshIncidents() }
    val incidents by repository.incidents.collectAsState()
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        IncidentList(ArrayList(incidents.orEmpty()))
    }
}
