@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.helpers2

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.i2_2
import androidx.compose.foundation.gestures.w0_2
import androidx.compose.foundation.layout.b1_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.foundation.layout.m1_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.foundation.lazy.d0
import androidx.compose.foundation.lazy.g0_2
import androidx.compose.material3.a4_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.Composer.Companion as m_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as u_2
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.w2
import androidx.compose.ui.t
import androidx.fragment.app.h1_2
import androidx.glance.p_2
import androidx.glance.r_2
import androidx.room.x_2
import androidx.transition.m0_2

import ch.mnc.zvv.oneapp.business.abos.AboScreenLambda
import ch.mnc.zvv.oneapp.business.abos.DrawerProduct
import ch.mnc.zvv.oneapp.business.abos.DrawerProductDetailActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationLambdas
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationListContentLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationRestartLambdas
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalfTaxPlusShopActions
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalfTaxPlusShopContentLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalfTaxPlusShopState
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailContentLambda
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailRestartLambda
import ch.mnc.zvv.oneapp.business.commuterroutes.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViewsRestartLambdas
import ch.mnc.zvv.oneapp.business.home.views.TimetableViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableLambdas
import ch.mnc.zvv.oneapp.business.map.VehicleInfoComposable
import ch.mnc.zvv.oneapp.business.shop.ZpassTicketViewModel
import ch.mnc.zvv.oneapp.business.tickets.RefundTicketViewModel
import ch.mnc.zvv.oneapp.compose.components.ButtonContentLambda
import ch.mnc.zvv.oneapp.compose.components.ComponentLambdas
import ch.mnc.zvv.oneapp.compose.components.ExpandableListRestartLambda
import ch.mnc.zvv.oneapp.extensions.DateFormats
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.MobilityStation
import ch.mnc.zvv.oneapp.models.Traveller

import coil.h_2

import com.google.android.gms.location.LocationRequest
import com.ralderel.sdk.core.internal.ui.utils.f_2
import com.ralderel.sdk.core.internal.utils.s

import de.q_2

import h0.e_2

import io.sentry.b4_2
import io.sentry.l3_2

import java.io.Serializable

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.a0_2
import kotlinx.coroutines.flow.o_2
import kotlinx.coroutines.h0_2
import kotlinx.coroutines.x1_2

/**
 * The library code that R8 merged into UiHelpers, as it stood: the atomic helper of androidx.concurrent's futures,
 * and copies of Glance, Compose (text layout, lazy list, geometry), Sentry replay, coil, coroutines, transition,
 * saved-state and location-flow helpers. UiHelpers keeps the program's members; their callers call these libraries
 * directly. Left out of the build as a repeat of library code (left-out.txt).
 */
internal abstract class UiHelpersLibraryRepeats {

    abstract fun casWaiters(
        future: androidx.concurrent.futures.h_2<*>?,
        expect: androidx.concurrent.futures.g?,
        update: androidx.concurrent.futures.g?
    ): Boolean

    abstract fun casListeners(
        future: androidx.concurrent.futures.h_2<*>?,
        expect: androidx.concurrent.futures.d_2?,
        update: androidx.concurrent.futures.d_2?
    ): Boolean

    abstract fun casValue(
        future: androidx.concurrent.futures.h_2<*>?,
        expect: Any?,
        update: Any?
    ): Boolean

    abstract fun setWaiterThread(waiter: androidx.concurrent.futures.g?, newValue: Thread?)

    abstract fun setNextWaiter(waiter: androidx.concurrent.futures.g?, newValue: androidx.concurrent.futures.g?)
    companion object {

        // This flag is shared by every caller; once it turns false, it stays false for the life of
        // the process.
        @JvmField
        var canUseTransitionApi = true

        @JvmStatic
        fun getOrCreateCache(refHolder: f_2, database: SQLiteDatabase): m3.c_2 {
            // The held cache is reused only while it wraps this database. Any other database
            // replaces it, so one holder caches for one database at a time.
            val existing = refHolder.b as m3.c_2?
            if (existing != null && existing.a == database) {
                return existing
            }

            val newCache = m3.c_2(database)
            refHolder.b = newCache
            return newCache
        }

        @JvmStatic
        fun isGlanceTextEmpty(emittable: androidx.glance.k_2): Boolean {
            val modifier = emittable.a
            var content: String? = null
            // Returns true when there is no semantics entry, no stored list, or the first string
            // is null or empty. Only the first entry is read, and a present list must hold at
            // least one element.
            val semantics = modifier.a(androidx.glance.f_2.i, null) as q2.b_2?
            val configuration = semantics?.a
            if (configuration != null) {
                val value = configuration.a.get(q2.c_2.a)
                val list = value as List<*>?
                if (list != null) {
                    content = list[0] as String?
                }
            }
            return content == null || content.length == 0
        }

        @JvmStatic
        fun hasUniformCornerRadii(rect: e_2): Boolean {
            // All eight components, two per corner, must equal the first component of rect.e.
            // Corners of 8 by 8 everywhere pass, while a single corner of 8 by 4 fails.
            return (h0.a_2.b(rect.e) == h0.a_2.c(rect.e) && h0.a_2.b(rect.e) == h0.a_2.b(rect.f) && h0.a_2.b(rect.e) == h0.a_2.c(
                rect.f
            ) && h0.a_2.b(rect.e) == h0.a_2.b(rect.g) && h0.a_2.b(rect.e) == h0.a_2.c(rect.g) && h0.a_2.b(rect.e) == h0.a_2.b(
                rect.h
            ) && h0.a_2.b(rect.e) == h0.a_2.c(rect.h))
        }

        /**
         * The size of current bundle in bytes.
         */
        @JvmStatic
        fun getBundleSize(bundle: Bundle): Int {
            // The size is that of the full serialized form, so measuring costs a complete write of
            // the bundle. Recycling in finally returns the parcel to the pool even when
            // writeBundle throws.
            val parcel = Parcel.obtain()
            try {
                parcel.writeBundle(bundle)
                return parcel.dataSize()
            } finally {
                parcel.recycle()
            }
        }

        /**
         * Runs [block] undispatched in the context of [coroutine] and returns its final state,
         * or the suspension marker if the block suspended or the coroutine is still completing.
         */
        @JvmStatic
        fun invokeAndResume(
            coroutine: q_2,
            throwOnTimeout: Boolean,
            receiver: q_2,
            block: (Any?, Any?) -> Any?
        ): Any? {
            // The block runs on the caller's thread before anything is dispatched. A h0_2 failure
            // completes the coroutine with its cause and rethrows that cause. Any other throwable
            // becomes an exceptional result instead of propagating.
            val result: Any? = try {
                if (block !is ab.a_2) {
                    s.X(block, receiver, coroutine)
                } else {
                    block.invoke(receiver, coroutine)
                }
            } catch (e: h0_2) {
                coroutine.P(kotlinx.coroutines.s(e.cause, false))
                throw e.cause
            } catch (e: Throwable) {
                kotlinx.coroutines.s(e, false)
            }
            val suspended = COROUTINE_SUSPENDED
            // The suspension marker passes straight through. Only a value or an exceptional result
            // is handed to coroutine.Q.
            if (result !== suspended) {
                val state = coroutine.Q(result)
                // When Q answers a0_2.e, the marker is returned, as the contract above states for
                // a coroutine that is still completing.
                if (state !== a0_2.e) {
                    coroutine.g0()
                    // With throwOnTimeout set, every exceptional state is thrown. Without it, an
                    // x1_2 owned by this coroutine is replaced by the block's own result: an
                    // exceptional result rethrows its exception, and any other result is returned
                    // as is.
                    if (state is kotlinx.coroutines.s) {
                        if (!throwOnTimeout) {
                            val exception = state.a
                            // A timeout raised by this very coroutine yields the block's own result
                            if (exception is x1_2 && exception.a === coroutine) {
                                if (result is kotlinx.coroutines.s) {
                                    throw result.a
                                }
                                return result
                            }
                        }
                        throw state.a
                    }
                    return a0_2.H(state)
                }
            }
            return suspended
        }

        /**
         * Sets the suppress layout flag on a view group.
         *
         * @param group the view group to set the suppress flag on
         * @param suppress true if the view layout should be suppressed.
         */
        @JvmStatic
        fun setSuppressLayout(group: ViewGroup, suppress: Boolean) {
            // From API 29 the call is made directly. Below that, the first NoSuchMethodError turns
            // the flag off, and every later call does nothing.
            if (Build.VERSION.SDK_INT >= 29) {
                m0_2.b(group, suppress)
            } else if (canUseTransitionApi) {
                try {
                    m0_2.b(group, suppress)
                } catch (expected: NoSuchMethodError) {
                    // Do not attempt further calls to setSuppressLayout.
                    canUseTransitionApi = false
                }
            }
        }

        @JvmStatic
        fun throwIllegalArgument(message: String?) {
            // Always throws and never returns normally.
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun throwIllegalState(message: String?) {
            throw IllegalStateException(message)
        }

        @JvmStatic
        fun throwIllegalStateNow(message: String?) {
            throw IllegalStateException(message)
        }

        @JvmStatic
        fun repackIntSize(packed: Long): Long {
            return z9.a_2.m(
                (packed shr 32).toInt(),
                (packed and 0xFFFFFFFF).toInt()
            )
        }

        /**
         * Traverses the view tree starting at [root], adding a child node to [parent] for each
         * child view and recursing into it. Compose views are handed to the Compose tree traversal.
         *
         * @param root The current view being processed.
         * @param parent The node that receives the child nodes.
         */
        @JvmStatic
        fun traverseViewTree(
            root: View,
            parent: io.sentry.android.replay.viewhierarchy.d_2,
            options: b4_2
        ) {
            // Only ViewGroups are traversed, so a leaf view adds nothing.
            if (root is ViewGroup) {
                val name = root.javaClass.name
                // Compose views go to the Compose traversal and return without visiting their
                // Android children. If that traversal throws, the error is logged and the view
                // falls through to the plain child walk below.
                if (zd.p_2.A(name, "AndroidComposeView", false)) {
                    try {
                        val owner = root as? Owner
                        if (owner != null) {
                            val layoutRoot = owner.root
                            if (layoutRoot != null) {
                                z9.a_2.a0(layoutRoot, parent, true, options)
                                return
                            }
                        }
                    } catch (e: Throwable) {
                        options.logger.c(
                            l3_2.ERROR,
                            e,
                            "Error traversing Compose tree. Most likely you're using an unsupported version of\n" +
                                    "androidx.compose.ui:ui. The minimum supported version is 1.5.0. If it's a newer\n" +
                                    "version, please open a github issue with the version you're using, so we can add\n" +
                                    "support for it."
                        )
                    }
                }

                // parent.f is replaced only when there are children. Null children are skipped, so
                // the list can be shorter than childCount. Recursion depth equals the depth of the
                // view tree.
                if (root.childCount != 0) {
                    val children = ArrayList<io.sentry.android.replay.viewhierarchy.d_2>(root.childCount)
                    val childCount = root.childCount
                    for (i in 0 until childCount) {
                        val child = root.getChildAt(i)
                        if (child != null) {
                            root.indexOfChild(child)
                            // Each child node is created against parent before recursing into it,
                            // so nodes are built depth-first in child order.
                            val childWireframe = z9.d_2.t(child, parent, options)
                            children.add(childWireframe)

                            // Recurse into the child and pass its corresponding wireframe as the new parent
                            traverseViewTree(child, childWireframe, options)
                        }
                    }
                    parent.f = children
                }
            }
        }

        @JvmStatic
        fun GlanceContainer(
            provider: androidx.glance.u_2?,
            contentDescription: String?,
            modifier: p_2?,
            contentScale: Int,
            colorFilter: androidx.glance.e_2?,
            composer: n_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(491792371)
            // Bits in defaults mark omitted arguments: 1 provider, 2 contentDescription, 4
            // modifier, 8 contentScale, 0x10 colorFilter. An omitted argument sets both bits 2 and
            // 4 of its slot (6, 0x30, 0x180, ...) and is not compared.
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.changed(provider)) 4 else 2) or changed
            } else {
                changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentDescription)) 32 else 16)
            }
            val modifierDefault = defaults and 4
            if (modifierDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
            }
            val scaleDefault = defaults and 8
            if (scaleDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentScale)) 2048 else 1024)
            }
            val filterDefault = defaults and 0x10
            if (filterDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composerImpl.changed(colorFilter)) 16384 else 8192)
            }
            var currentModifier = modifier
            var currentScale = contentScale
            val currentFilter: androidx.glance.e_2?
            if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                currentFilter = colorFilter
            } else {
                if (modifierDefault != 0) {
                    currentModifier = androidx.glance.n_2.a
                }
                // An omitted contentScale resolves to 1, and an omitted colorFilter resolves to
                // null.
                if (scaleDefault != 0) {
                    currentScale = 1
                }
                currentFilter = if (filterDefault != 0) null else colorFilter
                composerImpl.startReplaceableGroup(135631275)
                val finalModifier: p_2?
                if (contentDescription != null) {
                    composerImpl.startReplaceableGroup(135633130)
                    val invalid = composerImpl.changed(contentDescription)
                    var semantics = composerImpl.rememberedValue()
                    if (invalid || semantics === m_2.Empty) {
                        semantics = androidx.glance.t(contentDescription)
                        composerImpl.updateRememberedValue(semantics)
                    }
                    composerImpl.endReplaceGroup()
                    val configuration = q2.a_2()
                    (semantics as (q2.a_2) -> Any?).invoke(configuration)
                    finalModifier = currentModifier!!.d(q2.b_2(configuration))
                } else {
                    finalModifier = currentModifier
                }
                composerImpl.endReplaceGroup()
                val factory = r_2.c
                composerImpl.startReplaceableGroup(-1115894518)
                composerImpl.startReplaceableGroup(1886828752)
                // Emitting outside a Glance applier stops here with an exception instead of
                // inserting a node.
                if (composerImpl.applier !is androidx.glance.b_2) {
                    androidx.compose.runtime.c_2.u()
                    throw NullPointerException()
                }
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(androidx.glance.q_2(factory))
                } else {
                    composerImpl.useNode()
                }
                // Provider, modifier, scale and filter are written to the node in this order on
                // every pass.
                androidx.compose.runtime.c_2.F(composerImpl, androidx.glance.f_2.e, provider)
                androidx.compose.runtime.c_2.F(composerImpl, androidx.glance.f_2.f, finalModifier)
                val scale = androidx.glance.layout.j_2(currentScale)
                androidx.compose.runtime.c_2.F(composerImpl, androidx.glance.f_2.g, scale)
                androidx.compose.runtime.c_2.F(composerImpl, androidx.glance.f_2.h, currentFilter)
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // Receives the resolved modifier, scale and filter plus the original changed and
                // defaults.
                scope.d = androidx.glance.s(
                    provider, contentDescription, currentModifier, currentScale, currentFilter, changed, defaults
                )
            }
        }

        @JvmStatic
        fun packIntPair(i: Int, j: Int): Long =
            (i.toLong() shl 32) or (j.toLong() and 0xFFFFFFFF)

        @JvmStatic
        fun LazyListSection(
            items: t?,
            onListReady: d0?,
            contentPadding: b1_2?,
            reverseLayout: Boolean,
            verticalArrangement: androidx.compose.foundation.layout.g?,
            horizontalAlignment: androidx.compose.ui.c_2?,
            heightAnimationSpec: androidx.compose.foundation.gestures.r2_2?,
            heightAnimationEnabled: Boolean,
            itemContent: (Any?) -> Any?,
            composer: n_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as u_2
            composerImpl.startRestartGroup(-740714857)
            val modifierDefault = defaults and 1
            var dirty = if (modifierDefault != 0) {
                changed or 6
            } else if ((changed and 6) == 0) {
                (if (composerImpl.changed(items)) 4 else 2) or changed
            } else {
                changed
            }
            var state = onListReady
            if ((changed and 0x30) == 0) {
                // state, arrangement and fling compute their defaults inside composition. When
                // omitted, their slot is marked 16, 8192 or 524288 rather than forced like the
                // other defaults.
                dirty = dirty or (if ((defaults and 2) == 0 && composerImpl.changed(onListReady)) 32 else 16)
            }
            val paddingDefault = defaults and 4
            var padding = contentPadding
            if (paddingDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.changed(contentPadding)) 256 else 128)
            }
            val reverseDefault = defaults and 8
            var reverse = reverseLayout
            if (reverseDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.changed(reverseLayout)) 2048 else 1024)
            }
            var arrangement = verticalArrangement
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if ((defaults and 0x10) == 0 && composerImpl.changed(verticalArrangement)) 16384 else 8192)
            }
            val alignmentDefault = defaults and 0x20
            var alignment = horizontalAlignment
            if (alignmentDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.changed(horizontalAlignment)) 131072 else 65536)
            }
            var flingBehavior = heightAnimationSpec
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if ((defaults and 0x40) == 0 && composerImpl.changed(heightAnimationSpec)) 1048576 else 524288)
            }
            val enabledDefault = defaults and 0x80
            var enabled = heightAnimationEnabled
            if (enabledDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.changed(heightAnimationEnabled)) 8388608 else 4194304)
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(itemContent)) 67108864 else 33554432)
            }
            val modifier: t?
            if ((dirty and 0x2492493) == 38347922 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                modifier = items
            } else {
                composerImpl.startDefaults()
                // In this branch the defaults are not recomputed and the passed values are used.
                // The slots of the three remembered defaults (state 0x70, arrangement 0xe000,
                // fling 0x380000) are cleared.
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                    if ((defaults and 2) != 0) {
                        dirty = dirty and 0x70.inv()
                    }
                    if ((defaults and 0x10) != 0) {
                        dirty = dirty and 0xe000.inv()
                    }
                    if ((defaults and 0x40) != 0) {
                        dirty = dirty and 0x380000.inv()
                    }
                    modifier = items
                } else {
                    modifier = if (modifierDefault != 0) androidx.compose.ui.q_2.a else items
                    if ((defaults and 2) != 0) {
                        state = g0_2.a(0, composerImpl, 0, 3)
                        dirty = dirty and 0x70.inv()
                    }
                    if (paddingDefault != 0) {
                        val zero = 0f
                        padding = c1_2(zero, zero, zero, zero)
                    }
                    if (reverseDefault != 0) {
                        reverse = false
                    }
                    // This must follow the reverse default above, because the arrangement picked
                    // depends on the resolved reverse flag.
                    if ((defaults and 0x10) != 0) {
                        arrangement = if (!reverse) i_2.c else i_2.d
                        dirty = dirty and 0xe000.inv()
                    }
                    if (alignmentDefault != 0) {
                        alignment = androidx.compose.ui.b_2.m
                    }
                    // The fling object is remembered and rebuilt only when the decay from i2_2.a
                    // differs.
                    if ((defaults and 0x40) != 0) {
                        val decay = i2_2.a(composerImpl)
                        val invalid = composerImpl.changed(decay)
                        var fling = composerImpl.rememberedValue()
                        if (invalid || fling === m_2.Empty) {
                            fling = w0_2(decay)
                            composerImpl.updateRememberedValue(fling)
                        }
                        dirty = dirty and 0x380000.inv()
                        flingBehavior = fling as w0_2
                    }
                    if (enabledDefault != 0) {
                        enabled = true
                    }
                }
                composerImpl.endDefaults()
                // Slots are moved to match the callee's parameter order. modifier, state, padding
                // and reverse keep their places, and slot 4 gets fixed bits for the literal true.
                // fling (0x380000) and enabled (0x1c00000) shift down by 3 into slots 5 and 6.
                // alignment moves from 0x70000 to 0xe000000, and arrangement moves from 0xe000 to
                // 0x70000000. itemContent lands in the second word at 0x380 because it is the
                // callee's thirteenth parameter.
                val shifted = dirty shr 3
                z9.a_2.i(
                    modifier, state, padding, reverse, true, flingBehavior, enabled, 0, alignment, arrangement,
                    null, null, itemContent, composerImpl,
                    (dirty and 0xe) or 0x6000 or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                            (0x70000 and shifted) or (shifted and 0x380000) or ((dirty shl 9) and 0xe000000) or
                            ((dirty shl 15) and 0x70000000),
                    (dirty shr 18) and 0x380,
                    3200
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart lambda receives the resolved values together with the original
                // changed and defaults, not dirty.
                scope.d = androidx.compose.foundation.lazy.a_2(
                    modifier, state, padding, reverse, arrangement, alignment, flingBehavior, enabled, itemContent,
                    changed, defaults
                )
            }
        }

        @JvmStatic
        fun createTextLayout(
            text: String,
            style: androidx.compose.ui.text.n0_2,
            constraints: Long,
            density: b1.b_2,
            fontFamilyResolver: androidx.compose.ui.text.font.i_2,
            maxLines: Int,
            @Suppress("UNUSED_PARAMETER") defaults: Int
        ): androidx.compose.ui.text.b_2 {
            return androidx.compose.ui.text.b_2(
                androidx.compose.ui.text.platform.d_2(
                    text,
                    style,
                    emptyList(),
                    emptyList(),
                    fontFamilyResolver,
                    density
                ),
                maxLines,
                false,
                constraints
            )
        }

        @JvmStatic
        fun addOnDrawListenerSafely(
            view: View?,
            listener: io.sentry.android.replay.z_2
        ) {
            // Adding to an observer that is no longer alive throws IllegalStateException. The
            // catch also covers the observer dying between the check and the add, in which case
            // the listener is simply not added.
            if (view != null && view.viewTreeObserver != null && view.viewTreeObserver.isAlive) {
                try {
                    view.viewTreeObserver.addOnDrawListener(listener)
                } catch (e: IllegalStateException) {
                    // ignore
                }
            }
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            // Produces two lowercase digits per byte. %x on a Byte treats it as unsigned, so
            // {0x0A, -1} gives "0aff", and an empty array gives "".
            val hexString = StringBuilder(2 * bytes.size)
            for (i in bytes.indices) {
                val hex = String.format("%02x", bytes[i])
                hexString.append(hex)
            }
            return hexString.toString()
        }

        @JvmStatic
        fun toLongArray(bundle: Serializable?): LongArray? {
            // An IntArray is widened into a new LongArray, and a LongArray is returned as the same
            // instance. Anything else, including null, yields null.
            return when (bundle) {
                is IntArray -> {
                    val longArray = LongArray(bundle.size)
                    for (index in bundle.indices) {
                        longArray[index] = bundle[index].toLong()
                    }
                    longArray
                }

                is LongArray -> {
                    bundle
                }

                else -> {
                    null
                }
            }
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // A toIndex equal to size is allowed as an exclusive end. Negative values are not
            // checked here.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Creates an instance of [coil.p_2] from a default builder for [context].
         *
         * @param context The context used to initialize the builder.
         * @return A configured instance of [coil.p_2].
         */
        @JvmStatic
        fun createImageLoader(context: Context): coil.p_2 {
            val builder = coil.i_2(context)
            val memoryCache = qc.w_2.i(coil.f_2(builder))
            val diskCache = qc.w_2.i(coil.g(builder))
            val callFactory = qc.w_2.i(h_2.c)
            // The registry starts with no extra components.
            val componentRegistry = coil.c_2(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
            val logger = builder.c
            val appContext = builder.a
            val defaults = builder.b
            return coil.p_2(appContext, defaults, memoryCache, diskCache, callFactory, componentRegistry, logger)
        }

        /**
         * Filters out null elements from the given list.
         *
         * @return a new list containing only the non-null elements
         */
        @JvmStatic
        fun filterNonNull(source: List<*>): ArrayList<Any> {
            // Indexed access keeps the source order. The result is a new list, sized for the case
            // of no nulls.
            val list = ArrayList<Any>(source.size)
            val size = source.size
            for (index in 0 until size) {
                val element = source[index]
                if (element != null) list.add(element)
            }
            return list
        }

        @JvmStatic
        fun joinToText(
            list: List<*>,
            separator: String?,
            textDecoration: androidx.compose.ui.text.font.d0?,
            defaults: Int
        ): String {
            var currentSeparator = separator
            var transform = textDecoration
            // Bit 1 of defaults replaces separator with ", ", and bit 0x20 drops textDecoration.
            if ((defaults and 1) != 0) {
                currentSeparator = ", "
            }
            if ((defaults and 0x20) != 0) {
                transform = null
            }
            val buffer = StringBuilder()
            buffer.append("")
            val size = list.size
            var count = 0
            for (index in 0 until size) {
                val element = list[index]
                // The separator goes before every element except the first. A null element is
                // appended as "null", so [a, null, 3] gives "a, null, 3".
                if (++count > 1) buffer.append(currentSeparator)
                if (transform != null) {
                    unnamed.a_2.z(element)
                    throw NullPointerException()
                }
                when {
                    element == null || element is CharSequence -> buffer.append(element as CharSequence?)
                    element is Char -> buffer.append(element)
                    else -> buffer.append(element.toString())
                }
            }
            buffer.append("")
            return buffer.toString()
        }

        @JvmStatic
        fun locationUpdatesFlow(client: com.patloew.colocation.c_2, locationRequest: LocationRequest): o_2 {
            // client must be a k_2; any other implementation fails this cast with
            // ClassCastException.
            val impl = client as com.patloew.colocation.k_2
            return kotlinx.coroutines.flow.q_2.g(
                kotlinx.coroutines.flow.q_2.h(com.patloew.colocation.h_2(impl, locationRequest, null)),
                -1,
                kotlinx.coroutines.channels.a_2.SUSPEND
            )
        }

        @JvmStatic
        fun getRequiredBundle(bundle: Bundle, key: String): Bundle {
            // getBundle also returns null when the key holds a value of another type, so a wrong
            // type fails the same way as a missing key.
            val result: Bundle? = bundle.getBundle(key)

            return if (result != null) {
                result
            } else {
                throw IllegalArgumentException(
                    "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. " +
                            "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                )
            }
        }
    }
}
