@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.factories

import androidx.collection.b0_2
import androidx.collection.d0
import androidx.compose.runtime.w1_2
import androidx.compose.runtime.y0_2
import androidx.compose.runtime.z0_2
import androidx.work.impl.constraints.c_2

import aliases.TypeAliasDeclaration

import annotations.AnnotationConstants

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoState
import ch.mnc.zvv.oneapp.business.cico.OnboardingCicoActivity
import ch.mnc.zvv.oneapp.business.cico.RegisterPhoneNumberActivity
import ch.mnc.zvv.oneapp.business.cico.RegisterPhoneNumberViewModel
import ch.mnc.zvv.oneapp.business.common.CommonActivity
import ch.mnc.zvv.oneapp.business.common.CommonState
import ch.mnc.zvv.oneapp.business.common.CommonViewModel
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailActivity
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardState
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchViewModel
import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatController
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardsState
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsActivity
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsViewModel
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackActivity
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterViewModel
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.profile.ConfigureAuthenticationActivity
import ch.mnc.zvv.oneapp.business.profile.ConfigureAuthenticationViewModel
import ch.mnc.zvv.oneapp.business.profile.KukoActivity
import ch.mnc.zvv.oneapp.business.profile.KukoViewModel
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsActivity
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsViewModel
import ch.mnc.zvv.oneapp.business.profile.SplashViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketsViewModel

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

import org.koin.android.ext.android.getKoinScope

import scopes.ScopeFactory

import types.TypeArgument
import types.TypeReplacer
import types.TypeTransforms
import types.VarianceKind

import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Lazily evaluated provider whose result is selected by [kind] and computed from [target].
 */
class LazyProviderSwitch(val target: Any?, val kind: Int) : () -> Any? {

    /**
     * Each kind expects one runtime type in target, and a mismatch throws ClassCastException only
     * when the provider is invoked, not when it is built. Kinds 6, 13, 15, 17 and 21 return target
     * unchanged. Every kind outside 0 to 28 falls to the last branch.
     */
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
            8 -> {
                val activity = target as HalftaxPlusShopActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                // Resolving through the activity's ViewModelStore returns the same instance across
                // configuration changes, and the activity's Koin scope supplies its dependencies.
                // The view model kinds below follow the same pattern.
                return resolveViewModel(
                    HalftaxPlusShopViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            9 -> {
                val activity = target as CicoHistoryActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    CicoHistoryViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            10 -> {
                val activity = target as CicoSettingsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    CicoSettingsViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            11 -> {
                val activity = target as OnboardingCicoActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    CicoRequirementsViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            12 -> {
                val activity = target as RegisterPhoneNumberActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    RegisterPhoneNumberViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            13 -> {
                return target as CicoState?
            }
            14 -> {
                val activity = target as CommonActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    CommonViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            15 -> {
                return target as CommonState?
            }
            16 -> {
                val activity = target as CommuterRouteDetailActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    TicketsViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            17 -> {
                return target as DepartureBoardState?
            }
            18 -> {
                val activity = target as DepartureBoardSearchActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    DepartureBoardSearchViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            19 -> {
                val activity = target as LiveChatActivity

                // The controller comes straight from the activity's Koin scope, not from the
                // ViewModelStore, so it is not kept by that store across configuration changes.
                return activity.getKoinScope().get(LiveChatController::class, null, null)
            }
            20 -> {
                val activity = target as MapZonesStopsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    MapZonesStopsViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            21 -> {
                return target as MulticardsState?
            }
            22 -> {
                val activity = target as MyMulticardsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    MyMulticardsViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            23 -> {
                val activity = target as AddSwissPassManuallyActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    AddSwissPassManuallyViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            24 -> {
                val activity = target as InteractionCenterActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    InteractionCenterViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            25 -> {
                val activity = target as InteractionCenterFeedbackActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    InteractionCenterFeedbackViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            26 -> {
                val activity = target as SplashActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    SplashViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }

            27 -> {
                val activity = target as ConfigureAuthenticationActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    ConfigureAuthenticationViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            28 -> {
                val activity = target as KukoActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    KukoViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
            else -> {
                // This branch catches every unlisted kind, so any kind above 28 requires a
                // PaymentMethodsActivity as target.
                val activity = target as PaymentMethodsActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras

                return resolveViewModel(
                    PaymentMethodsViewModel::class,
                    viewModelStore, null,
                    defaultViewModelCreationExtras,
                    null,
                    activity.getKoinScope(),
                    null,
                )
            }
        }
    }
}
