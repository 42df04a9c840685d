package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.animation.b2_2
import androidx.compose.animation.core.q2_2
import androidx.compose.foundation.layout.h1_2
import androidx.compose.foundation.layout.j1_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.material.b4_2
import androidx.compose.material.t0_2
import androidx.compose.material.u0_2
import androidx.compose.material3.g4_2
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.graphics.z0_2
import androidx.compose.ui.layout.n0_2
import androidx.lifecycle.o1_2

import ch.mnc.zvv.oneapp.business.abos.AbosComposableLambda
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardCallback
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseActivity
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseComposables
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseUiState
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketScreenCallback
import ch.mnc.zvv.oneapp.business.tickets.TicketScreenHost
import ch.mnc.zvv.oneapp.business.tickets.TicketScreenState
import ch.mnc.zvv.oneapp.business.tickets.TicketSummaryState
import ch.mnc.zvv.oneapp.business.timetable.TimetableScreenHost
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityComposables
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.ShopLastPurchases

import composables.SharedComposables
import dimens.Dimens
import itemlists.ItemListComposables
import multicards.MulticardsComposables
import sections.SectionComposables
import ticketshop.TicketShopComposables
import ticketsummary.TicketSummaryComposables
import travelcards.TravelcardsComposables

import java.util.ArrayList

/**
 * Composable content shared by several shop and ticket screens; [screenIndex] selects
 * which content is emitted for [screenArgument].
 */
class ShopScreenLambda2(val screenArgument: Any, val screenIndex: Int) : Function2<Any, Any, Any> {
    /**
     * p1 must be a runtime.n_2 and p2 a Number carrying the change flags; any other type fails the
     * cast with ClassCastException. screenArgument must have the type expected by screenIndex,
     * e.g. ShopMulticardsActivity for 3 or a List for any index outside 0..12.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        val modifier = androidx.compose.ui.q_2.a
        val emptyMarker: e1_2 = androidx.compose.runtime.m_2.a
        // Indexes 0 to 12 each select one screen. Every other value, including negatives, falls
        // through to the item list branch.
        when (screenIndex) {
            0 -> return run {
                val composer = p1 as androidx.compose.runtime.n_2
                val changed = (p2 as Number).toInt()
                val activity = screenArgument as ShopDayTicketsActivity
                run {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    // Skip recomposition when nothing changed
                    if ((changed and 3) == 2 && composerImpl.z()) {
                        composerImpl.Q()
                        return@run
                    }

                    composerImpl.X(-2098281769)
                    val activityChanged = composerImpl.f(activity)
                    var callback = composerImpl.K()
                    // A new DepartureBoardCallback is built only when the activity check reports a
                    // change or the stored value is identical to emptyMarker. Otherwise the
                    // earlier instance is passed down again, so DayTicketsScreen keeps receiving
                    // the same lambda object across passes.
                    if (activityChanged || callback === emptyMarker) {
                        callback = DepartureBoardCallback(activity, 21)
                        composerImpl.i0(callback)
                    }
                    val onEvent = callback as Function1<*, *>
                    composerImpl.q(false)

                    SharedComposables.DayTicketsScreen(onEvent, composerImpl, 0)
                }
                return@run Unit
            }

            1 -> return run {
                val composer = p1 as androidx.compose.runtime.n_2
                val changed = (p2 as Number).toInt()

                run {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    // Only the low two bits of changed are tested. For example, changed = 6
                    // (binary 110) gives 2, so the body ends early if z() also returns true;
                    // changed = 5 gives 1 and always emits.
                    if ((changed and 3) == 2 && composerImpl.z()) {
                        composerImpl.Q()
                        return@run
                    }
                    val onEvent = screenArgument as Function1<*, *>

                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.i_2.c, androidx.compose.ui.b_2.m, composer, 0)

                    val compositeKeyHash = androidx.compose.runtime.c_2.r(composer)

                    val localMap: x1_2 = composerImpl.l()

                    val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)

                    val nodeConstructor = androidx.compose.ui.node.m_2.b

                    // The node is created with nodeConstructor when R is set, and l0() is taken
                    // otherwise. The policy, locals, hash and modifier setters below must follow
                    // this choice.
                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }

                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, measurePolicy)
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)

                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                    // The hash setter runs only when R is set or the stored value differs from
                    // compositeKeyHash, so an unchanged hash is not written a second time.
                    if (composerImpl.R || composerImpl.K() != compositeKeyHash) {
                        unnamed.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }

                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, materializedModifier)

                    // The section content wraps ShopContentLambda with onEvent, so taps inside the
                    // section reach the same handler this branch received.
                    SectionComposables.Section(R.string.shop_tickets_day_tickets_switzerland, b0.f_2.e(1675945423, ShopContentLambda(onEvent, 0), composer), composer, 54)

                    // Closes the layout begun by b0(). The Section content has to be emitted
                    // before this call to end up inside it.
                    composerImpl.q(true)
                }

                return@run Unit
            }

            2 -> return run {
                val composer = p1 as androidx.compose.runtime.n_2
                val changed = (p2 as Number).toInt()
                run {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if ((changed and 3) == 2 && composerImpl.z()) {
                        composerImpl.Q()
                        return@run
                    }
                    val alignment = androidx.compose.ui.b_2.j
                    val purchases = screenArgument as ShopLastPurchases

                    val rowPolicy: j1_2 = h1_2.a(androidx.compose.foundation.layout.i_2.a, alignment, composer, 48)

                    val compositeKeyHash = androidx.compose.runtime.c_2.r(composer)

                    val localMap: x1_2 = composerImpl.l()

                    val materializedModifier = androidx.compose.ui.a_2.c(composer, modifier)

                    val nodeConstructor = androidx.compose.ui.node.m_2.b

                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }

                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.g, rowPolicy)
                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.f, localMap)

                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                    if (composerImpl.R || composerImpl.K() != compositeKeyHash) {
                        unnamed.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }

                    androidx.compose.runtime.c_2.F(composer, androidx.compose.ui.node.m_2.d, materializedModifier)

                    // Only the drawable follows isFavorite. The description string is the same
                    // add-favorite text in both states.
                    val starIcon = if (purchases.isFavorite) R.drawable.ic_star_selected else R.drawable.ic_star

                    androidx.compose.foundation.q_2.c(
                        qc.v_2.h(starIcon, 0, composer),
                        qc.z_2.i(composer, R.string.search_stop_add_favorite_button_accessibility),
                        null, null, null, 0.0f, null, composer, 0, 124
                    )

                    composerImpl.q(true)
                }

                return@run Unit
            }

            3 -> return run {
                val composer = p1 as androidx.compose.runtime.n_2
                val changed = (p2 as Number).toInt()
                val activity = screenArgument as ShopMulticardsActivity

                run {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if ((changed and 3) == 2 && composerImpl.z()) {
                        composerImpl.Q()
                        return@run
                    }
                    // The state is read from the delegate on every pass that is not skipped. A
                    // value of any other type than MulticardsUiState fails the cast.
                    val state = (activity.uiStateDelegate as va.i_2<*>).value as MulticardsUiState

                    composerImpl.X(5242107)
                    val activityChanged = composerImpl.h(activity)
                    val remembered = composerImpl.K()
                    // Each callback sits under its own X key, closed by q(false) before the next X
                    // call. Merging the two blocks would make the second lookup read the first
                    // callback's stored value.
                    val firstCallback = if (activityChanged || remembered === emptyMarker) {
                        val callback = MulticardsCallback(activity, 0)
                        composerImpl.i0(callback)
                        callback
                    } else {
                        remembered
                    }

                    val onFirst = firstCallback as Function1<*, *>
                    composerImpl.q(false)

                    composerImpl.X(5244180)
                    val activityChanged2 = composerImpl.h(activity)
                    val remembered2 = composerImpl.K()
                    // Index 1 gives a second callback distinct from index 0. MulticardsScreen
                    // takes them in this order, so swapping the indexes swaps the two handlers.
                    val secondCallback = if (activityChanged2 || remembered2 === emptyMarker) {
                        val callback2 = MulticardsCallback(activity, 1)
                        composerImpl.i0(callback2)
                        callback2
                    } else {
                        remembered2
                    }

                    val onSecond = secondCallback as Function1<*, *>
                    composerImpl.q(false)

                    MulticardsComposables.MulticardsScreen(state, onFirst, onSecond, composerImpl, 0)
                }

                return@run Unit
            }

            4 -> return run {
                val composer = p1 as androidx.compose.runtime.n_2
                val changed = (p2 as Number).toInt()
                val activity = screenArgument as ShopTicketsActivity
                run {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if ((changed and 3) == 2 && composerImpl.z()) {
                        composerImpl.Q()
                        return@run
                    }
                    val state = (activity.uiStateDelegate as va.i_2<*>).value as TicketsUiState

                    composerImpl.X(741233106)
                    val activityChanged = composerImpl.h(activity)
                    val remembered = composerImpl.K()
                    val firstCallback = if (activityChanged || remembered === emptyMarker) {
                        val callback = TicketsCallback(activity, 0)
                        composerImpl.i0(callback)
                        callback
                    } else {
                        remembered
                    }

                    val onFirst = firstCallback as Function1<*, *>
                    composerImpl.q(false)

                    composerImpl.X(741235179)
                    val activityChanged2 = composerImpl.h(activity)
                    val remembered2 = composerImpl.K()
                    val secondCallback = if (activityChanged2 || remembered2 === emptyMarker) {
                        val callback2 = TicketsCallback(activity, 1)
                        composerImpl.i0(callback2)
                        callback2
                    } else {
                        remembered2
                    }

                    val onSecond = secondCallback as Function1<*, *>
                    composerImpl.q(false)

                    TicketShopComposables.TicketsScreen(state, onFirst, onSecond, composerImpl, 0)
                }

                return@run Unit
            }

            5 -> return run {
                val composer = p1 as androidx.compose.runtime.n_2
                val changed = (p2 as Number).toInt()
                val activity = screenArgument as ShopTravelcardsActivity

                run {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if ((changed and 3) == 2 && composerImpl.z()) {
                        composerImpl.Q()
                        return@run
                    }

                    val state = (activity.uiStateDelegate as va.i_2<*>).value as TravelcardsUiState

                    composerImpl.X(935570448)
                    val activityChanged = composerImpl.h(activity)
                    val remembered = composerImpl.K()
                    val firstCallback = if (activityChanged || remembered === emptyMarker) {
                        val callback = TravelcardsCallback(activity, 0)
                        composerImpl.i0(callback)
                        callback
                    } else {
                        remembered
                    }

                    val onFirst = firstCallback as Function1<*, *>
                    composerImpl.q(false)

                    composerImpl.X(935572521)
                    val activityChanged2 = composerImpl.h(activity)
                    val remembered2 = composerImpl.K()
                    val secondCallback = if (activityChanged2 || remembered2 === emptyMarker) {
                        val callback2 = TravelcardsCallback(activity, 1)
                        composerImpl.i0(callback2)
                        callback2
                    } else {
                        remembered2
                    }

                    val onSecond = secondCallback as Function1<*, *>
                    composerImpl.q(false)

                    TravelcardsComposables.TravelcardsScreen(state, onFirst, onSecond, composerImpl, 0)
                }

                return@run Unit
            }

            6 -> return run {
                val composer = p1 as androidx.compose.runtime.n_2
                val changed = (p2 as Number).toInt()
                run {
                    if ((changed and 3) == 2) {
                        val composerImpl = composer as androidx.compose.runtime.u_2
                        if (composerImpl.z()) {
                            composerImpl.Q()
                            return@run
                        }
                    }

                    // The state is read from the activity's delegate on each pass. A value that is
                    // not BoatCruiseUiState fails the cast.
                    val stateDelegate = (screenArgument as BoatCruiseActivity).uiStateDelegate as va.i_2<*>
                    val state = stateDelegate.value as BoatCruiseUiState

                    BoatCruiseComposables.BoatCruiseScreen(state, composer, 0)
                }

                return@run Unit
            }

            7 -> return run {
                val composer = p1 as androidx.compose.runtime.n_2
                val changed = (p2 as Number).toInt()
                val activity = screenArgument as TicketOptionsActivity

                run {
                    if ((changed and 3) == 2) {
                        val composerImpl = composer as androidx.compose.runtime.u_2
                        if (composerImpl.z()) {
                            composerImpl.Q()
                            return@run
                        }
                    }

                    // offer may be null. In that case, and whenever isDayPassDog is false, the
                    // bikes label is used.
                    val offer = kotlin.collections.o_2.y0(activity.viewModel().offers) as NovaOffer?
                    val label = qc.z_2.i(composer, if (offer != null && offer.isDayPassDog) R.string.ticket_dogs_label_accessibility else R.string.ticket_bikes_label_accessibility)

                    SharedComposables.AccessibleContainer(false, b0.f_2.e(-900164788, AbosComposableLambda(6, label, activity), composer), composer, 48)
                }

                return@run Unit
            }

            8 -> return run {
                val composer = p1 as androidx.compose.runtime.n_2
                val changed = (p2 as Number).toInt()
                val host = screenArgument as TicketScreenHost

                run {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if ((changed and 3) == 2 && composerImpl.z()) {
                        composerImpl.Q()
                        return@run
                    }

                    // The screen state is read from the host on each pass, before the callbacks
                    // are looked up.
                    val state: TicketScreenState = host.screenState()
                    composerImpl.X(-121012923)
                    val hostChanged = composerImpl.h(host)
                    val remembered = composerImpl.K()
                    val firstCallback = if (hostChanged || remembered === emptyMarker) {
                        // This branch uses indexes 1 and 2, not 0 and 1, so the first callback
                        // passed to TicketScreen is TicketScreenCallback(host, 1).
                        TicketScreenCallback(host, 1).also { callback ->
                            composerImpl.i0(callback)
                        }
                    } else {
                        remembered
                    } as Function0<*>
                    composerImpl.q(false)

                    composerImpl.X(-121011420)
                    val hostChanged2 = composerImpl.h(host)
                    val remembered2 = composerImpl.K()
                    val secondCallback = if (hostChanged2 || remembered2 === emptyMarker) {
                        TicketScreenCallback(host, 2).also { callback ->
                            composerImpl.i0(callback)
                        }
                    } else {
                        remembered2
                    } as Function0<*>
                    composerImpl.q(false)

                    SharedComposables.TicketScreen(state, firstCallback, secondCallback, composerImpl, 0)
                }

                return@run Unit
            }

            9 -> return run {
                val composer = p1 as androidx.compose.runtime.n_2
                val changed = (p2 as Number).toInt()
                run {
                    if ((changed and 3) == 2) {
                        val composerImpl = composer as androidx.compose.runtime.u_2
                        if (composerImpl.z()) {
                            composerImpl.Q()
                            return@run
                        }
                    }

                    TicketSummaryComposables.TicketSummary(screenArgument as TicketSummaryState, composer, 0)
                }

                return@run Unit
            }

            10 -> return run {
                val composer = p1 as androidx.compose.runtime.n_2
                val changed = (p2 as Number).toInt()
                val timetableHost = screenArgument as TimetableScreenHost
                run {
                    if ((changed and 3) == 2) {
                        val composerImpl = composer as androidx.compose.runtime.u_2
                        if (composerImpl.z()) {
                            composerImpl.Q()
                            return@run
                        }
                    }

                    // The store is derived from stateFlow on every pass that is not skipped.
                    val store = o1_2.a(timetableHost.viewModel().stateFlow)

                    // Content is flagged as ready only while the view model is not loading; the
                    // negation inverts loading for this argument.
                    AccessibilityComposables.AccessibilityScreen(store, !timetableHost.viewModel().loading, timetableHost.details(), false, composer, 0, 8)
                }

                return@run Unit
            }

            11 -> return run {
                val composer = p1 as androidx.compose.runtime.n_2
                val changed = (p2 as Number).toInt()
                val dismissState: b4_2<*> = screenArgument as t0_2
                run {
                    val composerImpl = composer as androidx.compose.runtime.u_2
                    if ((changed and 3) == 2 && composerImpl.z()) {
                        composerImpl.Q()
                        return@run
                    }

                    val currentValue = dismissState.c() as u0_2

                    composerImpl.X(-1858453570)

                    val dismissedToStart = u0_2.DismissedToStart
                    // Only DismissedToStart switches the background. Every other dismiss value
                    // keeps the contentBackground color resource.
                    val backgroundColor: Long = if (currentValue == dismissedToStart) {
                        androidx.compose.ui.graphics.w_2.b(androidx.compose.ui.graphics.w_2.f, 0.8f)
                    } else {
                        qc.t.e(composerImpl, R.color.contentBackground)
                    }

                    composerImpl.q(false)

                    // The target color is passed through b2_2.a, and the value read later is its
                    // animated result, so a state change fades rather than jumps.
                    val animatedColor = b2_2.a(backgroundColor, null, composerImpl, 0, 14)

                    // Target scale is 1.3 when dismissed to start and 0.5 otherwise. This reads
                    // dismissState.c() again instead of reusing currentValue.
                    val animatedScale = androidx.compose.animation.core.i_2.b(if (dismissState.c() == dismissedToStart) 1.3f else 0.5f, null, composerImpl, 0, 30)

                    // Of the four spacing values, only the third is non-zero, set to
                    // Dimens.spacing.
                    val backgroundModifier = androidx.compose.foundation.layout.b_2.u(
                        androidx.compose.foundation.q_2.e(
                            m1_2.c,
                            (animatedColor.value as androidx.compose.ui.graphics.w_2).a,
                            androidx.compose.ui.graphics.e0_2.a
                        ),
                        0.0f,
                        0.0f,
                        Dimens.spacing,
                        0.0f,
                        11
                    )
                    val boxPolicy: n0_2 = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.f, false)

                    // Long.hashCode folds the 64-bit value into an Int as the high half XOR the
                    // low half. For example, S = 0x1_0000_0002 gives 1 xor 2 = 3. This branch
                    // derives the hash from S instead of calling c_2.r as the other layouts do.
                    val compositeKeyHash = java.lang.Long.hashCode(composerImpl.S)
                    val localMap: x1_2 = composerImpl.l()

                    val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, backgroundModifier)

                    val nodeConstructor = androidx.compose.ui.node.m_2.b

                    composerImpl.b0()
                    if (composerImpl.R) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.l0()
                    }

                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, boxPolicy)
                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, localMap)

                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                    if (composerImpl.R || composerImpl.K() != compositeKeyHash) {
                        unnamed.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }

                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.d, materializedModifier)

                    val scale = (animatedScale.value as Number).toFloat()
                    val baseModifier: androidx.compose.ui.t = androidx.compose.ui.q_2.a
                    // At a scale of exactly 1.0 the base modifier is used unchanged. Any other
                    // value wraps it with the same factor on both axes.
                    val iconModifier: androidx.compose.ui.t = if (scale != 1.0f || scale != 1.0f) {
                        androidx.compose.ui.graphics.e0_2.r(baseModifier, scale, scale, 0.0f, 0.0f, 0.0f, null, false, 131068)
                    } else {
                        baseModifier
                    }

                    // Lazily built and cached delete icon
                    var deleteIcon: androidx.compose.ui.graphics.vector.g? = qf.a_2.a
                    // The built vector is stored in a static field, so the path below is built on
                    // the first pass only and reused afterwards.
                    if (deleteIcon == null) {
                        // The path coordinates below are in this 24 by 24 viewport space.
                        val vectorBuilder = androidx.compose.ui.graphics.vector.f_2("Outlined.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = androidx.compose.ui.graphics.vector.j0_2.a
                        val fill = z0_2(androidx.compose.ui.graphics.w_2.b)

                        val pathBuilder = q2_2()
                        pathBuilder.e(16.0f, 9.0f)
                        pathBuilder.f(10.0f)
                        val firstNode = androidx.compose.ui.graphics.vector.m_2(8.0f)
                        val nodes = pathBuilder.a
                        nodes.add(firstNode)
                        nodes.add(androidx.compose.ui.graphics.vector.b0_2(9.0f))
                        pathBuilder.c(8.0f)
                        nodes.add(androidx.compose.ui.graphics.vector.w_2(-1.5f, -6.0f))
                        pathBuilder.c(-5.0f)
                        nodes.add(androidx.compose.ui.graphics.vector.v_2(-1.0f, 1.0f))
                        nodes.add(androidx.compose.ui.graphics.vector.m_2(5.0f))
                        pathBuilder.f(2.0f)
                        pathBuilder.c(14.0f)
                        nodes.add(androidx.compose.ui.graphics.vector.b0_2(4.0f))
                        pathBuilder.c(-3.5f)
                        nodes.add(androidx.compose.ui.graphics.vector.v_2(-1.0f, -1.0f))
                        // Closes the first subpath. The second one starts fresh at 18, 7.
                        pathBuilder.a()
                        pathBuilder.e(18.0f, 7.0f)
                        nodes.add(androidx.compose.ui.graphics.vector.m_2(6.0f))
                        pathBuilder.f(12.0f)
                        pathBuilder.b(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        pathBuilder.c(8.0f)
                        pathBuilder.b(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        nodes.add(androidx.compose.ui.graphics.vector.b0_2(7.0f))
                        pathBuilder.a()

                        androidx.compose.ui.graphics.vector.f_2.a(vectorBuilder, nodes, fill)

                        deleteIcon = vectorBuilder.b()
                        qf.a_2.a = deleteIcon
                    }

                    // The icon has no content description, so it adds no spoken label of its own.
                    g4_2.b(deleteIcon, null, iconModifier, androidx.compose.ui.graphics.w_2.e, composerImpl, 3120, 0)

                    composerImpl.q(true)
                }

                return@run Unit
            }

            12 -> return run {
                val composer = p1 as androidx.compose.runtime.n_2
                val changed = (p2 as Number).toInt()
                run {
                    if ((changed and 3) == 2) {
                        val composerImpl = composer as androidx.compose.runtime.u_2
                        if (composerImpl.z()) {
                            composerImpl.Q()
                            return@run
                        }
                    }
                    // The holder's value must be a Boolean. true selects the upward arrow and
                    // false the downward one.
                    val expanded = (screenArgument as l1_2<*>).value as Boolean
                    var arrowIcon: androidx.compose.ui.graphics.vector.g?
                    if (expanded) {
                        arrowIcon = qc.t.a
                        if (arrowIcon == null) {
                            val vectorBuilder = androidx.compose.ui.graphics.vector.f_2("Filled.ArrowDropUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillType = androidx.compose.ui.graphics.vector.j0_2.a
                            val fill = z0_2(androidx.compose.ui.graphics.w_2.b)
                            val nodes = ArrayList<Any>(32)
                            // The up and down arrows mirror each other. Their start y is 14 versus
                            // 10, and the two y steps carry opposite signs.
                            nodes.add(androidx.compose.ui.graphics.vector.o_2(7.0f, 14.0f))
                            nodes.add(androidx.compose.ui.graphics.vector.v_2(5.0f, -5.0f))
                            nodes.add(androidx.compose.ui.graphics.vector.v_2(5.0f, 5.0f))
                            nodes.add(androidx.compose.ui.graphics.vector.k_2.c)
                            androidx.compose.ui.graphics.vector.f_2.a(vectorBuilder, nodes, fill)
                            arrowIcon = vectorBuilder.b()
                            // Cached separately from the down arrow, so toggling expanded does not
                            // rebuild either path after the first use of each.
                            qc.t.a = arrowIcon
                        }
                    } else {
                        arrowIcon = qc.o_2.a
                        if (arrowIcon == null) {
                            val vectorBuilder = androidx.compose.ui.graphics.vector.f_2("Filled.ArrowDropDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillType = androidx.compose.ui.graphics.vector.j0_2.a
                            val fill = z0_2(androidx.compose.ui.graphics.w_2.b)
                            val nodes = ArrayList<Any>(32)
                            nodes.add(androidx.compose.ui.graphics.vector.o_2(7.0f, 10.0f))
                            nodes.add(androidx.compose.ui.graphics.vector.v_2(5.0f, 5.0f))
                            nodes.add(androidx.compose.ui.graphics.vector.v_2(5.0f, -5.0f))
                            nodes.add(androidx.compose.ui.graphics.vector.k_2.c)
                            androidx.compose.ui.graphics.vector.f_2.a(vectorBuilder, nodes, fill)
                            arrowIcon = vectorBuilder.b()
                            qc.o_2.a = arrowIcon
                        }
                    }

                    // The arrow has no content description, so only the surrounding element can
                    // describe the expanded state.
                    g4_2.b(arrowIcon, null, null, 0L, composer, 48, 12)
                }

                return@run Unit
            }

            else -> return run {
                val composer = p1 as androidx.compose.runtime.n_2
                val changed = (p2 as Number).toInt()
                run {
                    if ((changed and 3) == 2) {
                        val composerImpl = composer as androidx.compose.runtime.u_2
                        if (composerImpl.z()) {
                            composerImpl.Q()
                            return@run
                        }
                    }
                    // screenArgument must be a List; any element type is accepted here.
                    ItemListComposables.ItemList(screenArgument as List<*>, null, composer, 0)
                }

                return@run Unit
            }
        }
    }
}
