/*
 * Provides static helpers for View-based screens and for Compose screens that drive the runtime
 * Composer by hand. The View helpers fade a view out, sum its vertical margins, inflate rows,
 * check whether a view and all its ancestors are visible, convert dp to pixels and start two
 * activities by Intent. Each composable opens a restart group under a fixed key and builds a bit
 * mask from its inputs or from the incoming changed bits. When that mask reports no change and the
 * composer is skipping, it skips to the group end; otherwise it emits its UI, and then it hands
 * the restart scope a lambda for later recomposition. Library composables are reached through leaf
 * and its colorRes, stringRes and typography wrappers, which pass the held composer on, and
 * several entry points at the end forward to these helpers under other names or with defaults
 * filled in.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

@file:Suppress("UNCHECKED_CAST")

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
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoNavigation as ContextAction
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
import com.ralderel.sdk.core.internal.ui.utils.AnimationUpdateListener as i_2
import com.ralderel.sdk.core.internal.ui.utils.AnimationEndListener as j_2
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

abstract class AppHelpers {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(ignored: Int)

    companion object {
        @JvmStatic
        fun TrafficInfoHeader(composer: n_2, changed: Int) {
            val composerImpl = composer as u_2
            // The fixed key identifies this group in the slot table; different content under
            // another key at the same position is treated as new rather than reused.
            composerImpl.startRestartGroup(-333262488)
            // (changed or 6) and 3 keeps only bit 0 of changed next to a forced 2, so the test
            // passes only when bit 0 is clear: changed 0 gives 2 and may skip, changed 1 gives 3
            // and always runs the body.
            if (((changed or 6) and 3) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // The current Context is read from the composition and passed into the click
                // action, which is why a new Context instance rebuilds that action.
                val context = composerImpl.consume(LocalContext) as Context
                val title = stringRes(composerImpl, R.string.home_tab_traffic_info)
                composerImpl.startReplaceGroup(-1884599206)
                val role = Role.Button
                val contextChanged = composerImpl.changedInstance(context)
                // The click action is rebuilt only when composerImpl.changedInstance(context) is true or the
                // slot is still empty. Otherwise the stored lambda is reused.
                var onClick = composerImpl.rememberedValue()
                if (contextChanged || onClick == androidx.compose.runtime.Composer.Empty) {
                    onClick = ContextAction(context, 8)
                    composerImpl.updateRememberedValue(onClick)
                }
                val clickAction = onClick as () -> Unit
                composerImpl.endReplaceGroup()
                // The clickable modifier carries Role.Button, so accessibility services announce
                // the header as a button.
                Toolkit.SectionHeader(
                    title,
                    false,
                    Modifier.clickable(role = role, onClick = clickAction),
                    null,
                    composerImpl,
                    48,
                    8
                )
            }
            // endRestartGroup returns null when nothing in the group can trigger its own
            // recomposition; otherwise the lambda registered here is what the runtime runs to
            // recompose just this group.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(IndexedRestartLambda(changed, 19) as (Composer, Int) -> Unit)
            }
        }

        @JvmStatic
        fun fadeOut(onEnd: () -> Unit, view: View) {
            // Starting from the current alpha instead of 1 keeps a partly faded view from jumping
            // back to full opacity before it fades.
            val valueAnimator = ValueAnimator.ofFloat(view.alpha, 0f)
            valueAnimator.addUpdateListener(i_2(2, view))
            valueAnimator.addListener(j_2(0, onEnd))
            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
            // The whole fade takes 300 ms; the animator is neither stored nor returned, so callers
            // have no handle to cancel it.
            valueAnimator.duration = 300
            valueAnimator.start()
        }

        @JvmStatic
        fun getVerticalMargin(view: View): Int {
            // Layout params that are null or not MarginLayoutParams count as no margins and give
            // 0; with top 8 and bottom 12 the result is 20 px.
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            return (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
        }

        @JvmStatic
        fun inflateLayout(linearLayout: LinearLayout, layoutResId: Int): View {
            val inflater = LayoutInflater.from(linearLayout.context)
            // Passing the parent with attachToRoot false lets the inflater build LinearLayout
            // params from the layout's attributes without adding the view, so the caller must add
            // it.
            return inflater.inflate(layoutResId, linearLayout, false)
        }

        @JvmStatic
        fun isEffectivelyVisible(child: View): Boolean {
            var current = child
            // A child that is not VISIBLE ends the check at once; otherwise each ancestor that is
            // a View is tested in turn, and an INVISIBLE or GONE one gives false.
            if (current.visibility == View.VISIBLE) {
                // The walk stops at the first parent that is not a ViewGroup, such as a window's
                // view root, or at a null parent, so a detached visible view counts as visible;
                // alpha, size and position on screen are not checked.
                while (current.parent is ViewGroup) {
                    current = current.parent as View
                    if (current.visibility != View.VISIBLE) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        @JvmStatic
        fun startHalftaxPlusPayment(context: Context, launcher: ActivityResultLauncher<Intent>, offer: HtaPlusContractOffer?) {
            // The offer goes in under the OFFER key and may be null, FROM_LAUNCHER is always true,
            // and launching through the launcher delivers the result to the callback registered
            // with it.
            val intent = Intent(context, HalftaxPlusPaymentActivity::class.java)
            intent.putExtra("OFFER", offer)
            intent.putExtra("FROM_LAUNCHER", true)
            launcher.launch(intent)
        }

        @JvmStatic
        fun startTimetableTicketOptions(activity: BaseActivity) {
            // The extras array is empty, so bundleOf yields an empty Bundle and the activity
            // starts with no extras and without a result callback.
            val extras = arrayOf<Pair<String, Any?>>()
            val intent = Intent(activity, TimetableTicketOptionsActivity::class.java)
            intent.putExtras(androidx.core.os.bundleOf(*extras))
            activity.startActivity(intent)
        }

        @JvmStatic
        fun dpToPx(dp: Number, context: Context): Int {
            // dp is scaled with its fraction kept, and the product is then rounded up. At
            // density 2.75, 1.5 dp is 4.125 px and gives 5.
            val density = context.resources.displayMetrics.density
            // toInt clamps results outside the Int range; 0 dp gives 0, and negative input rounds
            // toward zero, so -1.5 dp at density 2.75 is -4.125 and gives -4.
            return ceil(dp.toFloat() * density).toInt()
        }

        @JvmStatic
        fun DescriptionLine(modifier: t?, viewModel: DescriptionLineStyle, composer: n_2, changed: Int) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(42562969)
            val usedModifier: t?
            if (((changed or 6 or (if (composerImpl.changed(viewModel)) 32 else 16)) and 0x13) == 18 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                // On skip the incoming modifier is kept, so the restart lambda is called with the
                // same arguments next time.
                usedModifier = modifier
            } else {
                val text = viewModel.descriptionLine.text
                val style: n0_2
                // The two branches use distinct replace-group keys, so toggling bold replaces the
                // style-reading slots instead of reusing the other branch's.
                if (viewModel.bold) {
                    composerImpl.startReplaceGroup(-1728552595)
                    style = typography(composerImpl).labelMedium
                } else {
                    composerImpl.startReplaceGroup(-1728551252)
                    style = typography(composerImpl).bodyMedium
                }
                composerImpl.endReplaceGroup()
                val fontSize = viewModel.fontSizeRes
                val color = colorRes(composerImpl, viewModel.colorRes)
                // The body always renders with the plain Modifier, and that value is what the
                // restart scope receives.
                usedModifier = Modifier
                leaf(composerImpl) { Text(text, modifier = usedModifier, color = color, fontSize = fontSize, style = style) }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(androidx.compose.runtime.v_2(usedModifier, viewModel, changed, 24) as (Composer, Int) -> Unit)
            }
        }

        @JvmStatic
        fun DescriptionLines(
            viewModels: List<*>,
            modifier: t?,
            arrangement: Arrangement.Vertical?,
            composer: n_2,
            changed: Int,
            defaultMask0: Int
        ) {
            var currentModifier = modifier
            var currentArrangement = arrangement
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(-1907940833)
            // viewModels is compared by reference: 4 when another list object arrives, 2 when it
            // is the same object, even if its contents were changed in place.
            val dirty = (if (composerImpl.changedInstance(viewModels)) 4 else 2) or changed
            // The value 2 in defaultMask0 means the caller left modifier out; its slot then gets
            // 0x30 and always reads as unchanged, while a passed modifier is compared by value (32
            // changed, 16 unchanged).
            val defaultModifier = defaultMask0 and 2
            val dirtyWithModifier = if (defaultModifier != 0) {
                dirty or 0x30
            } else {
                dirty or (if (composerImpl.changed(currentModifier)) 32 else 16)
            }
            // 0x93 picks bit 0, the unchanged flags of viewModels (2) and modifier (16), and the
            // 0x80 forced by 0x180: same list, same modifier and changed 0 give 0x192, masked 146,
            // and may skip, while a new list gives 4 and masks to 144.
            if (((dirtyWithModifier or 0x180) and 0x93) == 146 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                if (defaultModifier != 0) {
                    currentModifier = Modifier
                }
                // Arrangements.standard is used for the column and is also what the restart scope
                // receives as the arrangement.
                currentArrangement = Arrangements.standard
                leaf(composerImpl) { Column(currentModifier ?: Modifier, verticalArrangement = Arrangements.standard, horizontalAlignment = Alignment.Start) {
                composerImpl.startReplaceGroup(313492259)
                // Each item is cast to DescriptionLineStyle, so any other element type fails with
                // ClassCastException; an empty list yields an empty column.
                for (item in viewModels) {
                    // Each line gets a null modifier and changed 0, so every line compares its own
                    // viewModel before deciding to skip.
                    DescriptionLine(null, item as DescriptionLineStyle, composerImpl, 0)
                }
                composerImpl.endReplaceGroup()
                } }
            }
            val finalModifier = currentModifier
            val finalArrangement = currentArrangement
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ListRestartLambda(viewModels, finalModifier, finalArrangement, changed, defaultMask0, 3) as (Composer, Int) -> Unit)
            }
        }

        @JvmStatic
        fun TrafficMessageDialog(message: TrafficMessage?, onDismiss: () -> Unit, composer: n_2, changed: Int) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(-757436275)
            // Both inputs are compared by reference, message with 4 or 2 and onDismiss with 32 or
            // 16, so a new lambda object at each call always recomposes the dialog.
            if ((((if (composerImpl.changedInstance(message)) 4 else 2) or changed or (if (composerImpl.changedInstance(onDismiss)) 32 else 16)) and 0x13) == 18 &&
                composerImpl.skipping
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                AppTheme(
                    false,
                    composableLambda(composerImpl, 1302918703, true, @Composable { if (message != null) TrafficMessageContent(onDismiss, message) } as Function2<Composer, Int, Unit>),
                    composerImpl,
                    48
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(androidx.compose.runtime.v_2(message, onDismiss, changed, 9) as (Composer, Int) -> Unit)
            }
        }

        @JvmStatic
        fun CallDialog(value: Long, index: Int, composer: n_2, changed: Int) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(1826620837)
            // value and index are primitives compared by value, so the same number and index with
            // bit 0 clear lets the group skip.
            if ((((if (composerImpl.changed(value)) 4 else 2) or changed or (if (composerImpl.changed(index)) 32 else 16)) and 0x13) == 18 &&
                composerImpl.skipping
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                // The Context and the header text are resolved at this point in the composition
                // and handed to the content lambda together with value and index.
                val context = composerImpl.consume(LocalContext) as Context
                val header = stringRes(composerImpl, R.string.interaction_center_header_phonenumber_to_call)
                AppTheme(
                    false,
                    composableLambda(composerImpl, 603531335, true, MulticardsTopBarLambda(value, index, context, header)),
                    composerImpl,
                    48
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(MulticardsFooterLambda(index, changed, value) as (Composer, Int) -> Unit)
            }
        }

        @JvmStatic
        fun SmartStopStatus(composer: n_2, changed: Int) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(1294245648)
            if (((changed or 6) and 3) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // The state is placed in a Ref so that the launched effect and the label and tint
                // reads below all go through the same holder.
                val stateRef = Ref.ObjectRef<Any?>()
                composerImpl.startReplaceGroup(-213665691)
                var remembered = composerImpl.rememberedValue()
                // The state is created with false only on first composition and then kept, so the
                // deactivated text and default color show until its value becomes true.
                if (remembered == androidx.compose.runtime.Composer.Empty) {
                    remembered = mutableStateOf(false)
                    composerImpl.updateRememberedValue(remembered)
                }
                val smartStopState = remembered as l1_2<Any?>
                composerImpl.endReplaceGroup()
                stateRef.element = smartStopState
                // With Unit as key the effect starts once when the status enters the composition,
                // is not restarted on recomposition, and is cancelled when the status leaves.
                leaf(composerImpl) { LaunchedEffect(Unit, x_2(stateRef, 10) as suspend CoroutineScope.() -> Unit) }
                // Label and tint both read the state, so a change of its value recomposes this
                // group: true gives the activated text with validityCurrent, false the deactivated
                // text with cicoTextColor.
                val label = stringRes(
                    composerImpl,
                    if ((stateRef.element as l1_2<Any?>).value as Boolean) R.string.cico_settings_smart_stop_activated
                    else R.string.cico_settings_smart_stop_deactivated
                )
                val tint = colorRes(
                    composerImpl,
                    if ((stateRef.element as l1_2<Any?>).value as Boolean) R.color.validityCurrent else R.color.cicoTextColor
                )
                val arrangement = Arrangements.standard
                val alignment = Alignment.CenterVertically
                val base = Modifier
                val rowModifier = base.fillMaxWidth(1.0f).padding(horizontal = Spacing.small)
                leaf(composerImpl) { Row(rowModifier, horizontalArrangement = arrangement, verticalAlignment = alignment) {
                // The weighted spacer takes all free width, which pushes the label and icon to the
                // end of the row.
                Spacer(base.weight(1.0f))
                leaf(composerImpl) { Text(label, color = tint, style = typography(composerImpl).bodySmall) }
                // The icon is 21 dp square and tinted with SrcIn, so its shape stays while its
                // color follows the same tint as the label.
                Image(
                    painterResource(R.drawable.ic_smartstop),
                    null,
                    base.size(21.dp),
                    colorFilter = ColorFilter.tint(tint, BlendMode.SrcIn),
                )
                } }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(IndexedRestartLambda(changed, 13) as (Composer, Int) -> Unit)
            }
        }

        @JvmStatic
        fun TransportLineBackground(segments: List<*>, modifier: t?, composer: n_2, changed: Int) {
            var currentModifier = modifier
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(-244331225)
            // This is the negated skip test: the body runs when segments is another list instance,
            // bit 0 of changed is set, or the composer is not skipping; 0x30 marks the modifier
            // slot as unchanged, so the modifier alone never forces it.
            if ((((if (composerImpl.changedInstance(segments)) 4 else 2) or changed or 0x30) and 0x13) != 18 || !composerImpl.skipping) {
                val fill = Modifier.fillMaxHeight()
                leaf(composerImpl) { Column(fill, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                composerImpl.startReplaceGroup(-307578522)
                val base = Modifier
                // Segments stack from top to bottom in list order, each box as wide as the column.
                for (item in segments) {
                    val segment = item as TransportLineBackgroundSegment
                    Box(
                        base.fillMaxWidth(1.0f).weight(segment.segmentPercentage).background(
                            Color(segment.backgroundColor),
                            RectangleShape
                        )
                    )
                }
                composerImpl.endReplaceGroup()
                } }
                // After the body runs the restart scope receives the plain Modifier; after a skip
                // it keeps the caller's one.
                currentModifier = Modifier
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(androidx.compose.runtime.v_2(segments, currentModifier, changed, 25) as (Composer, Int) -> Unit)
            }
        }

        @JvmStatic
        fun InvoiceSettings(
            email: String?,
            switchChecked: Boolean,
            loading: State<*>,
            onTextValueChange: (String) -> Unit,
            onSwitchValueChange: (Boolean) -> Unit,
            onError: (String?) -> String?,
            modifier: t?,
            onDone: (() -> Unit)?,
            showEmailInput: Boolean,
            textStyle: n0_2?,
            composer: n_2,
            changed: Int,
            defaultMask0: Int
        ) {
            // showInput and style start as passed and may be replaced by defaults below; the
            // resolved values, not the originals, go to the restart scope.
            var showInput = showEmailInput
            var style = textStyle
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(637533604)
            // Each input gets a flag pair, the higher value meaning changed: email 4/2,
            // switchChecked 32/16, loading 256/128, onTextValueChange 2048/1024,
            // onSwitchValueChange 16384/8192, onError 131072/65536, onDone 8388608/4194304.
            // Lambdas use changedInstance, so a new lambda object counts as a change.
            var dirty = changed or (if (composerImpl.changed(email)) 4 else 2) or (if (composerImpl.changed(switchChecked)) 32 else 16) or
                (if (composerImpl.changed(loading)) 256 else 128) or (if (composerImpl.changedInstance(onTextValueChange)) 2048 else 1024) or
                (if (composerImpl.changedInstance(onSwitchValueChange)) 16384 else 8192) or (if (composerImpl.changedInstance(onError)) 131072 else 65536) or
                (if (composerImpl.changedInstance(onDone)) 8388608 else 4194304)
            // The 0x100 bit of defaultMask0 means showEmailInput was left out, and both its bits
            // are set so it never counts as changed; a passed value is compared only when the
            // caller's changed left its 0x6000000 field empty.
            val defaultShowInput = defaultMask0 and 0x100
            if (defaultShowInput != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(showEmailInput)) 67108864 else 33554432)
            }
            // textStyle counts as changed (536870912) only when it was passed (0x200 clear) and
            // differs; a left-out style always reads as unchanged.
            val styleBits = if ((defaultMask0 and 0x200) == 0 && composerImpl.changed(textStyle)) 536870912 else 268435456
            var dirtyAll = dirty or styleBits
            // 0x12492493 picks bit 0 and the unchanged flag of every three-bit field; the group
            // skips only when the picked bits equal 306783378, meaning bit 0 is clear and every
            // field reports unchanged.
            if ((dirtyAll and 0x12492493) == 306783378 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // Defaults are resolved between startDefaults and endDefaults, so a recomposition
                // with bit 0 set and valid defaults skips this part and keeps the values resolved
                // before.
                composerImpl.startDefaults()
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                    if ((defaultMask0 and 0x200) != 0) {
                        dirtyAll = dirtyAll and 0x70000000.inv()
                    }
                } else {
                    // A left-out showEmailInput becomes true; a left-out textStyle becomes the
                    // theme's labelLarge, and its bits are cleared from dirtyAll.
                    if (defaultShowInput != 0) {
                        showInput = true
                    }
                    if ((defaultMask0 and 0x200) != 0) {
                        style = typography(composerImpl).labelLarge
                        dirtyAll = dirtyAll and 0x70000000.inv()
                    }
                }
                composerImpl.endDefaults()
                composerImpl.startReplaceGroup(-1370544637)
                var errorSlot = composerImpl.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (errorSlot == empty) {
                    // The error message is computed from email only when the slot is first filled;
                    // later recompositions with another email reuse the stored state, which is
                    // then passed to the value-change handler built below.
                    errorSlot = mutableStateOf(onError.invoke(email))
                    composerImpl.updateRememberedValue(errorSlot)
                }
                val errorState = errorSlot as l1_2<Any?>
                var focusedSlot = m0_2.g(composerImpl, false, -1370542093)
                if (focusedSlot == empty) {
                    focusedSlot = mutableStateOf(java.lang.Boolean.FALSE)
                    composerImpl.updateRememberedValue(focusedSlot)
                }
                // focusedState starts false and is handed to the focus-change handler below; its
                // value decides whether a valid address shows as text.
                val focusedState = focusedSlot as l1_2<Any?>
                var requesterSlot = m0_2.g(composerImpl, false, -1370540178)
                if (requesterSlot == empty) {
                    // A single FocusRequester is created, kept for the life of this composable and
                    // attached to the input field.
                    requesterSlot = FocusRequester()
                    composerImpl.updateRememberedValue(requesterSlot)
                }
                val focusRequester = requesterSlot as FocusRequester
                composerImpl.endReplaceGroup()
                // The focus manager is read from the composition and passed into the switch, key
                // and done handlers, so a new instance rebuilds all three.
                val focusManager = composerImpl.consume(LocalFocusManager) as FocusManager
                leaf(composerImpl) { Column(modifier ?: Modifier, verticalArrangement = Arrangements.section, horizontalAlignment = Alignment.Start) {
                val padding = Spacing.medium
                val base = Modifier
                val titleModifier = base.padding(horizontal = padding)
                composerImpl.startReplaceGroup(1076439837)
                var semanticsSlot = composerImpl.rememberedValue()
                if (semanticsSlot == empty) {
                    semanticsSlot = DayIteratorFunction(0)
                    composerImpl.updateRememberedValue(semanticsSlot)
                }
                val semantics = semanticsSlot as (Any?) -> Unit
                composerImpl.endReplaceGroup()
                // mergeDescendants is false, so the title keeps its own semantics node.
                val titleWithSemantics = titleModifier.semantics(false, semantics as SemanticsPropertyReceiver.() -> Unit)
                leaf(composerImpl) { Text(stringRes(composerImpl, R.string.settings_invoice_title), modifier = titleWithSemantics, style = style ?: n0_2.Default) }
                val descriptionModifier = base.padding(horizontal = padding)
                val description = stringRes(composerImpl, R.string.settings_invoice_description)
                // While loading is true the switch is disabled and the overlay below covers the
                // box.
                val enabled = !(loading.value as Boolean)
                composerImpl.startReplaceGroup(1076452881)
                // The switch handler is rebuilt when onSwitchValueChange reported changed, 16384
                // in its 0xe000 field, or the focus manager is another instance; otherwise the
                // stored one is reused.
                val switchChanged = ((dirtyAll and 0xe000) == 16384) or composerImpl.changedInstance(focusManager)
                var switchSlot = composerImpl.rememberedValue()
                if (switchChanged || switchSlot == empty) {
                    switchSlot = TimetableAction(16, focusManager, onSwitchValueChange)
                    composerImpl.updateRememberedValue(switchSlot)
                }
                val onSwitch = switchSlot as (Any?) -> Unit
                composerImpl.endReplaceGroup()
                leaf(composerImpl) { io.sentry.config.a_2.j(descriptionModifier, enabled, description, switchChecked, onSwitch as (Boolean) -> Unit) }
                val boxModifier = base.fillMaxWidth(1.0f)
                leaf(composerImpl) { Box(boxModifier, contentAlignment = Alignment.TopStart, propagateMinConstraints = false) {
                // With the switch off, a valid email, showInput true and no focus, the address
                // shows as text; with the switch off and showInput false nothing shows; in every
                // other case, with the switch on, or showInput true and the email null, invalid or
                // focused, the input field shows.
                if (!switchChecked && email?.isValidEmail() == true && showInput && !(focusedState.value as Boolean)) {
                    // A valid address is shown as plain text until the field gets focus.
                    composerImpl.startReplaceGroup(-56246753)
                    leaf(composerImpl) { Text(email.orEmpty(), modifier = base.padding(horizontal = padding, vertical = padding), style = typography(composerImpl).labelMedium) }
                    composerImpl.endReplaceGroup()
                } else if (!switchChecked && !showInput) {
                    composerImpl.startReplaceGroup(-54130445)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-55823727)
                    // The field carries the FocusRequester first, then the focus-change, key and
                    // done handlers, each remembered in its own replace group.
                    val fieldModifier = base.padding(horizontal = padding, vertical = padding).focusRequester(focusRequester)
                    composerImpl.startReplaceGroup(-1664362131)
                    var focusSlot = composerImpl.rememberedValue()
                    if (focusSlot == empty) {
                        focusSlot = StateAction(focusedState, 18)
                        composerImpl.updateRememberedValue(focusSlot)
                    }
                    val onFocusChanged = focusSlot as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    val focusModifier = fieldModifier.onFocusChanged(onFocusChanged as (FocusState) -> Unit)
                    composerImpl.startReplaceGroup(-1664357572)
                    // onDone's field is 0x1c00000, and 8388608 there means onDone reported
                    // changed; that, or a new focus manager, rebuilds both the key handler and the
                    // done action below.
                    val onDoneBits = dirtyAll and 0x1c00000
                    val onDoneChanged = onDoneBits == 8388608
                    val keyChanged = composerImpl.changedInstance(focusManager) or onDoneChanged
                    var keySlot = composerImpl.rememberedValue()
                    if (keyChanged || keySlot == empty) {
                        keySlot = androidx.compose.runtime.a1_2(3, onDone, focusManager)
                        composerImpl.updateRememberedValue(keySlot)
                    }
                    val onKey = keySlot as (Any?) -> Any?
                    composerImpl.endReplaceGroup()
                    val keyModifier = focusModifier.onKeyEvent(onKey as (KeyEvent) -> Boolean)
                    composerImpl.startReplaceGroup(-1664332239)
                    val onDoneChangedForAction = onDoneBits == 8388608
                    val actionChanged = composerImpl.changedInstance(focusManager) or onDoneChangedForAction
                    var actionSlot = composerImpl.rememberedValue()
                    if (actionChanged || actionSlot == empty) {
                        actionSlot = TimetableAction(17, onDone, focusManager)
                        composerImpl.updateRememberedValue(actionSlot)
                    }
                    val onAction = actionSlot as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    val keyboardActions = KeyboardActions(onDone = onAction as KeyboardActionScope.() -> Unit)
                    composerImpl.startReplaceGroup(-1664340567)
                    // The value-change handler is rebuilt when onError (131072 in 0x70000) or
                    // onTextValueChange (2048 in 0x1c00) reported changed; otherwise the stored
                    // handler, holding the earlier callbacks and the error state, is reused.
                    val valueChanged = (if ((dirtyAll and 0x70000) == 131072) 1 else 0) or
                        (if ((dirtyAll and 0x1c00) == 2048) 1 else 0)
                    var valueSlot = composerImpl.rememberedValue()
                    if (valueChanged != 0 || valueSlot == empty) {
                        valueSlot = ValueChangeLambda(onTextValueChange, errorState, onError, 11)
                        composerImpl.updateRememberedValue(valueSlot)
                    }
                    val onValueChange = valueSlot as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    val errorText: r3_2<*> = errorState
                    ComposeUtils.InputTextField(email, onValueChange, keyModifier, null, false, null, 0, null, 7,
                        keyboardActions, composerImpl, 100663296, 248)
                    // The error line appears only for a non-null, non-empty message, whose value
                    // is then cast to String.
                    val errorValue = errorText.value as CharSequence?
                    if (errorValue != null && errorValue.length != 0) {
                        val message = errorText.value as String
                        val errorModifier = base.padding(horizontal = Spacing.small)
                        val errorStyle = typography(composerImpl).labelMedium
                        leaf(composerImpl) { Text(message, modifier = errorModifier, color = MaterialTheme.colorScheme.error, style = errorStyle) }
                    }
                    composerImpl.endReplaceGroup()
                }
                composerImpl.startReplaceGroup(-1664313184)
                // matchParentSize makes the overlay cover exactly the box without changing its
                // size; the separator color at 60% alpha lets the content show through, and the
                // two weighted spacers center the spinner vertically.
                if (loading.value as Boolean) {
                    val overlay = base.matchParentSize().background(
                        colorRes(composerImpl, R.color.separator).copy(alpha = 0.6f),
                        RectangleShape
                    )
                    val center = Alignment.CenterHorizontally
                    leaf(composerImpl) { Column(overlay, verticalArrangement = Arrangement.Top, horizontalAlignment = center) {
                    Spacer(base.weight(1.0f))
                    CircularProgressIndicator(color = colorRes(composerImpl, R.color.links))
                    Spacer(base.weight(1.0f))
                    } }
                }
                composerImpl.endReplaceGroup()
                } }
                } }
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart scope gets the resolved showInput and style, together with the
                // original changed and defaultMask0.
                scope.updateScope(InputFieldComposable(email, switchChecked, loading, onTextValueChange, onSwitchValueChange, onError,
                    modifier, onDone, showInput, style, changed, defaultMask0) as (Composer, Int) -> Unit)
            }
        }

        // Same as startHalftaxPlusPayment under another name.
        @JvmStatic
        fun startPayment(context: Context, launcher: ActivityResultLauncher<Intent>, offer: HtaPlusContractOffer?) =
            startHalftaxPlusPayment(context, launcher, offer)

        // defaultMask0 is 6 when no modifier is given and 4 otherwise; the 2 inside 6 makes
        // DescriptionLines use Modifier, while 4 leaves that bit clear, so the given modifier is
        // compared and used.
        @Composable
        @JvmStatic
        fun ViewModelList(viewModels: List<*>, modifier: t? = null) =
            DescriptionLines(viewModels, modifier, null, currentComposer, 0, if (modifier == null) 6 else 4)

        // Another name for CallDialog, taking the same arguments.
        @JvmStatic
        fun PhoneNumberDialog(value: Long, index: Int, composer: n_2, changed: Int) = CallDialog(value, index, composer, changed)

        // Another name for InvoiceSettings; every argument, including the changed and default
        // masks, passes through as given.
        @JvmStatic
        fun InvoiceField(
            email: String?,
            switchChecked: Boolean,
            loading: State<*>,
            onTextValueChange: (String) -> Unit,
            onSwitchValueChange: (Boolean) -> Unit,
            onError: (String?) -> String?,
            modifier: t?,
            onDone: (() -> Unit)?,
            showEmailInput: Boolean,
            textStyle: n0_2?,
            composer: n_2,
            changed: Int,
            defaultMask0: Int
        ) = InvoiceSettings(
            email, switchChecked, loading, onTextValueChange, onSwitchValueChange, onError, modifier, onDone, showEmailInput,
            textStyle, composer, changed, defaultMask0
        )

        /** Runs a library composable with the composer that the hand-written code holds, and returns what it returns. */
        private fun <T> leaf(composer: Composer, content: @Composable () -> T): T =
            (content as (Composer, Int) -> T)(composer, 0)

        // These wrappers read resources and theme values through leaf at the caller's position in
        // the composition, using the caller's composer.
        private fun colorRes(composer: Composer, id: Int): Color = leaf(composer) { colorResource(id) }

        private fun stringRes(composer: Composer, id: Int): String = leaf(composer) { stringResource(id) }

        private fun typography(composer: Composer): Typography = leaf(composer) { MaterialTheme.typography }
    }
}
