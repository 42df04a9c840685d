/*
 * Gathers standalone static helpers of two kinds: small Android view and utility functions, and
 * functions that take an explicit composer and a changed bit mask. Each composer-taking function
 * follows one shape: cast the composer to u_2, call Z with a fixed key, test argument bits and
 * impl.z() to choose between impl.Q and building content, then set scope.d on the non-null result
 * of impl.s() from the same arguments. Remembered values are read with impl.K and compared with
 * androidx.compose.runtime.m_2.a, and are then built and stored with impl.i0 only on that match or
 * when a tracked input differs. Each X or Y group is closed by a later impl.q call, so those calls
 * must stay paired and in order.
 */
package helpers

import android.app.AppOpsManager
import android.content.ComponentCallbacks
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Process
import android.view.Window
import androidx.compose.foundation.gestures.w2
import androidx.compose.ui.node.d2_2
import androidx.compose.ui.node.i0_2
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Collections
import java.util.Objects
import kotlin.math.ceil
import kotlin.math.sqrt
import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Build
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.foundation.pager.c1_2
import androidx.compose.foundation.pager.w0_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.z4_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.s2_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.input.pointer.r_2
import androidx.compose.ui.input.pointer.t
import androidx.compose.ui.node.i_2
import androidx.compose.ui.node.q_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.recyclerview.widget.s
import androidx.recyclerview.widget.u0_2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.x_2
import ch.mnc.zvv.oneapp.business.abos.r2_2
import ch.mnc.zvv.oneapp.business.commuterroutes.add.k0_2
import ch.mnc.zvv.oneapp.business.commuterroutes.add.v_2
import ch.mnc.zvv.oneapp.business.home.b1_2
import ch.mnc.zvv.oneapp.business.home.q3_2
import ch.mnc.zvv.oneapp.business.home.s3_2
import ch.mnc.zvv.oneapp.business.home.z1_2
import ch.mnc.zvv.oneapp.compose.components.l0_2
import ch.mnc.zvv.oneapp.compose.components.x0_2
import ch.mnc.zvv.oneapp.extensions.r0_2
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Ticket
import com.ralderex.wheel_picker_compose.core.h0_2
import com.google.android.material.textfield.TextInputLayout
import com.kizitonwose.calendarview.model.h_2
import io.sentry.android.core.a0_2
import io.sentry.android.replay.g0_2
import java.time.LocalTime
import java.util.Calendar
import app.util3.m_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.b0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import pb.j0_2

import androidx.compose.foundation.pager.c1_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.z4_2
import androidx.compose.runtime.l1_2
import androidx.compose.ui.input.pointer.t
import androidx.compose.ui.node.i_2
import androidx.compose.ui.node.q_2
import androidx.recyclerview.widget.s
import androidx.recyclerview.widget.u0_2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.x_2
import ch.mnc.zvv.oneapp.business.commuterroutes.add.v_2
import ch.mnc.zvv.oneapp.business.home.b1_2
import ch.mnc.zvv.oneapp.business.home.q3_2
import ch.mnc.zvv.oneapp.business.home.s3_2
import ch.mnc.zvv.oneapp.business.home.z1_2
import ch.mnc.zvv.oneapp.compose.components.l0_2
import ch.mnc.zvv.oneapp.extensions.r0_2
import ch.mnc.zvv.oneapp.models.Ticket
import com.kizitonwose.calendarview.model.h_2
import io.sentry.android.core.a0_2
import app.util3.m_2
import kotlin.jvm.internal.b0_2
import kotlinx.coroutines.CoroutineScope

// The members of UiHelpers that nothing calls, as they stood. Left out as code that nothing calls.
object UiHelpersUnbuilt {

        /**
         * Returns true only for a non-null value inside the closed range 0.0 to 1.0. For example,
         * 0.5 gives true, 1.5 gives false, and null with fallback false gives false.
         */
        @JvmStatic
        fun isValidFraction(value: Double?, fallback: Boolean): Boolean {
            if (value == null) {
                return fallback
            }
            // null returns the fallback. NaN is rejected, and both bounds 0.0 and 1.0 are
            // accepted.
            return !value.isNaN() && value >= 0.0 && value <= 1.0
        }

        /**
         * Blocks the calling thread until block completes and hands back whatever it returns. The
         * result is untyped, so callers must cast it themselves.
         */
        @JvmStatic
        fun runBlockingUninterruptible(block: suspend CoroutineScope.() -> Any?): Any? {
            // Clears any pending interrupt on this thread, so runBlocking starts without it. The
            // flag is consumed and not set again afterwards.
            Thread.interrupted()
            // runBlocking runs block on the current thread, and any exception block throws
            // propagates out of this call to the caller.
            return runBlocking(EmptyCoroutineContext) { block() }
        }

        /**
         * Builds the commuter route add screen for viewModel, using the common skip test and then
         * content built from the view model and a collected state.
         */
        @JvmStatic
        fun CommuterRouteAddScreen(
            viewModel: ch.mnc.zvv.oneapp.business.commuterroutes.add.g0_2,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(1926119608)
            // With changed 0, an unchanged viewModel gives 2, and 2 and 3 is 2, so the test can
            // match. A changed viewModel gives 4, and 4 and 3 is 0, so content is always built.
            if ((((if (impl.h(viewModel)) 4 else 2) or changed) and 3) == 2 && impl.z()) {
                impl.Q()
            } else {
                // viewModel.Q.value is cast to the flow type o_2 before use, so any other value
                // type throws ClassCastException here.
                val booleanState = androidx.compose.runtime.c_2.l(
                    viewModel.Q.value as kotlinx.coroutines.flow.o_2,
                    true,
                    null,
                    impl,
                    48,
                    2,
                )
                // The content lambda captures both viewModel and booleanState, so the state read
                // above reaches everything n_2 builds.
                kb.a_2.T(
                    false,
                    b0.f_2.e(
                        1303618522,
                        ch.mnc.zvv.oneapp.business.commuterroutes.add.n_2(viewModel, booleanState),
                        impl,
                    ),
                    impl,
                    48,
                )
            }
            // This runs after either branch. It stores an h_2 built from the same viewModel and
            // changed, with the constant 5 that differs per function.
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.business.commuterroutes.add.h_2(viewModel, changed, 5)
            }
        }

        /**
         * Picks the hint colors from the field's text and focus state, so it must be called again
         * whenever either of them changes.
         */
        @JvmStatic
        fun TextInputLayout.updateHintAppearance() {
            // The hint appearance is applied first so the colors set below take precedence over
            // it.
            setHintTextAppearance(R.style.TextInputStyleMaterialHintAppearanceFocus)
            // The local is read once, so the null check and the text read below see the same
            // EditText.
            val editText = editText
            if (editText != null) {
                val text = editText.text
                // A gray hint is used only when the field is blank and not focused. Every other
                // state, including a null editText, falls through to the links color.
                if (text != null && text.isBlank()) {
                    // Reads editText a second time instead of using the local, so focus is checked
                    // on the view current at this moment.
                    val field: View? = this.editText
                    if (field != null && !field.hasFocus()) {
                        // Both the hint color and the default hint color get the same darkGrayText
                        // value, so the hint looks the same whether it is floating or not.
                        setHintTextColor(ColorStateList.valueOf(m1.a_2.getColor(context, R.color.darkGrayText)))
                        setDefaultHintTextColor(
                            ColorStateList.valueOf(m1.a_2.getColor(context, R.color.darkGrayText)),
                        )
                        // The early return keeps the links colors below from overriding the gray
                        // just set.
                        return
                    }
                }
            }
            // Reached for a null editText, for null or non-blank text, and for a focused field.
            // For example, an empty field that has focus gets the links color.
            setHintTextColor(ColorStateList.valueOf(m1.a_2.getColor(context, R.color.links)))
            setDefaultHintTextColor(ColorStateList.valueOf(m1.a_2.getColor(context, R.color.links)))
        }

        /**
         * Shows two ShopSection blocks in a fixed order, zpass first and then national offers,
         * both built from the same context.
         */
        @JvmStatic
        fun ShopOffers(composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(-1836213520)
            // Unlike the functions that take arguments, the skip test here depends on changed
            // alone, because no argument bits are added.
            if (changed == 0 && impl.z()) {
                impl.Q()
            } else {
                // The composition local is cast to Context, and a value of any other type would
                // throw here.
                val context = impl.j(AndroidCompositionLocals_androidKt.b) as Context
                // The two content lambdas differ only in the integer passed to i_2 with the
                // context, 2 here and 3 below, together with their keys.
                ShopSection(
                    R.string.shop_title_zvv_zpass,
                    b0.f_2.e(1492012268, ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.i_2(context, 2), impl),
                    impl,
                    54,
                )
                ShopSection(
                    R.string.shop_title_national_offers,
                    b0.f_2.e(463296213, ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.i_2(context, 3), impl),
                    impl,
                    54,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                // a5.a_2 receives only changed and the constant 27, because this function takes no
                // other arguments to pass on.
                scope.d = a5.a_2(changed, 27)
            }
        }

        /**
         * Shows resId and makes the view visible, or makes the view GONE when resId is 0.
         */
        @JvmStatic
        fun ImageView.setImageOrHide(resId: Int) {
            // Resource id 0 hides the view but leaves the previous image set.
            if (resId != 0) {
                setImageResource(resId)
                // Visibility is set back explicitly because an earlier call with 0 may have left
                // the view GONE.
                visibility = View.VISIBLE
                return
            }
            // Reached only for resId 0.
            visibility = View.GONE
        }

        /**
         * Draws a sized, bordered box with a centered icon whose size changes between normal and
         * highlighted. It also adds a shadow while highlighted.
         */
        @JvmStatic
        fun MobileCoBrowsingIndicator(
            mobileCoBrowsingIndicatorConfig: m_2,
            highlighted: Boolean,
            shape: r.d_2,
            indicatorResourceWrapper: ca.i_2,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as u_2
            impl.Z(-860592689)
            // Copied into a local so the defaults bit can replace it before any use. The resolved
            // value is also what scope.d receives at the end.
            var isHighlighted = highlighted
            // Bit 2 of defaults means highlighted was not supplied, and false is used in its
            // place.
            if ((defaults and 2) != 0) {
                isHighlighted = false
            }
            // All four colors pass through the same h_2.a conversion, taken from config fields f,
            // b, a and c in that order.
            val shadowColor = com.ralderel.sdk.core.internal.utils.h_2.a(mobileCoBrowsingIndicatorConfig.f)
            val borderColor = com.ralderel.sdk.core.internal.utils.h_2.a(mobileCoBrowsingIndicatorConfig.b)
            val backgroundColor = com.ralderel.sdk.core.internal.utils.h_2.a(mobileCoBrowsingIndicatorConfig.a)
            val iconColor = com.ralderel.sdk.core.internal.utils.h_2.a(mobileCoBrowsingIndicatorConfig.c)
            // padding is used three times: it adds to the base size, it is applied on all four
            // sides inside the box, and it is passed to the shadow call on older API levels.
            val padding = mobileCoBrowsingIndicatorConfig.g
            // The size is 60 plus the padding, and 20 % more while highlighted. With padding 4
            // that is 64, or 76.8 when highlighted. The icon gets half of the animated size.
            val baseSize = 60 + padding
            // 20 % larger while highlighted
            val size = androidx.compose.animation.core.i_2.a(
                if (isHighlighted) baseSize + 0.2f * baseSize else baseSize,
                null,
                impl,
                0,
                14,
            )
            // Read once for the outer size. The icon further down reads size.value again rather
            // than reusing this local.
            val sizeValue = (size.value as b1.e_2).a
            val modifierCompanion = androidx.compose.ui.q_2.a
            // The size is applied to the companion before h_2.b receives it together with shape,
            // so the shadow step below wraps this sized modifier.
            var modifier = androidx.compose.ui.draw.h_2.b(m1_2.k(modifierCompanion, sizeValue), shape)
            if (isHighlighted) {
                // API 29 and later use the w_2.b / w_2.d path with 4f and zero offsets. Older
                // versions use h_2.i with the padding and the shadow color for both color
                // arguments.
                if (Build.VERSION.SDK_INT >= 29) {
                    // w_2.b receives 1.0f while w_2.d receives the original shadowColor, and both
                    // results are passed on to c_2 next to 4f and three zero offsets.
                    val opaqueShadowColor = androidx.compose.ui.graphics.w_2.b(shadowColor, 1.0f)
                    val shadowAlpha = androidx.compose.ui.graphics.w_2.d(shadowColor)
                    val noOffset = 0f
                    modifier = androidx.compose.ui.draw.h_2.d(
                        modifier,
                        unnamed.c_2(opaqueShadowColor, shadowAlpha, 4f, noOffset, noOffset, noOffset),
                    )
                } else {
                    modifier = androidx.compose.ui.draw.h_2.i(modifier, padding, shape, shadowColor, shadowColor, 4)
                }
            }
            // The nesting order is fixed: the inner padding is applied first, then q_2.f with 3f,
            // borderColor and shape, and q_2.e with backgroundColor and shape on the outside.
            val boxModifier = androidx.compose.foundation.q_2.e(
                androidx.compose.foundation.q_2.f(
                    androidx.compose.foundation.layout.b_2.t(modifier, padding, padding, padding, padding),
                    3f,
                    borderColor,
                    shape,
                ),
                backgroundColor,
                shape,
            )
            // Content is laid out against b_2.e through the measure policy from p_2.f.
            val center = androidx.compose.ui.b_2.e
            impl.Y(733328855)
            val measurePolicy = androidx.compose.foundation.layout.p_2.f(center, impl, 6)
            impl.Y(-1323940314)
            val compositeKeyHash = impl.S.hashCode()
            val localMap = impl.l()
            val constructor = androidx.compose.ui.node.m_2.b
            val skippableContent = androidx.compose.ui.layout.s.l(boxModifier)
            // After b0, a new node goes through impl.k with the constructor when impl.R is true,
            // and otherwise impl.l0 is called. The F calls that follow then set the measure policy
            // and the local map.
            impl.b0()
            if (impl.R) {
                impl.k(constructor)
            } else {
                impl.l0()
            }
            androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.g, measurePolicy)
            androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.f, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
            // The hash is written when impl.R is set or when the value stored by impl.K differs
            // from the current key hash, so an unchanged hash is not set again.
            if (impl.R || impl.K() != compositeKeyHash) {
                unnamed.a_2.v(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
            }
            skippableContent.invoke(s2_2(impl), impl, 0)
            impl.Y(2058660585)
            // The icon gets half of the animated size value. For example, 64 gives 32, and the
            // highlighted 76.8 gives 38.4.
            a.a_2.k(
                m1_2.k(modifierCompanion, (size.value as b1.e_2).a / 2),
                indicatorResourceWrapper,
                b0.f_2.b(impl, -2081010808, com.ralderel.sdk.module.mobilecobrowsing.internal.ui.f_2(iconColor, size)),
                impl,
                448,
                0,
            )
            // These four q calls close, in reverse order, the groups and node opened above with Y,
            // b0 and Z, so their number and order must follow the openings.
            impl.q(false)
            impl.q(true)
            impl.q(false)
            impl.q(false)
            // The lambda receives the resolved isHighlighted together with the original defaults.
            // If bit 2 is still set on a later call, highlighted is forced to false again.
            val scope = impl.s() ?: return
            scope.d = com.ralderel.sdk.module.mobilecobrowsing.internal.ui.g(
                mobileCoBrowsingIndicatorConfig,
                isHighlighted,
                shape,
                indicatorResourceWrapper,
                changed,
                defaults,
            )
        }

        /**
         * Makes the text's links clickable, using linkColor and sending clicks to onLinkClicked.
         * It works from the view's current text, so that text must already be set before this
         * call.
         */
        @JvmStatic
        fun TextView.enableLinks(linkColor: Int, onLinkClicked: (String) -> Unit) {
            // LinkMovementMethod is what passes touch events on link spans through to their click
            // handlers. Without it the spans would not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
            // Converting to String drops any spans already on the text before n1.c_2.W builds the
            // new text.
            val content = text.toString()
            val viewContext = context
            // The result of n1.c_2.W replaces the view's text, so any later setText discards the
            // links again.
            text = n1.c_2.W(content, viewContext, onLinkClicked, linkColor)
        }

        /**
         * Builds the save button for a commuter route. The button's enabled state comes from ten
         * view model values, and its click action is remembered.
         */
        @JvmStatic
        fun CommuterRouteSaveButton(
            viewModel: ch.mnc.zvv.oneapp.business.commuterroutes.add.g0_2,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(-1204026371)
            if ((((if (impl.h(viewModel)) 4 else 2) or changed) and 3) == 2 && impl.z()) {
                impl.Q()
            } else {
                // The activity comes from the composition's Context through j0_2.D, and it is
                // captured by the click lambda further down.
                val activity = j0_2.D(impl.j(AndroidCompositionLocals_androidKt.b) as Context)
                // Each view model field is read into its own state. days starts from an empty
                // list, alternative and busy start from false, and all the others start from null.
                val from = androidx.compose.runtime.c_2.l(viewModel.v, null, null, impl, 48, 2)
                val to = androidx.compose.runtime.c_2.l(viewModel.x, null, null, impl, 48, 2)
                val via = androidx.compose.runtime.c_2.l(viewModel.w, null, null, impl, 48, 2)
                val days = androidx.compose.runtime.c_2.l(viewModel.y, emptyList<Any>(), null, impl, 48, 2)
                val alternative = androidx.compose.runtime.c_2.l(viewModel.z, false, null, impl, 48, 2)
                val firstTime = androidx.compose.runtime.c_2.l(viewModel.A, null, null, impl, 48, 2)
                val secondTime = androidx.compose.runtime.c_2.l(viewModel.B, null, null, impl, 48, 2)
                val thirdTime = androidx.compose.runtime.c_2.l(viewModel.C, null, null, impl, 48, 2)
                val fourthTime = androidx.compose.runtime.c_2.l(viewModel.H, null, null, impl, 48, 2)
                val busy = androidx.compose.runtime.c_2.l(viewModel.M, false, null, impl, 48, 2)
                // Both error strings are resolved during composition so that the click lambda can
                // use them without a composer.
                val sameFromToError = qc.z_2.i(impl, R.string.tickets_shop_same_from_to_error)
                val sameViaError = qc.z_2.i(impl, R.string.tickets_shop_same_via_other_error)
                val spacing = p5.c_2.d
                val modifier = androidx.compose.foundation.layout.b_2.u(
                    androidx.compose.ui.q_2.a,
                    spacing,
                    0.0f,
                    spacing,
                    spacing,
                    2,
                )
                // The button is enabled only with from, to, at least one day, and the first two
                // times. It also needs either alternative or both the third and fourth times, and
                // it must not be busy. via is optional.
                val enabled = from.value != null && to.value != null &&
                    !(days.value as Collection<*>).isEmpty() &&
                    firstTime.value != null && secondTime.value != null &&
                    ((alternative.value as Boolean) || thirdTime.value != null && fourthTime.value != null) &&
                    !(busy.value as Boolean)
                // This X group is closed by impl.q(false) once the remembered lambda has been
                // read.
                impl.X(-1456768647)
                // The click lambda is rebuilt whenever one of the captured values changes, so it
                // never uses stale route fields or error strings.
                val invalid = impl.f(from) or impl.f(to) or impl.f(via) or impl.h(activity) or
                    impl.f(sameViaError) or impl.f(sameFromToError) or impl.h(viewModel)
                // m_2.a marks that nothing is stored yet, which is the case on the first
                // composition.
                var remembered = impl.K()
                if (invalid || remembered == androidx.compose.runtime.m_2.a) {
                    val onClick = v_2(from, to, via, activity, sameViaError, sameFromToError, viewModel)
                    impl.i0(onClick)
                    remembered = onClick
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                // Closes the X group opened before the remembered read.
                impl.q(false)
                // k9.b_2.c receives the remembered click action, the spacing modifier, the
                // computed enabled flag and k0_2.a as its content.
                k9.b_2.c(onClick, modifier, enabled, null, null, k0_2.a, impl, 196656, 24)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.business.commuterroutes.add.h_2(viewModel, changed, 6)
            }
        }

        /**
         * Shows an info icon next to the first commuter route message in a single layout node,
         * with semantics set on the outer modifier.
         */
        @JvmStatic
        fun FirstCommuterRouteMessage(composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(-1670199817)
            if (changed == 0 && impl.z()) {
                impl.Q()
            } else {
                // w0_2(20) depends on no input, so it is built on the first composition and then
                // reused unchanged.
                impl.X(1654500130)
                var remembered = impl.K()
                if (remembered == androidx.compose.runtime.m_2.a) {
                    remembered = ch.mnc.zvv.oneapp.business.cico.w0_2(20)
                    impl.i0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val semanticsProperties = remembered as (Any?) -> Unit
                impl.q(false)
                val modifierCompanion = androidx.compose.ui.q_2.a
                // The semantics call wraps the companion first with true and the remembered
                // properties. Then s adds p5.c_2.d, and u adds p5.c_2.c as the outermost layer.
                val modifier = androidx.compose.foundation.layout.b_2.u(
                    androidx.compose.foundation.layout.b_2.s(
                        androidx.compose.ui.semantics.l_2.a(modifierCompanion, true, semanticsProperties),
                        p5.c_2.d,
                        0.0f,
                        2,
                    ),
                    0.0f,
                    0.0f,
                    0.0f,
                    p5.c_2.c,
                    7,
                )
                val verticalAlignment = androidx.compose.ui.b_2.j
                // The measure policy is built from p5.d_2.c and the vertical alignment b_2.j, with
                // flags 54.
                val measurePolicy = h1_2.a(p5.d_2.c, verticalAlignment, impl, 54)
                val compositeKeyHash = impl.S.hashCode()
                val localMap = impl.l()
                val materialized = androidx.compose.ui.a_2.c(impl, modifier)
                val constructor = androidx.compose.ui.node.m_2.b
                impl.b0()
                if (impl.R) {
                    impl.k(constructor)
                } else {
                    impl.l0()
                }
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.f, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                if (impl.R || impl.K() != compositeKeyHash) {
                    unnamed.a_2.v(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                // The materialized modifier is set after the hash, in the same order the other
                // node-building functions here use.
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.d, materialized)
                // The ic_i drawable is passed with a 25f size modifier and a 2f value in u, and
                // with null in the description slot.
                androidx.compose.foundation.q_2.c(
                    qc.v_2.h(R.drawable.ic_i, 6, impl),
                    null,
                    androidx.compose.foundation.layout.b_2.u(m1_2.d(modifierCompanion, 25f), 0.0f, 2f, 0.0f, 0.0f, 13),
                    null,
                    null,
                    0.0f,
                    null,
                    impl,
                    432,
                    120,
                )
                // The message uses the darkGrayText color and the k text style of the theme value
                // read from hb_2.a.
                val message = qc.z_2.i(impl, R.string.first_commuter_route_message)
                val style = (impl.j(hb_2.a) as gb).k
                fb_2.b(
                    message, modifierCompanion, qc.t.e(impl, R.color.darkGrayText), 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, style, impl, 48, 0, 65528,
                )
                // q(true) closes the node opened with b0 above.
                impl.q(true)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = a5.a_2(changed, 15)
            }
        }

        /**
         * Looks up attr in the platform Animation_Activity style. For example,
         * android.R.attr.activityOpenEnterAnimation gives the enter animation resource id.
         */
        @JvmStatic
        fun getActivityAnimationResource(context: Context, attr: Int): Int {
            val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            // -1 when the attribute has no resource in Animation_Activity. The array is recycled
            // before returning.
            val resourceId = array.getResourceId(0, -1)
            // The id has already been read, so recycling here does not affect the value returned.
            array.recycle()
            return resourceId
        }

        /**
         * Shows the not-activated halftax plus state for offer and calendar, with content built
         * from the context and the offer.
         */
        @JvmStatic
        fun HalftaxPlusNotActivated(
            offer: HtaPlusBalanceInfo,
            calendar: Calendar,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(1848655786)
            // Offer bits take the values 4 or 2 and calendar bits 32 or 16. With changed 0 and
            // neither argument changed, 2 or 16 is 18, and 18 and 0x13 is 18, so the test can
            // match.
            val flags = (if (impl.h(offer)) 4 else 2) or changed or (if (impl.h(calendar)) 32 else 16)
            if ((flags and 0x13) == 18 && impl.z()) {
                impl.Q()
            } else {
                val context = impl.j(AndroidCompositionLocals_androidKt.b) as Context
                // offer.contract, calendar, the title string, false and e_2.a are passed ahead of
                // the content lambda built from the context and offer.
                n1.c_2.I(
                    offer.contract,
                    calendar,
                    R.string.halbtax_plus_purchase_not_activated_title,
                    false,
                    ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.e_2.a,
                    b0.f_2.e(
                        -1923835555,
                        ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.q_2(context, offer, 1),
                        impl,
                    ),
                    impl,
                    (flags and 0x70) or 0x36180,
                    8,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.o_2(offer, calendar, changed, 1)
            }
        }

        /**
         * Shows price as text inside OutlinedLabel. Note that changed comes before composer in
         * this parameter list.
         */
        @JvmStatic
        fun PriceLabel(
            price: Int,
            changed: Int,
            composer: androidx.compose.runtime.n_2,
            modifier: androidx.compose.ui.t,
        ) {
            val impl = composer as u_2
            // Replaced by q_2.a when the label is built, so scope.d receives the caller's modifier
            // only when impl.Q ran.
            var currentModifier = modifier
            impl.Z(-523660264)
            // OR-ing 0x30 always sets bit 4, so only the price slot and bit 0 of changed decide
            // the 0x13 == 18 test.
            if ((((if (impl.d(price)) 4 else 2) or changed or 0x30) and 0x13) == 18 && impl.z()) {
                impl.Q()
            } else {
                // n0_2.b receives 31 and the price, and its result fills the single placeholder of
                // price_with_currency.
                OutlinedLabel(
                    qc.z_2.h(
                        R.string.price_with_currency,
                        arrayOf<Any>(ch.mnc.zvv.oneapp.extensions.n0_2.b(31, price)),
                        impl,
                    ),
                    impl,
                    48,
                )
                currentModifier = androidx.compose.ui.q_2.a
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.business.home.views.tickets.l_2(price, currentModifier, changed)
            }
        }

        /**
         * Draws a separator of lineWidth by lineHeight, and either size can be filled in from its
         * defaults bit.
         */
        @JvmStatic
        fun SeparatorLine(
            width: Float,
            height: Float,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as u_2
            var lineWidth = width
            var lineHeight = height
            impl.Z(-532413146)
            // The width slot is always marked with 6, so only the height slot and changed decide
            // the skip test.
            var flags = changed or 6
            val heightDefault = defaults and 2
            // When bit 2 of defaults is set, the height is treated as supplied (0x36) and later
            // taken from the line width. Otherwise the height slot is computed only if changed
            // leaves bits 4–5 empty.
            if (heightDefault != 0) {
                flags = changed or 0x36
            } else if ((changed and 0x30) == 0) {
                flags = flags or (if (impl.c(lineHeight)) 32 else 16)
            }
            // For example, with defaults 2 and changed 0, flags is 0x36, and 0x36 and 0x13 is 18,
            // so the test can match. If changed has bit 0 set, the value becomes 0x13 and content
            // is always built.
            if ((flags and 0x13) == 18 && impl.z()) {
                impl.Q()
            } else {
                // The width default is resolved first, so a defaulted height copies the final
                // width.
                if ((defaults and 1) != 0) {
                    lineWidth = p5.c_2.a
                }
                if (heightDefault != 0) {
                    // With both defaults bits set, the line is square with both sides p5.c_2.a.
                    lineHeight = lineWidth
                }
                val color = qc.t.e(impl, R.color.separator)
                // z4_2.g receives a size modifier from r with both values, 0.0f and the separator
                // color.
                z4_2.g(
                    androidx.compose.foundation.layout.b_2.r(androidx.compose.ui.q_2.a, lineWidth, lineHeight),
                    0.0f,
                    color,
                    impl,
                    0,
                    2,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                // x0_2 receives the resolved sizes together with the original changed and
                // defaults.
                scope.d = x0_2(lineWidth, lineHeight, changed, defaults)
            }
        }

        /**
         * Shows a 24-hour wheel picker for time that fills the available width and sizes its items
         * from the measured height.
         */
        @JvmStatic
        fun TimeWheelPicker(
            modifier: androidx.compose.ui.t,
            time: LocalTime,
            action: () -> Unit,
            onTimeSelected: (LocalTime) -> Unit,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(1151838592)
            // Bits 0x80 and 0x400 of 1170 come only from changed. With changed 0, the value 0, or
            // 6, or 16 is 22, and 22 and 0x493 is 18, so the first branch needs those bits from
            // the caller.
            val flags = changed or 6 or (if (impl.h(time)) 32 else 16)
            val currentModifier: androidx.compose.ui.t
            // The flags always include 6 for the modifier slot. The 0x493 mask checks bit 0 and
            // bit 1 of slots 0, 1 and 3; 1170 is 0x492.
            if ((flags and 0x493) == 1170 && impl.z()) {
                impl.Q()
                currentModifier = modifier
            } else {
                // impl.S and impl.r bracket the check on changed bit 0. In every branch,
                // currentModifier ends up equal to modifier.
                impl.S()
                if ((changed and 1) != 0 && !impl.x()) {
                    impl.Q()
                    currentModifier = modifier
                } else {
                    currentModifier = modifier
                }
                impl.r()
                impl.X(-1490973229)
                var remembered = impl.K()
                val empty = androidx.compose.runtime.m_2.a
                if (remembered == empty) {
                    // The picker starts at 200 and is replaced once onSized reports the measured
                    // size. The item size below is derived from this state.
                    remembered = androidx.compose.runtime.c_2.A(b1.e_2(200.0f))
                    impl.i0(remembered)
                }
                val pickerHeight = remembered as l1_2
                impl.q(false)
                // The width fraction 1.0f is applied to the caller's modifier before the size
                // callback is added.
                val fillWidth = m1_2.c(currentModifier, 1.0f)
                impl.X(-1490969428)
                var rememberedOnSized = impl.K()
                if (rememberedOnSized == empty) {
                    // f_2 is created once with pickerHeight, so every size report updates the same
                    // state that this composition reads.
                    rememberedOnSized = ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.f_2(pickerHeight, 22)
                    impl.i0(rememberedOnSized)
                }
                @Suppress("UNCHECKED_CAST")
                val onSized = rememberedOnSized as (Any?) -> Unit
                impl.q(false)
                // The size callback is attached after the width fill, so it receives the size of
                // the filled box.
                val boxModifier = androidx.compose.ui.layout.s.n(fillWidth, onSized)
                val measurePolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.a, false)
                val compositeKeyHash = impl.S.hashCode()
                val localMap = impl.l()
                val materialized = androidx.compose.ui.a_2.c(impl, boxModifier)
                val constructor = androidx.compose.ui.node.m_2.b
                impl.b0()
                if (impl.R) {
                    impl.k(constructor)
                } else {
                    impl.l0()
                }
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.f, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                if (impl.R || impl.K() != compositeKeyHash) {
                    unnamed.a_2.v(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.d, materialized)
                // itemSize is recomputed from the current height on each composition, using 200 as
                // the second argument, the same figure as the starting height.
                val itemSize = n1.c_2.H((pickerHeight.value as b1.e_2).a, 200)
                val style = (impl.j(hb_2.a) as gb).j
                val textColor = qc.t.e(impl, R.color.textColor)
                // N receives true, a 5f shape, the primary color at 0.2f and a 1f q_2.a value
                // built from the primary color.
                val selectorProperties = n0.c_2.N(
                    true,
                    r.e_2.a(5f),
                    androidx.compose.ui.graphics.w_2.b(qc.t.e(impl, R.color.primary), 0.2f),
                    androidx.compose.foundation.q_2.a(qc.t.e(impl, R.color.primary), 1f),
                    impl,
                    0,
                )
                impl.X(-1470676393)
                var rememberedOnSnapped = impl.K()
                if (rememberedOnSnapped == empty) {
                    // Built from the onTimeSelected of the first composition and reused
                    // afterwards, because no input is checked before it is rebuilt.
                    rememberedOnSnapped = androidx.compose.runtime.snapshots.p_2(onTimeSelected, 10)
                    impl.i0(rememberedOnSnapped)
                }
                @Suppress("UNCHECKED_CAST")
                val onSnapped = rememberedOnSnapped as (Any?) -> Unit
                impl.q(false)
                // and 0x70 passes on the time slot bits, and 0x186000 is ORed in. HOUR_24,
                // itemSize and 5 set the picker's format, item size and count argument.
                jf.a_2.i(
                    null, time, null, null, h0_2.HOUR_24, itemSize, 5, style, textColor, selectorProperties, action,
                    onSnapped, impl, (flags and 0x70) or 0x186000, 6, 13,
                )
                // Closes the node opened with b0 for the picker box.
                impl.q(true)
            }
            val scope = impl.s()
            if (scope != null) {
                // r2_2 receives the resolved modifier, the original callbacks and changed, and the
                // constant 7.
                scope.d = r2_2(currentModifier, time, action, onTimeSelected, changed, 7)
            }
        }

        /**
         * Shows the halftax plus activation screen, with a remembered text state shared with both
         * callbacks through x_2.
         */
        @JvmStatic
        fun HalftaxPlusActivationScreen(
            onConfirm: (String) -> Unit,
            onCancel: () -> Unit,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(631899331)
            // onConfirm sets 4 or 2 and onCancel sets 32 or 16, and 18 is reached only when
            // neither callback changed and changed sets none of bits 0, 1 or 4.
            if ((((if (impl.h(onConfirm)) 4 else 2) or changed or (if (impl.h(onCancel)) 32 else 16)) and 0x13) == 18 &&
                impl.z()
            ) {
                impl.Q()
            } else {
                impl.X(934954223)
                var remembered = impl.K()
                if (remembered == androidx.compose.runtime.m_2.a) {
                    // The text state is created once per composition position and survives
                    // recomposition, so whatever x_2 writes into it is kept.
                    remembered = androidx.compose.runtime.c_2.A("")
                    impl.i0(remembered)
                }
                val textState = remembered as l1_2
                impl.q(false)
                // x_2 captures both callbacks and the text state, so all three reach the content.
                kb.a_2.T(false, b0.f_2.e(2104700513, x_2(onConfirm, onCancel, textState), impl), impl, 48)
            }
            val scope = impl.s()
            if (scope != null) {
                // v_2 receives both callbacks, changed and the constant 17.
                scope.d = androidx.compose.runtime.v_2(onConfirm, onCancel, changed, 17)
            }
        }

        /**
         * Wraps the home screen content in kb.a_2.T, passing action to s3_2.
         */
        @JvmStatic
        fun HomeScreenContent(action: () -> Unit, composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(871595779)
            // The same two-bit test as the other single-argument functions here, with action as
            // the checked argument.
            if ((((if (impl.h(action)) 4 else 2) or changed) and 3) == 2 && impl.z()) {
                impl.Q()
            } else {
                kb.a_2.T(false, b0.f_2.e(1734128929, s3_2(1, action), impl), impl, 48)
            }
            val scope = impl.s()
            if (scope != null) {
                // q3_2 receives changed, 1 and action, in that order.
                scope.d = q3_2(changed, 1, action)
            }
        }

        /**
         * Draws text inside a thin bordered box with rounded corners, using the icons color for
         * both border and text.
         */
        @JvmStatic
        fun OutlinedLabel(text: String, composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(-695360556)
            // Slot 0 is computed from text only when changed leaves its bits 1–2 empty. Otherwise
            // the caller's bits are used as given, and the modifier slot is handled the same way
            // below.
            var flags = if ((changed and 6) == 0) {
                changed or (if (impl.f(text)) 4 else 2)
            } else {
                changed
            }
            // The modifier slot is checked against the fixed companion, not against a parameter,
            // because no modifier is passed in.
            val modifierCompanion = androidx.compose.ui.q_2.a
            if ((changed and 0x30) == 0) {
                flags = flags or (if (impl.f(modifierCompanion)) 32 else 16)
            }
            if ((flags and 0x13) == 18 && impl.z()) {
                impl.Q()
            } else {
                // 1.44 is converted to Float and used as the border width, with the icons color
                // and a 2f rounded shape.
                val borderWidth = 1.44.toFloat()
                val borderColor = qc.t.e(impl, R.color.icons)
                // cornerRadius also serves as the second padding value for the text, next to 10f.
                val cornerRadius = 2f
                val modifier = androidx.compose.foundation.q_2.f(
                    modifierCompanion,
                    borderWidth,
                    borderColor,
                    r.e_2.a(cornerRadius),
                )
                val measurePolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.a, false)
                val compositeKeyHash = impl.S.hashCode()
                val localMap = impl.l()
                val materialized = androidx.compose.ui.a_2.c(impl, modifier)
                val constructor = androidx.compose.ui.node.m_2.b
                impl.b0()
                if (impl.R) {
                    impl.k(constructor)
                } else {
                    impl.l0()
                }
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.f, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                if (impl.R || impl.K() != compositeKeyHash) {
                    unnamed.a_2.v(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.d, materialized)
                val style = (impl.j(hb_2.a) as gb).o
                // The font size p5.a_2.b is passed explicitly, next to the o style of the theme.
                val fontSize = p5.a_2.b
                val textColor = qc.t.e(impl, R.color.icons)
                // and 0xe keeps the text slot bits from flags, which are passed on with the fixed
                // bits 0xc30.
                fb_2.b(
                    text, androidx.compose.foundation.layout.b_2.r(modifierCompanion, 10f, cornerRadius), textColor,
                    fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, impl,
                    (flags and 0xe) or 0xc30, 0, 65520,
                )
                impl.q(true)
            }
            val scope = impl.s()
            if (scope != null) {
                // d_2 receives only text and changed, because the modifier is fixed.
                scope.d = ch.mnc.zvv.oneapp.business.home.views.d_2(text, changed)
            }
        }

        /**
         * Shows a two-tab shop pager whose content gets the pager state, the current page, the tab
         * titles and a remembered coroutine scope.
         */
        @JvmStatic
        fun ShopScreen(composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(-1740733251)
            if (changed == 0 && impl.z()) {
                impl.Q()
            } else {
                // The coroutine scope from c_2.n is remembered without an X group, straight at
                // this position.
                var remembered = impl.K()
                val empty = androidx.compose.runtime.m_2.a
                if (remembered == empty) {
                    remembered = androidx.compose.runtime.c_2.n(impl)
                    impl.i0(remembered)
                }
                val coroutineScope = remembered as CoroutineScope
                // Both titles are resolved on every composition and passed to impl.f below.
                val tabs = listOf(
                    qc.z_2.i(impl, R.string.shop_tab_all_offers),
                    qc.z_2.i(impl, R.string.shop_tab_favorites),
                )
                impl.X(-381333867)
                val tabsChanged = impl.f(tabs)
                var rememberedPageCount = impl.K()
                // The page-count lambda is remembered per tabs list and rebuilt only when tabs
                // changes.
                if (tabsChanged || rememberedPageCount == empty) {
                    // b1_2 captures the tabs list, so the page count follows whatever tabs was
                    // when the lambda was last built.
                    rememberedPageCount = b1_2(tabs, 2)
                    impl.i0(rememberedPageCount)
                }
                @Suppress("UNCHECKED_CAST")
                val pageCount = rememberedPageCount as () -> Int
                impl.q(false)
                // c1_2.b receives 0, the remembered page count lambda and the flags 6 and 2.
                val pagerState = c1_2.b(0, pageCount, impl, 6, 2)
                // The current page is read here and passed into the content, so the content is
                // rebuilt whenever this value differs.
                val currentPage = pagerState.j()
                kb.a_2.T(
                    false,
                    b0.f_2.e(
                        1891235167,
                        ch.mnc.zvv.oneapp.business.shop.a0_2(pagerState, currentPage, tabs, coroutineScope),
                        impl,
                    ),
                    impl,
                    48,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                // a5.a_2 receives changed and 26, differing from ShopOffers only in that constant.
                scope.d = a5.a_2(changed, 26)
            }
        }

        /**
         * Draws a separator with the caller's modifier, in the separator color.
         */
        @JvmStatic
        fun Separator(modifier: androidx.compose.ui.t, composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(-355105627)
            // Only bits 0 and 1 of changed decide the test, because modifier is not compared here.
            if ((changed and 3) == 2 && impl.z()) {
                impl.Q()
            } else {
                // z4_2.g gets the same 0.0f and separator color as in SeparatorLine, but with the
                // caller's modifier and flags 6 and 2.
                z4_2.g(modifier, 0.0f, qc.t.e(impl, R.color.separator), impl, 6, 2)
            }
            val scope = impl.s()
            if (scope != null) {
                // p_2 receives modifier, changed and 1.
                scope.d = ch.mnc.zvv.oneapp.compose.components.p_2(modifier, changed, 1)
            }
        }

        /**
         * Computes the difference between [oldList] and [newList] and dispatches it to [updates].
         */
        @JvmStatic
        fun <T : Any> dispatchDiffUpdates(
            updates: u0_2,
            oldList: kotlin.collections.List<T>,
            newList: kotlin.collections.List<T>,
            contentsAreEqual: (oldItem: T, newItem: T) -> Boolean,
        ) {
            // Only contentsAreEqual is supplied, together with both lists in old then new order.
            // r0_2 wraps all three before s.c receives them.
            val diffResult = s.c(
                r0_2(
                    contentsAreEqual,
                    oldList,
                    newList,
                ),
            )
            // The whole result goes to updates in a single call, after computation of the result
            // has finished.
            diffResult.a(updates)
        }
}
