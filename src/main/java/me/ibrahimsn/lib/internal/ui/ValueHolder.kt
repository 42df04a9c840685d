/*
 * A shared callback object whose behaviour depends on what it holds: each callback casts value to
 * the type it expects, and kind picks the branch in onChange and toString. One class serves as a
 * metadata annotation visitor, a descriptor visitor that builds reflected properties and
 * functions, a data-binding inverse listener, a camera success listener, a task continuation for
 * state transitions and a country search callback. A holder must be built with the value that
 * matches the callback it is registered for, because a mismatch fails at the cast. The TypeTable
 * constructor precomputes nullability-adjusted types, which typeAt then reads by index.
 */
package me.ibrahimsn.lib.internal.ui

import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.a3_2
import androidx.databinding.InverseBindingListener
import androidx.work.impl.w_2
import binaryclass.AnnotationArgumentVisitor
import binaryclass.AnnotationArrayArgumentVisitor
import camera.CallbackRunnable
import camera.CameraLog
import ch.mnc.zvv.oneapp.business.livechat.ChatInitError
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.otaliastudios.cameraview.CameraView
import constants.ClassLiteralValue
import databinding.AboBindingImpl
import databinding.CicoBindingImpl
import databinding.CommonFormBindingImpl
import databinding.KukoFormBindingImpl
import databinding.ProfileBindingImpl
import databinding.TicketDetailBindingImpl
import databinding.TicketFilterBindingImpl
import databinding.TicketOptionsBindingImpl
import declarations.ClassDescriptor
import declarations.ConstructorDescriptor
import declarations.ModuleDescriptor
import declarations.PackageFragmentDescriptor
import declarations.PackageViewDescriptor
import declarations.PropertyDescriptor
import declarations.PropertyGetterDescriptor
import declarations.PropertySetterDescriptor
import declarations.ReceiverParameterDescriptor
import declarations.TypeAliasDescriptor
import declarations.TypeParameterDescriptor
import declarations.ValueParameterDescriptor
import descriptors.DeclarationDescriptorVisitor
import descriptors.DeclarationVisitor
import descriptors.FunctionDescriptor
import camera.CameraEngine
import header.HeaderKind
import header.HeaderReader
import header.StringArrayVisitor
import kotlinx.coroutines.launch
import metadata.Type
import metadata.TypeTable
import names.ClassId
import names.Name
import orchestrator.StateTransition
import reflection.DeclarationContainer
import reflection.MutableProperty0
import reflection.MutableProperty1
import reflection.MutableProperty2
import reflection.Property0
import reflection.Property1
import reflection.Property2
import reflection.ReflectFunction
import scopes.MapBackedScope

/**
 * Only onChange and toString look at kind. Every other callback ignores it and relies on the
 * runtime type of value.
 */
open class ValueHolder : a3_2, OnSuccessListener<Void>, DeclarationVisitor, AnnotationArgumentVisitor,
    InverseBindingListener, DeclarationDescriptorVisitor<Any?, Unit>, Continuation<Any?, Any?> {
    /**
     * The role selector. The values used here are 2 for the scope toString, 4 to 10 for specific
     * bindings in onChange, 13 for a type list and 16 for collection info. onChange treats any
     * other value as a ticket detail binding.
     */
    @JvmField
    val kind: Int

    /**
     * A payload whose type depends on the role. Every cast below throws ClassCastException if the
     * holder was built for a different role.
     */
    @JvmField
    val value: Any?

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    /**
     * Computes the nullability-adjusted list once, so that each later typeAt call is a plain index
     * lookup.
     */
    constructor(typeTable: TypeTable) {
        value = typeList(typeTable)
        kind = 13
    }

    /**
     * Enum and class literal arguments, and the end of the annotation, are accepted without
     * storing anything.
     */
    override fun visitEnum(name: Name, enumClassId: ClassId, enumEntryName: Name) {}

    override fun visitEnd() {}

    /**
     * Adds up the receivers (dispatch plus extension, from 0 to 2) and picks the reflected
     * property class with that arity, using the mutable variant when the descriptor is a var. For
     * example, a member extension val has two receivers and yields Property2.
     */
    override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Unit): Any? {
        val container = value as DeclarationContainer
        val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) +
            (if (descriptor.extensionReceiver != null) 1 else 0)
        if (descriptor.isVar) {
            when (receiverCount) {
                0 -> return MutableProperty0(container, descriptor)
                1 -> return MutableProperty1(container, descriptor)
                2 -> return MutableProperty2(container, descriptor)
            }
        } else {
            when (receiverCount) {
                0 -> return Property0(container, descriptor)
                1 -> return Property1(container, descriptor)
                2 -> return Property2(container, descriptor)
            }
        }
        throw ChatInitError("Unsupported property: $descriptor")
    }

    /**
     * Getters, setters and constructors all go through visitFunctionDescriptor, so each of them
     * becomes a ReflectFunction over the same container.
     */
    override fun visitPropertyGetterDescriptor(descriptor: PropertyGetterDescriptor, data: Unit): Any? {
        return visitFunctionDescriptor(descriptor, data)
    }

    override fun visitClassLiteral(name: Name, classLiteral: ClassLiteralValue) {}

    /**
     * Each query launches a new SearchCountriesCoroutine in the fragment's scope. Searches that
     * are still running are not cancelled here.
     */
    override fun f(query: String) {
        val fragment = value as CountryPickerFragment
        fragment.scope.launch(block = SearchCountriesCoroutine(query, fragment))
    }

    /**
     * Class, package, module, parameter and type alias descriptors all return null, so no
     * reflected object is built for them.
     */
    override fun visitClassDescriptor(descriptor: ClassDescriptor, data: Unit): Any? {
        return null
    }

    override fun visitPackageViewDescriptor(descriptor: PackageViewDescriptor, data: Unit): Any? {
        return null
    }

    /**
     * Copies the current widget state back into the bound view model. The null-safe chains turn
     * this into a no-op when the view model or its field is unset. Kinds 5, 7 and 8 pass their
     * input field to w_2.H and store its result. The other kinds read a switch or checkbox state.
     */
    override fun onChange() {
        when (kind) {
            4 -> {
                val binding = value as AboBindingImpl
                val checked = binding.optionSwitch.isChecked
                binding.viewModel?.optionChecked?.set(checked)
            }

            5 -> {
                val binding = value as CicoBindingImpl
                val text = w_2.H(binding.inputField)
                binding.viewModel?.inputText?.set(text)
            }

            6 -> {
                val binding = value as ProfileBindingImpl
                val checked = binding.consentCheckBox.isChecked
                binding.viewModel?.consentChecked?.set(checked)
            }

            7 -> {
                val binding = value as KukoFormBindingImpl
                val text = w_2.H(binding.kukoInputField)
                binding.viewModel?.kukoInput?.set(text)
            }

            8 -> {
                val binding = value as CommonFormBindingImpl
                val text = w_2.H(binding.textField)
                binding.viewModel?.fieldText?.set(text)
            }

            // Kinds 9, 10 and the fallback assign through value, while the kinds above call set.
            9 -> {
                val binding = value as TicketOptionsBindingImpl
                val checked = binding.optionCheckBox.isChecked
                binding.viewModel?.optionSelected?.value = checked
            }

            10 -> {
                val binding = value as TicketFilterBindingImpl
                val checked = binding.filterCheckBox.isChecked
                binding.viewModel?.filterSelected?.value = checked
            }

            else -> {
                val binding = value as TicketDetailBindingImpl
                val checked = binding.detailCheckBox.isChecked
                binding.viewModel?.options?.selected?.value = checked
            }
        }
    }

    /**
     * Only the d1 and d2 arrays are read, each through a StringArrayVisitor given 0 or 1
     * respectively. For any other array name it returns null, so its elements are not visited.
     */
    override fun visitArray(name: Name): AnnotationArrayArgumentVisitor? {
        val key = name.asString()
        if ("d1" == key) {
            return StringArrayVisitor(this, 0)
        }
        if ("d2" == key) {
            return StringArrayVisitor(this, 1)
        }
        return null
    }

    /**
     * Returning null means nested annotation arguments are not visited.
     */
    override fun visitAnnotation(name: Name, classId: ClassId): AnnotationArgumentVisitor? {
        return null
    }

    override fun visitValueParameterDescriptor(descriptor: ValueParameterDescriptor, data: Unit): Any? {
        return null
    }

    override fun visitPackageFragmentDescriptor(descriptor: PackageFragmentDescriptor, data: Unit): Any? {
        return null
    }

    override fun visitModuleDescriptor(descriptor: ModuleDescriptor, data: Unit): Any? {
        return null
    }

    override fun visitPropertySetterDescriptor(descriptor: PropertySetterDescriptor, data: Unit): Any? {
        return visitFunctionDescriptor(descriptor, data)
    }

    /**
     * Runs when the task succeeds. It logs "dispatchOnCameraClosed" with 1, then posts a
     * CallbackRunnable built from the callbacks and 4 through the camera view's j.
     */
    override fun onSuccess(result: Void?) {
        val callbacks = (value as CameraEngine).callbacks
        (callbacks.logger as CameraLog).log(1, "dispatchOnCameraClosed")
        (callbacks.cameraView as CameraView).j.post(CallbackRunnable(callbacks, 4, 0.toByte()))
    }

    /**
     * Wraps any function-like descriptor together with the container held in value.
     */
    override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Unit): Any? {
        return ReflectFunction(value as DeclarationContainer, descriptor)
    }

    override fun visitTypeAliasDescriptor(descriptor: TypeAliasDescriptor, data: Unit): Any? {
        return null
    }

    override fun visitConstructorDescriptor(descriptor: ConstructorDescriptor, data: Unit): Any? {
        return visitFunctionDescriptor(descriptor, data)
    }

    override fun visitTypeParameterDescriptor(descriptor: TypeParameterDescriptor, data: Unit): Any? {
        return null
    }

    override fun visitReceiverParameterDescriptor(descriptor: ReceiverParameterDescriptor, data: Unit): Any? {
        return null
    }

    /**
     * Moves the orchestrator to toState when the task succeeded, or when it failed but
     * allowFailure is set; in any other case the state stays unchanged. The same task is returned
     * on both paths, so the next continuation still sees the original result or failure.
     */
    override fun then(task: Task<Any?>): Any? {
        val transition = value as StateTransition
        if (!task.isSuccessful && !transition.allowFailure) {
            return task
        }
        transition.orchestrator.currentState = transition.toState
        return task
    }

    /**
     * For kind 2, prints the scope followed by the keys of its delegated map, which are read
     * through w_2.I with the first delegated property. A scope with entries a and b prints its own
     * string, then ": [a, b]".
     */
    override fun toString(): String {
        when (kind) {
            2 -> {
                val scope = value as MapBackedScope
                return scope.toString() + ": " + (w_2.I(
                    scope.mapDelegate,
                    MapBackedScope.delegatedProperties[0]
                ) as Map<*, *>).keys
            }

            else -> return super.toString()
        }
    }

    /**
     * Fills the header reader from primitive annotation arguments. Each value is stored only if it
     * has the expected type, and unknown names are ignored. An unknown k id becomes
     * HeaderKind.UNKNOWN, an empty xs string is not stored, and mv keeps the array itself.
     */
    override fun visit(name: Name, argument: Any?) {
        val reader = value as HeaderReader
        when (name.asString()) {
            "k" -> if (argument is Int) {
                val headerKind = HeaderKind.byId[argument]
                reader.kind = headerKind ?: HeaderKind.UNKNOWN
            }

            "mv" -> if (argument is IntArray) {
                reader.metadataVersion = argument
            }

            "xs" -> if (argument is String && argument.isNotEmpty()) {
                reader.extraString = argument
            }

            "xi" -> if (argument is Int) {
                reader.extraInt = argument
            }

            // accepted but not stored
            "pn" -> Unit
        }
    }

    companion object {
        /**
         * When the table has a firstNullable index, rebuilds the list and marks every type at or
         * after that index as nullable. For example, firstNullable = 2 over [A, B, C, D] gives A,
         * B, C?, D?. Otherwise the table's own list is returned as it is.
         */
        private fun typeList(typeTable: TypeTable): List<Type> {
            var typeList: List<Type> = typeTable.typeList
            if (typeTable.hasFirstNullable()) {
                val mutable = ArrayList<Type>()
                var i = 0
                for (type in typeList) {
                    // types from the first nullable index onwards are marked nullable
                    mutable.add(
                        if (i >= typeTable.firstNullable) Type.newBuilder(type).setNullable(true).build()
                        else type
                    )
                    i++
                }
                typeList = mutable
            }
            return typeList
        }

        /**
         * Wraps an accessibility CollectionInfo in a holder of kind 16. The platform's obtain
         * takes hierarchical before selectionMode, so the two arguments are passed in swapped
         * order.
         */
        @JvmStatic
        fun createCollectionInfo(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int,
            hierarchical: Boolean
        ): ValueHolder {
            return ValueHolder(
                AccessibilityNodeInfo.CollectionInfo.obtain(
                    rowCount,
                    columnCount,
                    hierarchical,
                    selectionMode
                ), 16
            )
        }
    }

    /**
     * Only valid for holders built from a TypeTable. Any other value fails the list cast, and an
     * index outside the list throws IndexOutOfBoundsException.
     */
    fun typeAt(index: Int): Type = (value as List<*>)[index] as Type
}
