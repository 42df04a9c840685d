/*
 * Gathers shared helpers: display-size lookups with a cached, orientation-aware screen size, small
 * View extensions, launchers for login and a journey detail screen, departure-time strings, a flow
 * throttle, a country JSON parser and reusable Compose pieces. The two departure functions compute
 * the same minute difference and differ only in their wording and branch order.
 * RalderelModalBottomSheet turns off its own sheet gestures and relies on DragHandle to report
 * drag distance and dismissal. The top-level screenSize is shared mutable state that getScreenSize
 * fills on its first call.
 */
@file:JvmName("SdkUtilsKt")

package com.ralderel.sdk.core.internal.utils

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.text.z4_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyDetailActivity
import ch.mnc.zvv.oneapp.business.home.views.main.MainViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.StatusIncidentsLoaded
import ch.mnc.zvv.oneapp.business.home.views.main.StatusIncidentsLoading
import ch.mnc.zvv.oneapp.business.home.views.main.showStatusIncidents
import ch.mnc.zvv.oneapp.extensions.appScope
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatUserHour
import ch.mnc.zvv.oneapp.extensions.mainDispatcher
import ch.mnc.zvv.oneapp.extensions.truncateToMinute
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.helpers.SwissPassManager
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.CicoJourney
import app.model.Country
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.abs

/**
 * Cache written only by getScreenSize; once set, it is never recomputed, so later orientation
 * changes do not alter it.
 */
var screenSize: z4_2? = null

/**
 * Uses getRealSize, which covers the whole physical display including system decoration areas,
 * unlike getDisplaySize below.
 */
fun getRealDisplaySize(context: Context): Point {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val realDisplaySize = Point()
    windowManager.defaultDisplay.getRealSize(realDisplaySize)
    return realDisplaySize
}

/**
 * Synchronized so concurrent first calls cannot both compute and write the cache; the lock is the
 * file's generated class.
 */
@Synchronized
fun getScreenSize(context: Context): z4_2 {
    // Orientation is read on every call but only matters on the first, when the cache is still
    // empty.
    val orientation = GlobalState.orientationTracker.orientation
    if (screenSize == null) {
        val realSize = getRealDisplaySize(context)
        // 0 and 1 are the portrait orientations, 2 and 3 the landscape ones
        screenSize = when (orientation.ordinal) {
            0, 1 -> z4_2(realSize.x, realSize.y)
            // Landscape ordinals swap the axes, so a real size of 1080x2400 read at ordinal 2 is
            // stored as (2400, 1080).
            2, 3 -> z4_2(realSize.y, realSize.x)
            else -> {
                RalderelLogger.logWarning("s", "Unknown orientation. Assuming portrait!")
                z4_2(realSize.x, realSize.y)
            }
        }
    }

    // The cast cannot fail, because every branch above assigns a non-null value before this point.
    return screenSize as z4_2
}

/**
 * getSize leaves out areas taken by system bars, so it can be smaller than getRealDisplaySize on
 * the same device.
 */
fun getDisplaySize(context: Context): Point {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displaySize = Point()
    windowManager.defaultDisplay.getSize(displaySize)
    return displaySize
}

/**
 * Returns as soon as the coroutine is launched; onLoginSuccess is handed to the manager's login
 * and runs whenever that call invokes it.
 */
fun startSwissPassLogin(activity: BaseActivity?, onLoginSuccess: () -> Unit) {
    val swissPassManager = n0.c_2.J(SwissPassManager::class.java)

    // The analytics event always reports the onboarding origin, whichever screen called this.
    AnalyticsHelper.logEvent("UserAction", "start swisspass login", mapOf("from" to "onboarding"))

    // Launched in appScope on the main dispatcher, so the login outlives the caller's own scope.
    appScope.launch(mainDispatcher()) {
        swissPassManager.value.login(activity, onLoginSuccess)
    }
}

fun View.setClickListenerClickable(clickListener: View.OnClickListener?, clickable: Boolean) {
    setOnClickListener(clickListener)
    isClickable = clickable
}

/**
 * Writes only the top padding and keeps the current left, right and bottom values.
 */
fun View.setTopPaddingRounded(topPadding: Float) {
    // Rounds to the nearest pixel, but a non-zero padding never becomes 0
    var roundedTopPadding = (0.5f + topPadding).toInt()
    if (roundedTopPadding == 0) {
        roundedTopPadding = when {
            topPadding == 0f -> 0
            // For example 0.3 becomes 0 after rounding and is raised to 1 here, and -0.7 becomes
            // -1 in the else branch.
            topPadding > 0f -> 1
            else -> -1
        }
    }
    setPadding(
        paddingLeft,
        roundedTopPadding,
        paddingRight,
        paddingBottom
    )
}

fun openCicoJourneyDetail(context: Context, journey: CicoJourney) {
    val intent = Intent(context, CicoJourneyDetailActivity::class.java)
    // bundleOf accepts only bundle-storable types, so CicoJourney must be Parcelable or
    // Serializable or this call throws.
    intent.putExtras(bundleOf("BUNDLE_JOURNEY" to journey))
    context.startActivity(intent)
}

/**
 * Long division truncates toward zero, so a departure 119 seconds before now gives -1 and 150
 * seconds ahead gives 2.
 */
fun getAccessibilityDepartureText(departureTime: Long): String {
    val now = currentCalendar()
    truncateToMinute(now)
    // Measured against now after truncateToMinute has been applied to it.
    val diffInMinutes = (departureTime - now.timeInMillis) / 60_000L
    val context = p9.f_2.L()

    return when {
        // Checked first, so anything over 60 minutes is shown as a clock time; exactly 60 still
        // falls through to the minutes form.
        diffInMinutes > 60 -> context.getString(R.string.timetable_departure_accessibility, formatUserHour(departureTime))
        // Differences of -1, 0 and 1 all read as now.
        diffInMinutes in -1L..1L -> context.getString(R.string.timetable_departure_now_accessibility)
        diffInMinutes > 1 -> context.getString(R.string.timetable_departure_in_minutes_accessibility, diffInMinutes.toString())
        else -> context.getString(R.string.timetable_departure_ago_accessibility, abs(diffInMinutes).toString())
    }
}

/**
 * Same minute difference as the accessibility text, but the in-minutes case is tested before the
 * now range; the outcome is identical because the conditions do not overlap.
 */
fun getDepartureLabel(departureTime: Long): String {
    val now = currentCalendar()
    truncateToMinute(now)
    val diffInMinutes = (departureTime - now.timeInMillis) / 60_000L
    val context = p9.f_2.L()

    return when {
        diffInMinutes > 60 -> formatUserHour(departureTime)
        diffInMinutes > 1 -> context.getString(R.string.smartconn_departure_next, diffInMinutes.toString())
        diffInMinutes in -1L..1L -> context.getString(R.string.smartconn_departure_now)
        else -> context.getString(R.string.smartconn_departure_ago, abs(diffInMinutes).toString())
    }
}

// Emits at most one value per period, always the latest one
fun <T> Flow<T>.throttleLatest(periodMillis: Long): Flow<T> {
    // The conflated buffer keeps only the newest value while the collector below is delaying, and
    // older pending values are dropped.
    val conflated = buffer(Channel.CONFLATED, BufferOverflow.SUSPEND)
    return flow {
        // Emits each value and then waits, so with a 500 ms period and values arriving at 0, 100
        // and 200 ms, the 0 ms value goes out at once and the 200 ms value about 500 ms later.
        conflated.collect { value ->
            emit(value)
            delay(periodMillis)
        }
    }
}

/**
 * Each element must hold iso2 and name strings and an integer code; any failure stops parsing and
 * returns the countries added so far, or an empty list.
 */
fun parseCountries(jsonData: String): ArrayList<Country> {
    val countryList = ArrayList<Country>()

    try {
        val jsonArray = JSONArray(jsonData)

        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.getJSONObject(i)
            val iso2 = jsonObject.getString("iso2")
            val name = jsonObject.getString("name")
            val code = jsonObject.getInt("code")

            val country = Country(iso2, name, code)
            countryList.add(country)
        }
    } catch (e: Exception) {
    }

    return countryList
}

@Composable
fun CloseIconButton(
    contentDescription: String,
    onClick: () -> Unit,
) {
    // The Button role lets accessibility services announce the image as a button, and the tint
    // comes from the links color resource.
    Image(
        painter = painterResource(R.drawable.ic_cross),
        contentDescription = contentDescription,
        modifier = Modifier.clickable(role = Role.Button, onClick = onClick),
        colorFilter = ColorFilter.tint(colorResource(R.color.links)),
    )
}

@Composable
fun DragHandle(
    modifier: Modifier = Modifier,
    onDrag: (Float) -> Unit,
    onDragEnded: (Boolean) -> Unit,
) {
    // The scope lets onDragEnded run outside the pointer-input handler.
    val scope = rememberCoroutineScope()
    // Holds the accumulated downward drag in pixels; upward movement is clamped so the value never
    // drops below zero.
    val dragOffset = remember { mutableFloatStateOf(0f) }
    Box(
        modifier = modifier
            .pointerInput(Unit) {
                detectVerticalDragGestures(
                    onDragEnd = {
                        // A drag longer than 400 px counts as a dismissal
                        val dismissed = dragOffset.floatValue > 400f
                        dragOffset.floatValue = 0f
                        scope.launch { onDragEnded(dismissed) }
                    },
                    onVerticalDrag = { _, dragAmount ->
                        dragOffset.floatValue = (dragOffset.floatValue + dragAmount).coerceAtLeast(0f)
                        onDrag(dragOffset.floatValue)
                    }
                )
            }
            .height(25.dp)
            .background(Color.Transparent, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
            .fillMaxWidth(1f)
    ) {
        Spacer(
            Modifier
                .align(Alignment.Center)
                .padding(4.dp)
                .height(4.dp)
                .width(40.dp)
                .background(Color(n1.c_2.c), RoundedCornerShape(4.dp))
                .focusable(true)
        )
    }
}

@Composable
fun SubscriptionScreen() {
    val context = LocalContext.current
    val selection = remember { mutableStateOf<Any?>(null) }
    theme.AppTheme(false) {
    }
}

@Composable
fun StatusIncidentBanner(viewModel: MainViewModel) {
    val context = LocalContext.current
    // Recomposes whenever the view model's incident state changes.
    val state by viewModel.statusIncidents.collectAsState()
    // The incidents reload each time the screen resumes.
    util.OnLifecycleEvent(remember(viewModel) { ch.mnc.zvv.oneapp.business.home.views.main.TicketResumeObserver(viewModel) })

    when (val current = state) {
        StatusIncidentsLoading -> n1.c_2.K(Modifier, p5.c_2.a, p5.c_2.a)
        is StatusIncidentsLoaded -> {
            val incidents = current.incidents
            // An empty incident list renders nothing at all.
            if (incidents.isNotEmpty()) {
                // The banner shows only the first incident's name, while a click passes the full
                // list.
                val name = incidents.first().name
                // Keyed on context and the loaded state, so a new incident list yields a new click
                // handler.
                val onClick = remember(context, current) { { showStatusIncidents(context, current.incidents) } }
                a.a_2.h(
                    name,
                    true,
                    Modifier.clickable(role = Role.Button, onClick = onClick),
                    R.drawable.exclamation_mark_red
                )
            }
        }
    }
}

@Composable
fun MultiCardsScreen(titleRes: Int, onConfirm: (String) -> Unit = {}) {
    val text = remember { mutableStateOf<String?>("") }
    val isValid = remember { mutableStateOf(true) }
    theme.AppTheme(false) {
        // Null text is converted with orEmpty, so onConfirm always receives a non-null String.
        cards.ContentCard { ch.mnc.zvv.oneapp.business.multicards.RefundFormContentLambda(text, isValid, titleRes) { onConfirm(it.orEmpty()) }(this) }
    }
}

@Composable
fun SwissPassLoginButton(
    modifier: Modifier = Modifier.fillMaxWidth(1f),
    activityColor: Color = colorResource(R.color.swisspassBackground),
    enabled: Boolean = true,
    onLoginSuccess: () -> Unit,
) {
    val context = LocalContext.current
    val text = n1.c_2.X(stringResource(R.string.swisspass_login_with_account_button), context).toString()
    val colors = ButtonDefaults.buttonColors(containerColor = activityColor)
    // Remembered per context and callback so the click handler is not rebuilt on every
    // recomposition.
    val onSwissPassLoginClicked = remember(context, onLoginSuccess) {
        {
            // If the context is not a BaseActivity, the safe cast gives null and login is started
            // with a null activity.
            startSwissPassLogin(context as? BaseActivity, onLoginSuccess)
        }
    }

    k9.b_2.k(onSwissPassLoginClicked, modifier, enabled, colors, text, 0)
}

@Composable
fun TicketsScreen() {
    theme.AppTheme(false) {
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RalderelModalBottomSheet(ralderelView: View, onDisposeModal: () -> Unit) {
    // Receives the drag distance from DragHandle; animateFloatAsState smooths its return to zero
    // after a drag that does not dismiss.
    val dragOffset = remember { mutableFloatStateOf(0f) }
    val animatedOffset by animateFloatAsState(dragOffset.floatValue)
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        confirmValueChange = { value ->
            if (value == ModalBottomSheetValue.Hidden) {
                scope.launch {
                    (ralderelView.parent as? ViewGroup)?.removeView(ralderelView)
                    onDisposeModal()
                }
            }
            true
        },
    )
    val context = LocalContext.current
    // The drag offset in px is converted to dp by dividing by the display density
    val offsetDp = animatedOffset / context.resources.displayMetrics.density
    // The dimmed scrim shows only while the sheet is at rest and turns transparent while it is
    // being dragged.
    val scrimColor = if (animatedOffset == 0f) Color.Black.copy(alpha = 0.3f) else Color.Transparent

    ModalBottomSheetLayout(
        sheetContent = {
            Column {
                DragHandle(
                    onDrag = { dragOffset.floatValue = it },
                    onDragEnded = { dismissed ->
                        if (dismissed) {
                            // A drag past the DragHandle threshold hides the sheet, and
                            // confirmValueChange then handles the cleanup.
                            scope.launch { sheetState.hide() }
                        } else {
                            dragOffset.floatValue = 0f
                        }
                    },
                )
                // The factory returns the same view instance, which is why it must be detached
                // when the sheet hides.
                AndroidView(factory = { ralderelView })
            }
        },
        modifier = Modifier.offset(x = 0.dp, y = offsetDp.dp),
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(4),
        sheetBackgroundColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        scrimColor = scrimColor,
        content = {},
    )
}

@Composable
fun BorderedTextButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
    color: Color = MaterialTheme.colorScheme.primary,
    disabledColor: Color = colorResource(R.color.inactiveButton),
    fontWeight: FontWeight = FontWeight.Medium,
    cornerRadius: Dp = 4.dp,
    borderWidth: Dp = 1.dp,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    textModifier: Modifier = Modifier.padding(4.dp),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
) {
    // The border always uses color, including when the button is disabled.
    val border = BorderStroke(borderWidth, color)
    // In dark theme the button gets the scheme's secondary fill; otherwise it is transparent and
    // only the border and text show.
    val containerColor = if (isSystemInDarkTheme()) MaterialTheme.colorScheme.secondary else Color.Transparent
    // Positional order is container, content, disabled container and disabled content, so
    // disabledColor fills a disabled button while the text keeps color.
    val colors = ButtonDefaults.buttonColors(containerColor, color, disabledColor, color)
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(cornerRadius),
        colors = colors,
        border = border,
        contentPadding = contentPadding,
    ) {
        Text(text = text, modifier = textModifier, color = color, fontWeight = fontWeight, style = textStyle)
    }
}
