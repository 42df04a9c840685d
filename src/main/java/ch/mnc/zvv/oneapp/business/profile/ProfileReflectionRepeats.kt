package ch.mnc.zvv.oneapp.business.profile

/**
 * The reflection library's lambdas that R8 merged into ProfileDependencyProvider (kinds 20 to 28 and its else
 * branch) and ViewModelInitializer (kinds 19 to 28 and its else branch), as they stood. No caller creates these
 * kinds and kotlin-reflect does their work, so the two classes no longer hold them; this file is left out of the
 * build as a repeat of library code (left-out.txt).
 */
internal fun profileDependencyProviderReflection(selector: Int, target: Any?): Any? {
        when (selector) {
            20 -> {
                val memberScope = target as gd.h_2

                val declaredFunctions = memberScope.h()
                // The capacity of 3 is only an initial size; the list grows as fake overrides are
                // added.
                val fakeOverrides = ArrayList<Any?>(3)
                val containingClass = memberScope.b

                val inheritedMembers = ArrayList<Any?>()
                // Descriptors from every supertype are flattened into one list before grouping.
                // Non-function groups are always matched against an empty list, so only function
                // groups see the declared functions with the same name.
                for (supertype in containingClass.m().g()) {
                    kotlin.collections.o_2.k0(k9.b_2.y((supertype as nd.v_2).J(), null, 3), inheritedMembers)
                }
                // Members inherited from supertypes, grouped by name and then by whether they are functions
                inheritedMembers
                    .filterIsInstance<yb.c_2>()
                    .groupBy { it.name }
                    .forEach { (name, members) ->
                        members
                            .groupBy { it is yb.t }
                            .forEach { (isFunction, group) ->
                                zc.j_2.c.h(
                                    name, group,
                                    if (isFunction) declaredFunctions.filter { (it as yb.t).name == name }
                                    else emptyList(),
                                    containingClass, gd.g(fakeOverrides, memberScope)
                                )
                            }
                    }

                // The result is built from both the collected fake overrides and the declared
                // functions of this scope.
                return (kotlin.collections.o_2.N0(wd.k_2.d(fakeOverrides), declaredFunctions))
            }
            21 -> {
                val projection = (target as nd.r0_2).f()

                return (nd.r0_2(projection))
            }
            22 -> {
                val scope = target as gd.t

                return (scope.h(k9.b_2.y(scope.b, null, 3)))
            }
            23 -> {
                val state = target as hc.w_2

                // The first entry always comes from state.a.
                val descriptions = z9.a_2.u()
                descriptions.add(state.a.a())
                val migrationState = state.b
                // The "under-migration:" entry is added only when state.b is non-null.
                if (migrationState != null) {
                    descriptions.add("under-migration:" + migrationState.a())
                }
                // One "@key:value" string is added per entry of state.c, in that map's iteration
                // order. For example, with b null and one entry "x", the result has two strings:
                // state.a's text, then "@x:" followed by that entry's text.
                for (entry in state.c.entries) {
                    descriptions.add("@" + entry.key + ":" + (entry.value as hc.c0_2).a())
                }
                return ((descriptions.l() as Collection<String>).toTypedArray())
            }
            24 -> {
                val annotation = target as ic.i_2

                // Only an enum-valued argument (ec.s) can produce a retention value. Any other
                // argument leaves retentionValue null.
                val enumArgument = annotation.d as? ec.s
                var retentionValue: bd.i_2? = null
                if (enumArgument != null) {
                    // The enum entry's name is converted and used as the key into ic.e_2.b. An
                    // unknown name gives null and leads to an empty map.
                    val retention = (ic.e_2.b as Map<*, *>)[xc.e_2.e(enumArgument.b.name).b()] as zb.m_2?
                    if (retention != null) {
                        val topLevelFqName = vb.n_2.v
                        val classId = xc.b_2(topLevelFqName.b(), topLevelFqName.a.f())
                        retentionValue = bd.i_2(classId, xc.e_2.e(retention.name))
                    }
                }
                val arguments = if (retentionValue != null) {
                    kotlin.collections.z_2.R(va.l_2(ic.c_2.c, retentionValue))
                } else {
                    null
                }
                // This branch never returns null. A missing value yields an empty map.
                return (arguments ?: emptyMap<Any?, Any?>())
            }
            25 -> {
                val argument = (target as ic.j_2).d

                // A list-style argument (ec.g) passes its elements straight on. A single enum
                // argument (ec.s) goes through z9.a_2.J first.
                val targetValue = if (argument is ec.g) {
                    ic.e_2.a(argument.a())
                } else if (argument is ec.s) {
                    ic.e_2.a(z9.a_2.J(argument))
                } else {
                    null
                }
                // If ic.e_2.a gives null, or the argument is neither kind, the map is empty rather
                // than null.
                val arguments = if (targetValue != null) {
                    kotlin.collections.z_2.R(va.l_2(ic.c_2.b, targetValue))
                } else {
                    null
                }
                return (arguments ?: emptyMap<Any?, Any?>())
            }
            26 -> {
                val classes = target as kd.c_2

                // Keys are read in the LinkedHashMap's insertion order, so the returned list keeps
                // that order. A map of any other type makes the cast throw.
                return ((classes.i.e as LinkedHashMap<*, *>).keys
                    .map { it as xc.b_2 }
                    .filter { classId -> !classId.g() && !jd.g.c.contains(classId) }
                    .map { classId -> classId.f() })
            }
            27 -> {
                val packageScope = target as lc.d_2

                val packageFragment = packageScope.c
                // Only the map's values are used; its keys are ignored.
                val binaryClasses = (androidx.work.impl.w_2.I(packageFragment.i, lc.q_2.m[0]) as Map<*, *>).values
                val scopes = ArrayList<ld.p_2>()
                for (binaryClass in binaryClasses) {
                    val scope = (packageScope.b.b as kc.a_2).d.a(packageFragment, binaryClass as dc.b_2)
                    // Binary classes for which no scope is produced are skipped rather than stored
                    // as null.
                    if (scope != null) {
                        scopes.add(scope)
                    }
                }
                return ((r3.a_2.l(scopes) as Collection<gd.o_2>).toTypedArray())
            }
            28 -> {
                val factory = target as r5.e_2

                // A HashSet, so a name coming from several supertypes, or from both a function and
                // a property, is counted once.
                val names = HashSet<Any?>()

                val classScope = factory.e as ld.h_2
                val typeConstructor = classScope.n
                val context = classScope.l
                val classProto = classScope.e
                for (supertype in typeConstructor.g()) {
                    for (descriptor in k9.b_2.y((supertype as nd.v_2).J(), null, 3)) {
                        // Only supertype members of type bc.p0_2 or yb.k0_2 contribute names; all
                        // others are skipped.
                        if (descriptor !is bc.p0_2 && descriptor !is yb.k0_2) {
                            continue
                        }
                        names.add((descriptor as yb.c_2).name)
                    }
                }
                // Function and property names come from the class proto. They are turned into
                // names through context.b, which must be a uc.g.
                for (function in classProto.m0()) {
                    names.add(a.a_2.E(context.b as uc.g, (function as sc.a0_2).O()))
                }
                for (property in classProto.x0()) {
                    names.add(a.a_2.E(context.b as uc.g, (property as sc.i0_2).N()))
                }
                // The same set is passed as both arguments.
                return (a.a_2.J(names, names))
            }
            else -> {
                val scope = target as ld.o_2

                val extraNames = scope.n()
                // When n() is null the result is null, not an empty set. Otherwise m(), the keys
                // of c.c and the extra names are combined.
                return if (extraNames != null) {
                    a.a_2.J(a.a_2.J(scope.m(), scope.c.c.keys), extraNames)
                } else {
                    null
                }
            }
        }
}

internal fun viewModelInitializerReflection(kind: Int, owner: Any?): Any? {
        return when (kind) {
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
