/*
 * Builds the bonus balance screen. KickbackScreen creates or receives a BonusViewModel, starts
 * loadKickbackInfo once, and collects vm.events as state starting from null. Over a full-width
 * background image, a LazyColumn shows a top bar item and a balance card item, and the card
 * receives the collected value. While that value is null the card shows a loading indicator
 * instead of the balance. Once it is set, the card shows the balance and, if there are events, a
 * button that opens the history with the whole KickbackInfo.
 */
package ch.mnc.zvv.oneapp.business.bonus

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.KickbackInfo
import components.LinkText
import components.LoadingIndicator
import theme.LayoutArrangements
import theme.LayoutDimens
import io.sentry.config.a_2.l
import kotlinx.coroutines.launch
import theme.AppThemeWrapper

@Composable
internal fun KickbackBackground() {
    // The image is purely decorative, so a null contentDescription keeps screen readers from
    // announcing it. Crop scales it to fill the full width and cuts off any overflow instead of
    // leaving empty bands.
    Image(
        painter = painterResource(R.drawable.background_zvv_bonus),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop,
    )
}

@Composable
internal fun KickbackBalanceCard(kickbackInfo: KickbackInfo?) {
    // Captured during composition because the click lambdas below run outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    val monthStr = stringResource(R.string.kickback_current_balance)
    val unitStr = stringResource(R.string.kickback_amount_unit)
    // The 0 fallback applies only to the null case, which never renders the balance row; it just
    // keeps balance non-null.
    val balance = kickbackInfo?.currentMonthBalance ?: 0

    Column(
        modifier = Modifier.padding(LayoutDimens.contentPadding),
        verticalArrangement = LayoutArrangements.sectionSpacing,
    ) {
        Text(
            text = stringResource(R.string.kickback_important_title),
            modifier = Modifier.semantics { heading() },
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.labelMedium,
        )
        Text(
            text = stringResource(R.string.kickback_important_description),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Resolved here because stringResource is composable and cannot be called inside the click
        // lambda passed to LinkText.
        val link = stringResource(R.string.kickback_important_link)
        LinkText(
            stringResource(R.string.kickback_important_more_info),
            MaterialTheme.typography.bodyMedium,
        ) { openUrl(context, link) }
        Text(
            text = stringResource(R.string.kickback_current_balance),
            modifier = Modifier.semantics { heading() },
            style = MaterialTheme.typography.labelMedium,
        )
        Text(
            text = stringResource(R.string.kickback_current_balance_description),
            style = MaterialTheme.typography.bodyMedium,
        )

        // Null means no value has arrived yet, because the collected state starts at null, so a
        // loading indicator takes the balance's place.
        if (kickbackInfo != null) {
            // mergeDescendants followed by clearAndSetSemantics makes the row a single
            // accessibility node whose description replaces the child texts. For a balance of 12
            // it reads "$monthStr 12 $unitStr", with the number before the unit, even though the
            // unit is drawn first on screen.
            Row(
                modifier = Modifier
                    .semantics(mergeDescendants = true) {}
                    .clearAndSetSemantics { contentDescription = "$monthStr $balance $unitStr" },
                horizontalArrangement = LayoutArrangements.sectionSpacing,
                verticalAlignment = Alignment.Bottom,
            ) {
                // Equal-weight spacers on both ends centre the unit and amount horizontally,
                // whatever their widths.
                Spacer(Modifier.weight(1f))
                Text(
                    text = unitStr,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    text = formatCoordinate(31, balance),
                    modifier = Modifier.padding(bottom = 0.dp),
                    fontSize = 42.sp,
                    style = MaterialTheme.typography.titleLarge,
                )
                Spacer(Modifier.weight(1f))
            }
            if (kickbackInfo.events.isNotEmpty()) {
                // The button is offered only when there is history to show, and the full
                // KickbackInfo is passed along rather than only its events.
                Button(
                    onClick = { openKickbackHistory(context, kickbackInfo) },
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                ) {
                    Text(stringResource(R.string.kickback_history_title))
                }
            }
        } else {
            LoadingIndicator(
                Modifier.align(Alignment.CenterHorizontally).padding(LayoutDimens.contentPadding),
            )
        }
    }
}

@Composable
internal fun KickbackTopBar() {
    // The title joins the two strings with a single space between them.
    l(title = "${stringResource(R.string.kickback_title)} ${stringResource(R.string.kickback_market_test)}")
}

@Composable
internal fun KickbackScreen(vm: BonusViewModel = remember { BonusViewModel() }) {
    // The state is null until the flow emits. Each emission recomposes this screen and feeds the
    // balance card below.
    val eventsState = vm.events.collectAsState(initial = null)
    // Keyed on vm, so the load starts once per view model instance rather than on every
    // recomposition. It runs in viewModelScope instead of the effect's scope, so leaving
    // composition does not cancel it.
    LaunchedEffect(vm) { vm.viewModelScope.launch { vm.loadKickbackInfo() } }

    // scaffoldPadding from the wrapper becomes the list's content padding, so items start inside
    // the area the wrapper reserves.
    AppThemeWrapper(false) { scaffoldPadding ->
        KickbackBackground()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = scaffoldPadding,
        ) {
            item {
                KickbackTopBar()
            }
            item {
                // The value is cast to KickbackInfo? and null passes through, so the card stays in
                // its loading state until data arrives.
                KickbackBalanceCard(
                    kickbackInfo = eventsState.value as KickbackInfo?,
                )
            }
        }
    }
}
