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

    /**
     * Chooses the font closest to a style where bit 0 selects weight 700 over 400 and bit 1 asks
     * for italic. On a tie the earlier font stays, because only a strictly lower score replaces
     * the best. An empty array gives null.
     */
    open fun findClosestFont(fonts: Array<FontInfo>, weight: Int): FontInfo? {
        io.sentry.android.ndk.a_2(8)
        var best: FontInfo? = null
        var bestScore = Int.MAX_VALUE
        val targetWeight = if ((weight and 1) == 0) 400 else 700
        val targetItalic = (weight and 2) != 0
        for (font in fonts) {
            // Weight distance counts double; an italic mismatch adds one.
            val score = abs((font.weight) - targetWeight)*2 + if (font.italic == targetItalic) 0 else 1;
            // With style 3 (700, italic), a 600 italic font scores 200 and a 700 upright font
            // scores 1, so the upright bold one wins.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }
    open fun onCallback(s: CallbackResult?) {}
    open fun onErrorMessage(code: Int, msg: CharSequence?) {}
    abstract fun createFromResources(context: Context, i: FontFamilyEntry, resources: Resources, i1: Int): Typeface?
    open fun createFromFontInfoWithFallback(context: Context, fontInfos: List<*>, i1: Int): Typeface? {
        // The base always throws, so subclasses that support this call must override it.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }
    abstract fun createFromFontInfo(context: Context, fontInfos: Array<FontInfo>, i1: Int): Typeface?

    open fun createFromResourcesFontFile(context: Context, resources: Resources, id: Int, path: String?, style: Int): Typeface? {
        // The resource is copied to a temporary file because the typeface is built from a file
        // path. Every path below deletes that file, and if no temp file can be had the result is
        // null.
        val file: File = SharedUtils.getTempFile(context) ?: return null
        val typeface: Typeface
        try {
            if (!SharedUtils.copyToFile(file, resources, id)) {
                file.delete()
                return null
            }
            typeface = Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            // A runtime failure while copying or parsing counts as no typeface.
            file.delete()
            return null
        } catch (e: Throwable) {
            // Any other throwable still propagates, but only after the temp file is removed.
            file.delete()
            throw e
        }
        // The delete comes only after createFromFile has read the file.
        file.delete()
        return typeface
    }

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
        fun getListenerHolder(view: View): PoolingContainerListenerHolder {
            // The holder is created once per view and kept in a tag, so later calls return the
            // same instance with the listeners already added.
            var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as PoolingContainerListenerHolder?
            if (holder == null) {
                holder = PoolingContainerListenerHolder()
                view.setTag(R.id.pooling_container_listener_holder_tag, holder)
            }
            return holder
        }

        @JvmStatic
        fun getVerticalMargin(view: View): Int {
            // Layout params without margins count as zero margins.
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            return (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
        }

        @JvmStatic
        fun toYearMonth(date: LocalDate): YearMonth {
            return YearMonth.of(date.year, date.month)
        }

        @JvmStatic
        fun hasIntersectingAnnotation(text: androidx.compose.ui.text.g): Boolean {
            // Returns true as soon as one range holds an m_2 item and h_2.c accepts its bounds (b,
            // c) against the whole text, 0 to length. A missing range list gives false.
            val length = text.a.length
            val ranges = text.d
            if (ranges != null) {
                val size = ranges.size
                for (index in 0 until size) {
                    val range = ranges[index] as androidx.compose.ui.text.e_2
                    if (range.a is androidx.compose.ui.text.m_2 &&
                        androidx.compose.ui.text.h_2.c(0, length, range.b, range.c)
                    ) {
                        return true
                    }
                }
            }
            return false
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
        fun getAccessorReturnType(accessorDescriptor: FunctionDescriptor, parameter: ValueParameterDescriptor): JvmType {
            // Returns the JVM type of parameter, not of a return value. Two cases map to the
            // nullable, boxed form. The first is a one-argument remove taking an int while
            // overriding the builtin collection remove(Object). The second is a one-argument
            // member of a builtin primitive class whose argument is that same class, for example a
            // member of Int taking an Int. Everything else maps the declared type.
            val isRemove = (accessorDescriptor as DeclarationDescriptorImpl).name.asString() == "remove"
            val factory = JvmTypeFactory.INSTANCE
            // remove(Int) overriding a builtin remove(Object) maps its parameter to the boxed type.
            if (isRemove && accessorDescriptor.valueParameters.size == 1 &&
                DescriptorUtils.getDirectMember(accessorDescriptor).containingDeclaration !is JavaClassDescriptor &&
                !KotlinBuiltIns.isBuiltIn(accessorDescriptor)
            ) {
                val list = accessorDescriptor.original.valueParameters
                val type = (kotlin.collections.o_2.T0(list) as VariableDescriptorImpl).type
                val mode = TypeMappingMode.DEFAULT
                val mapped = TypeMappers.mapType(type, mode, factory) as JvmType
                val primitive = mapped as? PrimitiveJvmType
                if (primitive?.jvmPrimitiveType == JvmPrimitiveType.INT) {
                    val overridden = BuiltinOverrides.getOverriddenBuiltinFunction(accessorDescriptor)
                    if (overridden != null) {
                        val list1 = overridden.original.valueParameters
                        val type1 = (kotlin.collections.o_2.T0(list1) as VariableDescriptorImpl).type
                        val mapped1 = TypeMappers.mapType(type1, mode, factory) as JvmType
                        val container = overridden.containingDeclaration
                        if (DescriptorUtils.getFqNameUnsafe(container) == StandardNames.fqNames.collection &&
                            mapped1 is ObjectJvmType && mapped1.internalName == "java/lang/Object"
                        ) {
                            val type2 = (parameter as VariableDescriptorImpl).type
                            // Making the type nullable before mapping yields the boxed class, e.g.
                            // java/lang/Integer instead of int.
                            return TypeMappers.mapType(TypeMappers.makeNullable(type2), TypeMappingMode.DEFAULT, factory) as JvmType
                        }
                    }
                }
            }
            // Members with zero or several arguments always map the declared type.
            if (accessorDescriptor.valueParameters.size != 1) {
                val type = (parameter as VariableDescriptorImpl).type
                return TypeMappers.mapType(type, TypeMappingMode.DEFAULT, factory) as JvmType
            }
            val containingClass = accessorDescriptor.containingDeclaration as? ClassDescriptor
            if (containingClass == null) {
                val type = (parameter as VariableDescriptorImpl).type
                return TypeMappers.mapType(type, TypeMappingMode.DEFAULT, factory) as JvmType
            }
            val list = accessorDescriptor.valueParameters
            val classifier = (kotlin.collections.o_2.T0(list) as VariableDescriptorImpl).type.constructor.declarationDescriptor
            val parameterClass = classifier as? ClassDescriptor
            // Boxing applies only when the containing class is a builtin primitive and the
            // argument's class has the same fully qualified name.
            if (parameterClass == null || KotlinBuiltIns.getPrimitiveType(containingClass) == null ||
                DescriptorUtils.getFqName(containingClass) != DescriptorUtils.getFqName(parameterClass)
            ) {
                val type = (parameter as VariableDescriptorImpl).type
                return TypeMappers.mapType(type, TypeMappingMode.DEFAULT, factory) as JvmType
            }
            val type1 = (parameter as VariableDescriptorImpl).type
            return TypeMappers.mapType(TypeMappers.makeNullable(type1), TypeMappingMode.DEFAULT, factory) as JvmType
        }

        @JvmStatic
        fun toConcurrentMap(map: Map<*, *>?): ConcurrentHashMap<Any, Any>? {
            // ConcurrentHashMap rejects null keys and values, so such entries are dropped instead
            // of copied. A null map gives null, and an empty map gives an empty result.
            if (map != null) {
                val result = ConcurrentHashMap<Any, Any>()
                for (entry in map.entries) {
                    val key = entry.key
                    val value = entry.value
                    if (key != null && value != null) {
                        result[key] = value
                    }
                }
                return result
            }
            return null
        }

        @JvmStatic
        fun getOrPutList(map: LinkedHashMap<Any?, Any?>, key: Any?, list: ArrayList<*>): Any {
            // A key that maps to null counts as absent and receives list. The returned value is
            // never null: it is either the existing entry or list.
            if (map[key] == null) {
                map[key] = list
            }
            return map[key]!!
        }

        @JvmStatic
        fun addAnnotation(visitor: AnnotationVisitor, annotation: Annotation) {
            val annotationType = annotation.annotationClass.java
            val argumentVisitor = visitor.visitAnnotation(ReflectClassIds.classId(annotationType), AnnotationSource(annotation))
            // A null argument visitor means this annotation's arguments are not visited.
            if (argumentVisitor != null) {
                setBorderBrushMutableState(argumentVisitor, annotation, annotationType)
            }
        }

        @JvmStatic
        fun setBorderBrushMutableState(visitor: AnnotationArgumentVisitor, annotation: Annotation, annotationType: Class<*>) {
            // Every declared member of the annotation is visited as a named argument, and the
            // visitor is ended once at the end. Each value takes exactly one branch: class
            // literal, supported constant, enum, nested annotation or array. Anything else throws
            // UnsupportedOperationException.
            for (method in annotationType.declaredMethods) {
                val value = try {
                    method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val name = Name.identifier(method.name)
                var valueClass: Class<*> = value.javaClass
                if (valueClass == Class::class.java) {
                    visitor.visitClassLiteral(name, getClassId(value as Class<*>))
                    continue
                }
                if (ReflectTypes.supportedClasses.contains(valueClass)) {
                    visitor.visit(name, value)
                    continue
                }
                if (Enum::class.java.isAssignableFrom(valueClass)) {
                    // Enum entries with bodies are subclasses of the enum class.
                    if (!valueClass.isEnum) {
                        valueClass = valueClass.enclosingClass!!
                    }
                    visitor.visitEnum(name, ReflectClassIds.classId(valueClass), Name.identifier((value as Enum<*>).name))
                    continue
                }
                if (Annotation::class.java.isAssignableFrom(valueClass)) {
                    // The runtime class of an annotation value implements the annotation
                    // interface, and its first interface is taken as the annotation type.
                    val interfaces = valueClass.interfaces
                    val nestedType = (kotlin.collections.n_2.x0(interfaces) as Class<*>?)!!
                    // A null nested visitor skips only this argument, and the loop goes on.
                    val nestedVisitor = visitor.visitAnnotation(ReflectClassIds.classId(nestedType), name) ?: continue
                    setBorderBrushMutableState(nestedVisitor, value as Annotation, nestedType)
                    continue
                }
                if (!valueClass.isArray) {
                    throw UnsupportedOperationException("Unsupported annotation argument value ($valueClass): $value")
                }
                // Arrays are dispatched on their component type, so each element is reported the
                // same way as a single value of that type. visitEnd then closes the array.
                val arrayVisitor = visitor.visitArray(name) ?: continue
                val componentType = valueClass.componentType
                if (componentType.isEnum) {
                    val enumClassId = ReflectClassIds.classId(componentType)
                    for (element in value as Array<*>) {
                        arrayVisitor.visitEnum(enumClassId, Name.identifier((element as Enum<*>).name))
                    }
                } else if (componentType == Class::class.java) {
                    for (element in value as Array<*>) {
                        arrayVisitor.visitClassLiteral(getClassId(element as Class<*>))
                    }
                } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                    for (element in value as Array<*>) {
                        val nestedVisitor = arrayVisitor.visitAnnotation(ReflectClassIds.classId(componentType))
                        if (nestedVisitor != null) {
                            setBorderBrushMutableState(nestedVisitor, element as Annotation, componentType)
                        }
                    }
                } else {
                    for (element in value as Array<*>) {
                        arrayVisitor.visit(element)
                    }
                }
                arrayVisitor.visitEnd()
            }
            visitor.visitEnd()
        }

        @JvmStatic
        fun setLightStatusBars(w: Window, z: Boolean) {
            // API 35 and API 30 each use their own helper. Only older versions fall back to the
            // decor view's systemUiVisibility, clearing 0x700 when z is true and setting it
            // otherwise.
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 35) {
                androidx.core.os.a_2.i(w, z)
                return
            }
            if (sdkInt >= 30) {
                androidx.core.os.a_2.h(w, z)
                return
            }
            val decorView: View = w.decorView
            val systemUiVisibility: Int = decorView.systemUiVisibility
            decorView.systemUiVisibility = if (z) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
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
        fun throwSqlError(code: Int, message: String?) {
            // Always throws. For code 5 and message "busy" the text is "Error code: 5, message:
            // busy". A null message leaves only the code part.
            val builder = StringBuilder()
            builder.append("Error code: $code")
            if (message != null) {
                builder.append(", message: $message")
            }
            throw SQLException(builder.toString())
        }

        @JvmStatic
        fun dpToPx(dp: Number, context: Context): Int {
            // dp is truncated to an integer before scaling, and the product is then rounded up. At
            // density 2.75, 1.5 dp becomes 1 dp, which is 2.75 px and gives 3.
            val density = context.resources.displayMetrics.density
            return ceil(dp.toInt() * density).toInt()
        }

        @JvmStatic
        fun subscribeScalarMapping(
            scalarSource: ObservableSource<Any?>,
            observer: Observer<Any?>,
            mapper: Mapper<Any?, Any?>
        ): Boolean {
            // Only scalar sources take this shortcut. Returning false tells the caller to
            // subscribe normally. Returning true means the observer has already been given a
            // subscription or a terminal event.
            if (scalarSource is ScalarSupplier<*>) {
                val value: Any? = try {
                    (scalarSource as ScalarSupplier<Any?>).get()
                } catch (ex: Throwable) {
                    // Fatal errors are rethrown, and any other failure reaches the observer as
                    // onError.
                    FatalErrors.throwIfFatal(ex)
                    EmptyDisposable.error(ex, observer)
                    return true
                }
                // A null scalar stands for an empty source, so the observer only completes.
                if (value == null) {
                    EmptyDisposable.complete(observer)
                    return true
                }
                val nextSource: ObservableSource<Any?> = try {
                    val next = mapper.apply(value)
                    // If the mapper returns null, this throws into the catch below and becomes an
                    // error for the observer.
                    Objects.requireNonNull(next, "The mapper returned a null ObservableSource")
                    next as ObservableSource<Any?>
                } catch (ex: Throwable) {
                    FatalErrors.throwIfFatal(ex)
                    EmptyDisposable.error(ex, observer)
                    return true
                }
                // When the mapped source is also scalar, its value is emitted through a0_2
                // directly instead of subscribing to it.
                if (nextSource is ScalarSupplier<*>) {
                    val nextValue: Any? = try {
                        (nextSource as ScalarSupplier<Any?>).get()
                    } catch (ex: Throwable) {
                        FatalErrors.throwIfFatal(ex)
                        EmptyDisposable.error(ex, observer)
                        return true
                    }
                    if (nextValue == null) {
                        EmptyDisposable.complete(observer)
                        return true
                    }
                    val subscription = a0_2(observer, nextValue)
                    // onSubscribe must come before run, so the observer holds the subscription
                    // before any value arrives.
                    observer.onSubscribe(subscription)
                    subscription.run()
                    return true
                }
                (nextSource as Observable<Any?>).subscribe(observer)
                return true
            }
            return false
        }

        @JvmStatic
        fun GlanceLayout(
            modifier: androidx.glance.p_2?,
            horizontal: Int,
            vertical: Int,
            content: (androidx.glance.layout.i_2, n_2, Int) -> Unit,
            composer: n_2,
            changed: Int,
            defaultMask0: Int
        ) {
            var currentModifier = modifier
            var currentHorizontal = horizontal
            var currentVertical = vertical
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(-1883910253)
            // Each parameter owns a 3-bit group in dirty: modifier in bits 1–3, horizontal in 4–6,
            // vertical in 7–9 and content in 10–12. A group gets 4 when the composer check returns
            // true, 2 when it returns false, and 6 when the default is used. Groups already set in
            // changed are kept as they are.
            val defaultModifier = defaultMask0 and 1
            var dirty = if (defaultModifier != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.changed(currentModifier)) 4 else 2) or changed
            } else {
                changed
            }
            val defaultHorizontal = defaultMask0 and 2
            if (defaultHorizontal != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(currentHorizontal)) 32 else 16)
            }
            val defaultVertical = defaultMask0 and 4
            if (defaultVertical != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(currentVertical)) 256 else 128)
            }
            if ((defaultMask0 and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(content)) 2048 else 1024)
            }
            // The mask 0x493 selects bit 0 plus the 2-bit of each group. Matching 1170 (0x492)
            // means bit 0 is clear and every group holds 2 or 6, and only then, with
            // composerImpl.skipping true, is the body skipped.
            if ((dirty and 0x493) == 1170 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // Defaults are applied only when the body runs: the empty modifier, and 0 for both
                // alignments.
                if (defaultModifier != 0) {
                    currentModifier = androidx.glance.n_2.a
                }
                if (defaultHorizontal != 0) {
                    currentHorizontal = 0
                }
                if (defaultVertical != 0) {
                    currentVertical = 0
                }
                val factory = androidx.glance.layout.g.c
                composerImpl.startReplaceableGroup(578571862)
                composerImpl.startReplaceableGroup(-548224868)
                if (composerImpl.applier !is androidx.glance.b_2) {
                    androidx.compose.runtime.c_2.u()
                }
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.c_2.F(composerImpl, androidx.glance.layout.e_2.f, currentModifier)
                androidx.compose.runtime.c_2.F(composerImpl, androidx.glance.layout.e_2.g, androidx.glance.layout.a_2(currentVertical))
                androidx.compose.runtime.c_2.F(composerImpl, androidx.glance.layout.e_2.h, androidx.glance.layout.b_2(currentHorizontal))
                // (dirty shr 6) and 0x70 moves the content group from bits 10–12 into bits 4–6 for
                // the lambda's second argument, while 6 fills the first.
                content.invoke(androidx.glance.layout.i_2.a, composerImpl, ((dirty shr 6) and 0x70) or 6)
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
            }
            val finalModifier = currentModifier
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets the original changed and defaultMask0, so a restart
                // applies the same defaults again.
                scope.d = androidx.glance.layout.h_2(finalModifier, currentHorizontal, currentVertical, content, changed, defaultMask0)
            }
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
        fun WheelTimePicker(
            modifier: t?,
            startTime: LocalTime?,
            minTime: LocalTime?,
            maxTime: LocalTime?,
            timeFormat: h0_2?,
            size: Long,
            rowCount: Int,
            textStyle: n0_2?,
            textColor: Long,
            selectorProperties: d0?,
            onScrollFinished: (() -> Unit)?,
            onSnappedTime: ((Any?) -> Unit)?,
            composer: n_2,
            changed: Int,
            changed1: Int,
            defaultMask0: Int
        ) {
            var currentModifier = modifier
            var format = timeFormat
            var pickerSize = size
            var rows = rowCount
            var style = textStyle
            var color = textColor
            var selector = selectorProperties
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(-1744904844)
            val defaultModifier = defaultMask0 and 1
            var dirty = if (defaultModifier != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                changed or (if (composerImpl.changed(modifier)) 4 else 2)
            } else {
                changed
            }
            // startTime, minTime and maxTime are never checked against the composer. Their groups
            // get the 2-bit only when they are defaulted.
            val defaultStartTime = defaultMask0 and 2
            if (defaultStartTime != 0) {
                dirty = dirty or 0x10
            }
            val defaultMinTime = defaultMask0 and 4
            if (defaultMinTime != 0) {
                dirty = dirty or 0x80
            }
            val defaultMaxTime = defaultMask0 and 8
            if (defaultMaxTime != 0) {
                dirty = dirty or 0x400
            }
            val defaultTimeFormat = defaultMask0 and 0x10
            if (defaultTimeFormat != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composerImpl.changed(timeFormat)) 16384 else 8192)
            }
            val defaultSize = defaultMask0 and 0x20
            if (defaultSize != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composerImpl.changed(size)) 131072 else 65536)
            }
            val defaultRowCount = defaultMask0 and 0x40
            if (defaultRowCount != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composerImpl.changed(rowCount)) 1048576 else 524288)
            }
            if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if ((defaultMask0 and 0x80) == 0 && composerImpl.changed(textStyle)) 8388608 else 4194304)
            }
            if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if ((defaultMask0 and 0x100) == 0 && composerImpl.changed(textColor)) 67108864 else 33554432)
            }
            if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if ((defaultMask0 and 0x200) == 0 && composerImpl.changed(selectorProperties)) 536870912 else 268435456)
            }
            val defaultOnScroll = defaultMask0 and 0x400
            var dirty1 = if (defaultOnScroll != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (composerImpl.changed(onScrollFinished)) 4 else 2)
            } else {
                changed1
            }
            val defaultOnSnapped = defaultMask0 and 0x800
            if (defaultOnSnapped != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (composerImpl.changed(onSnappedTime)) 32 else 16)
            }
            val start: LocalTime?
            val onSnapped: ((Any?) -> Unit)?
            val min: LocalTime?
            val max: LocalTime?
            val onScroll: (() -> Unit)?
            if ((defaultMask0 and 0xe) == 14 && (0x5b6db6db and dirty) == 306783378 && (dirty1 and 0x5b) == 18 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                start = startTime
                onSnapped = onSnappedTime
                min = minTime
                max = maxTime
                onScroll = onScrollFinished
            } else {
                composerImpl.startDefaults()
                // On this path the passed values are kept and no defaults are computed. Only the
                // dirty groups of defaulted parameters are cleared.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                    if (defaultStartTime != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                    if (defaultMinTime != 0) {
                        dirty = dirty and 0x380.inv()
                    }
                    if (defaultMaxTime != 0) {
                        dirty = dirty and 0x1c00.inv()
                    }
                    if ((defaultMask0 and 0x80) != 0) {
                        dirty = dirty and 0x1c00000.inv()
                    }
                    if ((defaultMask0 and 0x100) != 0) {
                        dirty = dirty and 0xe000000.inv()
                    }
                    start = startTime
                    onSnapped = onSnappedTime
                    dirty = if ((defaultMask0 and 0x200) != 0) dirty and 0x70000000.inv() else dirty
                    min = minTime
                    max = maxTime
                    onScroll = onScrollFinished
                } else {
                    if (defaultModifier != 0) {
                        currentModifier = androidx.compose.ui.q_2.a
                    }
                    if (defaultStartTime != 0) {
                        // The default start is the time of composition, and min and max default to
                        // the whole day.
                        start = LocalTime.now()
                        dirty = dirty and 0x70.inv()
                    } else {
                        start = startTime
                    }
                    if (defaultMinTime != 0) {
                        min = LocalTime.MIN
                        dirty = dirty and 0x380.inv()
                    } else {
                        min = minTime
                    }
                    if (defaultMaxTime != 0) {
                        max = LocalTime.MAX
                        dirty = dirty and 0x1c00.inv()
                    } else {
                        max = maxTime
                    }
                    if (defaultTimeFormat != 0) {
                        format = h0_2.HOUR_24
                    }
                    if (defaultSize != 0) {
                        // The defaults are a 128 × 128 dp size, 3 visible rows and a 24-hour
                        // format.
                        val side: Float = 128f
                        pickerSize = Units.dpSize(side, side)
                    }
                    if (defaultRowCount != 0) {
                        rows = 3
                    }
                    if ((defaultMask0 and 0x80) != 0) {
                        style = (composerImpl.consume(hb_2.a) as gb).h
                        dirty = dirty and 0x1c00000.inv()
                    }
                    if ((defaultMask0 and 0x100) != 0) {
                        color = (composerImpl.consume(e2.a) as androidx.compose.ui.graphics.w_2).a
                        dirty = dirty and 0xe000000.inv()
                    }
                    if ((defaultMask0 and 0x200) != 0) {
                        selector = ComposeUtils.defaultSelectorProperties(false, null, 0L, null, composerImpl, 15)
                        dirty = dirty and 0x70000000.inv()
                    }
                    onScroll = if (defaultOnScroll != 0) {
                        com.ralderex.wheel_picker_compose.a_2.e as () -> Unit
                    } else {
                        onScrollFinished
                    }
                    onSnapped = if (defaultOnSnapped != 0) {
                        com.ralderex.wheel_picker_compose.b_2.e as (Any?) -> Unit
                    } else {
                        onSnappedTime
                    }
                }
                composerImpl.endDefaults()
                composerImpl.startReplaceableGroup(1157296644)
                // The snapped handler wraps onSnapped and is rebuilt only when
                // composerImpl.changed(onSnapped) is true or the slot is empty.
                val snappedChanged = composerImpl.changed(onSnapped)
                var snappedHandler = composerImpl.rememberedValue()
                if (snappedChanged || snappedHandler == androidx.compose.runtime.Composer.Empty) {
                    snappedHandler = com.ralderex.wheel_picker_compose.e_2(onSnapped)
                    composerImpl.updateRememberedValue(snappedHandler)
                }
                composerImpl.endReplaceGroup()
                // 0x1240 sets a fixed bit in each of the start, min and max groups instead of
                // passing their dirty bits. All other groups pass through, and dirty1 forwards
                // only the onScroll group.
                SharedUtils.WheelTimePickerContent(
                    currentModifier, start, min, max, format, pickerSize, rows, style, color, selector, onScroll,
                    snappedHandler as (Any?, Any?) -> Unit, composerImpl,
                    (dirty and 0xe) or 0x1240 or (dirty and 0xe000) or (dirty and 0x70000) or (dirty and 0x380000) or
                        (dirty and 0x1c00000) or (dirty and 0xe000000) or (dirty and 0x70000000),
                    dirty1 and 0xe,
                    0
                )
            }
            // The restart lambda gets the resolved modifier, format, size, rows, style, color and
            // selector, but the original changed, changed1 and defaultMask0.
            val scope = composerImpl.endRestartGroup() ?: return
            scope.d = com.ralderex.wheel_picker_compose.f_2(
                currentModifier, start, min, max, format, pickerSize, rows, style, color, selector, onScroll,
                onSnapped, changed, changed1, defaultMask0
            )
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
        fun createProxy(type: Class<*>, handler: InvocationHandler?): Any? {
            if (handler == null) {
                return null
            }
            return type.cast(Proxy.newProxyInstance(AppHelpers::class.java.classLoader, arrayOf(type), handler))
        }

        @JvmStatic
        fun getClassId(c1: Class<*>): ClassLiteralValue {
            // Array dimensions are stripped first: for int[][], dimensions becomes 2 and current
            // becomes int.
            var current: Class<*> = c1
            var dimensions = 0
            while (current.isArray) {
                dimensions++
                current = current.componentType
            }
            if (current.isPrimitive) {
                // void is reported as Unit.
                if (current == Void.TYPE) {
                    val fqName = StandardNames.unit.toSafe()
                    return ClassLiteralValue(ClassId(fqName.parent(), fqName.unsafe.shortName()), dimensions)
                }
                val primitiveType = JvmPrimitiveType.get(current.name).primitiveType
                // A primitive array folds its innermost level into the primitive array class, so
                // int[][] becomes IntArray with one dimension left.
                if (dimensions > 0) {
                    val fqName = primitiveType.arrayTypeFqName
                    val classId = ClassId(fqName.parent(), fqName.unsafe.shortName())
                    dimensions--
                    return ClassLiteralValue(classId, dimensions)
                }
                val fqName = primitiveType.typeFqName
                return ClassLiteralValue(ClassId(fqName.parent(), fqName.unsafe.shortName()), dimensions)
            }
            val classId = ReflectClassIds.classId(current)
            val fqName = classId.asSingleFqName()
            // Java classes that have a Kotlin counterpart, such as java.lang.String, are reported
            // under the Kotlin class id.
            val mapped = JavaToKotlinClassMap.javaToKotlin[fqName.unsafe] as ClassId?
            return ClassLiteralValue(mapped ?: classId, dimensions)
        }

        @JvmStatic
        fun closeQuietly(capture: Closeable?, cancelAllReminders: Throwable?) {
            if (capture != null) {
                if (cancelAllReminders == null) {
                    capture.close()
                    return
                }
                try {
                    capture.close()
                } catch (closeException: Throwable) {
                    cancelAllReminders.addSuppressed(closeException)
                }
            }
        }

        @JvmStatic
        fun containsPoint(rect: BoundsRect, x: Float, y: Float): Boolean {
            // All four edges count as inside, so a rect from 0 to 10 contains (10, 10). If left is
            // greater than right, nothing is contained.
            val left = rect.left
            if (x <= rect.right && left <= x) {
                val top = rect.top
                if (y <= rect.bottom && top <= y) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun convertDuration(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            // ratio is how many target units fit in one source unit, and it is 0 when the target
            // is coarser. 1.5 hours to minutes gives 1.5 × 60 = 90. 90 seconds to minutes falls to
            // the division, 90 / 60 = 1.5.
            val ratio = targetUnit.timeUnit.convert(1L, sourceUnit.timeUnit)
            if (ratio > 0L) {
                return value * ratio
            }
            return value / sourceUnit.timeUnit.convert(1L, targetUnit.timeUnit)
        }

        @JvmStatic
        fun convertLongDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // TimeUnit.convert truncates, and on overflow it clamps to Long.MIN_VALUE or
            // Long.MAX_VALUE. For example, 90 seconds become 1 minute.
            return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
        }

        @JvmStatic
        fun convertDuration(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // This truncates and clamps exactly like convertLongDuration.
            return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
        }

        @JvmStatic
        fun createChainedScope(debugName: String, scopes: List<*>): MemberScope {
            // Entries equal to EMPTY are dropped. If no scope remains the result is EMPTY, and a
            // single scope is returned unwrapped, so a chain always holds at least two scopes.
            // Every item must be a MemberScope.
            val result = SmallList<MemberScope>()
            val emptyScope = EmptyScopes.EMPTY
            for (item in scopes) {
                val scope = item as MemberScope
                if (scope !== emptyScope) {
                    // Nested chains are flattened into a single level.
                    if (scope is ChainedMemberScope) {
                        result.addAll(scope.scopes)
                        continue
                    }
                    result.add(scope)
                }
            }
            return when (result.itemCount) {
                0 -> emptyScope
                1 -> result.get(0)
                else -> ChainedMemberScope(debugName, result.toTypedArray())
            }
        }

        @JvmStatic
        fun isOverrideConflict(superDescriptor: CallableDescriptor, subDescriptor: CallableDescriptor): Boolean {
            // Reports a conflict when some parameter maps to a primitive JVM type on one side and
            // a non-primitive type on the other. Only Java methods are compared against function
            // descriptors, and zip stops at the shorter parameter list.
            if (subDescriptor is JavaMethodDescriptor && superDescriptor is FunctionDescriptor) {
                subDescriptor.valueParameters.size
                superDescriptor.valueParameters.size
                val subParameters = subDescriptor.original.valueParameters
                val superParameters = superDescriptor.original.valueParameters
                for ((subParameter, superParameter) in subParameters.zip(superParameters)) {
                    val isSubPrimitive = getAccessorReturnType(
                        subDescriptor as FunctionDescriptor,
                        subParameter as ValueParameterDescriptor
                    ) is PrimitiveJvmType
                    if (isSubPrimitive != getAccessorReturnType(
                            superDescriptor,
                            superParameter as ValueParameterDescriptor
                        ) is PrimitiveJvmType
                    ) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun executeStatement(database: SqliteDatabase, sql: String) {
            // a_2.o is called once on each path: with the failure after an error, and with null
            // after success. The failure is rethrown once it returns.
            val statement = database.compileStatement(sql)
            try {
                statement.execute()
            } catch (e: Throwable) {
                try {
                    throw e
                } finally {
                    io.sentry.config.a_2.o(statement, e)
                }
            }
            io.sentry.config.a_2.o(statement, null)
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
