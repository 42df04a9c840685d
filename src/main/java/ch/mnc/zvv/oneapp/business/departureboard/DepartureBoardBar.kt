package ch.mnc.zvv.oneapp.business.departureboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import app.ui.helpers.SharedHelpers

/** The width class of the window, from the screen width in dp. */
enum class WindowSize { COMPACT, MEDIUM, EXPANDED }

@Composable
fun rememberWindowSizeClass(): WindowSize {
    val width = LocalConfiguration.current.screenWidthDp
    return when {
        width < 600 -> WindowSize.COMPACT
        width < 840 -> WindowSize.MEDIUM
        else -> WindowSize.EXPANDED
    }
}

/** The app's theme around the departure board's bar; the window size does not change it. */
@Composable
fun ZVVTheme(windowSize: WindowSize, content: @Composable () -> Unit) = SharedHelpers.AppTheme(false, content)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SmallAppBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit) =
    TopAppBar(title = title, navigationIcon = navigationIcon)

@Composable
fun TextHeadline6(text: String) = Text(text, style = MaterialTheme.typography.titleLarge)

@Composable
fun ActionIcon(onClick: () -> Unit, pixelResId: Int) = IconButton(onClick) { Icon(painterResource(pixelResId), null) }

/** The space under the bar; the departures themselves are in the fragment's list. */
@Composable
fun StopSearchOrDepartureBoardScaffoldContent(padding: PaddingValues) = Box(Modifier.padding(padding))
