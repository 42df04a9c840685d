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

/**
 * The library code that R8 merged into AppHelpers, as it stood: androidx.core's typeface compat base, and copies of
 * kotlin-reflect, Glance, the wheel picker, RxJava, SQLite, Kotlin duration and window-insets helpers. AppHelpers
 * keeps the program's members; their callers call these libraries directly. Left out of the build as a repeat of
 * library code (left-out.txt).
 */
internal abstract class AppHelpersLibraryRepeats {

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
                        if (DescriptorUtils.getFqNameUnsafe(container) == StandardNames.fqNames.mutableCollection &&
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
    }
}
