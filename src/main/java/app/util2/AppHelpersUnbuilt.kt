/*
 * Runs two short view animations, each built on a new ValueAnimator that gets an update listener,
 * a listener made from the caller's callback, an interpolator and a duration before it is started.
 * The listeners and the interpolator are set before start, so they apply from the first frame
 * onward.
 */
package app.util2

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as n_2
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState as l1_2
import androidx.compose.runtime.State
import androidx.compose.runtime.State as r3_2
import androidx.compose.runtime.Composer as u_2
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.x_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier as t
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle as n0_2
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.protobuf.m0_2
import app.ui.helpers.AppTheme
import callbacks.ValueChangeLambda
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.DescriptionLineStyle
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.ContextAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.StateAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.business.home.TrafficMessageContent
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableAction
import ch.mnc.zvv.oneapp.business.multicards.MulticardsFooterLambda
import ch.mnc.zvv.oneapp.business.multicards.MulticardsTopBarLambda
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.compose.components.DayIteratorFunction
import ch.mnc.zvv.oneapp.compose.components.InputFieldComposable
import ch.mnc.zvv.oneapp.extensions.isValidEmail
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.TransportLineBackgroundSegment
import com.ralderel.sdk.core.internal.ui.utils.i_2
import com.ralderel.sdk.core.internal.ui.utils.j_2
import composeutils.ComposeUtils
import kotlinx.coroutines.CoroutineScope
import lambdas.ListRestartLambda
import restart.IndexedRestartLambda
import theme.Arrangements
import theme.Spacing
import toolkit.Toolkit
import kotlin.math.ceil
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

// The helpers of AppHelpers that nothing calls, as they stood. Left out as code that nothing calls.
object AppHelpersUnbuilt {

        /**
         * Animates one value through 1, 0.7 and 1 for view over 400 ms and passes onEnd to a
         * listener made with 1. The call returns at once, before the animation has run.
         */
        @JvmStatic
        fun bounceAnimate(onEnd: () -> Unit, view: View) {
            // Scales from 1 down to 0.7 and back to 1 over 400 ms. The overshoot interpolator
            // pushes briefly past the keyframes before settling.
            val valueAnimator = ValueAnimator.ofFloat(1f, 0.7f, 1f)
            // With three values the keyframes sit at fractions 0, 0.5 and 1, so without an
            // interpolator the value would reach 0.7 at 200 ms. Each new value goes to this
            // listener.
            valueAnimator.addUpdateListener(i_2(4, view))
            valueAnimator.addListener(j_2(1, onEnd))
            // Without this line the animator would use its default accelerate-decelerate curve
            // instead.
            valueAnimator.interpolator = OvershootInterpolator()
            // The duration is in milliseconds and covers the whole run through all three
            // keyframes, not each segment.
            valueAnimator.duration = 400
            // start needs a thread with a Looper, such as the main thread, and the listeners are
            // called back on that thread.
            valueAnimator.start()
        }

        /**
         * Animates one value from 0 to 1 for view over 300 ms and passes view and onEnd together
         * to a listener. onEnd takes one argument of any type.
         */
        @JvmStatic
        fun fadeIn(view: View, onEnd: (Any?) -> Unit) {
            // Always starts from fully transparent, whatever the current alpha, and reaches 1 in
            // 300 ms.
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            // On each frame this listener gets a value between 0 and 1, which is the interpolated
            // fraction itself because the range starts at 0 and ends at 1.
            valueAnimator.addUpdateListener(i_2(3, view))
            valueAnimator.addListener(androidx.swiperefreshlayout.widget.c_2(view, onEnd))
            // This curve is symmetric about the middle: at 150 ms the fraction is 0.5, so the
            // value is 0.5, but at 75 ms it is only about 0.15, because motion starts and ends
            // slowly.
            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
            valueAnimator.duration = 300
            // Like bounceAnimate, this returns at once, and the listeners run later on the calling
            // thread's Looper.
            valueAnimator.start()
        }
}
