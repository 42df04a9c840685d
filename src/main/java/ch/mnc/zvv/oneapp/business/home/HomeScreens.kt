package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.repository.IncidentRepository2
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/** The app's theme in its light form, for the screens that set their content in it. */
@Composable
internal fun AppTheme(content: @Composable () -> Unit) = theme.AppTheme(false, content)

/**
 * Linking a SwissPass: log in with the SwissPass account, or go on without one to the home screen.
 */
@Composable
internal fun LoginSwissPassScreen(activity: LoginSwissPassActivity) {
    val session: SwissPassSession = koinInject()
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.link_swisspass), style = MaterialTheme.typography.titleMedium)
        Button(onClick = { scope.launch { session.prepareTraveller(activity) } }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.swisspass_login_with_account_button))
        }
        OutlinedButton(onClick = {
            HomeActivity.startHome(activity)
            activity.finish()
        }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.login_swisspass_continue_anonymously))
        }
    }
}

/**
 * The unresolved service incidents, newest first as the server sends them, reloaded when shown.
 */
@Composable
internal fun IncidentsStatusListView() {
    val repository: IncidentRepository2 = koinInject()
    LaunchedEffect(repository) { repository.refreshIncidents() }
    val incidents by repository.incidents.collectAsState()
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        IncidentList(ArrayList(incidents.orEmpty()))
    }
}
