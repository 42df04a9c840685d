/*
 * Builds data for a push notification and renders several Compose screens: a promotion carousel, a
 * traveller form and a shop sheet. R reads a string map and the app's meta-data to produce an
 * o9.f_2. g listens to the view model's lifecycle and events and hands each non-null promotion
 * list to f, which pages through it with PromotionPageContent. i keeps one remembered state per
 * form field, works out from them whether the form is valid, and passes both the states and that
 * result to TravellerFormContentLambda. e and j only wrap a single lambda in a layout or in
 * AppTheme.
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
import ch.mnc.zvv.oneapp.business.abos.AbosComposableLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusManager
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefillActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfoDialogLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfoLinkLambda
import ch.mnc.zvv.oneapp.business.bonus.BonusLambdas
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFragment
import ch.mnc.zvv.oneapp.business.home.views.main.CalendarViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.PromotionPageContent
import ch.mnc.zvv.oneapp.business.home.views.main.PromotionResumeObserver
import ch.mnc.zvv.oneapp.business.multicards.SwitzerlandCountry
import ch.mnc.zvv.oneapp.business.multicards.Country
import ch.mnc.zvv.oneapp.business.multicards.TravellerFormContentLambda
import ch.mnc.zvv.oneapp.business.shop.ShopLambda
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisNotAvailableActivity
import ch.mnc.zvv.oneapp.compose.components.ComponentsLambdas
import ch.mnc.zvv.oneapp.extensions.isValidEmail
import ch.mnc.zvv.oneapp.extensions.now
import ch.mnc.zvv.oneapp.extensions.technicalDateFormat
import ch.mnc.zvv.oneapp.helpers.LiveDataHolder
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HomePromotion
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import com.ralderel.sdk.core.internal.ui.composables.BadgeMode
import io.sentry.instrumentation.file.SentryFileInputStream
import theme.AppTheme
import theme.LayoutDimens
import timber.log.Timber
import java.io.File
import java.io.FileInputStream

/**
 * The helpers of w_2 that nothing calls, as they stood (R, e to g, i and j; e is called only by PromotionPageContent, which only f calls, and i only by TravellerCardLambda, which nothing calls). Left out as code that nothing calls.
 */
object w_2Unbuilt {

        /**
         * Reads only title, text or body, androidSound and channelId from the map, but the whole
         * map is also passed on.
         */
        @JvmStatic
        fun R(context: Context, data: Map<String, String?>): o9.f_2 {
            // "text" takes precedence over "body"; body is read only when "text" is missing or
            // maps to null.
            val title = data["title"]
            // Examples: with text mapped to A and body mapped to B, the body is A. With text
            // mapped to null and body mapped to B, it is B. With neither key present, it is null.
            val body = data[if (data["text"] == null) "body" else "text"]
            // Stays null when the package lookup throws, and then the icon check below is skipped.
            var info: ApplicationInfo? = null
            try {
                // 128 is PackageManager.GET_META_DATA, which metaData needs to be filled. A failed
                // lookup leaves info null and the app icon is used.
                info = context.packageManager.getApplicationInfo(context.packageName, 128)
            } catch (e: PackageManager.NameNotFoundException) {
            }
            // Read from the context's own ApplicationInfo, so a fallback exists even when the
            // lookup above fails.
            val defaultIcon = context.applicationInfo.icon
            // getInt falls back to defaultIcon when the key is absent, and the elvis covers a null
            // metaData bundle, so icon is always a resource id.
            val icon = if (info != null) {
                // The default_notification_icon meta-data entry overrides the app icon when
                // present.
                info.metaData?.getInt("com.google.firebase.messaging.default_notification_icon", defaultIcon) ?: defaultIcon
            } else {
                defaultIcon
            }
            // Sound and channel id are passed on as the raw strings, or null when their keys are
            // missing.
            val sound = data["androidSound"]
            val channelId = data["channelId"]
            // The full data map goes in as the last argument, so keys that were not read here
            // still reach o9.f_2.
            return o9.f_2(icon, title, body, sound, channelId, data)
        }

        /**
         * Renders one promotion through AbosComposableLambda with kind 7. The promotion may be
         * null and is passed on unchanged.
         */
        @Composable
        @JvmStatic
        fun e(promotion: HomePromotion?) {
            // The context is read at composition time and captured by the lambda, which uses it
            // later.
            val context = LocalContext.current
            val padding = p5.c_2.a
            // The same p5.c_2.a value fills two of the argument positions, with 0.dp between them.
            nf.c_2.l(null, 0L, null, padding, 0.dp, padding, null) {
                bridge(AbosComposableLambda(7, promotion, context))
            }
        }

        @Composable
        @JvmStatic
        fun f(promotions: List<*>, pagerState: PagerState? = null) {
            // The pager state is always made here, so only promotions decides what is shown.
            val state = rememberPagerState(0, 0.0f) { promotions.size }
            // The page count lambda above and this size read the same list. For example, three
            // promotions give pages 0 to 2 and show the indicator.
            val size = promotions.size
            // An empty list emits no layout at all.
            if (size > 0) {
                Column(horizontalAlignment = Alignment.Start) {
                    // Each page builds a new PromotionPageContent over the whole list and draws
                    // the entry at its own page index.
                    HorizontalPager(state) { page ->
                        @Suppress("UNCHECKED_CAST")
                        with(PromotionPageContent(promotions as List<HomePromotion>)) { Page(page) }
                    }
                    // The page indicator appears only with two or more promotions.
                    if (size > 1) {
                        // The indicator is given the same pager state, so it follows swipes. It is
                        // centred, with p5.c_2.d of top padding.
                        k9.a_2.c(
                            size, state,
                            Modifier.align(Alignment.CenterHorizontally).padding(top = p5.c_2.d)
                        )
                    }
                }
            }
        }

        /**
         * Links the screen's lifecycle to the view model and shows its promotions.
         */
        @Composable
        @JvmStatic
        fun g(viewModel: CalendarViewModel) {
            // Keyed on viewModel, so a new view model gets a new observer function and an
            // unchanged one keeps the same function.
            val onEvent = remember(viewModel) { PromotionResumeObserver(viewModel) }
            val lifecycleOwner = LocalLifecycleOwner.current
            // Keyed on lifecycleOwner. When the owner changes, the observer is removed from the
            // old lifecycle and added to the new one. onDispose removes it when this leaves
            // composition.
            DisposableEffect(lifecycleOwner) {
                val observer = LifecycleEventObserver { owner, event -> onEvent(owner, event) }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }
            // Nothing is drawn while the promotions value is null.
            val value by viewModel.events.observeAsState(viewModel.events.value)
            // The element type is not checked here. f casts the elements to HomePromotion when it
            // builds the pages.
            val promotions = value as List<*>?
            if (promotions != null) {
                // Always passes null as the pager state.
                f(promotions, null)
            }
        }

        /**
         * Holds the traveller form's state. The form content itself is drawn by
         * TravellerFormContentLambda.
         */
        @Composable
        @JvmStatic
        fun i(group: String? = null, traveller: Traveller? = null, travellers: String? = null, callback: Int = 0) {
            val context = LocalContext.current
            // Each field is read from traveller only on first composition. A different traveller
            // passed later does not reset what the form shows.
            val firstNameState = remember { mutableStateOf(traveller?.firstname) }
            val lastNameState = remember { mutableStateOf(traveller?.lastname) }
            val birthdateState = remember { mutableStateOf(traveller?.birthdate) }
            val streetState = remember { mutableStateOf(traveller?.street) }
            val zipCodeState = remember { mutableStateOf(traveller?.zipCode) }
            val cityState = remember { mutableStateOf(traveller?.city) }
            val countryState = remember {
                // The country matches countryCode ignoring case, and a missing or unknown code
                // uses Switzerland.
                val countryCode = traveller?.countryCode
                // A null countryCode never equals a code, so it falls through to Switzerland. For
                // example, "de" matches an entry whose code is "DE".
                val matchingCountry = Country.ALL.firstOrNull { it.code.equals(countryCode, ignoreCase = true) }
                mutableStateOf(matchingCountry ?: SwitzerlandCountry.SWITZERLAND)
            }
            // The mobile field starts from the travellers argument, not from traveller.
            val mobileState = remember { mutableStateOf(travellers) }
            val emailState = remember { mutableStateOf(traveller?.email) }
            val economyState = remember { mutableStateOf(false) }
            // The form is valid once all required fields are filled and phone and e-mail are
            // well-formed. City, country and economy are not part of the check.
            val firstNameValue = firstNameState.value
            val lastNameValue = lastNameState.value
            val birthdateValue = birthdateState.value
            // The formatted string is used only for the validity check. The lambda receives the
            // raw birthdate state.
            val formattedBirthdate = if (birthdateValue != null) technicalDateFormat().format(birthdateValue) else null
            val streetValue = streetState.value
            val zipCodeValue = zipCodeState.value
            val mobileValue = mobileState.value
            val emailValue = emailState.value
            // Examples: a first name of only spaces counts as blank, so the form is invalid. A
            // null mobile or email also makes it invalid, whatever the other fields hold.
            val isValid = !firstNameValue.isNullOrBlank() && !lastNameValue.isNullOrBlank() &&
                !formattedBirthdate.isNullOrBlank() && !streetValue.isNullOrBlank() && !zipCodeValue.isNullOrBlank() &&
                mobileValue != null && Patterns.PHONE.matcher(mobileValue).matches() &&
                emailValue != null && emailValue.isValidEmail()
            // isValid is worked out again on each recomposition. The lambda gets the same state
            // objects, so its edits flow back into this check.
            AppTheme(false) {
                bridge(
                    TravellerFormContentLambda(
                        firstNameState, lastNameState, birthdateState, context, streetState, zipCodeState,
                        cityState, countryState, mobileState, emailState, group, callback, isValid, economyState
                    )
                )
            }
        }

        /**
         * Wraps ShopLambda with kind 11 in AppTheme(false). The nullable sheet state is passed on
         * unchanged.
         */
        @Composable
        @JvmStatic
        fun j(sheetState: ModalBottomSheetState?) {
            AppTheme(false) {
                bridge(ShopLambda(sheetState, 11))
            }
        }
}
