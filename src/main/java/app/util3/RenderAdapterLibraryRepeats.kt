package app.util3

import android.content.pm.ShortcutInfo
import android.os.Build
import android.text.TextUtils

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.i0_2
import androidx.work.impl.utils.i_2
import androidx.databinding.adapters.TextViewBindingAdapter

import bindings.CicoInputBindingImpl
import bindings.CicoRequirementsBindingImpl
import bindings.CommonInputBindingImpl
import bindings.CommonOptionBindingImpl
import bindings.FeedbackBindingImpl
import bindings.OfferReservationBindingImpl
import bindings.SettingsBindingImpl
import bindings.TicketEligibilityBindingImpl
import bindings.TicketsBindingImpl
import bindings.TimetableFilterBindingImpl
import bindings.TravellerFormBindingImpl

import app.util2.AppHelpers

import builtins.BuiltIns
import builtins.StandardFqNames

import cameracore.CameraOptions
import cameracore.EventLogger

import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.tickets.OfferReservationState
import ch.mnc.zvv.oneapp.helpers.DispatchRunnable

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.otaliastudios.cameraview.CameraView

import common.Checks
import common.FqNameRendering

import app.model.Country

import descriptorimpl.ClassDescriptorImpl
import descriptorimpl.ConstructorDescriptorImpl
import descriptorimpl.FunctionDescriptorImpl
import app.support.ModulePackageFragment
import descriptorimpl.PackageViewDescriptorImpl
import descriptorimpl.PropertyAccessorDescriptorImpl
import descriptorimpl.PropertyDescriptorImpl
import descriptorimpl.PropertyGetterDescriptorImpl
import descriptorimpl.PropertySetterDescriptorImpl
import descriptorimpl.SimpleFunctionDescriptorImpl
import descriptorimpl.TypeAliasDescriptorImpl
import descriptorimpl.TypeParameterDescriptorImpl
import descriptorimpl.ValueParameterDescriptorImpl
import descriptorimpl.VariableDescriptorImpl

import descriptors.ClassDescriptor
import descriptors.ClassKind
import descriptors.DeclarationDescriptorVisitor
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.TypeAliasDescriptor

import camera.CameraEngine

import graph.NeighborSource

import java.util.Arrays
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import locus.LocusIdData
import locusapi.LocusIdSupport

import mapping.ClassMapper

import masks.MaskState
import maskstates.AlphaNumericType
import maskstates.EndState
import maskstates.FixedState
import maskstates.FreeState
import maskstates.LetterType
import maskstates.NumericType
import maskstates.OptionalAlphaNumericType
import maskstates.OptionalLetterType
import maskstates.OptionalNumericType
import maskstates.OptionalValueState
import maskstates.ValueState
import masktypes.CharacterType

import names.FqNameUnsafe
import names.SpecialNames

import orchestration.Orchestrator
import orchestration.OrchestratorJob

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

import people.PersonData

import phonestate.CountrySelected
import phonestate.InputState
import phoneutil.PhoneParser

import renderer.AccessorRenderingPolicy
import renderer.DeclarationRenderer
import renderer.RendererModifier
import renderer.RendererOptions

import resolve.DescriptorChecks

import serial.SerialDescriptor

import shortcuts.ShortcutInfoData

import text.StringUtils

import typealiases.ExpandedTypeAlias

import types.KotlinType

import webkit.WebViewProviderAdapter

/**
 * The library code that R8 merged into RenderAdapter, as it stood: CameraView's continuations, kotlin-reflect's
 * descriptor renderer, the webkit boundary, kotlinx-serialization's name cache, the input-mask parser and
 * ShortcutInfoCompat's copy of a ShortcutInfo. RenderAdapter keeps the program's members; their callers call these
 * libraries directly. Left out of the build as a repeat of library code (left-out.txt).
 */
internal abstract class RenderAdapterLibraryRepeats(@JvmField var delegate: Any?, @JvmField val kind: Int) :
    SuccessContinuation<Any?, Any?>, WebViewProviderAdapter, OnCompleteListener<Any?>,
    NeighborSource<Any?>, DeclarationDescriptorVisitor<Any, Any?> {
    /**
     * Copies a platform ShortcutInfo into a ShortcutInfoData held as delegate, with kind set to 3.
     */
    constructor(activity: SplashActivity, info: ShortcutInfo) : this(null, 3) {
        val shortcut = ShortcutInfoData()
        delegate = shortcut
        shortcut.context = activity
        shortcut.id = info.id
        info.`package`
        val intents = info.intents
        // Arrays.copyOf gives a new array of the same length, so the shortcut does not share the
        // array object returned by info.intents.
        shortcut.intents = Arrays.copyOf(intents, intents.size)
        shortcut.activity = info.activity
        shortcut.shortLabel = info.shortLabel
        shortcut.longLabel = info.longLabel
        shortcut.disabledMessage = info.disabledMessage
        info.disabledReason
        shortcut.categories = info.categories
        val extras = info.extras
        var locusId: LocusIdData? = null
        val persons: Array<PersonData?>?
        if (extras != null && extras.containsKey("extraPersonCount")) {
            // A count of 0 gives an empty array. With no count key at all, persons stays null.
            val count = extras.getInt("extraPersonCount")
            persons = arrayOfNulls(count)
            // Index 0 reads "extraPerson_1", so a count of 2 reads "extraPerson_1" and
            // "extraPerson_2". A missing numbered bundle throws NullPointerException through the
            // !!.
            for (index in 0 until count) {
                // person bundles are numbered from 1
                val personBundle = extras.getPersistableBundle("extraPerson_" + (index + 1))!!
                val name = personBundle.getString("name")
                val uri = personBundle.getString("uri")
                val key = personBundle.getString("key")
                // PersistableBundle.getBoolean returns false for a missing key, so an absent flag
                // reads as false.
                val isBot = personBundle.getBoolean("isBot")
                val isImportant = personBundle.getBoolean("isImportant")
                val person = PersonData()
                person.name = name
                person.uri = uri
                person.key = key
                person.isBot = isBot
                person.isImportant = isImportant
                persons[index] = person
            }
        } else {
            persons = null
        }
        shortcut.persons = persons
        info.userHandle
        info.lastChangedTimestamp
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 30) {
            com.google.android.material.color.a_2.j(info)
        }
        info.isDynamic
        info.isPinned
        info.isDeclaredInManifest
        info.isImmutable
        info.isEnabled
        info.hasKeyFieldsOnly()
        val target = delegate as ShortcutInfoData
        // ShortcutInfo.getLocusId exists only from API 29. Older versions fall back to the
        // "extraLocusId" string in the extras. Only the API 29 path rejects an empty id.
        if (sdk >= 29) {
            if (info.locusId != null) {
                val id = info.locusId
                Checks.checkNotNull(id, "locusId cannot be null")
                val idText = LocusIdSupport.getId(id)
                if (TextUtils.isEmpty(idText)) {
                    throw IllegalArgumentException("id cannot be empty")
                }
                locusId = LocusIdData(idText)
            }
        } else {
            val extras1 = info.extras
            if (extras1 != null) {
                val idText = extras1.getString("extraLocusId")
                if (idText != null) {
                    locusId = LocusIdData(idText)
                }
            }
        }
        // Left null when neither source provides an id.
        target.locusId = locusId
        (delegate as ShortcutInfoData).rank = info.rank
        (delegate as ShortcutInfoData).extras = info.extras
    }

    /**
     * A null result throws, so the continuation fails instead of reporting an open camera with no
     * options. The open event is logged, then posted to the camera view's handler, and the
     * returned task completes at once with null.
     */
    override fun then(result: Any?): Task<Any?> {
        val options = result as CameraOptions? ?: throw RuntimeException("Null options!")
        val callbacks = (delegate as CameraEngine).callback
        (callbacks.logger as EventLogger).log(1, "dispatchOnCameraOpened", options)
        (callbacks.view as CameraView).j.post(i_2(19, callbacks, options, false))
        return Tasks.forResult(null)
    }

    /**
     * Only supertypes whose original classifier is a ClassDescriptor are kept, so type parameters
     * and other classifiers are dropped. When mapClass returns null the original class is kept.
     * The result follows the supertype order.
     */
    override fun collectSupertypeClasses(current: Any?): Iterable<Any?> {
        val mapper = delegate as ClassMapper
        val supertypes = (current as ClassDescriptor).getTypeConstructor().getSupertypes()
        val mappedList = ArrayList<Any?>()
        for (supertype in supertypes) {
            val classifier = (supertype as KotlinType).getConstructor().getDeclarationDescriptor()
            val original = if (classifier != null) classifier.getOriginal() else null
            val mapped = (if (original is ClassDescriptor) original else null)?.let { mapper.mapClass(it) ?: it }
            if (mapped != null) {
                mappedList.add(mapped)
            }
        }
        return mappedList
    }

    override fun getSupportedFeatures2(): Array<String> =
        (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    /**
     * Every visitor method expects data to be the StringBuilder that receives the output, and
     * returns Unit.
     */
    override fun visitPropertyDescriptor(descriptor: PropertyDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        DeclarationRenderer.renderProperty(delegate as DeclarationRenderer, descriptor, builder)
        return Unit
    }

    override fun visitPropertyGetterDescriptor(descriptor: PropertyGetterDescriptorImpl, data: Any?): Any {
        renderAccessor(descriptor, data as StringBuilder, "getter")
        return Unit
    }

    /**
     * Builds a chain of mask states, one per character, by recursing on the rest of the format and
     * ending in an EndState. Brackets and escaping backslashes only switch the flags and produce
     * no state. For example, "[00]" gives ValueState(numeric) -> ValueState(numeric) -> EndState.
     * Recursion depth grows with the format length.
     */
    fun parsePattern(format: String, valueBlock: Boolean, fixedBlock: Boolean, lastCharacter: Char?): MaskState {
        val notations = delegate as List<*>
        if (format.isEmpty()) {
            return EndState(null)
        }
        val character = StringUtils.firstChar(format)
        // a preceding backslash makes a block bracket or a backslash plain text
        when (character) {
            '[' -> if (lastCharacter == null || '\\' != lastCharacter) {
                return parsePattern(StringUtils.drop(1, format), true, false, character)
            }
            '{' -> if (lastCharacter == null || '\\' != lastCharacter) {
                return parsePattern(StringUtils.drop(1, format), false, true, character)
            }
            ']' -> if (lastCharacter == null || '\\' != lastCharacter) {
                return parsePattern(StringUtils.drop(1, format), false, false, character)
            }
            '}' -> if (lastCharacter == null || '\\' != lastCharacter) {
                return parsePattern(StringUtils.drop(1, format), false, false, character)
            }
            '\\' -> if (lastCharacter == null || '\\' != lastCharacter) {
                return parsePattern(StringUtils.drop(1, format), valueBlock, fixedBlock, character)
            }
        }
        if (valueBlock) {
            when (character) {
                '0' -> {
                    val next = parsePattern(StringUtils.drop(1, format), true, false, character)
                    return ValueState(next, NumericType())
                }
                'A' -> {
                    val next = parsePattern(StringUtils.drop(1, format), true, false, character)
                    return ValueState(next, LetterType())
                }
                '_' -> {
                    val next = parsePattern(StringUtils.drop(1, format), true, false, character)
                    return ValueState(next, AlphaNumericType())
                }
                '\u2026' -> {
                    // the ellipsis repeats the kind of the character before it
                    val type: CharacterType = when (lastCharacter) {
                        '0', '9' -> NumericType()
                        'A', 'a' -> LetterType()
                        '_', '-', '\u2026', '[' -> AlphaNumericType()
                        else -> {
                            val iterator = notations.iterator()
                            if (iterator.hasNext()) {
                                iterator.next()!!.javaClass
                                throw ClassCastException()
                            }
                            throw com.patloew.colocation.l_2()
                        }
                    }
                    return ValueState(type)
                }
                '9' -> {
                    val next = parsePattern(StringUtils.drop(1, format), true, false, character)
                    return OptionalValueState(next, OptionalNumericType())
                }
                'a' -> {
                    val next = parsePattern(StringUtils.drop(1, format), true, false, character)
                    return OptionalValueState(next, OptionalLetterType())
                }
                '-' -> {
                    val next = parsePattern(StringUtils.drop(1, format), true, false, character)
                    return OptionalValueState(next, OptionalAlphaNumericType())
                }
            }
            // Inside a value block only 0, A, _, 9, a, - and the ellipsis are accepted. Any other
            // character, an escaped bracket included, ends parsing with an exception.
            val iterator = notations.iterator()
            if (iterator.hasNext()) {
                iterator.next()!!.javaClass
                throw ClassCastException()
            }
            throw com.patloew.colocation.l_2()
        }
        // Inside braces every character, digits and letters included, becomes a fixed state
        // carrying that character.
        if (fixedBlock) {
            val next = parsePattern(StringUtils.drop(1, format), false, true, character)
            return FixedState(next, character)
        }
        // Outside any block, and for a character escaped with a backslash, the character becomes a
        // free state.
        val next = parsePattern(StringUtils.drop(1, format), false, false, character)
        return FreeState(next, character)
    }

    /**
     * Two-level lookup, first by descriptor and then by key. The result is null when either level
     * has no entry.
     */
    fun getCachedValue(descriptor: SerialDescriptor, key: kotlinx.serialization.json.internal.s): Any? {
        val cache = delegate as ConcurrentHashMap<*, *>
        val entries = cache[descriptor] as Map<*, *>?
        val value = if (entries != null) entries[key] else null
        if (value == null) {
            return null
        }
        return value
    }

    override fun visitSimpleFunctionDescriptor(descriptor: SimpleFunctionDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        (delegate as DeclarationRenderer).renderSimpleFunction(descriptor, builder, true)
        return Unit
    }

    override fun getStatics(): StaticsBoundaryInterface =
        AppHelpers.castToBoundary(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface =
        AppHelpers.castToBoundary(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface

    override fun visitVariableDescriptor(descriptor: VariableDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        (delegate as DeclarationRenderer).renderName(descriptor, builder, true)
        return Unit
    }

    /**
     * Appends the parts in declaration order: modifiers, the "fun" keyword, type parameters,
     * receiver, name, parameters, return type and where clause. When rendering starts from the
     * name, everything before the name is skipped.
     */
    fun renderFunction(function: FunctionDescriptor, builder: StringBuilder) {
        val renderer = delegate as DeclarationRenderer
        val returnOptions = renderer.options
        val options = renderer.options
        if (!renderer.isStartFromName()) {
            if (!(options.skipModifiers.getValue(options, RendererOptions.PROPERTIES[5]) as Boolean)) {
                val contextReceiverParameters = function.getContextReceiverParameters()
                renderer.renderContextReceivers(contextReceiverParameters, builder)
                renderer.renderAnnotations(builder, function, null)
                val visibility = function.getVisibility()
                renderer.renderVisibility(visibility, builder)
                renderer.renderMemberModality(builder, function)
                if (options.allModifiers.getValue(options, RendererOptions.PROPERTIES[44]) as Boolean) {
                    renderer.renderExtraModifiers(function, builder)
                }
                renderer.renderOverride(builder, function)
                // Without the all-modifiers option, suspend is the only extra modifier shown.
                if (options.allModifiers.getValue(options, RendererOptions.PROPERTIES[44]) as Boolean) {
                    // a modifier already present on an overridden function is shown only when redundant ones are
                    val isOperator = function.isOperator() &&
                        (function.getOverriddenDescriptors().none { (it as FunctionDescriptor).isOperator() } ||
                            (options.renderRedundantModifiers.getValue(options, RendererOptions.PROPERTIES[39]) as Boolean))
                    val isInfix = function.isInfix() &&
                        (function.getOverriddenDescriptors().none { (it as FunctionDescriptor).isInfix() } ||
                            (options.renderRedundantModifiers.getValue(options, RendererOptions.PROPERTIES[39]) as Boolean))
                    renderer.renderModifier(builder, function.isTailrec(), "tailrec")
                    renderer.renderModifier(builder, function.isSuspend(), "suspend")
                    renderer.renderModifier(builder, function.isInline(), "inline")
                    renderer.renderModifier(builder, isInfix, "infix")
                    renderer.renderModifier(builder, isOperator, "operator")
                } else {
                    renderer.renderModifier(builder, function.isSuspend(), "suspend")
                }
                renderer.renderMemberKind(builder, function)
                // Verbose mode marks hidden functions with inline comments so they can be told
                // apart from visible ones.
                if (renderer.isVerbose()) {
                    if (function.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (function.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(renderer.renderKeyword("fun"))
            builder.append(" ")
            val typeParameters = function.getTypeParameters()
            renderer.renderTypeParameters(builder, typeParameters, true)
            renderer.renderReceiver(builder, function)
        }
        renderer.renderName(function, builder, true)
        val valueParameters = function.getValueParameters()
        renderer.renderValueParameters(builder, valueParameters, function.hasSynthesizedParameterNames())
        renderer.renderReceiverAfterName(builder, function)
        val returnType = function.getReturnType()
        // A Unit return type is left out unless renderUnitReturnType is set, so "fun f(): Unit"
        // renders as "fun f()". withoutReturnType suppresses the return type entirely.
        if (!(returnOptions.withoutReturnType.getValue(returnOptions, RendererOptions.PROPERTIES[10]) as Boolean)) {
            if (!(returnOptions.renderUnitReturnType.getValue(returnOptions, RendererOptions.PROPERTIES[9]) as Boolean) && returnType != null) {
                val builtInsName = BuiltIns.BUILTINS_NAME
                if (!BuiltIns.isOfClass(returnType, StandardFqNames.UNIT)) {
                    builder.append(": ")
                    builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else renderer.renderType(returnType))
            }
        }
        val typeParameters2 = function.getTypeParameters()
        renderer.renderWhereSuffix(typeParameters2, builder)
    }

    override fun visitValueParameterDescriptor(descriptor: ValueParameterDescriptorImpl, data: Any?): Any {
        (delegate as DeclarationRenderer).renderValueParameter(descriptor, true, data as StringBuilder, true)
        return Unit
    }

    /**
     * Renders a class header. Enum entries get no visibility, type parameters, constructor or
     * supertypes.
     */
    override fun visitClassDescriptor(descriptor: ClassDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        val renderer = delegate as DeclarationRenderer
        val options = renderer.options
        val isEnumEntry = descriptor.getKind() == ClassKind.ENUM_ENTRY
        if (!renderer.isStartFromName()) {
            val contextReceivers = descriptor.getContextReceivers()
            renderer.renderContextReceivers(contextReceivers, builder)
            renderer.renderAnnotations(builder, descriptor, null)
            if (!isEnumEntry) {
                val visibility = descriptor.getVisibility()
                renderer.renderVisibility(visibility, builder)
            }
            // Modality is skipped where it is implied by the kind, so an interface is not shown as
            // "abstract interface" and an object not as "final object".
            if ((descriptor.getKind() != ClassKind.INTERFACE || descriptor.getModality() != Modality.ABSTRACT) &&
                (!descriptor.getKind().isSingleton() || descriptor.getModality() != Modality.FINAL)) {
                val modality = descriptor.getModality()
                renderer.renderModality(modality, builder, DeclarationRenderer.implicitModality(descriptor))
            }
            renderer.renderExtraModifiers(descriptor, builder)
            renderer.renderModifier(builder, renderer.getModifiers().contains(RendererModifier.INNER) && descriptor.isInner(), "inner")
            renderer.renderModifier(builder, renderer.getModifiers().contains(RendererModifier.DATA) && descriptor.isData(), "data")
            renderer.renderModifier(builder, renderer.getModifiers().contains(RendererModifier.INLINE) && descriptor.isInline(), "inline")
            renderer.renderModifier(builder, renderer.getModifiers().contains(RendererModifier.VALUE) && descriptor.isValue(), "value")
            renderer.renderModifier(builder, renderer.getModifiers().contains(RendererModifier.FUN) && descriptor.isFun(), "fun")
            // The ordinal mapping follows the order of the ClassKind constants, so reordering that
            // enum changes the keywords chosen here.
            val keyword = when {
                descriptor is TypeAliasDescriptor -> "typealias"
                descriptor.isCompanionObject() -> "companion object"
                else -> when (descriptor.getKind().ordinal) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> throw i0_2()
                }
            }
            builder.append(renderer.renderKeyword(keyword))
        }
        if (DescriptorChecks.isCompanionObject(descriptor)) {
            if (options.renderCompanionObjectName.getValue(options, RendererOptions.PROPERTIES[31]) as Boolean) {
                if (renderer.isStartFromName()) {
                    builder.append("companion object")
                }
                DeclarationRenderer.appendSpace(builder)
                val container = descriptor.getContainer()
                if (container != null) {
                    builder.append("of ")
                    val name = container.getName()
                    builder.append(renderer.formatName(name, false))
                }
            }
            // The companion's own name is shown only in verbose mode or when it differs from the
            // default companion name.
            if (renderer.isVerbose() || descriptor.getName() != SpecialNames.DEFAULT_COMPANION_NAME) {
                if (!renderer.isStartFromName()) {
                    DeclarationRenderer.appendSpace(builder)
                }
                val name2 = descriptor.getName()
                builder.append(renderer.formatName(name2, true))
            }
        } else {
            if (!renderer.isStartFromName()) {
                DeclarationRenderer.appendSpace(builder)
            }
            renderer.renderName(descriptor, builder, true)
        }
        if (!isEnumEntry) {
            val declaredTypeParameters = descriptor.getDeclaredTypeParameters()
            renderer.renderTypeParameters(builder, declaredTypeParameters, false)
            renderer.renderCapturedTypeParameters(descriptor, builder)
            // Objects never show a primary constructor; other classes show one only when the
            // option is on and a primary constructor exists.
            if (!descriptor.getKind().isSingleton() && (options.renderPrimaryConstructor.getValue(options, RendererOptions.PROPERTIES[7]) as Boolean)) {
                val primaryConstructor = descriptor.getPrimaryConstructor()
                if (primaryConstructor != null) {
                    builder.append(" ")
                    renderer.renderAnnotations(builder, primaryConstructor, null)
                    val constructorImpl = primaryConstructor as FunctionDescriptorImpl
                    val visibility = constructorImpl.getVisibility()
                    renderer.renderVisibility(visibility, builder)
                    builder.append(renderer.renderKeyword("constructor"))
                    val valueParameters = constructorImpl.getValueParameters()
                    renderer.renderValueParameters(builder, valueParameters, primaryConstructor.hasSynthesizedParameterNames())
                }
            }
            if (!(options.withoutSuperTypes.getValue(options, RendererOptions.PROPERTIES[22]) as Boolean) &&
                !BuiltIns.isNothing(descriptor.getDefaultType())) {
                val supertypes = descriptor.getTypeConstructor().getSupertypes()
                // A class whose only supertype is Any shows no supertype list, so "class A : Any"
                // renders as "class A".
                if (!supertypes.isEmpty() && (supertypes.size != 1 || !BuiltIns.isAny(supertypes.iterator().next() as KotlinType))) {
                    DeclarationRenderer.appendSpace(builder)
                    builder.append(": ")
                    supertypes.joinTo(builder, ", ") { renderer.renderType(it as KotlinType) }
                }
            }
            renderer.renderWhereSuffix(declaredTypeParameters, builder)
        }
        return Unit
    }

    /**
     * The root package renders as an empty name, and in that case only the keyword is written.
     */
    override fun visitPackageViewDescriptor(descriptor: PackageViewDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        val renderer = delegate as DeclarationRenderer
        val fqName = descriptor.packageFqName
        builder.append(renderer.renderKeyword("package"))
        val unsafeName = fqName.unsafeName
        val rendered = renderer.escape(FqNameRendering.renderFqName(FqNameUnsafe.pathSegments(unsafeName)))
        if (rendered.length > 0) {
            builder.append(" ")
            builder.append(rendered)
        }
        if (renderer.options.isDebugMode()) {
            builder.append(" in context of ")
            renderer.renderName(descriptor.moduleDescriptor, builder, false)
        }
        return Unit
    }

    override fun visitPropertySetterDescriptor(descriptor: PropertySetterDescriptorImpl, data: Any?): Any {
        renderAccessor(descriptor, data as StringBuilder, "setter")
        return Unit
    }

    /**
     * Completes the job's source in exactly one way. A failure passes on the task's exception, a
     * cancellation is turned into a CancellationException, and success passes on the task result.
     * Only after that is the orchestrator told the job finished.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        if (exception != null) {
            Orchestrator.LOG.log(
                2,
                ((delegate as DispatchRunnable).job as OrchestratorJob).method.uppercase(Locale.getDefault()),
                "- Finished with ERROR.",
                exception
            )
            val runnable = delegate as DispatchRunnable
            // The error reaches the camera engine only for jobs that ask for it; otherwise it goes
            // to the log and the job's source only.
            if ((runnable.job as OrchestratorJob).dispatchExceptions) {
                CameraEngine.handleException(
                    (runnable.orchestrator as Orchestrator).callback.engine as CameraEngine,
                    exception,
                    false
                )
            }
            ((delegate as DispatchRunnable).job as OrchestratorJob).source.trySetException(exception)
        } else if (task.isCanceled) {
            Orchestrator.LOG.log(
                1,
                ((delegate as DispatchRunnable).job as OrchestratorJob).method.uppercase(Locale.getDefault()),
                "- Finished because ABORTED."
            )
            ((delegate as DispatchRunnable).job as OrchestratorJob).source.trySetException(CancellationException())
        } else {
            Orchestrator.LOG.log(
                1,
                ((delegate as DispatchRunnable).job as OrchestratorJob).method.uppercase(Locale.getDefault()),
                "- Finished."
            )
            ((delegate as DispatchRunnable).job as OrchestratorJob).source.trySetResult(task.result)
        }
        // onJobFinished runs under the orchestrator's lock so it cannot interleave with other code
        // holding the same lock.
        synchronized(((delegate as DispatchRunnable).orchestrator as Orchestrator).lock) {
            val runnable = delegate as DispatchRunnable
            Orchestrator.onJobFinished(runnable.orchestrator as Orchestrator, runnable.job as OrchestratorJob)
        }
    }

    override fun visitFunctionDescriptor(function: FunctionDescriptor, data: Any?): Any {
        renderFunction(function, data as StringBuilder)
        return Unit
    }

    /**
     * Only the name is appended; bounds and variance are not rendered here.
     */
    override fun visitTypeParameterDescriptor(descriptor: TypeParameterDescriptorImpl, data: Any?): Any {
        (data as StringBuilder).append(descriptor.getName())
        return Unit
    }

    override fun visitConstructorDescriptor(descriptor: ConstructorDescriptorImpl, data: Any?): Any {
        val isPrimary = descriptor.primary
        val builder = data as StringBuilder
        val renderer = delegate as DeclarationRenderer
        renderer.renderAnnotations(builder, descriptor, null)
        val options = renderer.options
        var visibilityRendered = false
        // Constructors of sealed classes do not show their visibility unless
        // renderSealedVisibility is set.
        if ((options.renderSealedVisibility.getValue(options, RendererOptions.PROPERTIES[13]) as Boolean) ||
            descriptor.getConstructedClass().getModality() != Modality.SEALED) {
            val visibility = descriptor.getVisibility()
            visibilityRendered = renderer.renderVisibility(visibility, builder)
        }
        renderer.renderMemberKind(builder, descriptor)
        // the keyword is left out only for a primary constructor without a rendered visibility
        val keywordRendered = (options.renderConstructorKeyword.getValue(options, RendererOptions.PROPERTIES[40]) as Boolean) ||
            !isPrimary || visibilityRendered
        if (keywordRendered) {
            builder.append(renderer.renderKeyword("constructor"))
        }
        val container = descriptor.getContainingDeclaration()
        if (options.showConstructorName.getValue(options, RendererOptions.PROPERTIES[25]) as Boolean) {
            if (keywordRendered) {
                builder.append(" ")
            }
            renderer.renderName(container, builder, true)
            renderer.renderTypeParameters(builder, descriptor.getTypeParameters(), false)
        }
        val valueParameters = descriptor.getValueParameters()
        renderer.renderValueParameters(builder, valueParameters, descriptor.hasSynthesizedParameterNames())
        // Only secondary constructors get a delegating call. It shows one empty slot per primary
        // parameter that has no default and is not vararg. With two such parameters it renders " :
        // this(, )", and with none nothing is appended.
        if ((options.renderDelegatingCall.getValue(options, RendererOptions.PROPERTIES[15]) as Boolean) && !isPrimary) {
            val primaryConstructor = container.getPrimaryConstructor()
            if (primaryConstructor != null) {
                val primaryParameters = (primaryConstructor as FunctionDescriptorImpl).getValueParameters()
                val receiverParameters = ArrayList<Any?>()
                for (parameter in primaryParameters) {
                    val valueParameter = parameter as ValueParameterDescriptorImpl
                    if (!valueParameter.declaresDefaultValue() && valueParameter.varargType == null) {
                        receiverParameters.add(parameter)
                    }
                }
                if (!receiverParameters.isEmpty()) {
                    builder.append(" : ")
                    builder.append(renderer.renderKeyword("this"))
                    builder.append(receiverParameters.joinToString(", ", "(", ")") { "" })
                }
            }
        }
        // The where clause belongs to the type parameters rendered with the constructor name, so
        // it appears only when that name is shown.
        if (options.showConstructorName.getValue(options, RendererOptions.PROPERTIES[25]) as Boolean) {
            renderer.renderWhereSuffix(descriptor.getTypeParameters(), builder)
        }
        return Unit
    }

    /**
     * The right-hand side is the alias's underlying type, not its fully expanded type.
     */
    override fun visitTypeAliasDescriptor(descriptor: TypeAliasDescriptorImpl, data: Any?): Any {
        val builder = data as StringBuilder
        val renderer = delegate as DeclarationRenderer
        renderer.renderAnnotations(builder, descriptor, null)
        val visibility = descriptor.declaredVisibility
        renderer.renderVisibility(visibility, builder)
        renderer.renderExtraModifiers(descriptor, builder)
        builder.append(renderer.renderKeyword("typealias"))
        builder.append(" ")
        renderer.renderName(descriptor, builder, true)
        renderer.renderTypeParameters(builder, descriptor.getDeclaredTypeParameters(), false)
        renderer.renderCapturedTypeParameters(descriptor, builder)
        val underlyingType = (descriptor as ExpandedTypeAlias).getUnderlyingType()
        builder.append(" = ").append(renderer.renderType(underlyingType))
        return Unit
    }

    /**
     * Same layout as the package view; in debug mode the containing module follows "in".
     */
    override fun visitPackageFragmentDescriptor(descriptor: ModulePackageFragment, data: Any?): Any {
        val builder = data as StringBuilder
        val renderer = delegate as DeclarationRenderer
        val fqName = descriptor.packageFqName
        builder.append(renderer.renderKeyword("package-fragment"))
        val unsafeName = fqName.unsafeName
        val rendered = renderer.escape(FqNameRendering.renderFqName(FqNameUnsafe.pathSegments(unsafeName)))
        if (rendered.length > 0) {
            builder.append(" ")
            builder.append(rendered)
        }
        if (renderer.options.isDebugMode()) {
            builder.append(" in ")
            renderer.renderName(descriptor.getContainer(), builder, false)
        }
        return Unit
    }

    /**
     * The policy ordinal selects the output: 0 renders "getter for" or "setter for" followed by
     * the property, 1 renders the accessor as a function, 2 renders nothing, and any other value
     * throws.
     */
    fun renderAccessor(accessor: PropertyAccessorDescriptorImpl, builder: StringBuilder, label: String) {
        val renderer = delegate as DeclarationRenderer
        val options = renderer.options
        val policy = options.accessorPolicy.getValue(options, RendererOptions.PROPERTIES[32]) as AccessorRenderingPolicy
        when (policy.ordinal) {
            0 -> {
                renderer.renderExtraModifiers(accessor, builder)
                builder.append(label + " for ")
                val correspondingProperty = accessor.getCorrespondingProperty()
                DeclarationRenderer.renderProperty(renderer, correspondingProperty, builder)
            }
            1 -> {
                renderFunction(accessor, builder)
            }
            2 -> {
            }
            else -> {
                throw i0_2()
            }
        }
    }

    /**
     * Acts only while a country is selected. If the number does not parse, or its country code
     * differs from the selected country's phone code, the first country in the list with that code
     * is selected. When parsing fails the code is null, nothing matches, and the selection stays.
     */
    fun onValueFormatted(extractedValue: String, formattedValue: String) {
        val picker = delegate as me.ibrahimsn.lib.PhoneNumberKit
        val state = picker.d.value as InputState
        if (state is CountrySelected) {
            val parser = picker.c.value as PhoneParser
            val digits = extractedValue.replace(Regex("\\s+"), "")
            val country = state.country
            val number = parser.parse(digits, country.countryIso)
            val phoneCode = country.phoneCode
            if (number == null || phoneCode != number.getCountryCode()) {
                // switch to the country that owns the dialled code
                val code: Int? = if (number == null) null else number.getCountryCode()
                // If several countries share a phone code, the earliest one in the list wins.
                val firstOrNull = (picker.f as List<*>).map { it as Country }
                    .firstOrNull { code != null && it.phoneCode == code }
                if (firstOrNull != null) {
                    me.ibrahimsn.lib.PhoneNumberKit.c(picker, firstOrNull)
                }
            }
        }
    }
}
