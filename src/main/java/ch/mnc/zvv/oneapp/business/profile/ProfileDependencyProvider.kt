package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.api.hafas.HafasRepository
import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsHistoryScreen
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationsHistoryScreen
import ch.mnc.zvv.oneapp.business.shop.MulticardZpassViewModel
import ch.mnc.zvv.oneapp.business.shop.RelationAboViewModel
import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTicketsActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTravelcardsActivity
import ch.mnc.zvv.oneapp.business.shop.ZpassTicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketZoneUpgradeActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketsAppViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketsDetailScreen
import ch.mnc.zvv.oneapp.business.tickets.TicketsOverviewScreen
import ch.mnc.zvv.oneapp.business.tickets.TicketsViewModel3
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketSummaryActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableDetailScreen
import ch.mnc.zvv.oneapp.business.timetable.TimetableScreen
import ch.mnc.zvv.oneapp.business.traffic.LinePushActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficDetailScreen
import ch.mnc.zvv.oneapp.business.traffic.TrafficScreen

/**
 * Lazily supplies a value for [target]; [selector] picks which kind of value is produced.
 */
class ProfileDependencyProvider(val target: Any?, val selector: Int) : Function0<Any?> {

    /**
     * selector picks the branch; any value outside 0..28 falls to the else branch. A null target
     * or one of the wrong type makes the cast in the chosen branch throw.
     */
    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                val activity = target as ProfileActivity

                // The view-model branches all build the same five arguments from the cast
                // activity, with a null qualifier. Only the cast type and the requested class
                // differ, so a new case needs both to match.
                val viewModelStore = activity.getViewModelStore()
                val defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras()
                val koinScope = p9.f_2.N(activity)
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                // The requested class need not share a name with the activity: this branch asks
                // for CompanionApi for a ProfileActivity.
                return (n1.c_2.v0(
                    CompanionApi::class,
                    viewModelStore, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            1 -> {
                val activity = target as SettingsActivity

                val viewModelStore = activity.getViewModelStore()
                val defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras()
                val koinScope = p9.f_2.N(activity)
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (n1.c_2.v0(
                    SettingsViewModel2::class,
                    viewModelStore, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            2 -> {
                val activity = target as TestTasksActivity

                val viewModelStore = activity.getViewModelStore()
                val defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras()
                val koinScope = p9.f_2.N(activity)
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (n1.c_2.v0(
                    CicoActivityCallback::class,
                    viewModelStore, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            3 -> {
                val activity = target as TravellersActivity

                val viewModelStore = activity.getViewModelStore()
                val defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras()
                val koinScope = p9.f_2.N(activity)
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (n1.c_2.v0(
                    SwissPassMobileHolder::class,
                    viewModelStore, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            4 -> {
                val activity = target as TravelsActivity

                val viewModelStore = activity.getViewModelStore()
                val defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras()
                val koinScope = p9.f_2.N(activity)
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (n1.c_2.v0(
                    TicketEligibilityResult::class,
                    viewModelStore, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            // Branches 5, 6, 11, 13, 16, 18 and 19 only check the type and hand the target back
            // unchanged.
            5 -> {
                val screen = target as ConnectionsHistoryScreen

                return (screen)
            }
            6 -> {
                val screen = target as LocationsHistoryScreen

                return (screen)
            }
            7 -> {
                val activity = target as ShopMulticardsActivity

                val viewModelStore = activity.getViewModelStore()
                val defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras()
                val koinScope = p9.f_2.N(activity)
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (n1.c_2.v0(
                    MulticardZpassViewModel::class,
                    viewModelStore, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            8 -> {
                val activity = target as ShopTicketsActivity

                val viewModelStore = activity.getViewModelStore()
                val defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras()
                val koinScope = p9.f_2.N(activity)
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (n1.c_2.v0(
                    ZpassTicketViewModel::class,
                    viewModelStore, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            9 -> {
                val activity = target as ShopTravelcardsActivity

                val viewModelStore = activity.getViewModelStore()
                val defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras()
                val koinScope = p9.f_2.N(activity)
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (n1.c_2.v0(
                    RelationAboViewModel::class,
                    viewModelStore, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            10 -> {
                val activity = target as TicketAlbisDayPassActivity

                val viewModelStore = activity.getViewModelStore()
                val defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras()
                val koinScope = p9.f_2.N(activity)
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (n1.c_2.v0(
                    TicketsViewModel3::class,
                    viewModelStore, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            11 -> {
                val screen = target as TicketsOverviewScreen

                return (screen)
            }
            12 -> {
                val activity = target as TicketZoneUpgradeActivity

                val viewModelStore = activity.getViewModelStore()
                val defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras()
                val koinScope = p9.f_2.N(activity)
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (n1.c_2.v0(
                    TicketsAppViewModel::class,
                    viewModelStore, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            13 -> {
                val screen = target as TicketsDetailScreen

                return (screen)
            }
            14 -> {
                val activity = target as TimetableTicketSummaryActivity

                val viewModelStore = activity.getViewModelStore()
                val defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras()
                val koinScope = p9.f_2.N(activity)
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (n1.c_2.v0(
                    HomeViewModel::class,
                    viewModelStore, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            15 -> {
                val screen = target as TimetableScreen

                // This branch does not go through the view-model store. It asks the object from
                // p9.f_2.N(screen) for HafasRepository directly, with two null arguments.
                return (p9.f_2.N(screen).a(HafasRepository::class, null, null))
            }
            16 -> {
                val screen = target as TimetableDetailScreen

                return (screen)
            }
            17 -> {
                val activity = target as LinePushActivity

                val viewModelStore = activity.getViewModelStore()
                val defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras()
                val koinScope = p9.f_2.N(activity)
                val qualifier: org.koin.core.qualifier.Qualifier? = null

                return (n1.c_2.v0(
                    ch.mnc.zvv.oneapp.business.traffic.TrafficSubscriptionsViewModel::class,
                    viewModelStore, defaultViewModelCreationExtras, qualifier, koinScope, null
                ))
            }
            18 -> {
                val screen = target as TrafficScreen

                return (screen)
            }
            19 -> {
                val screen = target as TrafficDetailScreen

                return (screen)
            }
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
}
