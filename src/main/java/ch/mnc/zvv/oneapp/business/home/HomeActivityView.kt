/*
 * Draws the home screen in Compose. Each new list from the view model's customer-info flow goes to
 * HomeActivity, which picks the message to show. The composable then reads that message back from
 * the activity's currentMessage to draw the banner, followed by a history button and the tabs. The
 * activity is found by unwrapping the context, so without a HomeActivity there is no banner and no
 * initial tab.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.integration.R

/**
 * Content of the home screen: the traffic banner with the newest unseen message, above the tabs.
 * The banner shows until it is dismissed; its link runs [onCallToAction].
 */
@Composable
fun HomeActivityView(
    viewModel: HomeViewModel3,
    onMessageClick: () -> Unit,
    onCallToAction: (TrafficMessage) -> Unit,
    messageDismissed: Boolean,
    onDismissMessage: () -> Unit,
    onOpenHistory: () -> Unit,
) {
    val activity = LocalContext.current.homeActivity()
    // This starts as null before the first emission, and orEmpty below turns that into an empty
    // list.
    val incidents by viewModel.customerInfoFlow.collectAsState(null)
    // Each new list of messages picks the newest one not seen yet.
    LaunchedEffect(incidents) {
        activity?.let { HomeActivity.pickUnseenMessage(it, incidents.orEmpty()) }
    }
    // The banner reads the activity's choice, not incidents directly.
    val message = activity?.currentMessage?.value
    Column(Modifier.fillMaxSize()) {
        if (message != null && !messageDismissed) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onMessageClick)
                    .padding(16.dp)
            ) {
                Text(message.head.orEmpty(), style = MaterialTheme.typography.titleSmall)
                Text(message.getTextFromHtml().toString(), style = MaterialTheme.typography.bodySmall)
                Row {
                    if (message.allUrls != null) {
                        TextButton(onClick = { onCallToAction(message) }) {
                            // The link's label is the name of the first URL.
                            Text(message.allUrls!!.first().name)
                        }
                    }
                    TextButton(onClick = onDismissMessage) {
                        Text(stringResource(R.string.popup_ok_button))
                    }
                }
            }
        }
        TextButton(onClick = onOpenHistory, modifier = Modifier.padding(horizontal = 8.dp)) {
            Text(stringResource(R.string.history_title))
        }
        // Bundle.getInt returns 0 when extras exist but lack "HOME TAB". The value is null only
        // when there are no extras or no activity.
        HomeTabs(activity?.intent?.extras?.getInt("HOME TAB"))
    }
}

/**
 * HomeActivity is checked first because an activity is itself a ContextWrapper. Other wrappers are
 * unwrapped through baseContext until a non-wrapper context gives null.
 */
private fun Context.homeActivity(): HomeActivity? = when (this) {
    is HomeActivity -> this
    is ContextWrapper -> baseContext.homeActivity()
    else -> null
}
