@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

@file:Suppress("UNCHECKED_CAST")

package app.util2

import activityresult.ResultLauncher
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.SQLException
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.foundation.text.j2_2
import androidx.compose.material3.e2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer as u_2
import androidx.compose.runtime.x_2
import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.h2_2
import androidx.compose.ui.platform.v3_2
import androidx.compose.ui.t
import androidx.compose.ui.text.n0_2
import androidx.core.view.x0_2
import androidx.glance.appwidget.protobuf.m0_2
import builtins.KotlinBuiltIns
import builtins.StandardNames
import callback.CallbackResult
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
import com.ralderex.wheel_picker_compose.core.d0
import com.ralderex.wheel_picker_compose.core.h0_2
import com.ralderel.sdk.core.internal.ui.utils.i_2
import com.ralderel.sdk.core.internal.ui.utils.j_2
import common.AnnotationArgumentVisitor
import common.AnnotationVisitor
import common.Colors
import common.JvmType
import common.ObjectJvmType
import common.Painters
import common.PrimitiveJvmType
import common.Strings
import common.TypeMappers
import common.TypeMappingMode
import composeutils.ComposeUtils
import constants.ClassLiteralValue
import descriptorimpl.DeclarationDescriptorImpl
import descriptorimpl.ValueParameterDescriptor
import descriptorimpl.VariableDescriptorImpl
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import dimens.Arrangements
import dimens.Spacing
import durations.DurationUnit
import fontprovider.FontInfo
import fontresources.FontFamilyEntry
import geometry.BoundsRect
import io.reactivex.rxjava3.internal.operators.observable.a0_2
import java.io.Closeable
import java.io.File
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import javadescriptors.JavaClassDescriptor
import javadescriptors.JavaMethodDescriptor
import jvmtypes.JvmPrimitiveType
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import lambdas.ComposableLambdas
import lambdas.ListRestartLambda
import names.ClassId
import names.Name
import nodes.NodeUpdates
import overrides.BuiltinOverrides
import platform.JavaToKotlinClassMap
import poolingcontainer.PoolingContainerListenerHolder
import reflectids.ReflectClassIds
import reflectsource.AnnotationSource
import reflectsource.ReflectTypes
import resolveutils.DescriptorUtils
import restart.IndexedRestartLambda
import rx.Observable
import rx.ObservableSource
import rx.Observer
import rxdisposables.EmptyDisposable
import rxfunctions.Mapper
import rxfunctions.ScalarSupplier
import scopes.ChainedMemberScope
import scopes.EmptyScopes
import app.scope.MemberScope
import shared.FatalErrors
import shared.SharedUtils
import smallcollections.JvmTypeFactory
import smallcollections.SmallList
import sqlite.SqliteDatabase
import themes.Themes
import toolkit.Toolkit
import dialogs.DialogUtils
import units.Units

abstract class AppHelpers {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(ignored: Int)

    companion object {
        @JvmStatic
        fun fadeOut(onEnd: () -> Unit, view: View) {
            // Starting from the current alpha avoids a jump when the view is already partly faded.
            // It runs 300 ms down to 0 and calls onEnd through the listener.
            val valueAnimator = ValueAnimator.ofFloat(view.alpha, 0f)
            valueAnimator.addUpdateListener(i_2(2, view))
            valueAnimator.addListener(j_2(0, onEnd))
            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
            valueAnimator.duration = 300
            valueAnimator.start()
        }

        @JvmStatic
        fun getVerticalMargin(view: View): Int {
            // Layout params without margins count as zero margins.
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            return (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
        }

        @JvmStatic
        fun inflateLayout(linearLayout: LinearLayout, layoutResId: Int): View {
            val inflater = LayoutInflater.from(linearLayout.context)
            // attachToRoot is false, so the view gets layout params from linearLayout but is not
            // added to it. The caller must add it.
            val inflatedView = inflater.inflate(layoutResId, linearLayout, false)
            return inflatedView
        }

        @JvmStatic
        fun isEffectivelyVisible(child: View): Boolean {
            var current = child
            if (current.visibility == View.VISIBLE) {
                // Walks up while the parent is a ViewGroup, so reaching the top of the hierarchy
                // ends the walk. Any ancestor that is INVISIBLE or GONE makes the child count as
                // not visible.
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
        fun startHalftaxPlusPayment(context: Context, launcher: ResultLauncher, offer: HtaPlusContractOffer) {
            // The offer travels as an extra under OFFER with FROM_LAUNCHER set. The launch goes
            // through the given launcher, not startActivity.
            val intent = Intent(context, HalftaxPlusPaymentActivity::class.java)
            intent.putExtra("OFFER", offer)
            intent.putExtra("FROM_LAUNCHER", true)
            launcher.launch(intent)
        }

        @JvmStatic
        fun startTimetableTicketOptions(activity: BaseActivity) {
            // No extras are given, so putExtras receives a bundle built from an empty list of
            // pairs.
            val extras = arrayOf<Pair<String, Any?>>()
            val intent = Intent(activity, TimetableTicketOptionsActivity::class.java)
            intent.putExtras(androidx.core.os.bundleOf(*extras))
            activity.startActivity(intent)
        }

        @JvmStatic
        fun bounceAnimate(onEnd: () -> Unit, view: View) {
            // Scales from 1 down to 0.7 and back to 1 over 400 ms. The overshoot interpolator
            // pushes briefly past the keyframes before settling.
            val valueAnimator = ValueAnimator.ofFloat(1f, 0.7f, 1f)
            valueAnimator.addUpdateListener(i_2(4, view))
            valueAnimator.addListener(j_2(1, onEnd))
            valueAnimator.interpolator = OvershootInterpolator()
            valueAnimator.duration = 400
            valueAnimator.start()
        }

        @JvmStatic
        fun dpToPx(dp: Number, context: Context): Int {
            // dp is truncated to an integer before scaling, and the product is then rounded up. At
            // density 2.75, 1.5 dp becomes 1 dp, which is 2.75 px and gives 3.
            val density = context.resources.displayMetrics.density
            return ceil(dp.toInt() * density).toInt()
        }

        @JvmStatic
        fun DescriptionLine(modifier: t?, viewModel: DescriptionLineStyle, composer: n_2, changed: Int) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(42562969)
            val usedModifier: t?
            if (((changed or 6 or (if (composerImpl.changed(viewModel)) 32 else 16)) and 0x13) == 18 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                usedModifier = modifier
            } else {
                val text = viewModel.content.text
                val style: n0_2
                // highlighted selects style n, and otherwise style k, both from the typography
                // read through hb_2.a.
                if (viewModel.highlighted) {
                    composerImpl.startReplaceGroup(-1728552595)
                    style = (composerImpl.consume(hb_2.a) as gb).n
                } else {
                    composerImpl.startReplaceGroup(-1728551252)
                    style = (composerImpl.consume(hb_2.a) as gb).k
                }
                composerImpl.endReplaceGroup()
                val fontSize = viewModel.fontSize
                val color = Colors.colorResource(composerImpl, viewModel.colorRes)
                usedModifier = androidx.compose.ui.q_2.a
                fb_2.b(text, usedModifier, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    style, composerImpl, 48, 0, 65520)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = androidx.compose.runtime.v_2(usedModifier, viewModel, changed, 24)
            }
        }

        @JvmStatic
        fun DescriptionLines(
            viewModels: List<*>,
            modifier: t?,
            arrangement: androidx.compose.foundation.layout.g?,
            composer: n_2,
            changed: Int,
            defaultMask0: Int
        ) {
            var currentModifier = modifier
            var currentArrangement = arrangement
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(-1907940833)
            val dirty = (if (composerImpl.changedInstance(viewModels)) 4 else 2) or changed
            val defaultModifier = defaultMask0 and 2
            val dirtyWithModifier = if (defaultModifier != 0) {
                dirty or 0x30
            } else {
                dirty or (if (composerImpl.changed(currentModifier)) 32 else 16)
            }
            // OR-ing 0x180 fills the arrangement group. Skipping then needs the viewModels and
            // modifier groups at 2 and bit 0 clear.
            if (((dirtyWithModifier or 0x180) and 0x93) == 146 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                if (defaultModifier != 0) {
                    currentModifier = androidx.compose.ui.q_2.a
                }
                currentArrangement = Arrangements.standard
                val measurePolicy = z_2.a(currentArrangement, androidx.compose.ui.b_2.m, composerImpl, 6)
                val hash = composerImpl.compoundKeyHash.hashCode()
                val locals = composerImpl.currentCompositionLocalMap
                val materialized = androidx.compose.ui.a_2.c(composerImpl, currentModifier)
                val factory = androidx.compose.ui.node.m_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, locals)
                val setHash = androidx.compose.ui.node.m_2.j
                if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                    NodeUpdates.applyCompositeKeyHash(hash, composerImpl, hash, setHash)
                }
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.d, materialized)
                composerImpl.startReplaceGroup(313492259)
                // Emits one DescriptionLine per entry, in list order. Each entry must be a
                // DescriptionLineStyle, or the cast throws.
                for (item in viewModels) {
                    DescriptionLine(null, item as DescriptionLineStyle, composerImpl, 0)
                }
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
            }
            val finalModifier = currentModifier
            val finalArrangement = currentArrangement
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = ListRestartLambda(viewModels, finalModifier, finalArrangement, changed, defaultMask0, 3)
            }
        }

        @JvmStatic
        fun TrafficMessageDialog(message: TrafficMessage?, onDismiss: () -> Unit, composer: n_2, changed: Int) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(-757436275)
            if ((((if (composerImpl.changedInstance(message)) 4 else 2) or changed or (if (composerImpl.changedInstance(onDismiss)) 32 else 16)) and 0x13) == 18 &&
                composerImpl.skipping
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                Themes.appTheme(
                    false,
                    ComposableLambdas.rememberLambda(1302918703, TrafficMessageContent(onDismiss, message, 1), composerImpl),
                    composerImpl,
                    48
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = androidx.compose.runtime.v_2(message, onDismiss, changed, 9)
            }
        }

        @JvmStatic
        fun TrafficInfoHeader(composer: n_2, changed: Int) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(-333262488)
            if (((changed or 6) and 3) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
                val title = Strings.stringResource(composerImpl, R.string.home_tab_traffic_info)
                val role = m0_2.d(0, composerImpl, -1884599206)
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
                Toolkit.SectionHeader(
                    title,
                    false,
                    androidx.compose.foundation.q_2.k(androidx.compose.ui.q_2.a, false, null, role, clickAction, 3),
                    null,
                    composerImpl,
                    48,
                    8
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = IndexedRestartLambda(changed, 19)
            }
        }

        @JvmStatic
        fun CallDialog(value: Long, index: Int, composer: n_2, changed: Int) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(1826620837)
            if ((((if (composerImpl.changed(value)) 4 else 2) or changed or (if (composerImpl.changed(index)) 32 else 16)) and 0x13) == 18 &&
                composerImpl.skipping
            ) {
                composerImpl.skipToGroupEnd()
            } else {
                val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
                val header = Strings.stringResource(composerImpl, R.string.interaction_center_header_phonenumber_to_call)
                Themes.appTheme(
                    false,
                    ComposableLambdas.rememberLambda(603531335, MulticardsTopBarLambda(value, index, context, header), composerImpl),
                    composerImpl,
                    48
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart lambda takes index, changed and value in that order, which differs
                // from this function's parameter order.
                scope.d = MulticardsFooterLambda(index, changed, value)
            }
        }

        @JvmStatic
        fun SmartStopStatus(composer: n_2, changed: Int) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(1294245648)
            if (((changed or 6) and 3) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val stateRef = Ref.ObjectRef<Any?>()
                composerImpl.startReplaceGroup(-213665691)
                // The boolean state starts as false and is kept across recompositions in the slot.
                var remembered = composerImpl.rememberedValue()
                if (remembered == androidx.compose.runtime.Composer.Empty) {
                    remembered = androidx.compose.runtime.c_2.A(false)
                    composerImpl.updateRememberedValue(remembered)
                }
                val smartStopState = remembered as l1_2
                composerImpl.endReplaceGroup()
                stateRef.element = smartStopState
                // The effect receives the ref to that state. The label and tint below both read
                // the same state.
                ComposeUtils.runEffect(x_2(stateRef, 10), composerImpl, 0)
                val label = Strings.stringResource(
                    composerImpl,
                    if ((stateRef.element as l1_2).value as Boolean) R.string.cico_settings_smart_stop_activated
                    else R.string.cico_settings_smart_stop_deactivated
                )
                val tint = Colors.colorResource(
                    composerImpl,
                    if ((stateRef.element as l1_2).value as Boolean) R.color.validityCurrent else R.color.cicoTextColor
                )
                val arrangement = Arrangements.standard
                val alignment = androidx.compose.ui.b_2.k
                val base = androidx.compose.ui.q_2.a
                val rowModifier = androidx.compose.foundation.layout.b_2.s(m1_2.c(base, 1.0f), Spacing.small, 0.0f, 2)
                val measurePolicy = h1_2.a(arrangement, alignment, composerImpl, 54)
                val hash = composerImpl.compoundKeyHash.hashCode()
                val locals = composerImpl.currentCompositionLocalMap
                val materialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
                val factory = androidx.compose.ui.node.m_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, locals)
                val setHash = androidx.compose.ui.node.m_2.j
                if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                    NodeUpdates.applyCompositeKeyHash(hash, composerImpl, hash, setHash)
                }
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.d, materialized)
                androidx.compose.foundation.layout.b_2.e(composerImpl, k1_2.a(androidx.compose.foundation.layout.l1_2.a, base))
                fb_2.b(label, null, tint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.consume(hb_2.a) as gb).l, composerImpl, 0, 0, 65530)
                // On API 29 and later the color filter comes from o_2.a. Older versions build a
                // PorterDuffColorFilter from the same tint and mode 5.
                androidx.compose.foundation.q_2.c(
                    Painters.painterResource(R.drawable.ic_smartstop, 6, composerImpl),
                    null,
                    m1_2.o(base, 21),
                    null,
                    null,
                    0.0f,
                    androidx.compose.ui.graphics.n_2(
                        tint,
                        5,
                        if (Build.VERSION.SDK_INT >= 29) androidx.compose.ui.graphics.o_2.a.a(tint, 5)
                        else PorterDuffColorFilter(e0_2.A(tint), e0_2.E(5))
                    ),
                    composerImpl,
                    432,
                    56
                )
                composerImpl.endNode()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = IndexedRestartLambda(changed, 13)
            }
        }

        @JvmStatic
        fun TransportLineBackground(segments: List<*>, modifier: t?, composer: n_2, changed: Int) {
            var currentModifier = modifier
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(-244331225)
            // The modifier group is forced to 0x30, so only the segments check and bit 0 decide
            // whether the body runs.
            if ((((if (composerImpl.changedInstance(segments)) 4 else 2) or changed or 0x30) and 0x13) != 18 || !composerImpl.skipping) {
                val fill = m1_2.b
                val measurePolicy = z_2.a(androidx.compose.foundation.layout.i_2.c, androidx.compose.ui.b_2.m, composerImpl, 0)
                val hash = composerImpl.compoundKeyHash.hashCode()
                val locals = composerImpl.currentCompositionLocalMap
                val materialized = androidx.compose.ui.a_2.c(composerImpl, fill)
                val factory = androidx.compose.ui.node.m_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, locals)
                val setHash = androidx.compose.ui.node.m_2.j
                if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                    NodeUpdates.applyCompositeKeyHash(hash, composerImpl, hash, setHash)
                }
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.d, materialized)
                composerImpl.startReplaceGroup(-307578522)
                val base = androidx.compose.ui.q_2.a
                // Emits one child per segment in list order. Each child is as wide as the parent,
                // gets segmentPercentage through c0_2.a and is filled with its backgroundColor.
                // Each item must be a TransportLineBackgroundSegment.
                for (item in segments) {
                    val segment = item as TransportLineBackgroundSegment
                    androidx.compose.foundation.layout.p_2.a(
                        androidx.compose.foundation.q_2.e(
                            c0_2.a(m1_2.c(base, 1.0f), segment.segmentPercentage),
                            e0_2.c(segment.backgroundColor),
                            e0_2.a
                        ),
                        composerImpl,
                        0
                    )
                }
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
                currentModifier = base
            } else {
                composerImpl.skipToGroupEnd()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = androidx.compose.runtime.v_2(segments, currentModifier, changed, 25)
            }
        }

        @JvmStatic
        fun InvoiceSettings(
            email: String?,
            switchChecked: Boolean,
            loading: r3_2,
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
            var showInput = showEmailInput
            var style = textStyle
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(637533604)
            // The modifier is not checked here, so its group comes only from changed. Only
            // showEmailInput and textStyle honour defaultMask0.
            var dirty = changed or (if (composerImpl.changed(email)) 4 else 2) or (if (composerImpl.changed(switchChecked)) 32 else 16) or
                (if (composerImpl.changed(loading)) 256 else 128) or (if (composerImpl.changedInstance(onTextValueChange)) 2048 else 1024) or
                (if (composerImpl.changedInstance(onSwitchValueChange)) 16384 else 8192) or (if (composerImpl.changedInstance(onError)) 131072 else 65536) or
                (if (composerImpl.changedInstance(onDone)) 8388608 else 4194304)
            val defaultShowInput = defaultMask0 and 0x100
            if (defaultShowInput != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(showEmailInput)) 67108864 else 33554432)
            }
            val styleBits = if ((defaultMask0 and 0x200) == 0 && composerImpl.changed(textStyle)) 536870912 else 268435456
            var dirtyAll = dirty or styleBits
            if ((dirtyAll and 0x12492493) == 306783378 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startDefaults()
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                    if ((defaultMask0 and 0x200) != 0) {
                        dirtyAll = dirtyAll and 0x70000000.inv()
                    }
                } else {
                    if (defaultShowInput != 0) {
                        showInput = true
                    }
                    if ((defaultMask0 and 0x200) != 0) {
                        style = (composerImpl.consume(hb_2.a) as gb).m
                        dirtyAll = dirtyAll and 0x70000000.inv()
                    }
                }
                composerImpl.endDefaults()
                composerImpl.startReplaceGroup(-1370544637)
                var errorSlot = composerImpl.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (errorSlot == empty) {
                    // The error text comes from onError once, when the slot is first filled. Later
                    // renders reuse the stored state instead of calling onError again.
                    errorSlot = androidx.compose.runtime.c_2.A(onError.invoke(email))
                    composerImpl.updateRememberedValue(errorSlot)
                }
                val errorState = errorSlot as l1_2
                var focusedSlot = m0_2.g(composerImpl, false, -1370542093)
                if (focusedSlot == empty) {
                    focusedSlot = androidx.compose.runtime.c_2.A(java.lang.Boolean.FALSE)
                    composerImpl.updateRememberedValue(focusedSlot)
                }
                val focusedState = focusedSlot as l1_2
                var requesterSlot = m0_2.g(composerImpl, false, -1370540178)
                if (requesterSlot == empty) {
                    requesterSlot = androidx.compose.ui.focus.s()
                    composerImpl.updateRememberedValue(requesterSlot)
                }
                val focusRequester = requesterSlot as androidx.compose.ui.focus.s
                composerImpl.endReplaceGroup()
                val focusManager = composerImpl.consume(h2_2.g) as androidx.compose.ui.focus.f_2
                val columnPolicy = z_2.a(Arrangements.section, androidx.compose.ui.b_2.m, composerImpl, 6)
                val hash = composerImpl.compoundKeyHash.hashCode()
                val locals = composerImpl.currentCompositionLocalMap
                val materialized = androidx.compose.ui.a_2.c(composerImpl, modifier)
                val factory = androidx.compose.ui.node.m_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = androidx.compose.ui.node.m_2.g
                androidx.compose.runtime.c_2.F(composerImpl, setMeasurePolicy, columnPolicy)
                val setLocals = androidx.compose.ui.node.m_2.f
                androidx.compose.runtime.c_2.F(composerImpl, setLocals, locals)
                val setHash = androidx.compose.ui.node.m_2.j
                if (composerImpl.inserting || composerImpl.rememberedValue() != hash) {
                    NodeUpdates.applyCompositeKeyHash(hash, composerImpl, hash, setHash)
                }
                val setModifier = androidx.compose.ui.node.m_2.d
                androidx.compose.runtime.c_2.F(composerImpl, setModifier, materialized)
                val padding = Spacing.medium
                val base = androidx.compose.ui.q_2.a
                val titleModifier = androidx.compose.foundation.layout.b_2.s(base, padding, 0.0f, 2)
                composerImpl.startReplaceGroup(1076439837)
                var semanticsSlot = composerImpl.rememberedValue()
                if (semanticsSlot == empty) {
                    semanticsSlot = DayIteratorFunction(0)
                    composerImpl.updateRememberedValue(semanticsSlot)
                }
                val semantics = semanticsSlot as (Any?) -> Unit
                composerImpl.endReplaceGroup()
                val titleWithSemantics = androidx.compose.ui.semantics.l_2.a(titleModifier, false, semantics)
                fb_2.b(Strings.stringResource(composerImpl, R.string.settings_invoice_title), titleWithSemantics, 0L, 0L, null,
                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, (dirtyAll shr 9) and 0x380000,
                    65532)
                val descriptionModifier = androidx.compose.foundation.layout.b_2.s(base, padding, 0.0f, 2)
                val description = Strings.stringResource(composerImpl, R.string.settings_invoice_description)
                // While loading, the switch row is disabled and an overlay with a progress
                // indicator covers the email area.
                val enabled = !(loading.value as Boolean)
                composerImpl.startReplaceGroup(1076452881)
                // (dirtyAll and 0xe000) == 16384 means the onSwitchValueChange group holds 4.
                val switchChanged = ((dirtyAll and 0xe000) == 16384) or composerImpl.changedInstance(focusManager)
                var switchSlot = composerImpl.rememberedValue()
                if (switchChanged || switchSlot == empty) {
                    switchSlot = TimetableAction(16, focusManager, onSwitchValueChange)
                    composerImpl.updateRememberedValue(switchSlot)
                }
                val onSwitch = switchSlot as (Any?) -> Unit
                composerImpl.endReplaceGroup()
                io.sentry.config.a_2.j(descriptionModifier, enabled, description, switchChecked, onSwitch, composerImpl,
                    ((dirtyAll shl 6) and 0x1c00) or 6, 0)
                val boxModifier = m1_2.c(base, 1.0f)
                val boxPolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.a, false)
                val boxHash = composerImpl.compoundKeyHash.hashCode()
                val boxLocals = composerImpl.currentCompositionLocalMap
                val boxMaterialized = androidx.compose.ui.a_2.c(composerImpl, boxModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.c_2.F(composerImpl, setMeasurePolicy, boxPolicy)
                androidx.compose.runtime.c_2.F(composerImpl, setLocals, boxLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
                    NodeUpdates.applyCompositeKeyHash(boxHash, composerImpl, boxHash, setHash)
                }
                androidx.compose.runtime.c_2.F(composerImpl, setModifier, boxMaterialized)
                if (!switchChecked && isValidEmail(email) && showInput && !(focusedState.value as Boolean)) {
                    // A valid address is shown as plain text until the field gets focus.
                    composerImpl.startReplaceGroup(-56246753)
                    fb_2.b(email, androidx.compose.foundation.layout.b_2.r(base, padding, padding), 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, (composerImpl.consume(hb_2.a) as gb).n, composerImpl, 48, 0, 65532)
                    composerImpl.endReplaceGroup()
                } else if (!switchChecked && !showInput) {
                    // With the switch off and the input hidden, the email area stays empty.
                    composerImpl.startReplaceGroup(-54130445)
                    composerImpl.endReplaceGroup()
                } else {
                    // In every other case, including whenever the switch is on, an editable field
                    // is shown.
                    composerImpl.startReplaceGroup(-55823727)
                    val fieldModifier = androidx.compose.ui.focus.a_2.k(
                        androidx.compose.foundation.layout.b_2.r(base, padding, padding),
                        focusRequester
                    )
                    composerImpl.startReplaceGroup(-1664362131)
                    var focusSlot = composerImpl.rememberedValue()
                    if (focusSlot == empty) {
                        // The focus callback is given focusedState, which the plain-text branch
                        // above reads.
                        focusSlot = StateAction(focusedState, 18)
                        composerImpl.updateRememberedValue(focusSlot)
                    }
                    val onFocusChanged = focusSlot as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    val focusModifier = androidx.compose.ui.focus.a_2.u(fieldModifier, onFocusChanged)
                    composerImpl.startReplaceGroup(-1664357572)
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
                    val keyModifier = androidx.compose.ui.input.key.a_2.a(focusModifier, onKey)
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
                    val keyboardActions = j2_2(onAction, 62)
                    composerImpl.startReplaceGroup(-1664340567)
                    // The value lambda is rebuilt when the onError group (0x70000) or the
                    // onTextValueChange group (0x1c00) holds 4.
                    val valueChanged = (if ((dirtyAll and 0x70000) == 131072) 1 else 0) or
                        (if ((dirtyAll and 0x1c00) == 2048) 1 else 0)
                    var valueSlot = composerImpl.rememberedValue()
                    if (valueChanged != 0 || valueSlot == empty) {
                        valueSlot = ValueChangeLambda(onTextValueChange, errorState, onError, 11)
                        composerImpl.updateRememberedValue(valueSlot)
                    }
                    val onValueChange = valueSlot as (Any?) -> Unit
                    composerImpl.endReplaceGroup()
                    val errorText: r3_2 = errorState
                    ComposeUtils.InputTextField(email, onValueChange, keyModifier, null, false, null, 0, null, 7,
                        keyboardActions, composerImpl, 100663296, 248)
                    val errorValue = errorText.value as CharSequence?
                    if (errorValue != null && errorValue.length != 0) {
                        val message = errorText.value as String
                        val errorModifier = androidx.compose.foundation.layout.b_2.s(base, Spacing.small, 0.0f, 2)
                        val errorStyle = (composerImpl.consume(hb_2.a) as gb).n
                        fb_2.b(message, errorModifier, (composerImpl.consume(v1_2.a) as t1_2).w, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, errorStyle, composerImpl, 48, 0, 65528)
                    }
                    composerImpl.endReplaceGroup()
                }
                composerImpl.startReplaceGroup(-1664313184)
                if (loading.value as Boolean) {
                    // The overlay fills the box with the separator color at 60% alpha.
                    val overlay = androidx.compose.foundation.q_2.e(
                        androidx.compose.foundation.layout.u_2.b.g(base),
                        androidx.compose.ui.graphics.w_2.b(Colors.colorResource(composerImpl, R.color.separator), 0.6f),
                        e0_2.a
                    )
                    val center = androidx.compose.ui.b_2.n
                    val overlayPolicy = z_2.a(androidx.compose.foundation.layout.i_2.c, center, composerImpl, 48)
                    val overlayHash = composerImpl.compoundKeyHash.hashCode()
                    val overlayLocals = composerImpl.currentCompositionLocalMap
                    val overlayMaterialized = androidx.compose.ui.a_2.c(composerImpl, overlay)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.c_2.F(composerImpl, setMeasurePolicy, overlayPolicy)
                    androidx.compose.runtime.c_2.F(composerImpl, setLocals, overlayLocals)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != overlayHash) {
                        NodeUpdates.applyCompositeKeyHash(overlayHash, composerImpl, overlayHash, setHash)
                    }
                    androidx.compose.runtime.c_2.F(composerImpl, setModifier, overlayMaterialized)
                    androidx.compose.foundation.layout.b_2.e(composerImpl, c0_2.a(base, 1.0f))
                    DialogUtils.progressIndicator(null, 0.0f, Colors.colorResource(composerImpl, R.color.links), 0L,
                        composerImpl, 0, 11)
                    androidx.compose.foundation.layout.b_2.e(composerImpl, c0_2.a(base, 1.0f))
                    composerImpl.endNode()
                }
                androidx.compose.runtime.n1_2.s(composerImpl, false, true, true)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart lambda stores the resolved showInput and style, but the original
                // changed and defaultMask0.
                scope.d = InputFieldComposable(email, switchChecked, loading, onTextValueChange, onSwitchValueChange, onError,
                    modifier, onDone, showInput, style, changed, defaultMask0)
            }
        }

        // Notifies the pooling-container listeners of the view and all its descendants, last added first.
        @JvmStatic
        fun cancelAnimations(layout: View) {
            val descendants = TypeMappers.iteratorOf(x0_2(layout, null))
            while (descendants.hasNext()) {
                val listeners = getListenerHolder(descendants.next() as View).listeners
                for (index in listeners.lastIndex downTo 0) {
                    (listeners[index] as v3_2).a.d()
                }
            }
        }

        @JvmStatic
        fun fadeIn(view: View, onEnd: (Any?) -> Unit) {
            // Always starts from fully transparent, whatever the current alpha, and reaches 1 in
            // 300 ms.
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
            valueAnimator.addUpdateListener(i_2(3, view))
            valueAnimator.addListener(androidx.swiperefreshlayout.widget.c_2(view, onEnd))
            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
            valueAnimator.duration = 300
            valueAnimator.start()
        }
    }
}
