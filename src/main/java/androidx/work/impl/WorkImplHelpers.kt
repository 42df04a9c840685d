/*
 * Gathers static helpers in the companion of an abstract class. They build a departure-board
 * fragment and start activities, draw Compose pieces (an animated badge overlay, a continue
 * button, a notice block, a themed bottom sheet) and export a file to the shared downloads. The
 * badge path runs from h, which picks a side from the screen position and animates a sideways
 * offset, through a to b, which draws the count, chat icon or close icon. File export enters at s,
 * which hands off to t on API 29 and above. The lazily built chat icon is the only state the
 * helpers share.
 */
package androidx.work.impl

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Patterns
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusManager
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefillActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoNavigation as InfoDialogLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.ContractLinkClick as InfoLinkLambda
import ch.mnc.zvv.oneapp.business.bonus.BonusSelectionStyles
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFragment
import ch.mnc.zvv.oneapp.business.home.views.main.CalendarViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.PromotionResumeObserver
import ch.mnc.zvv.oneapp.business.multicards.SwitzerlandCountry
import ch.mnc.zvv.oneapp.business.multicards.Country
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisNotAvailableActivity
import ch.mnc.zvv.oneapp.extensions.isValidEmail
import ch.mnc.zvv.oneapp.extensions.now
import ch.mnc.zvv.oneapp.extensions.technicalDateFormat
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassMode
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HomePromotion
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import com.ralderel.sdk.core.internal.ui.composables.BadgeMode
import io.sentry.instrumentation.file.SentryFileInputStream
import app.ui.helpers.AppTheme
import theme.LayoutDimens
import timber.log.Timber
import java.io.File
import java.io.FileInputStream

/**
 * Unrelated static helpers grouped in one companion.
 */
abstract class w_2 {

    companion object {

        /**
         * Returns a new, unattached DepartureBoardFragment whose arguments hold the six given
         * values under fixed keys; departureDatetime is stored as given, with no unit or range
         * check here.
         */
        @JvmStatic
        fun L(
            selectedStop: Stop,
            arrival: Boolean,
            original: Boolean,
            direction: Stop?,
            departureDatetime: Long,
            departureProducts: Int?
        ): DepartureBoardFragment {
            // These argument keys, spaces included, are the names the fragment's arguments are
            // stored under. A null direction or departureProducts is stored as null through bundleOf.
            val fragment = DepartureBoardFragment()
            // bundleOf picks a Bundle putter per value type, so Stop must be a type it accepts,
            // such as Parcelable or Serializable, or it throws IllegalArgumentException.
            fragment.arguments = bundleOf(
                Pair("arrival", arrival),
                Pair("original", original),
                Pair("stop", selectedStop),
                Pair("direction", direction),
                Pair("departure datetime", departureDatetime),
                Pair("departure products", departureProducts)
            )
            return fragment
        }

        /**
         * Starts one of two ticket activities, chosen by comparing now() in milliseconds with a
         * fixed cutoff.
         */
        @JvmStatic
        fun P(context: Context) {
            // The comparison is strict, so a time exactly equal to the cutoff already takes the
            // not-available branch.
            if (now().timeInMillis < 1765666740000L) {
                val intent = Intent(context, TicketAlbisDayPassActivity::class.java)
                // bundleOf() with no pairs adds an empty bundle, so the activity gets no extras of
                // its own.
                intent.putExtras(bundleOf())
                context.startActivity(intent)
                // Returning here keeps the not-available activity from also being started.
                return
            }
            val intent = Intent(context, TicketAlbisNotAvailableActivity::class.java)
            intent.putExtras(bundleOf())
            context.startActivity(intent)
        }

        /**
         * Opens either the payment summary or the refill screen for a contract, working from the
         * newest balance the manager holds.
         */
        @JvmStatic
        fun Q(context: Context, info: HtaPlusBalanceInfo) {
            // The value returned through n0.c_2.J is cast to HalftaxPlusManager; a value of any
            // other type throws ClassCastException.
            val manager = n0.c_2.J(HalftaxPlusManager::class.java).value as HalftaxPlusManager
            // The first balance with the same contractId wins if several match, and the passed
            // info is used unchanged when none does.
            val currentInfo = manager.balances.firstOrNull { it.contractId == info.contractId } ?: info
            // A pending refill payment leads to the summary instead of a new refill, with an offer
            // built from the current info and true as the last argument.
            if (currentInfo.refillPendingPayment) {
                app.util3.AppUtils.openHalftaxPlusSummary(context, HtaPlusContractOffer(currentInfo), true)
                return
            }
            val intent = Intent(context, HalftaxPlusRefillActivity::class.java)
            // The refill activity gets the info under the key "INFO"; it goes through bundleOf, so
            // its type must be one bundleOf accepts.
            intent.putExtras(bundleOf(Pair("INFO", currentInfo)))
            context.startActivity(intent)
        }

        /**
         * Animates a horizontal offset toward the side set by badgeAlignment and passes the
         * running value to content, which recomposes as the animation advances.
         */
        @Composable
        @JvmStatic
        fun a(badgeAlignment: Alignment, size: Float, content: @Composable (Float) -> Unit) {
            // The offset is 75% of size, positive for topEnd and negative otherwise, so size 20
            // gives 15 or -15.
            val targetOffset = if (badgeAlignment == Alignment.TopEnd) 0.75f * size else 0.75f * -size
            // One Animatable is remembered across recompositions and starts at 0, so the first
            // showing slides from 0 to the target instead of jumping there.
            val offsetAnimatable = remember { Animatable(0.0f) }
            // The effect restarts only when badgeAlignment changes; the new run cancels the old
            // one and animates from the current value toward the new target.
            LaunchedEffect(badgeAlignment) {
                offsetAnimatable.animateTo(targetOffset)
            }
            // content gets the current value of the animatable.
            content(offsetAnimatable.value)
        }

        /**
         * Draws a square badge of size dp with corners rounded by 10 dp, holding a count, a chat
         * icon or a close icon according to style.
         */
        @Composable
        @JvmStatic
        fun b(
            modifier: Modifier? = Modifier,
            size: Float = 20f,
            count: Int = 0,
            textColor: Color = Color.White,
            backgroundColor: Color = Color.DarkGray,
            closeIconColor: Color = Color.White,
            closeBackgroundColor: Color = Color.Black,
            chatVisible: Boolean = false,
            style: BadgeMode = BadgeMode.COUNT,
            onClick: () -> Unit = {}
        ) {
            // The CLOSE style uses closeBackgroundColor and every other style uses
            // backgroundColor. The box is laid out from Modifier, not from the passed modifier.
            val boxModifier = Modifier
                .size(size.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(if (style == BadgeMode.CLOSE) closeBackgroundColor else backgroundColor, RectangleShape)
            Box(boxModifier, contentAlignment = Alignment.Center) {
                // Ordinal 0 shows the count or chat icon, 1 the close icon, and any other style
                // leaves the box empty.
                val ordinal = style.ordinal
                if (ordinal == 1) {
                    // The click wrapper is rebuilt only when onClick changes.
                    val clickHandler = remember(onClick) { { onClick() } }
                    // Only the close icon is clickable; in the count and chat states onClick is
                    // never called.
                    Icon(
                        Icons.Filled.Close, "Close",
                        Modifier.align(Alignment.Center).padding(4.dp).clickable(onClick = clickHandler),
                        tint = closeIconColor
                    )
                } else if (ordinal == 0) {
                    // A positive count hides the chat icon even when chatVisible is true; zero or
                    // a negative count falls through to the chat check.
                    if (count > 0) {
                        // The text is capped, so 150 shows "99+" while 99 shows "99".
                        val countText = if (count > 99) "99+" else count.toString()
                        // Font size is half the badge size in sp: the default 20 gives 10 sp, and
                        // h with size 110 passes 22, which gives 11 sp.
                        androidx.compose.material.Text(
                            countText,
                            Modifier.align(Alignment.Center),
                            color = textColor,
                            fontSize = (size / 2).sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily(Font(R.font.rubik_medium))
                        )
                    } else if (chatVisible) {
                        // The chat icon always uses this fixed RGBA tint, whatever textColor is
                        // passed.
                        Icon(
                            chatIcon, "Chat",
                            Modifier.align(Alignment.Center).padding(4.dp),
                            tint = Color(43, 57, 128, 255)
                        )
                    }
                }
            }
        }

        // Lazily built and cached chat icon vector.
        private val chatIcon: ImageVector by lazy {
            // The path is drawn in a 24 by 24 viewport shown at 24 dp and filled black; the tint
            // given to Icon at the call site recolours it.
            ImageVector.Builder("Filled.Chat", 24.0.dp, 24.0.dp, 24.0f, 24.0f).path(fill = SolidColor(Color.Black)) {
                moveTo(20.0f, 2.0f)
                lineTo(4.0f, 2.0f)
                curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                lineTo(2.0f, 22.0f)
                lineToRelative(4.0f, -4.0f)
                horizontalLineToRelative(14.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                lineTo(22.0f, 4.0f)
                curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                close()
                // The three closed rectangles after the outline lie inside it, spanning y 6 to 8,
                // 9 to 11 and 12 to 14.
                moveTo(6.0f, 9.0f)
                horizontalLineToRelative(12.0f)
                verticalLineToRelative(2.0f)
                lineTo(6.0f, 11.0f)
                lineTo(6.0f, 9.0f)
                close()
                moveTo(14.0f, 14.0f)
                lineTo(6.0f, 14.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(8.0f)
                verticalLineToRelative(2.0f)
                close()
                moveTo(18.0f, 8.0f)
                lineTo(6.0f, 8.0f)
                lineTo(6.0f, 6.0f)
                horizontalLineToRelative(12.0f)
                verticalLineToRelative(2.0f)
                close()
            }.build()
        }

        /**
         * Passes onClick, modifier and enabled to k9.b_2.c with two nulls and a content lambda
         * that shows the continue_button string.
         */
        @Composable
        @JvmStatic
        fun c(onClick: () -> Unit, modifier: Modifier?, enabled: Boolean = true) {
            k9.b_2.c(onClick, modifier, enabled, null, null) { androidx.compose.material3.Text(stringResource(R.string.continue_button)) }
        }

        /**
         * Wraps content in a square of size dp and overlays a badge at its top centre, moved
         * sideways by an animated offset toward the roomier side.
         */
        @Composable
        @JvmStatic
        fun h(
            unreadMessages: Int = 0,
            size: Float = 110f,
            textColor: Color = Color.White,
            backgroundColor: Color = Color.Red,
            closeIconColor: Color = Color.White,
            closeBackgroundColor: Color = Color.Black,
            position: Point = Point(0, 0),
            chatVisible: Boolean = false,
            isExtended: Boolean = false,
            action: () -> Unit = {},
            content: @Composable () -> Unit
        ) {
            // The badge is a fifth of the box, so the default size 110 gives an icon size of 22.
            val iconSize = size / 5.0f
            val context = LocalContext.current
            val screenWidth = com.ralderel.sdk.core.internal.utils.s.C(context).x
            // The dp size is turned into whole pixels with the display density so it can be
            // compared with position.x and the width; at density 3, 22 becomes 66, and with a
            // width of 1080 any x below 474 aligns TopEnd while anything else aligns TopStart.
            val iconSizePx = (iconSize * context.resources.displayMetrics.density).toInt()
            // Badges open towards the side of the screen with more room.
            val alignment = if (position.x < screenWidth / 2 - iconSizePx) Alignment.TopEnd else Alignment.TopStart
            // One Animatable is remembered for the life of this composable and starts at 0.
            val offsetAnimatable = remember { Animatable(0.0f) }
            // The target is 1.2 icon sizes, so 22 gives 26.4 dp to the right for TopEnd or -26.4
            // dp to the left for TopStart.
            val targetOffset = if (alignment == Alignment.TopEnd) 1.2f * iconSize else 1.2f * -iconSize
            // alignmentKey always holds the latest alignment, and as the effect key it restarts
            // the animation each time the side flips.
            val alignmentKey by rememberUpdatedState(alignment)
            LaunchedEffect(alignmentKey) {
                offsetAnimatable.animateTo(targetOffset)
            }
            // content is drawn first, so the badge composed after it sits on top.
            Box(Modifier.size(size.dp), contentAlignment = Alignment.TopStart) {
                content()
                // The badge shows while count, chat or close applies.
                val visible = unreadMessages > 0 || chatVisible || isExtended
                // The offset modifier reads the animated value, so the badge keeps moving while it
                // fades in or out with visible.
                AnimatedVisibility(
                    visible,
                    Modifier.offset(x = offsetAnimatable.value.dp).align(Alignment.TopCenter),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    a(alignment, iconSize) {
                        // isExtended switches the badge to CLOSE, whose close icon is the only
                        // place action runs; otherwise COUNT shows the count or the chat icon, and
                        // b gets a null modifier.
                        b(
                            null, iconSize, unreadMessages, textColor, backgroundColor, closeIconColor,
                            closeBackgroundColor, chatVisible, if (isExtended) BadgeMode.CLOSE else BadgeMode.COUNT, action
                        )
                    }
                }
            }
        }

        /**
         * Shows a heading, a description and a link line in the error colour, and also composes
         * com.ralderel.sdk.core.internal.utils.s.h while the login state maps to
         * WITHOUT_SWISSPASS.
         */
        @Composable
        @JvmStatic
        fun k() {
            val context = LocalContext.current
            // The SwissPass login button shows while nobody is logged in (LoginStateHolder.loginState);
            // a login opens the bonus screen.
            val transform = remember { { mode: Any? -> mode == SwissPassMode.WITHOUT_SWISSPASS } }
            // The LiveData is mapped to a Boolean, repeats are dropped, and the flow is collected
            // with false as the start value, so s.h is not composed before the first emission;
            // remember without keys keeps the same flow across recompositions.
            val showDialog by remember { LoginStateHolder.loginState.map(transform).distinctUntilChanged().asFlow() }.collectAsState(false)
            Column(Modifier.padding(p5.c_2.d), verticalArrangement = p5.d_2.c, horizontalAlignment = Alignment.Start) {
                // The semantics heading marks the title as a heading for accessibility services.
                androidx.compose.material3.Text(
                    stringResource(R.string.kickback_important_title),
                    Modifier.semantics { heading() },
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.labelMedium
                )
                androidx.compose.material3.Text(
                    stringResource(R.string.kickback_important_description),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium
                )
                val link = stringResource(R.string.kickback_important_link)
                val moreInfo = stringResource(R.string.kickback_important_more_info)
                // The link handler is rebuilt when context or the link text changes.
                val onLinkClick = remember(context, link) { InfoLinkLambda(context, link, 2) }
                z9.a_2.b(moreInfo, MaterialTheme.typography.bodyMedium, onLinkClick)
                // The cast holds because the collected value is a Boolean from the mapped flow
                // with a Boolean start value.
                if (showDialog as Boolean) {
                    // The InfoDialogLambda built with 3 is remembered per context, so
                    // recomposition keeps the same instance while showDialog stays true.
                    val onDismiss = remember(context) { InfoDialogLambda(context, 3) }
                    com.ralderel.sdk.core.internal.utils.s.h { onDismiss() }
                }
            }
        }

        /**
         * Composes BonusSelectionStyles.selectedStyle inside AppTheme(false) through bridge.
         */
        @Composable
        @JvmStatic
        fun l() {
            AppTheme(false) {
                // selectedStyle must be a two-argument function, or the cast in bridge throws
                // ClassCastException.
                bridge(BonusSelectionStyles.selectedStyle)
            }
        }

        /**
         * Shows content in a Material 3 modal bottom sheet inside AppTheme(false); the caller owns
         * sheetState and decides in onDismissRequest what happens when the sheet is dismissed.
         */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun m(sheetState: SheetState, onDismissRequest: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
            AppTheme(false) {
                // The column behind the sheet has the surface colour, the sheet the background colour.
                Column(Modifier.background(MaterialTheme.colorScheme.surface, RectangleShape)) {
                    // Only the top corners are rounded, both by LayoutDimens.cornerRadius, and the
                    // 8 dp tonal elevation applies to the sheet.
                    ModalBottomSheet(
                        onDismissRequest,
                        sheetState = sheetState,
                        shape = RoundedCornerShape(topStart = LayoutDimens.cornerRadius, topEnd = LayoutDimens.cornerRadius),
                        containerColor = MaterialTheme.colorScheme.background,
                        tonalElevation = 8.dp,
                        content = content
                    )
                }
            }
        }

        /**
         * Copies file to a shared downloads location and returns a Uri for the copy, or null when
         * any step throws.
         */
        @JvmStatic
        fun s(file: File): Uri? {
            try {
                // MediaStore.Downloads exists from API 29, so newer systems go through t, which
                // catches its own errors and returns null itself.
                if (Build.VERSION.SDK_INT >= 29) {
                    return t(file)
                }
                // Older versions share a copy in the app's external downloads folder through the FileProvider.
                val authority = p9.f_2.L().packageName + ".provider"
                // The copy keeps the source name, so a second export with the same name replaces
                // the first.
                val target = File(p9.f_2.L().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), file.name)
                val parentFile = target.parentFile
                // parentFile is null only for a path without a parent; mkdirs creates the
                // downloads folder when it is missing.
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                // overwrite = true lets a repeated export replace the old copy; without it copyTo
                // throws FileAlreadyExistsException, which the catch turns into null.
                file.copyTo(target, overwrite = true)
                // The authority must match a FileProvider declared in the manifest, and the target
                // folder must be in its paths, or getUriForFile throws IllegalArgumentException
                // and null is returned.
                return FileProvider.getUriForFile(p9.f_2.L(), authority, target)
            } catch (e: Exception) {
                // Every failure, a missing source file included, is logged with the file name and
                // returned as null.
                Timber.e(e, "Error copying file to downloads: " + file.name)
                return null
            }
        }

        /**
         * Saves file into the MediaStore downloads under its own name: it deletes an earlier entry
         * of that name, inserts a new row and streams the bytes into it.
         */
        @JvmStatic
        fun t(file: File): Uri? {
            try {
                // The query fetches only the _id column of rows whose display name equals
                // file.name.
                val cursor = p9.f_2.L().contentResolver.query(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    arrayOf("_id"),
                    "_display_name=?",
                    arrayOf(file.name),
                    null
                )
                // A null cursor is treated the same as no matching row.
                val existingUri: Uri? = if (cursor == null) {
                    null
                } else {
                    // use closes the cursor on every path; only the first matching row is taken,
                    // so with duplicates just one row is deleted.
                    cursor.use {
                        if (it.moveToFirst()) {
                            val id = it.getLong(it.getColumnIndexOrThrow("_id"))
                            ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id)
                        } else {
                            null
                        }
                    }
                }
                // A failed delete is only logged as a warning, and the insert still goes ahead.
                if (existingUri != null) {
                    try {
                        p9.f_2.L().contentResolver.delete(existingUri, null, null)
                    } catch (e: Exception) {
                        Timber.w(e, "Could not delete existing file: " + file.name)
                    }
                }
                // Every entry is typed application/pdf and placed under the downloads relative
                // path.
                val values = ContentValues()
                values.put("_display_name", file.name)
                values.put("mime_type", "application/pdf")
                values.put("relative_path", Environment.DIRECTORY_DOWNLOADS)
                // insert returns null when the provider refuses the row, and t then returns null
                // without writing.
                val uri = p9.f_2.L().contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    ?: return null
                val output = p9.f_2.L().contentResolver.openOutputStream(uri)
                // use closes the output stream once the copy ends, also when the copy throws.
                output.use { stream ->
                    if (stream == null) {
                        Timber.e("Failed to open output stream for URI: $uri")
                        // Remove the empty entry when nothing can be written to it.
                        p9.f_2.L().contentResolver.delete(uri, null, null)
                        return null
                    }
                    // The input goes through SentryFileInputStream.Factory.create, so the read
                    // passes through that library's file instrumentation, and use closes it after
                    // the copy.
                    SentryFileInputStream.Factory.create(FileInputStream(file), file).use { input ->
                        input.copyTo(stream)
                    }
                }
                // On success the returned Uri points at the newly inserted row.
                return uri
            } catch (e: Exception) {
                // Any exception from the query, insert or copy is logged with the file name and
                // gives null.
                Timber.e(e, "Error copying file to MediaStore: " + file.name)
                return null
            }
        }

        // Runs a content lambda that takes the composer by hand inside the current composition.
        @Composable
        private fun bridge(content: Any) {
            // content is cast to a two-argument function and called with currentComposer and 0; a
            // value of any other type throws ClassCastException at the cast.
            @Suppress("UNCHECKED_CAST")
            (content as (Any?, Any?) -> Any?).invoke(currentComposer, 0)
        }
    }
}
