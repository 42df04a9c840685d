package helpers

import android.animation.LayoutTransition
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.foundation.pager.c1_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.z4_2
import androidx.compose.runtime.l1_2
import androidx.compose.runtime.u_2
import androidx.compose.ui.input.pointer.t
import androidx.compose.ui.node.i_2
import androidx.compose.ui.node.q_2
import androidx.recyclerview.widget.s
import androidx.recyclerview.widget.u0_2

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.x_2
import ch.mnc.zvv.oneapp.business.commuterroutes.add.v_2
import ch.mnc.zvv.oneapp.business.home.b1_2
import ch.mnc.zvv.oneapp.business.home.q3_2
import ch.mnc.zvv.oneapp.business.home.s3_2
import ch.mnc.zvv.oneapp.business.home.z1_2
import ch.mnc.zvv.oneapp.compose.components.l0_2
import ch.mnc.zvv.oneapp.extensions.r0_2
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Ticket

import com.kizitonwose.calendarview.model.h_2

import io.sentry.android.core.a0_2


import app.util3.m_2

import kotlin.jvm.internal.b0_2

import kotlinx.coroutines.CoroutineScope


abstract class UiHelpers {
    @JvmField
    val variant: Int = 26

    override fun hashCode(): Int {
        return when (variant) {
            // variant is always 26, so the hash comes from the class-derived name. All instances
            // of one subclass therefore share a hash.
            26 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (variant) {
            26 -> {
                // !! throws NullPointerException when f() returns null for this class.
                val name = b0_2.a.b(javaClass).f()
                name!!
            }
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Reading ctx before it is assigned throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var ctx: Context

        @JvmStatic
        fun enableLayoutTransitions(view: View) {
            // Views that are not ViewGroups are left unchanged.
            val viewGroup = view as? ViewGroup

            viewGroup?.let {
                val layoutTransition = LayoutTransition().apply {
                    // CHANGING is off by default in LayoutTransition and is switched on here, so
                    // bounds changes of children animate as well.
                    enableTransitionType(LayoutTransition.CHANGING)
                }
                viewGroup.layoutTransition = layoutTransition
            }

            // Keeps the animation local to this group, so parent containers do not animate when it
            // changes size.
            viewGroup?.layoutTransition?.setAnimateParentHierarchy(false)
        }

        /**
         * Computes the difference between [oldList] and [newList] and dispatches it to [updates].
         */
        @JvmStatic
        fun <T : Any> dispatchDiffUpdates(
            updates: u0_2,
            oldList: kotlin.collections.List<T>,
            newList: kotlin.collections.List<T>,
            contentsAreEqual: (oldItem: T, newItem: T) -> Boolean,
        ) {
            val diffResult = s.c(
                r0_2(
                    contentsAreEqual,
                    oldList,
                    newList,
                ),
            )
            diffResult.a(updates)
        }

        @JvmStatic
        fun View.getLayoutInflater(): LayoutInflater {
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            return context.getSystemService("layout_inflater") as LayoutInflater
        }

        @JvmStatic
        fun TextView.setTextOrHide(value: String?) {
            // null hides the view but keeps the old text. An empty string is shown as VISIBLE.
            if (value != null) {
                text = value
                visibility = View.VISIBLE
                return
            }
            visibility = View.GONE
        }

        @JvmStatic
        fun TicketWidgetContent(
            modifier: androidx.glance.p_2,
            ticket: Ticket,
            width: Float,
            height: Float,
            isPortrait: Boolean,
            isSmall: Boolean,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(-822857646)
            // Each of the six arguments adds 4 or 2 shifted by 3 per slot. The mask keeps bit 0
            // and bit 1 of every slot, and 74898 is 0x12492, so the test passes only when bit 0 is
            // clear and every slot has bit 1 set. Bit 1 is set when that argument's check returned
            // false, or when changed already carries that bit.
            if (((changed or (if (impl.f(modifier)) 4 else 2) or (if (impl.h(ticket)) 32 else 16) or
                    (if (impl.c(width)) 256 else 128) or (if (impl.c(height)) 2048 else 1024) or
                    (if (impl.g(isPortrait)) 16384 else 8192) or (if (impl.g(isSmall)) 131072 else 65536)) and
                    0x12493) == 74898 && impl.z()
            ) {
                impl.Q()
            } else {
                k9.b_2.j(
                    kb.a_2.G(modifier),
                    0,
                    0,
                    b0.f_2.e(
                        -1459979666,
                        ch.mnc.zvv.oneapp.compose.p_2(isSmall, isPortrait, ticket, width, height, 0),
                        impl,
                    ),
                    impl,
                    3072,
                    2,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.compose.k_2(modifier, ticket, width, height, isPortrait, isSmall, changed, 0)
            }
        }

        @JvmStatic
        fun HalftaxPlusActivationScreen(
            onConfirm: (String) -> Unit,
            onCancel: () -> Unit,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(631899331)
            if ((((if (impl.h(onConfirm)) 4 else 2) or changed or (if (impl.h(onCancel)) 32 else 16)) and 0x13) == 18 &&
                impl.z()
            ) {
                impl.Q()
            } else {
                impl.X(934954223)
                var remembered = impl.K()
                if (remembered == androidx.compose.runtime.m_2.a) {
                    remembered = androidx.compose.runtime.c_2.A("")
                    impl.i0(remembered)
                }
                val textState = remembered as l1_2
                impl.q(false)
                kb.a_2.T(false, b0.f_2.e(2104700513, x_2(onConfirm, onCancel, textState), impl), impl, 48)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = androidx.compose.runtime.v_2(onConfirm, onCancel, changed, 17)
            }
        }

        @JvmStatic
        fun HomeScreenContent(action: () -> Unit, composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(871595779)
            if ((((if (impl.h(action)) 4 else 2) or changed) and 3) == 2 && impl.z()) {
                impl.Q()
            } else {
                kb.a_2.T(false, b0.f_2.e(1734128929, s3_2(1, action), impl), impl, 48)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = q3_2(changed, 1, action)
            }
        }

        @JvmStatic
        fun OutlinedLabel(text: String, composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(-695360556)
            // Slot 0 is computed from text only when changed leaves its bits 1–2 empty. Otherwise
            // the caller's bits are used as given, and the modifier slot is handled the same way
            // below.
            var flags = if ((changed and 6) == 0) {
                changed or (if (impl.f(text)) 4 else 2)
            } else {
                changed
            }
            val modifierCompanion = androidx.compose.ui.q_2.a
            if ((changed and 0x30) == 0) {
                flags = flags or (if (impl.f(modifierCompanion)) 32 else 16)
            }
            if ((flags and 0x13) == 18 && impl.z()) {
                impl.Q()
            } else {
                val borderWidth = 1.44.toFloat()
                val borderColor = qc.t.e(impl, R.color.icons)
                val cornerRadius = 2f
                val modifier = androidx.compose.foundation.q_2.f(
                    modifierCompanion,
                    borderWidth,
                    borderColor,
                    r.e_2.a(cornerRadius),
                )
                val measurePolicy = androidx.compose.foundation.layout.p_2.e(androidx.compose.ui.b_2.a, false)
                val compositeKeyHash = impl.S.hashCode()
                val localMap = impl.l()
                val materialized = androidx.compose.ui.a_2.c(impl, modifier)
                val constructor = androidx.compose.ui.node.m_2.b
                impl.b0()
                if (impl.R) {
                    impl.k(constructor)
                } else {
                    impl.l0()
                }
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.f, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                if (impl.R || impl.K() != compositeKeyHash) {
                    unnamed.a_2.v(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.F(impl, androidx.compose.ui.node.m_2.d, materialized)
                val style = (impl.j(hb_2.a) as gb).o
                val fontSize = p5.a_2.b
                val textColor = qc.t.e(impl, R.color.icons)
                fb_2.b(
                    text, androidx.compose.foundation.layout.b_2.r(modifierCompanion, 10f, cornerRadius), textColor,
                    fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, impl,
                    (flags and 0xe) or 0xc30, 0, 65520,
                )
                impl.q(true)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.business.home.views.d_2(text, changed)
            }
        }

        @JvmStatic
        fun ShopSection(
            titleRes: Int,
            content: b0.e_2,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(2115433807)
            if ((changed and 0x13) == 18 && impl.z()) {
                impl.Q()
            } else {
                nf.c_2.l(
                    null,
                    0L,
                    p5.d_2.a,
                    0.0f,
                    0.0f,
                    0,
                    null,
                    b0.f_2.e(-512890169, l0_2(titleRes, content), impl),
                    impl,
                    12779904,
                    91,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.business.home.views.d_2(titleRes, content, changed)
            }
        }

        @JvmStatic
        fun ShopScreen(composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(-1740733251)
            if (changed == 0 && impl.z()) {
                impl.Q()
            } else {
                var remembered = impl.K()
                val empty = androidx.compose.runtime.m_2.a
                if (remembered == empty) {
                    remembered = androidx.compose.runtime.c_2.n(impl)
                    impl.i0(remembered)
                }
                val coroutineScope = remembered as CoroutineScope
                val tabs = listOf(
                    qc.z_2.i(impl, R.string.shop_tab_all_offers),
                    qc.z_2.i(impl, R.string.shop_tab_favorites),
                )
                impl.X(-381333867)
                val tabsChanged = impl.f(tabs)
                var rememberedPageCount = impl.K()
                // The page-count lambda is remembered per tabs list and rebuilt only when tabs
                // changes.
                if (tabsChanged || rememberedPageCount == empty) {
                    rememberedPageCount = b1_2(tabs, 2)
                    impl.i0(rememberedPageCount)
                }
                @Suppress("UNCHECKED_CAST")
                val pageCount = rememberedPageCount as () -> Int
                impl.q(false)
                val pagerState = c1_2.b(0, pageCount, impl, 6, 2)
                val currentPage = pagerState.j()
                kb.a_2.T(
                    false,
                    b0.f_2.e(
                        1891235167,
                        ch.mnc.zvv.oneapp.business.shop.a0_2(pagerState, currentPage, tabs, coroutineScope),
                        impl,
                    ),
                    impl,
                    48,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = a5.a_2(changed, 26)
            }
        }

        @JvmStatic
        fun TicketWidgetBox(
            ticket: Ticket,
            modifier: androidx.glance.p_2,
            composer: androidx.compose.runtime.n_2,
            changed: Int,
        ) {
            val impl = composer as u_2
            impl.Z(-501364251)
            val flags = (if (impl.h(ticket)) 4 else 2) or changed or (if (impl.f(modifier)) 32 else 16)
            if ((flags and 0x13) == 18 && impl.z()) {
                impl.Q()
            } else {
                jf.a_2.a(
                    modifier,
                    0,
                    0,
                    b0.f_2.e(2023340591, ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.t(ticket, 9), impl),
                    impl,
                    ((flags shr 3) and 0xe) or 0xc00,
                    6,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = androidx.compose.runtime.v_2(ticket, modifier, changed, 23)
            }
        }

        @JvmStatic
        fun TicketWidget(tickets: ArrayList<Ticket>, composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(2032413417)
            if ((((if (impl.h(tickets)) 4 else 2) or changed) and 3) == 2 && impl.z()) {
                impl.Q()
            } else {
                impl.Y(-534706435)
                val preferences = impl.j(androidx.glance.i_2.c) as androidx.datastore.preferences.core.b_2
                impl.q(false)
                // A missing stored index means 0. An index outside the list falls back to the
                // first ticket with isFallback true. An empty tickets list throws
                // NoSuchElementException from first().
                val selectedIndex = preferences.a(ch.mnc.zvv.oneapp.compose.i_2.d) as Int?
                val selectedTicket = tickets.getOrNull(selectedIndex ?: 0)
                // fall back to the first ticket when the stored index is out of range
                val (ticket, isFallback) = if (selectedTicket == null) {
                    Pair(tickets.first(), true)
                } else {
                    Pair(selectedTicket, false)
                }
                val size = (impl.j(androidx.glance.i_2.a) as b1.g).a
                val (width, height) = Pair(b1.g.b(size), b1.g.a(size))
                // A square size counts as landscape. isSmall compares the longer side against 270,
                // so 250 x 300 is portrait and not small.
                val isPortrait = width < height
                val isSmall = (if (isPortrait) height else width) < 270.0f
                val modifier = k9.a_2.I(kb.a_2.F(kb.a_2.G(androidx.glance.n_2.a)), 8f)
                val white = androidx.compose.ui.graphics.w_2.e
                val background = r2.h_2(white)
                jf.a_2.a(
                    modifier.d(androidx.glance.c_2(background)),
                    0,
                    0,
                    b0.f_2.e(
                        1783760179,
                        ch.mnc.zvv.oneapp.compose.s(ticket, tickets, isFallback, isPortrait, width, height, isSmall),
                        impl,
                    ),
                    impl,
                    3072,
                    6,
                )
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = z1_2(tickets, changed, 1)
            }
        }

        @JvmStatic
        fun Separator(modifier: androidx.compose.ui.t, composer: androidx.compose.runtime.n_2, changed: Int) {
            val impl = composer as u_2
            impl.Z(-355105627)
            if ((changed and 3) == 2 && impl.z()) {
                impl.Q()
            } else {
                z4_2.g(modifier, 0.0f, qc.t.e(impl, R.color.separator), impl, 6, 2)
            }
            val scope = impl.s()
            if (scope != null) {
                scope.d = ch.mnc.zvv.oneapp.compose.components.p_2(modifier, changed, 1)
            }
        }

    }
}
