package app.factories

import androidx.collection.b0_2
import androidx.collection.d0
import androidx.compose.runtime.w1_2
import androidx.compose.runtime.y0_2
import androidx.compose.runtime.z0_2
import androidx.work.impl.constraints.c_2
import aliases.TypeAliasDeclaration
import annotations.AnnotationConstants
import descriptors.ModalityKind
import factories.ReceiverParameterFactory
import impl.AliasConstructor
import impl.BoundedTypeParameter
import impl.FunctionDescriptorBase
import impl.LazyListDescriptor
import impl.MemberLookup
import impl.ReceiverParameter
import impl.TypeAliasBase
import impl.ValuePair
import lookup.LookupSite
import names.NameConstants
import names.SymbolName
import receivers.AnnotationsOwner
import receivers.ImplicitContextReceiver
import scopes.ScopeFactory
import types.TypeArgument
import types.TypeReplacer
import types.TypeTransforms
import types.VarianceKind

/**
 * The library code that R8 merged into LazyProviderSwitch, as it stood: kotlin-reflect's descriptor providers
 * (type alias constructors, type parameter scopes, member sets, lazy lists), a Compose runtime grouping and a
 * WorkManager constraint array. LazyProviderSwitch keeps the program's kinds; their callers call these libraries
 * directly. Left out of the build as a repeat of library code.
 */
internal abstract class LazyProviderSwitchLibraryRepeats(val target: Any?, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return (target as TypeArgument).type
            }
            1 -> {
                val original = (target as w1_2).a
                // The size of the source list is used as a capacity hint, so a list with no
                // repeated keys fills the map without growing it.
                val result = d0(original.size).also {
                    for (i in 0 until original.size) {
                        val info = original[i] as z0_2
                        // When b is null the key is a alone, so an entry with b set and one
                        // without never land in the same group, even if their a values are equal.
                        val key: Any = if (info.b != null) y0_2(info.a, info.b) else info.a
                        val index = it.e(key)
                        // A negative lookup result means the key is not yet in the map. Any other
                        // result is the slot already holding it.
                        val absent = index < 0
                        val existing: Any? = if (absent) null else it.c[index]
                        val value: Any
                        // Each key holds either one entry directly or a list of entries. The list
                        // is created only when a second entry arrives, so a key seen once never
                        // costs a list.
                        if (existing != null) {
                            if (existing is b0_2<*>) { // already a list holding the entries of this key
                                value = existing as b0_2<Any>
                                value.f(info)
                            } else { // a single entry so far, create a list holding both
                                // The new list keeps arrival order, with the earlier entry first.
                                // Later entries for the same key are appended after these two.
                                val entries = b0_2<Any>(2)
                                entries.f(existing)
                                entries.f(info)
                                value = entries
                            }
                        } else { // first entry of this key
                            value = info
                        }
                        if (absent) {
                            // The bitwise inverse of the negative result gives the free slot, e.g.
                            // -4 becomes 3, so key and value are written together into slot 3.
                            val id = index.inv()
                            it.b[id] = key
                            it.c[id] = value
                        } else {
                            it.c[index] = value
                        }
                    }
                }

                // The finished grouping is returned wrapped rather than as the raw map.
                return androidx.compose.runtime.collection.a_2(result)
            }
            2 -> {
                // The result matches the length of the target array and every element starts as
                // null.
                return arrayOfNulls<c_2>((target as Array<*>).size)
            }
            3 -> {
                val typeAlias = target as TypeAliasBase
                val aliasDescriptor = typeAlias as TypeAliasDeclaration

                // If the alias has no class descriptor the result is an empty list, not null. Each
                // constructor of that class becomes one alias constructor, or is dropped.
                return aliasDescriptor.classDescriptor?.constructors?.mapNotNull { constructor ->
                    val storageManager = typeAlias.storageManager
                    val substitutor = if (aliasDescriptor.classDescriptor == null) null
                    else TypeReplacer.create(aliasDescriptor.underlyingType)
                    if (substitutor == null) return@mapNotNull null

                    // A constructor that cannot be substituted is left out, and the remaining
                    // constructors are still returned.
                    val substitutedConstructor = constructor.substitute(substitutor) ?: return@mapNotNull null
                    val annotations = (constructor as AnnotationsOwner).annotations
                    val function = constructor as FunctionDescriptorBase
                    val constructorDescriptor = AliasConstructor(
                        storageManager,
                        typeAlias,
                        substitutedConstructor,
                        null,
                        annotations,
                        function.kind,
                        typeAlias.source,
                    )

                    // A failed substitution of the value parameters also drops only this
                    // constructor.
                    val valueParameters = FunctionDescriptorBase.substituteValueParameters(
                        constructorDescriptor,
                        function.valueParameters,
                        substitutor,
                        false,
                        false,
                        null,
                    ) ?: return@mapNotNull null

                    // The lower bound of the substituted return type is tagged with the alias's
                    // default type, so the constructor reports the alias as its result.
                    val returnType = TypeTransforms.withAlias(
                        TypeTransforms.toLowerBound((substitutedConstructor as FunctionDescriptorBase).returnType.unwrap()),
                        aliasDescriptor.defaultType,
                    )
                    val extensionReceiver = function.extensionReceiverParameter
                    val emptyAnnotations = AnnotationConstants.EMPTY
                    // An extension receiver is substituted invariantly and carries no annotations.
                    // Without one, the receiver parameter stays null.
                    val receiverParameter = if (extensionReceiver != null) {
                        ReceiverParameterFactory.createExtensionReceiver(
                            constructorDescriptor,
                            substitutor.substitute(extensionReceiver.type, VarianceKind.INVARIANT),
                            emptyAnnotations,
                        )
                    } else null

                    val owner = aliasDescriptor.classDescriptor
                    val contextReceivers = if (owner != null) {
                        // Context receivers are renamed by position. With two receivers the names
                        // are the prefix followed by _0 and _1, and each label from the original
                        // receiver is kept.
                        function.contextReceiverParameters.mapIndexed { index, receiver ->
                            val receiverType = substitutor.substitute(receiver.type, VarianceKind.INVARIANT)
                            val labelName = (receiver.value as ImplicitContextReceiver).labelName
                            ReceiverParameter(
                                owner,
                                ImplicitContextReceiver(owner, receiverType, labelName),
                                emptyAnnotations,
                                SymbolName.identifier("${NameConstants.CONTEXT_RECEIVER_PREFIX}_$index"),
                            )
                        }
                    } else emptyList()

                    // The descriptor takes the alias's own type parameters and visibility, not the
                    // class's, and is always final.
                    constructorDescriptor.initialize(
                        receiverParameter,
                        null,
                        contextReceivers,
                        typeAlias.declaredTypeParameters,
                        valueParameters,
                        returnType,
                        ModalityKind.FINAL,
                        typeAlias.visibility,
                    )
                    constructorDescriptor
                } ?: emptyList()
            }
            4 -> {
                val typeParameterDescriptor = target as ValuePair
                // The scope's description names the type parameter, and its contents come from
                // that parameter's upper bounds.
                return ScopeFactory.create(
                    "Scope for type parameter ${(typeParameterDescriptor.first as SymbolName).asString()}",
                    (typeParameterDescriptor.second as BoundedTypeParameter).upperBounds,
                )
            }
            5 -> {
                val abstractClassDescriptor = target as MemberLookup

                // A HashSet means a member returned by more than one lookup is kept once.
                val result = HashSet<Any?>()
                for (name in abstractClassDescriptor.index.names.invoke() as Set<SymbolName>) {
                    // The non-tracked location keeps these lookups from being recorded as
                    // dependencies.
                    val location = LookupSite.FOR_NON_TRACKED_SCOPE
                    result.addAll(abstractClassDescriptor.getFunctions(name, location))
                    result.addAll(abstractClassDescriptor.getVariables(name, location))
                }
                return result
            }
            6 -> {
                return target as List<*>?
            }
            7 -> {
                val classDescriptor = target as LazyListDescriptor

                return classDescriptor.lazyItems.value
            }
        }
        return null
    }
}
