package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.business.common.ScreenActionInvoker
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import ch.mnc.zvv.oneapp.business.livechat.ChatInitError
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionHistoryViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsHistoryFragment
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsFragment
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsViewModel
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseActivity
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.SpecificOfferViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketActionLambda
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsArgsLoader
import ch.mnc.zvv.oneapp.business.tickets.TicketOrderViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketShopSpecificTicketActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketSummaryActivity
import ch.mnc.zvv.oneapp.business.tickets.TravellerOrderPairSupplier
import ch.mnc.zvv.oneapp.business.timetable.MapTripActivity
import ch.mnc.zvv.oneapp.business.timetable.ParentViewModelProvider
import ch.mnc.zvv.oneapp.business.timetable.SavedTripSubmenuSheet
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsViewModel
import ch.mnc.zvv.oneapp.business.timetable.TripDetailViewModel
import ch.mnc.zvv.oneapp.business.timetable.TripFragment
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel

// Produces the value selected by kind from owner and params.
class ViewModelInitializer(
    val kind: Int,
    val owner: Any?,
    val params: Any?,
) : functions.Producer {

    /**
     * Each kind expects fixed types for owner and params and casts both without checking, so a
     * mismatched pair throws ClassCastException. Any kind above 28 falls through to the
     * type-argument branch at the end.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val activity = owner as EditSwissPassTravellerActivity
                val invoker = params as ScreenActionInvoker
                val owner2 = activity
                // The trailing argument is params passed through unchanged, and the argument
                // before the scope is always null here. Both store and extras come from the
                // activity, so the view model lives as long as that activity's store.
                viewmodels.ViewModelResolver.resolveViewModel(
                    JourneyDeleteContinuation::class,
                    owner2.viewModelStore,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(owner2),
                    invoker,
                )
            }

            1 -> {
                val activity = owner as EditTravellerActivity
                val checker = params as JourneyCheckContinuation
                val owner2 = activity
                viewmodels.ViewModelResolver.resolveViewModel(
                    EditTravellerViewModel::class,
                    owner2.viewModelStore,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(owner2),
                    checker,
                )
            }

            2 -> {
                val activity = owner as EditTravellerActivity
                val checker = params as JourneyCheckContinuation
                val owner2 = activity
                // This uses the same owner and params types as kind 1 but resolves a different
                // view model class. Callers pick between them only by kind.
                viewmodels.ViewModelResolver.resolveViewModel(
                    ProfileViewModel4::class,
                    owner2.viewModelStore,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(owner2),
                    checker,
                )
            }

            3 -> {
                val activity = owner as SettingsActivity
                val callback = params as SettingsCallback
                val owner2 = activity
                viewmodels.ViewModelResolver.resolveViewModel(
                    ProfileViewModel4::class,
                    owner2.viewModelStore,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(owner2),
                    callback,
                )
            }

            4 -> {
                val activity = owner as TravelsDetailsActivity
                val retryListener = params as RetryClickListener
                val owner2 = activity
                viewmodels.ViewModelResolver.resolveViewModel(
                    ReceiptsViewModel::class,
                    owner2.viewModelStore,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(owner2),
                    retryListener,
                )
            }

            5 -> {
                val fragment = owner as ConnectionsHistoryFragment
                // The store comes from the holder's owner, while the creation extras and scope
                // come from owner. The view model therefore lives as long as the holder's
                // fragment. Kinds 6 and 12 follow the same split.
                val fragment2 = (params as ViewModelOwnerHolder).owner as ConnectionsHistoryFragment
                viewmodels.ViewModelResolver.resolveViewModel(
                    ConnectionHistoryViewModel::class,
                    fragment2.viewModelStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(fragment),
                    null,
                )
            }

            6 -> {
                val fragment = owner as LocationsFragment
                val fragment2 = (params as ViewModelOwnerHolder).owner as LocationsFragment
                viewmodels.ViewModelResolver.resolveViewModel(
                    LocationsViewModel::class,
                    fragment2.viewModelStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(fragment),
                    null,
                )
            }

            7 -> {
                val activity = owner as BoatCruiseActivity
                val invoker = params as ScreenActionInvoker
                val owner2 = activity
                viewmodels.ViewModelResolver.resolveViewModel(
                    ch.mnc.zvv.oneapp.business.tickets.TicketValidityViewModel::class,
                    owner2.viewModelStore,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(owner2),
                    invoker,
                )
            }

            8 -> {
                val activity = owner as TicketOptionsActivity
                val argsLoader = params as TicketOptionsArgsLoader
                val owner2 = activity
                viewmodels.ViewModelResolver.resolveViewModel(
                    ch.mnc.zvv.oneapp.business.tickets.TicketsViewModel2::class,
                    owner2.viewModelStore,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(owner2),
                    argsLoader,
                )
            }

            9 -> {
                val activity = owner as TicketShopSpecificTicketActivity
                val lambda = params as TicketActionLambda
                val owner2 = activity
                viewmodels.ViewModelResolver.resolveViewModel(
                    SpecificOfferViewModel::class,
                    owner2.viewModelStore,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(owner2),
                    lambda,
                )
            }

            10 -> {
                val activity = owner as TimetableTicketSummaryActivity
                val supplier = params as TravellerOrderPairSupplier
                val owner2 = activity
                viewmodels.ViewModelResolver.resolveViewModel(
                    TicketOrderViewModel::class,
                    owner2.viewModelStore,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(owner2),
                    supplier,
                )
            }

            11 -> {
                val activity = owner as MapTripActivity
                val lambda = params as TicketActionLambda
                val owner2 = activity
                viewmodels.ViewModelResolver.resolveViewModel(
                    TripDetailViewModel::class,
                    owner2.viewModelStore,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(owner2),
                    lambda,
                )
            }

            12 -> {
                val sheet = owner as SavedTripSubmenuSheet
                val sheet2 = (params as ViewModelOwnerHolder).owner as SavedTripSubmenuSheet
                viewmodels.ViewModelResolver.resolveViewModel(
                    HomeViewModel::class,
                    sheet2.viewModelStore,
                    sheet.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(sheet),
                    null,
                )
            }

            13 -> {
                val activity = owner as TimetableOptionsActivity
                val lambda = params as TicketActionLambda
                val owner2 = activity
                viewmodels.ViewModelResolver.resolveViewModel(
                    TimetableOptionsViewModel::class,
                    owner2.viewModelStore,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(owner2),
                    lambda,
                )
            }

            14 -> {
                val fragment = owner as TripFragment
                val provider = params as ParentViewModelProvider
                // The store is taken from provider.owner, so this view model is shared with that
                // owner rather than kept per TripFragment. Extras and scope still come from the
                // fragment. Kinds 15 to 17 do the same.
                viewmodels.ViewModelResolver.resolveViewModel(
                    RefundTicketViewModel::class,
                    provider.owner.viewModelStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(fragment),
                    null,
                )
            }

            15 -> {
                val fragment = owner as TripFragment
                val provider = params as ParentViewModelProvider
                viewmodels.ViewModelResolver.resolveViewModel(
                    AccessibilityViewModel::class,
                    provider.owner.viewModelStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(fragment),
                    null,
                )
            }

            16 -> {
                val fragment = owner as TripFragment
                val provider = params as ParentViewModelProvider
                viewmodels.ViewModelResolver.resolveViewModel(
                    HomeViewModel::class,
                    provider.owner.viewModelStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(fragment),
                    null,
                )
            }

            17 -> {
                val fragment = owner as TripFragment
                val provider = params as ParentViewModelProvider
                viewmodels.ViewModelResolver.resolveViewModel(
                    TripNotesViewModel::class,
                    provider.owner.viewModelStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(fragment),
                    null,
                )
            }

            18 -> {
                val activity = owner as TrafficMessageDetailActivity
                val lambda = params as TicketActionLambda
                val owner2 = activity
                viewmodels.ViewModelResolver.resolveViewModel(
                    TrafficMessageViewModel::class,
                    owner2.viewModelStore,
                    owner2.defaultViewModelCreationExtras,
                    null,
                    scopes.ScopeLookup.scopeOf(owner2),
                    lambda,
                )
            }

            19 -> {
                val context = owner as resolvecontext.ResolverContext
                val classReference = params as javamodel.ClassReference
                (context.components as javaresolve.ResolverComponents).module.builtIns()
                    .findClass(classReference.name).getDefaultType()
            }

            20 -> {
                val reader = owner as deserialization.MemberReader
                val proto = params as metadata.PropertyMessage
                val context = reader.context
                val descriptor = (context.components as deserialization.ReaderComponents).loader.loadPropertyValue(
                    proto,
                    context.nameTable as tables.NameTable,
                )
                // This returns whatever the loader produced for this property message, using the
                // context's name table.
                descriptor
            }

            21 -> {
                val context = owner as resolvecontext.ResolverContext
                // The annotations are read from an element and merged onto the context's default
                // qualifiers. Kind 22 takes an annotation set directly instead.
                val additionalAnnotations = (params as descriptors.AnnotatedElement).getAnnotations()
                (context.components as javaresolve.ResolverComponents).qualifierResolver.mergeDefaultQualifiers(
                    (context.defaultQualifiers as lazyvalues.LazyValue).getValue() as qualifiers.DefaultQualifiers,
                    additionalAnnotations,
                )
            }

            22 -> {
                val context = owner as resolvecontext.ResolverContext
                val additionalAnnotations = params as annotations.AnnotationSet
                (context.components as javaresolve.ResolverComponents).qualifierResolver.mergeDefaultQualifiers(
                    (context.defaultQualifiers as lazyvalues.LazyValue).getValue() as qualifiers.DefaultQualifiers,
                    additionalAnnotations,
                )
            }

            23 -> {
                val provider = owner as javaresolve.JavaPackageProvider
                val javaPackage = params as javastructure.PackageModel
                // A new package part is built on every call, and nothing is cached here.
                javapackages.JavaPackagePart(provider.context, javaPackage)
            }

            24 -> {
                val context = owner as resolvecontext.ResolverContext
                val packageMembers = params as javapackages.PackageMembers
                val classLocator = (context.components as javaresolve.ResolverComponents).classLocator
                val packageName = packageMembers.part.packageName
                // Always yields no result.
                null
            }

            25 -> {
                val memberSource = owner as deserializedscopes.ClassMemberSource
                val proto = params as metadata.MemberMessage
                (memberSource.context.components as deserialization.ReaderComponents).loader.loadMemberAnnotations(
                    memberSource.protoContainer,
                    proto,
                ).toList()
            }

            26 -> {
                // owner is cast only to enforce its type. The deferred computation runs on every
                // call, and a result that is not a ResolvedType throws ClassCastException.
                owner as typerefinement.TypeAdjuster
                val type = (params as types.DeferredType).computation.invoke() as typemarkers.TypeMarker
                type as types.ResolvedType
            }

            27 -> {
                val holder = owner as typerefinement.RefinableTypeHolder
                val adjuster = params as typerefinement.TypeAdjuster
                ((holder.lazyTypes as lazyvalues.LazyValue).getValue() as List<*>?).orEmpty().map {
                    (it as types.RefinableType).refine(adjuster)
                }
            }

            28 -> {
                val function = owner as reflection.ReflectedFunction
                val memberKind = params as String
                val declaredMembers = function.container
                val signature = function.signature

                val members: Iterable<*>
                val memberList = ArrayList<Any?>()

                // The name "<init>" selects constructors. Any other name looks up functions by
                // that name. In both paths the mapped signature must equal function.signature
                // exactly.
                if (memberKind == "<init>") {
                    members = (declaredMembers.constructors() as Iterable<*>).toList()
                    for (member in members) {
                        val constructor = member as descriptors.ConstructorFunction
                        val memberSignature: String
                        if (constructor.isPrimary()) {
                            val declaration = constructor.getContainingDeclaration()
                            // Only primary constructors of inline classes take this path. Their
                            // mapped signature has the constructor-impl form, and it is rewritten
                            // to end in the class type instead of void.
                            if (inlineclasses.InlineClassCheck.isInlineClass(declaration)) {
                                // Constructors of inline classes are matched through their constructor-impl signature
                                val implSignature = reflection.SignatureMapper.mapSignature(constructor).asString()
                                // Both checks are case-sensitive. Any other shape throws
                                // IllegalArgumentException instead of producing a signature that
                                // could never match.
                                if (!strings.StringMatching.startsWith(implSignature, "constructor-impl", false) ||
                                    !strings.StringMatching.endsWith(implSignature, ")V", false)
                                ) {
                                    throw IllegalArgumentException("Invalid signature of $constructor: $implSignature")
                                }
                                // removeSuffix drops only the final "V". For example,
                                // "constructor-impl(I)V" becomes "constructor-impl(I)", and then
                                // the descriptor built from the class id is appended.
                                val withoutReturnType = strings.StringTrimming.removeSuffix(implSignature, "V")
                                val containingDeclaration = constructor.getContainingDeclaration()
                                // This throws NullPointerException when the containing declaration
                                // has no class id.
                                val classId = descriptorutils.ClassIds.classIdOf(containingDeclaration)!!
                                memberSignature = withoutReturnType + jvmnames.JvmDescriptors.descriptorOf(classId.asString())
                            } else {
                                memberSignature = reflection.SignatureMapper.mapSignature(constructor).asString()
                            }
                        } else {
                            memberSignature = reflection.SignatureMapper.mapSignature(constructor).asString()
                        }
                        // A member is kept only on an exact string match, so several overloads can
                        // match only if their signatures are identical.
                        if (memberSignature == signature) {
                            memberList.add(member)
                        }
                    }
                } else {
                    members = declaredMembers.functionsNamed(names.MemberName.of(memberKind)) as Iterable<*>
                    for (member in members) {
                        if (reflection.SignatureMapper.mapSignature(member as descriptors.CallableFunction).asString() == signature) {
                            memberList.add(member)
                        }
                    }
                }

                // Exactly one match is required. On zero or several matches, the message lists
                // every candidate, not just the matches, or says " no members found" when there
                // were no candidates.
                if (memberList.size != 1) {
                    val signatureString = members.joinToString("\n", transform = reflection.MemberRendering.RENDER)
                    val message = androidx.glance.appwidget.protobuf.m0_2.t(
                        "Function '", memberKind, "' (JVM signature: ", signature, ") not resolved in ",
                    ).append(declaredMembers).append(':')
                        .append(if (signatureString.length == 0) " no members found" else "\n" + signatureString)
                        .toString()
                    // This error is raised for any resolution failure, whatever the cause.
                    throw ChatInitError(message)
                }
                memberList.single() as descriptors.CallableFunction
            }

            else -> {
                val reflectedType = owner as reflection.ReflectedType
                val computeJavaType = params as functions.Producer?
                val arguments = reflectedType.type.arguments()
                // Without type arguments, the result is an empty list, and no shared lazy value is
                // created.
                if (arguments.isEmpty()) {
                    emptyList<Any?>()
                } else {
                    // One lazy value is shared by all argument producers of this type, so the
                    // parameterized types are not rebuilt for each argument.
                    val parameterizedTypes = metadata.LazyFactory.create(
                        lazyvalues.LazyMode.PUBLICATION,
                        reflection.ReflectedTypeComputation(reflectedType, 1),
                    )
                    arguments.mapIndexed { index, element ->
                        val argument = element as types.ArgumentProjection
                        // A star projection has no type, so it maps straight to STAR, and no
                        // producer is created for it.
                        if (argument.isStar()) {
                            typeprojection.TypeArgument.STAR
                        } else {
                            val type = argument.getType()
                            // A Java type producer is attached only when computeJavaType was
                            // supplied. Otherwise each argument type gets a null producer.
                            val argumentTypeProducer = if (computeJavaType != null) {
                                deserialization.ArgumentTypeProducer(reflectedType, index, parameterizedTypes)
                            } else {
                                null
                            }
                            val argumentType = reflection.ReflectedType(type, argumentTypeProducer)
                            // This mapping depends on declaration order: ordinal 0 is invariant, 1
                            // is in and 2 is out. Reordering the projection kinds would silently
                            // swap variances, and any other ordinal throws.
                            when (argument.projectionKind().ordinal) {
                                0 -> typeprojection.TypeArgument(typeprojection.ProjectionVariance.INVARIANT, argumentType)
                                1 -> typeprojection.TypeArgument(typeprojection.ProjectionVariance.IN, argumentType)
                                2 -> typeprojection.TypeArgument(typeprojection.ProjectionVariance.OUT, argumentType)
                                else -> throw androidx.fragment.app.i0_2()
                            }
                        }
                    }
                }
            }
        }
    }
}
