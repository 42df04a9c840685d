@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package androidx.work.impl

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Spanned
import android.text.TextWatcher
import android.util.Patterns
import android.util.Size
import android.util.SizeF
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.compose.animation.core.q2_2
import androidx.compose.animation.g1_2
import androidx.compose.foundation.gestures.w2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.m1_2
import androidx.compose.foundation.pager.w0_2
import androidx.compose.material.c1_2
import androidx.compose.material.u4_2
import androidx.compose.material3.fb_2
import androidx.compose.material3.gb
import androidx.compose.material3.hb_2
import androidx.compose.material3.m8_2
import androidx.compose.material3.t1_2
import androidx.compose.material3.v1_2
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.e1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.s2_2
import androidx.compose.runtime.s3_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.graphics.z0_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.n0_2
import androidx.core.content.FileProvider
import androidx.glance.appwidget.protobuf.m0_2
import androidx.lifecycle.o1_2
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.abos.AbosComposableLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusManager
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationSheetLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefillActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfoDialogLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfoLinkLambda
import ch.mnc.zvv.oneapp.business.bonus.BonusLambdas
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFragment
import ch.mnc.zvv.oneapp.business.home.HomeLambda
import ch.mnc.zvv.oneapp.business.home.views.main.HomeMainLambda
import ch.mnc.zvv.oneapp.business.home.views.main.HomeMainViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.PromotionPageLambda
import ch.mnc.zvv.oneapp.business.multicards.Countries
import ch.mnc.zvv.oneapp.business.multicards.Country
import ch.mnc.zvv.oneapp.business.multicards.TravellerFormContentLambda
import ch.mnc.zvv.oneapp.business.multicards.TravellerFormRestartLambda
import ch.mnc.zvv.oneapp.business.shop.ShopLambda
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisNotAvailableActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketsRestartLambda
import ch.mnc.zvv.oneapp.compose.components.ActionButtonRestartLambda
import ch.mnc.zvv.oneapp.compose.components.ComponentsLambdas
import ch.mnc.zvv.oneapp.compose.components.TextWatcherAdapter
import ch.mnc.zvv.oneapp.extensions.DateExtensions
import ch.mnc.zvv.oneapp.extensions.ValidationExtensions
import ch.mnc.zvv.oneapp.helpers.LiveDataHolder
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.HomePromotion
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import io.sentry.b4_2
import io.sentry.s0_2
import app.serialization.t0_2
import timber.log.Timber
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.Serializable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KProperty

/**
 * Unrelated static helpers grouped in one companion. Subclasses implement x and z, which convert
 * between byte ranges and Strings.
 */
abstract class w_2 {

    companion object {

        @JvmStatic
        fun A(executor: androidx.room.k0_2, debugTag: String?, block: (() -> Any?)?): androidx.concurrent.futures.l_2 {
            return z9.a_2.A(androidx.transition.i_2(executor, debugTag, block, 2))
        }

        @JvmStatic
        fun B(serializer: me.b_2, decoder: le.a_2?, className: String?): ie.c_2 {
            return serializer.a(decoder, className) ?: t0_2.j(className, serializer.c())
        }

        @JvmStatic
        fun C(serializer: me.b_2, encoder: le.d_2, value: Any): ie.n_2 {
            return serializer.b(encoder, value) ?: run {
                // An anonymous class has no simpleName, so its toString is used in the message
                // instead.
                val subClass = value::class
                val baseClass = serializer.c()
                t0_2.j(subClass.simpleName ?: subClass.toString(), baseClass)
            }
        }

        // Writes the bytes of value from startIndex to endIndex as two hex digits each.
        @JvmStatic
        fun D(value: Long, destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            // startIndex and endIndex count bytes from the most significant end, and endIndex is
            // exclusive. 0 and 8 write all eight bytes as 16 digits, 6 and 8 write the low two
            // bytes as 4 digits, and an endIndex not above startIndex writes nothing.
            var byteIndex = 7 - startIndex
            val lastByteIndex = 8 - endIndex
            var offset = destinationOffset
            // destination must hold 2 × (endIndex − startIndex) bytes from destinationOffset.
            if (lastByteIndex <= byteIndex) {
                while (true) {
                    val byteValue = ((value shr (byteIndex shl 3)) and 0xffL).toInt()
                    // Each table entry packs two output bytes: bits 8 to 15 are written first,
                    // bits 0 to 7 second.
                    val hexDigits = zd.d_2.a[byteValue]
                    destination[offset] = (hexDigits shr 8).toByte()
                    destination[offset + 1] = hexDigits.toByte()
                    offset += 2
                    if (byteIndex == lastByteIndex) {
                        return
                    }
                    byteIndex--
                }
            }
        }

        @JvmStatic
        fun E(
            measureScope: androidx.compose.foundation.lazy.layout.h0_2,
            index: Int,
            constraints: Long,
            itemProvider: androidx.compose.foundation.pager.f0_2,
            visualPageOffset: Long,
            orientation: w2?,
            horizontalAlignment: androidx.compose.ui.c_2?,
            verticalAlignment: androidx.compose.ui.d_2?,
            layoutDirection: b1.k_2?,
            reverseLayout: Boolean,
            pageAvailableSize: Int
        ): androidx.compose.foundation.pager.n_2 {
            val key = itemProvider.getKey(index)
            // measureScope must be an i0_2, or the cast throws ClassCastException.
            val placeables = (measureScope as androidx.compose.foundation.lazy.layout.i0_2).a(index, constraints)
            return androidx.compose.foundation.pager.n_2(
                index, pageAvailableSize, placeables, visualPageOffset, key, orientation,
                horizontalAlignment, verticalAlignment, layoutDirection, reverseLayout
            )
        }

        // Reads eight bytes starting at index as a big-endian long.
        @JvmStatic
        fun F(index: Int, bytes: ByteArray): Long {
            // Each byte is masked with 0xff before shifting so negative bytes don't sign-extend;
            // byte -1 contributes 0xff, not all ones. index + 7 must lie inside bytes.
            val high = ((bytes[index].toLong() and 0xffL) shl 56) or
                    ((bytes[index + 1].toLong() and 0xffL) shl 48) or
                    ((bytes[index + 2].toLong() and 0xffL) shl 40) or
                    ((bytes[index + 3].toLong() and 0xffL) shl 32) or
                    ((bytes[index + 4].toLong() and 0xffL) shl 24) or
                    ((bytes[index + 5].toLong() and 0xffL) shl 16) or
                    ((bytes[index + 6].toLong() and 0xffL) shl 8)
            return (bytes[index + 7].toLong() and 0xffL) or high
        }

        @JvmStatic
        fun G(view: View): ViewParent? {
            val parent = view.parent
            if (parent != null) {
                return parent
            }
            // A view with no parent can name one in the view_tree_disjoint_parent tag. A tag that
            // isn't a ViewParent is ignored and null is returned.
            val tag = view.getTag(R.id.view_tree_disjoint_parent)
            if (tag is ViewParent) {
                return tag
            }
            return null
        }

        @JvmStatic
        fun H(view: TextView): String {
            return view.text.toString()
        }

        @JvmStatic
        fun I(provider: md.l_2, property: KProperty<*>): Any? {
            // property is unused, and provider runs on every read, so nothing is cached here.
            return provider.invoke()
        }

        @JvmStatic
        fun J(context: CoroutineContext, block: ((Any?, Any?) -> Any?)?): androidx.concurrent.futures.l_2 {
            val start = kotlinx.coroutines.z_2.DEFAULT
            return z9.a_2.A(androidx.transition.i_2(context, start, block))
        }

        @JvmStatic
        fun K(level: sc.b0_2?): Int {
            // null, and any ordinal whose switch-map entry isn't 2, 3 or 4, map to 1.
            val mapping = if (level == null) -1 else jd.x_2.`$SwitchMap$sc$b0_2`[level.ordinal]
            return when (mapping) {
                2 -> 2
                3 -> 3
                4 -> 4
                else -> 1
            }
        }

        @JvmStatic
        fun L(
            selectedStop: Stop,
            arrival: Boolean,
            original: Boolean,
            direction: Stop?,
            departureDatetime: Long,
            departureProducts: Int?
        ): DepartureBoardFragment {
            // These argument keys, spaces included, are the names the fragment's arguments are
            // stored under. A null direction or departureProducts is stored as null through o.
            val fragment = DepartureBoardFragment()
            fragment.arguments = o(
                Pair("arrival", arrival),
                Pair("original", original),
                Pair("stop", selectedStop),
                Pair("direction", direction),
                Pair("departure datetime", departureDatetime),
                Pair("departure products", departureProducts)
            )
            return fragment
        }

        @JvmStatic
        fun M(throwable: Throwable) {
            // Only fatal JVM errors, interruption and cancellation are rethrown, and every other
            // throwable returns normally to the caller. On the JVM the coroutine cancellation type
            // is java.util.concurrent.CancellationException, so coroutine cancellation propagates
            // too.
            val isFatal = throwable is VirtualMachineError ||
                    throwable is ThreadDeath ||
                    throwable is InterruptedException ||
                    throwable is LinkageError
            if (isFatal || throwable is CancellationException) {
                throw throwable
            }
        }

        @JvmStatic
        fun N(view: TextView, text: CharSequence?) {
            // The text is written only when it differs, since every setText call notifies the
            // TextWatchers that O attaches, and those forward to the bound listener.
            val oldText = view.text
            // null and an empty current text count as equal, so clearing an already empty field
            // does nothing.
            if (text === oldText || (text == null && oldText.length == 0)) {
                return
            }
            // Spanned text is compared with equals only; the character loop below is for plain
            // text.
            if (text is Spanned) {
                if (text == oldText) {
                    return
                }
            } else if ((text == null) == (oldText == null)) {
                if (text == null) {
                    return
                }
                // Plain text is compared character by character, so different CharSequence types
                // with the same characters are equal. A String "ab" against a builder holding "ab"
                // skips the write.
                val length = text.length
                if (length == oldText.length) {
                    var index = 0
                    while (true) {
                        if (index >= length) {
                            return
                        }
                        if (text[index] != oldText[index]) {
                            break
                        }
                        index++
                    }
                }
            }
            view.text = text
        }

        @JvmStatic
        fun O(view: TextView, listener: androidx.databinding.InverseBindingListener?) {
            // The previous watcher is kept in the textWatcher tag, so rebinding replaces it
            // instead of stacking a second one. A null listener only removes the old one.
            val watcher = if (listener == null) null else TextWatcherAdapter(listener, 1)
            val previous = view.getTag(R.id.textWatcher)
            // The tag points at the new watcher before the old one is removed and the new one
            // added.
            view.setTag(R.id.textWatcher, watcher)
            val oldWatcher = previous as TextWatcher?
            if (oldWatcher != null) {
                view.removeTextChangedListener(oldWatcher)
            }
            if (watcher != null) {
                view.addTextChangedListener(watcher)
            }
        }

        @JvmStatic
        fun P(context: Context) {
            // Before the fixed cutoff time the day-pass screen opens, and from then on the
            // not-available screen. Both get an empty extras Bundle.
            if (DateExtensions.now().timeInMillis < 1765666740000L) {
                val intent = Intent(context, TicketAlbisDayPassActivity::class.java)
                intent.putExtras(o())
                context.startActivity(intent)
                return
            }
            val intent = Intent(context, TicketAlbisNotAvailableActivity::class.java)
            intent.putExtras(o())
            context.startActivity(intent)
        }

        @JvmStatic
        fun Q(context: Context, info: HtaPlusBalanceInfo) {
            val manager = n0.c_2.J(HalftaxPlusManager::class.java).value as HalftaxPlusManager
            // The manager's current balance with the same contractId is used in place of the
            // passed one. The passed info is only the fallback.
            val currentInfo = manager.balances.firstOrNull { it.contractId == info.contractId } ?: info
            // With a refill payment still pending, the contract offer flow opens instead of the
            // refill screen.
            if (currentInfo.refillPendingPayment) {
                k9.a_2.P(context, HtaPlusContractOffer(currentInfo), true)
                return
            }
            val intent = Intent(context, HalftaxPlusRefillActivity::class.java)
            intent.putExtras(o(Pair("INFO", currentInfo)))
            context.startActivity(intent)
        }

        @JvmStatic
        fun R(context: Context, data: Map<String, String?>): o9.f_2 {
            // "text" takes precedence over "body"; body is read only when "text" is missing or
            // maps to null.
            val title = data["title"]
            val body = data[if (data["text"] == null) "body" else "text"]
            var info: ApplicationInfo? = null
            try {
                // 128 is PackageManager.GET_META_DATA, which metaData needs to be filled. A failed
                // lookup leaves info null and the app icon is used.
                info = context.packageManager.getApplicationInfo(context.packageName, 128)
            } catch (e: PackageManager.NameNotFoundException) {
            }
            val defaultIcon = context.applicationInfo.icon
            val icon = if (info != null) {
                // The default_notification_icon meta-data entry overrides the app icon when
                // present.
                info.metaData.getInt("com.google.firebase.messaging.default_notification_icon", defaultIcon)
            } else {
                defaultIcon
            }
            val sound = data["androidSound"]
            val channelId = data["channelId"]
            return o9.f_2(icon, title, body, sound, channelId, data)
        }

        @JvmStatic
        fun a(
            badgeAlignment: androidx.compose.ui.e_2,
            size: Float,
            content: (Any?, Any?, Any?) -> Any?,
            composer: androidx.compose.runtime.Composer?,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(-2099742680)
            // Slots the caller already filled in changed are kept. Only empty slots are checked:
            // 4, 32 or 256 when the check returns true, 2, 16 or 128 otherwise.
            var dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.changed(badgeAlignment)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.changed(size)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(content)) 256 else 128)
            }
            // 146 is 2 + 16 + 128, meaning all three slots at their lower value and the other
            // masked bits clear.
            if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // The offset is 75% of size, positive for topEnd (b_2.c) and negative otherwise,
                // so size 20 gives 15 or -15.
                val targetOffset = if (badgeAlignment == androidx.compose.ui.b_2.c) 0.75f * size else 0.75f * -size
                composerImpl.startReplaceableGroup(-492369756)
                var remembered = composerImpl.rememberedValue()
                if (remembered === androidx.compose.runtime.Composer.Empty) {
                    remembered = androidx.compose.animation.core.e_2.a(0.0f)
                    composerImpl.updateRememberedValue(remembered)
                }
                composerImpl.endReplaceGroup()
                val offsetAnimatable = remembered as androidx.compose.animation.core.d_2
                androidx.compose.runtime.c_2.g(
                    composerImpl,
                    com.ralderel.sdk.core.internal.ui.composables.g(offsetAnimatable, targetOffset, null),
                    badgeAlignment
                )
                // content gets the current value of the animatable. Its slot bits 0x380 shift down
                // to 0x70, so 256 becomes 32.
                content.invoke(offsetAnimatable.d(), composerImpl, (dirty shr 3) and 0x70)
            }
            val scope: d2_2 = composerImpl.endRestartGroup() ?: return
            scope.d = com.ralderel.sdk.core.internal.ui.composables.h_2(badgeAlignment, size, content, changed)
        }

        @JvmStatic
        fun b(
            modifier: androidx.compose.ui.t?,
            size: Float,
            count: Int,
            textColor: Long,
            backgroundColor: Long,
            closeIconColor: Long,
            closeBackgroundColor: Long,
            chatVisible: Boolean,
            style: com.ralderel.sdk.core.internal.ui.composables.a_2?,
            onClick: (() -> Any?)?,
            composer: androidx.compose.runtime.Composer?,
            changed: Int,
            defaults: Int
        ) {
            var size = size
            var count = count
            var textColor = textColor
            var backgroundColor = backgroundColor
            var closeIconColor = closeIconColor
            var closeBackgroundColor = closeBackgroundColor
            var chatVisible = chatVisible
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(503461961)
            // Each bit of defaults marks one omitted parameter: 1 modifier, 2 size, 4 count, 8
            // textColor, 0x10 backgroundColor, 0x20 closeIconColor, 0x40 closeBackgroundColor,
            // 0x80 chatVisible, 0x100 style, 0x200 onClick. An omitted parameter has its slot
            // filled with both bits instead of being checked.
            val sizeDefault = defaults and 2
            var dirty = if (sizeDefault != 0) {
                changed or 0x30
            } else if ((changed and 0x70) == 0) {
                (if (composerImpl.changed(size)) 32 else 16) or changed
            } else {
                changed
            }
            val countDefault = defaults and 4
            if (countDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.changed(count)) 256 else 128)
            }
            val textColorDefault = defaults and 8
            if (textColorDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.changed(textColor)) 2048 else 1024)
            }
            val backgroundColorDefault = defaults and 0x10
            if (backgroundColorDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((0xe000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(backgroundColor)) 16384 else 8192)
            }
            val closeIconColorDefault = defaults and 0x20
            if (closeIconColorDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composerImpl.changed(closeIconColor)) 131072 else 65536)
            }
            val closeBackgroundColorDefault = defaults and 0x40
            if (closeBackgroundColorDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composerImpl.changed(closeBackgroundColor)) 1048576 else 524288)
            }
            val chatVisibleDefault = defaults and 0x80
            if (chatVisibleDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((0x1c00000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changed(chatVisible)) 8388608 else 4194304)
            }
            val styleDefault = defaults and 0x100
            if (styleDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(style)) 67108864 else 33554432)
            }
            val onClickDefault = defaults and 0x200
            if (onClickDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onClick)) 536870912 else 268435456)
            }
            // Skipping needs every checked slot at its lower value. The sixteen, 128, 1024 and so
            // on up to 268435456 add up to 306783376, and every other bit the mask reads must be
            // clear.
            val resolvedOnClick: (() -> Any?)?
            val resolvedModifier: androidx.compose.ui.t?
            val resolvedStyle: com.ralderel.sdk.core.internal.ui.composables.a_2?
            if ((dirty and 0x5b6db6d1) == 306783376 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                resolvedOnClick = onClick
                resolvedModifier = modifier
                resolvedStyle = style
            } else {
                val modifierCompanion = androidx.compose.ui.q_2.a
                resolvedModifier = if ((defaults and 1) != 0) modifierCompanion else modifier
                if (sizeDefault != 0) {
                    size = 20f
                }
                if (countDefault != 0) {
                    count = 0
                }
                textColor = if (textColorDefault != 0) androidx.compose.ui.graphics.w_2.e else textColor
                if (backgroundColorDefault != 0) {
                    backgroundColor = androidx.compose.ui.graphics.w_2.c
                }
                if (closeIconColorDefault != 0) {
                    closeIconColor = androidx.compose.ui.graphics.w_2.e
                }
                if (closeBackgroundColorDefault != 0) {
                    closeBackgroundColor = androidx.compose.ui.graphics.w_2.f
                }
                if (chatVisibleDefault != 0) {
                    chatVisible = false
                }
                resolvedStyle = if (styleDefault != 0) {
                    com.ralderel.sdk.core.internal.ui.composables.a_2.COUNT
                } else {
                    style
                }
                resolvedOnClick = if (onClickDefault != 0) {
                    com.ralderel.sdk.core.internal.ui.composables.i_2.d
                } else {
                    onClick
                }
                val center = androidx.compose.ui.b_2.e
                // The CLOSE style uses closeBackgroundColor and every other style uses
                // backgroundColor.
                val boxModifier = androidx.compose.foundation.q_2.e(
                    androidx.compose.ui.draw.h_2.b(m1_2.k(modifierCompanion, size), r.e_2.a(10f)),
                    if (resolvedStyle == com.ralderel.sdk.core.internal.ui.composables.a_2.CLOSE) closeBackgroundColor else backgroundColor,
                    androidx.compose.ui.graphics.e0_2.a
                )
                composerImpl.startReplaceableGroup(733328855)
                val measurePolicy = androidx.compose.foundation.layout.p_2.f(center, composerImpl, 6)
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: x1_2 = composerImpl.currentCompositionLocalMap
                val nodeFactory = androidx.compose.ui.node.m_2.b
                val materialized = androidx.compose.ui.layout.s.l(boxModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    unnamed.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                materialized.invoke(s2_2(composerImpl), composerImpl, 0)
                composerImpl.startReplaceableGroup(2058660585)
                // Ordinal 0 shows the count or chat icon, 1 the close icon, and any other style
                // leaves the box empty. A style passed as null without its defaults bit throws
                // here.
                val ordinal = resolvedStyle!!.ordinal
                val boxScope = androidx.compose.foundation.layout.u_2.b
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        composerImpl.startReplaceableGroup(-1278101868)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceableGroup(-1278102270)
                        // Lazily built and cached close icon vector.
                        var closeIcon = qc.w_2.a
                        if (closeIcon == null) {
                            val builder = androidx.compose.ui.graphics.vector.f_2(
                                "Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                            )
                            val fill = z0_2(androidx.compose.ui.graphics.w_2.b)
                            val path = q2_2()
                            path.e(19.0f, 6.41f)
                            path.d(17.59f, 5.0f)
                            path.d(12.0f, 10.59f)
                            path.d(6.41f, 5.0f)
                            path.d(5.0f, 6.41f)
                            path.d(10.59f, 12.0f)
                            path.d(5.0f, 17.59f)
                            path.d(6.41f, 19.0f)
                            path.d(12.0f, 13.41f)
                            path.d(17.59f, 19.0f)
                            path.d(19.0f, 17.59f)
                            path.d(13.41f, 12.0f)
                            path.a()
                            androidx.compose.ui.graphics.vector.f_2.a(builder, path.a, fill)
                            closeIcon = builder.b()
                            qc.w_2.a = closeIcon
                        }
                        val closeModifier = androidx.compose.foundation.layout.b_2.q(boxScope.c(modifierCompanion, center), 4f)
                        composerImpl.startReplaceableGroup(1157296644)
                        // The click wrapper is rebuilt only when resolvedOnClick changes;
                        // otherwise the remembered instance is passed on.
                        val clickChanged = composerImpl.changed(resolvedOnClick)
                        var clickHandler = composerImpl.rememberedValue()
                        if (clickChanged || clickHandler === androidx.compose.runtime.Composer.Empty) {
                            clickHandler = com.ralderel.sdk.core.internal.ui.composables.j_2(resolvedOnClick)
                            composerImpl.updateRememberedValue(clickHandler)
                        }
                        composerImpl.endReplaceGroup()
                        // (dirty shr 6) and 0x1c00 moves the closeIconColor slot (0x70000) into
                        // the fourth slot of the icon call, so 131072 becomes 2048. 0x30 is always
                        // added for the second slot.
                        c1_2.b(
                            closeIcon, "Close",
                            androidx.compose.foundation.q_2.k(closeModifier, false, null, null, clickHandler as () -> Any?, 7),
                            closeIconColor, composerImpl, ((dirty shr 6) and 0x1c00) or 0x30
                        )
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    composerImpl.startReplaceableGroup(-1278103231)
                    // A positive count takes precedence over the chat icon. With count 0 and
                    // chatVisible false, the box is drawn empty.
                    if (count > 0) {
                        composerImpl.startReplaceableGroup(-1278103168)
                        // Counts above 99 are capped in the label, so 100 and 5000 both show
                        // "99+".
                        val countText = if (count > 99) "99+" else count.toString()
                        // The text size is half the badge size, so the default 20 gives 10.
                        val fontSize = z9.a_2.O(4294967296L, size / 2)
                        val fontWeight = androidx.compose.ui.text.font.w_2.h
                        val textModifier = boxScope.c(modifierCompanion, center)
                        val fonts = arrayOf(d(R.font.rubik_medium, null, 14))
                        // (dirty shr 3) and 0x380 moves the textColor slot (0x1c00) into the third
                        // slot of the text call, so 2048 becomes 256.
                        u4_2.b(
                            countText, textModifier, textColor, fontSize, null, fontWeight,
                            androidx.compose.ui.text.font.o_2(kotlin.collections.n_2.P(fonts)), 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composerImpl, ((dirty shr 3) and 0x380) or 0x30000, 0, 130960
                        )
                        composerImpl.endReplaceGroup()
                    } else if (chatVisible) {
                        composerImpl.startReplaceableGroup(-1278102696)
                        // Lazily built and cached chat icon vector.
                        var chatIcon = qc.v_2.a
                        if (chatIcon == null) {
                            val builder = androidx.compose.ui.graphics.vector.f_2(
                                "Filled.Chat", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                            )
                            val fill = z0_2(androidx.compose.ui.graphics.w_2.b)
                            val path = q2_2()
                            path.e(20.0f, 2.0f)
                            path.d(4.0f, 2.0f)
                            path.b(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                            path.d(2.0f, 22.0f)
                            val lineNode = androidx.compose.ui.graphics.vector.v_2(4.0f, -4.0f)
                            val nodes = path.a
                            nodes.add(lineNode)
                            path.c(14.0f)
                            path.b(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            path.d(22.0f, 4.0f)
                            path.b(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                            path.a()
                            path.e(6.0f, 9.0f)
                            path.c(12.0f)
                            path.f(2.0f)
                            path.d(6.0f, 11.0f)
                            path.d(6.0f, 9.0f)
                            path.a()
                            path.e(14.0f, 14.0f)
                            path.d(6.0f, 14.0f)
                            path.f(-2.0f)
                            path.c(8.0f)
                            path.f(2.0f)
                            path.a()
                            path.e(18.0f, 8.0f)
                            path.d(6.0f, 8.0f)
                            path.d(6.0f, 6.0f)
                            path.c(12.0f)
                            path.f(2.0f)
                            path.a()
                            androidx.compose.ui.graphics.vector.f_2.a(builder, nodes, fill)
                            chatIcon = builder.b()
                            qc.v_2.a = chatIcon
                        }
                        val chatTint = androidx.compose.ui.graphics.e0_2.d(43, 57, 128, 255)
                        c1_2.b(
                            chatIcon, "Chat",
                            androidx.compose.foundation.layout.b_2.q(boxScope.c(modifierCompanion, center), 4f),
                            chatTint, composerImpl, 3120
                        )
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceableGroup(-1278102337)
                        composerImpl.endReplaceGroup()
                    }
                    composerImpl.endReplaceGroup()
                }
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
            }
            val scope: d2_2 = composerImpl.endRestartGroup() ?: return
            // The restart lambda gets the resolved values with the caller's original changed and
            // defaults, so a restart resolves defaults the same way.
            scope.d = com.ralderel.sdk.core.internal.ui.composables.k_2(
                resolvedModifier, size, count, textColor, backgroundColor, closeIconColor, closeBackgroundColor,
                chatVisible, resolvedStyle, resolvedOnClick, changed, defaults
            )
        }

        @JvmStatic
        fun c(
            onClick: () -> Any?,
            modifier: androidx.compose.ui.t?,
            enabled: Boolean,
            composer: androidx.compose.runtime.Composer?,
            changed: Int,
            defaults: Int
        ) {
            var enabled = enabled
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(912782421)
            // The onClick slot is always checked, whatever changed holds for it.
            var dirty = (if (composerImpl.changedInstance(onClick)) 4 else 2) or changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
            }
            val enabledDefault = defaults and 4
            // The enabled slot is always checked unless omitted, and an omitted enabled becomes
            // true below.
            dirty = if (enabledDefault != 0) {
                dirty or 0x180
            } else {
                dirty or (if (composerImpl.changed(enabled)) 256 else 128)
            }
            // 146 is 2 + 16 + 128, meaning all three slots at their lower value.
            if ((dirty and 0x93) == 146 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                enabled = if (enabledDefault != 0) true else enabled
                // The three slots pass through as computed, plus a fixed 0x30000.
                k9.b_2.c(
                    onClick, modifier, enabled, null, null, ComponentsLambdas.buttonContent, composerImpl,
                    (dirty and 0xe) or 0x30000 or (dirty and 0x70) or (dirty and 0x380), 24
                )
            }
            val scope: d2_2? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = ActionButtonRestartLambda(onClick, modifier, enabled, changed, defaults)
            }
        }

        @JvmStatic
        fun d(resId: Int, weight: androidx.compose.ui.text.font.w_2?, defaults: Int): androidx.compose.ui.text.font.b0_2 {
            // With bit 2 of defaults set, weight is replaced by w_2.f even when a weight was
            // passed.
            val fontWeight = if ((defaults and 2) != 0) androidx.compose.ui.text.font.w_2.f else weight
            return androidx.compose.ui.text.font.b0_2(resId, fontWeight, androidx.compose.ui.text.font.v_2())
        }

        @JvmStatic
        fun e(promotion: HomePromotion?, composer: androidx.compose.runtime.Composer?, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(-320692015)
            // Skips only when the promotion slot holds 2 and bit 0 of changed is clear.
            if ((((if (composerImpl.changed(promotion)) 4 else 2) or changed) and 3) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
                val padding = p5.c_2.a
                nf.c_2.l(
                    null, 0L, null, padding, 0.0f, padding, null,
                    b0.f_2.e(630605401, AbosComposableLambda(7, promotion, context), composerImpl),
                    composerImpl, 12782592, 87
                )
            }
            val scope: d2_2? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = androidx.compose.runtime.x_2(promotion, changed, 21)
            }
        }

        @JvmStatic
        fun f(promotions: List<*>, pagerState: w0_2?, composer: androidx.compose.runtime.Composer?, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(1693184243)
            // 0x10 is always ORed in, so the pagerState slot always reads as unchanged and only
            // promotions decides skipping (18 = 2 + 16).
            val state: w0_2?
            if (((changed or (if (composerImpl.changedInstance(promotions)) 4 else 2) or 0x10) and 0x13) == 18 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                state = pagerState
            } else {
                composerImpl.startDefaults()
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                    state = pagerState
                } else {
                    composerImpl.startReplaceGroup(-511941814)
                    val listChanged = composerImpl.changedInstance(promotions)
                    var remembered = composerImpl.rememberedValue()
                    if (listChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                        remembered = HomeLambda(promotions, 1)
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val pageCount = remembered as () -> Any?
                    composerImpl.endReplaceGroup()
                    state = androidx.compose.foundation.pager.c1_2.b(0, pageCount, composerImpl, 0, 3)
                }
                composerImpl.endDefaults()
                val size = promotions.size
                // An empty list emits no layout at all.
                if (size > 0) {
                    val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                        androidx.compose.foundation.layout.i_2.e, androidx.compose.ui.b_2.m, composerImpl, 6
                    )
                    val compositeKeyHash = composerImpl.compoundKeyHash.hashCode()
                    val localMap: x1_2 = composerImpl.currentCompositionLocalMap
                    val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, androidx.compose.ui.q_2.a)
                    val nodeFactory = androidx.compose.ui.node.m_2.b
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, measurePolicy)
                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        unnamed.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.d, materializedModifier)
                    a.a_2.i(
                        state, null, null, null, 0, 0.0f, null, null, false, false, null, null, null,
                        b0.f_2.e(1915734496, PromotionPageLambda(promotions), composerImpl), composerImpl, 0, 3072,
                        8190
                    )
                    composerImpl.startReplaceGroup(1338215554)
                    // The page indicator appears only with two or more promotions.
                    if (size > 1) {
                        val centerHorizontally = androidx.compose.ui.b_2.n
                        k9.a_2.c(
                            size, state,
                            androidx.compose.foundation.layout.b_2.s(HorizontalAlignElement(centerHorizontally), 0.0f, p5.c_2.d, 1),
                            0.0f, 0.0f, composerImpl, 0
                        )
                    }
                    composerImpl.endReplaceGroup()
                    composerImpl.endNode()
                }
            }
            val scope: d2_2? = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart lambda gets the state resolved here, not the caller's pagerState.
                scope.d = androidx.compose.runtime.v_2(promotions, state, changed, 14)
            }
        }

        @JvmStatic
        fun g(viewModel: HomeMainViewModel, composer: androidx.compose.runtime.Composer?, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(-42787820)
            if ((((if (composerImpl.changedInstance(viewModel)) 4 else 2) or changed) and 3) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                composerImpl.startReplaceGroup(115928185)
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var remembered = composerImpl.rememberedValue()
                if (viewModelChanged || remembered === androidx.compose.runtime.Composer.Empty) {
                    remembered = HomeMainLambda(viewModel)
                    composerImpl.updateRememberedValue(remembered)
                }
                val effect = remembered as (Any?, Any?) -> Any?
                composerImpl.endReplaceGroup()
                n0.c_2.m(effect, composerImpl, 0)
                val promotions = viewModel.promotions
                // Nothing is drawn while the promotions value is null. f is always called here
                // with a null pagerState.
                val value = io.sentry.config.a_2.F(promotions, promotions.value, composerImpl, 0).value as List<*>?
                if (value != null) {
                    f(value, null, composerImpl, 0)
                }
            }
            val scope: d2_2? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = HomeMainLambda(viewModel, changed)
            }
        }

        @JvmStatic
        fun h(
            badgeCount: Int,
            size: Float,
            textColor: Long,
            backgroundColor: Long,
            closeIconColor: Long,
            closeBackgroundColor: Long,
            anchorPosition: Point?,
            chatVisible: Boolean,
            closeVisible: Boolean,
            onClick: (() -> Any?)?,
            content: (Any?, Any?) -> Any?,
            composer: androidx.compose.runtime.Composer?,
            changed: Int,
            changed1: Int,
            defaults: Int
        ) {
            var badgeCount = badgeCount
            var size = size
            var textColor = textColor
            var backgroundColor = backgroundColor
            var closeIconColor = closeIconColor
            var closeBackgroundColor = closeBackgroundColor
            var chatVisible = chatVisible
            var closeVisible = closeVisible
            val topStart = androidx.compose.ui.b_2.a
            val topEnd = androidx.compose.ui.b_2.c
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(-1070911154)
            val badgeCountDefault = defaults and 1
            var dirty = if (badgeCountDefault != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composerImpl.changed(badgeCount)) 4 else 2) or changed
            } else {
                changed
            }
            val sizeDefault = defaults and 2
            if (sizeDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.changed(size)) 32 else 16)
            }
            val textColorDefault = defaults and 4
            if (textColorDefault != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.changed(textColor)) 256 else 128)
            }
            val backgroundColorDefault = defaults and 8
            if (backgroundColorDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composerImpl.changed(backgroundColor)) 2048 else 1024)
            }
            val closeIconColorDefault = defaults and 0x10
            if (closeIconColorDefault != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composerImpl.changed(closeIconColor)) 16384 else 8192)
            }
            val closeBackgroundColorDefault = defaults and 0x20
            if (closeBackgroundColorDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composerImpl.changed(closeBackgroundColor)) 131072 else 65536)
            }
            val anchorDefault = defaults and 0x40
            if (anchorDefault != 0) {
                dirty = dirty or 0x80000
            }
            val chatVisibleDefault = defaults and 0x80
            if (chatVisibleDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0x1c00000) == 0) {
                dirty = dirty or (if (composerImpl.changed(chatVisible)) 8388608 else 4194304)
            }
            val closeVisibleDefault = defaults and 0x100
            if (closeVisibleDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (composerImpl.changed(closeVisible)) 67108864 else 33554432)
            }
            val onClickDefault = defaults and 0x200
            if (onClickDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onClick)) 536870912 else 268435456)
            }
            val contentDirty = if ((defaults and 0x400) != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (composerImpl.changedInstance(content)) 4 else 2)
            } else {
                changed1
            }
            // Skipping also needs anchorDefault to be set, because a caller-supplied anchor is
            // never compared, so passing one always runs the full body. The ten slots at their
            // lower values add up to 306783378 (2 + 16 + … + 268435456), and the content slot in
            // contentDirty must read 2.
            val resolvedAnchor: Point?
            val resolvedOnClick: (() -> Any?)?
            if (anchorDefault == 64 && (0x5b6db6db and dirty) == 306783378 && (contentDirty and 0xb) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                resolvedAnchor = anchorPosition
                resolvedOnClick = onClick
            } else {
                composerImpl.startDefaults()
                if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
                    composerImpl.skipToGroupEnd()
                    resolvedAnchor = anchorPosition
                    resolvedOnClick = onClick
                    dirty = if (anchorDefault != 0) dirty and 0x380000.inv() else dirty
                } else {
                    if (badgeCountDefault != 0) {
                        badgeCount = 0
                    }
                    if (sizeDefault != 0) {
                        // Omitted values become count 0, size 110, an anchor at (0, 0), and chat
                        // and close hidden. resolvedAnchor must be non-null below, so an explicit
                        // null anchor throws.
                        size = 110f
                    }
                    if (textColorDefault != 0) {
                        textColor = androidx.compose.ui.graphics.w_2.e
                    }
                    if (backgroundColorDefault != 0) {
                        backgroundColor = androidx.compose.ui.graphics.w_2.g
                    }
                    if (closeIconColorDefault != 0) {
                        closeIconColor = androidx.compose.ui.graphics.w_2.e
                    }
                    if (closeBackgroundColorDefault != 0) {
                        closeBackgroundColor = androidx.compose.ui.graphics.w_2.f
                    }
                    if (anchorDefault != 0) {
                        resolvedAnchor = Point(0, 0)
                        dirty = dirty and 0x380000.inv()
                    } else {
                        resolvedAnchor = anchorPosition
                    }
                    if (chatVisibleDefault != 0) {
                        chatVisible = false
                    }
                    if (closeVisibleDefault != 0) {
                        closeVisible = false
                    }
                    resolvedOnClick = if (onClickDefault != 0) {
                        com.ralderel.sdk.core.internal.ui.composables.i_2.e
                    } else {
                        onClick
                    }
                }
                composerImpl.endDefaults()
                // The badge icon is a fifth of the container, so the default 110 gives 22. The
                // slide offset below is 1.2 times that, 26.4 or -26.4.
                val iconSize = size / 5.0f
                val localContext: s3_2 = AndroidCompositionLocals_androidKt.b
                // Worked example: with a screen width of 1080 and a converted icon size of 60,
                // anchors left of x 480 open towards topEnd and all others towards topStart.
                val screenWidth = com.ralderel.sdk.core.internal.utils.s.C(composerImpl.consume(localContext) as Context).x
                // Badges open towards the side of the screen with more room.
                val alignment = if (resolvedAnchor!!.x < screenWidth / 2 - jf.a_2.U(iconSize, composerImpl.consume(localContext) as Context)) {
                    topEnd
                } else {
                    topStart
                }
                composerImpl.startReplaceableGroup(-492369756)
                var remembered = composerImpl.rememberedValue()
                if (remembered === androidx.compose.runtime.Composer.Empty) {
                    remembered = androidx.compose.animation.core.e_2.a(0.0f)
                    composerImpl.updateRememberedValue(remembered)
                }
                composerImpl.endReplaceGroup()
                val offsetAnimatable = remembered as androidx.compose.animation.core.d_2
                val targetOffset = if (alignment == topEnd) 1.2f * iconSize else 1.2f * -iconSize
                val alignmentKey = androidx.compose.runtime.c_2.E(alignment, composerImpl).value
                androidx.compose.runtime.c_2.g(
                    composerImpl,
                    com.ralderel.sdk.core.internal.ui.composables.l_2(offsetAnimatable, targetOffset, null),
                    alignmentKey
                )
                val modifierCompanion = androidx.compose.ui.q_2.a
                val boxModifier = m1_2.k(modifierCompanion, size)
                composerImpl.startReplaceableGroup(733328855)
                val measurePolicy = androidx.compose.foundation.layout.p_2.f(topStart, composerImpl, 0)
                composerImpl.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: x1_2 = composerImpl.currentCompositionLocalMap
                val nodeFactory = androidx.compose.ui.node.m_2.b
                val materialized = androidx.compose.ui.layout.s.l(boxModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    unnamed.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                materialized.invoke(s2_2(composerImpl), composerImpl, 0)
                composerImpl.startReplaceableGroup(2058660585)
                // content is emitted before the badge, so the badge sits on top of it in the box.
                content.invoke(composerImpl, contentDirty and 0xe)
                // The badge shows while count, chat or close applies. A count of zero or less,
                // with chat and close off, keeps it hidden.
                val visible = badgeCount > 0 || chatVisible || closeVisible
                val offsetModifier = androidx.compose.foundation.layout.b_2.o(
                    modifierCompanion, (offsetAnimatable.d() as Number).toFloat(), 7
                )
                val topCenter = androidx.compose.ui.b_2.b
                androidx.compose.animation.j0_2.f(
                    visible, androidx.compose.foundation.layout.u_2.b.c(offsetModifier, topCenter), g1_2.c(null, 1),
                    g1_2.d(null, 1), null,
                    b0.f_2.b(
                        composerImpl, 310414000,
                        com.ralderel.sdk.core.internal.ui.composables.n_2(
                            alignment, iconSize, closeVisible, badgeCount, textColor, backgroundColor, closeIconColor,
                            closeBackgroundColor, chatVisible, resolvedOnClick, dirty
                        )
                    ),
                    composerImpl, 200064, 16
                )
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
                composerImpl.endReplaceGroup()
                composerImpl.endReplaceGroup()
            }
            val scope: d2_2 = composerImpl.endRestartGroup() ?: return
            // The restart lambda gets the resolved values with the caller's original changed,
            // changed1 and defaults, so a restart resolves defaults the same way.
            scope.d = com.ralderel.sdk.core.internal.ui.composables.o_2(
                badgeCount, size, textColor, backgroundColor, closeIconColor, closeBackgroundColor, resolvedAnchor,
                chatVisible, closeVisible, resolvedOnClick, content, changed, changed1, defaults
            )
        }

        @JvmStatic
        fun i(
            group: String?,
            traveller: Traveller?,
            travellers: String?,
            callback: Int,
            composer: androidx.compose.runtime.Composer?,
            changed: Int,
            defaults: Int
        ) {
            var group = group
            var traveller = traveller
            var travellers = travellers
            var callback = callback
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(-878063838)
            val groupDefault = defaults and 1
            // Slots are always checked here, whatever changed already holds. Omitted parameters
            // fall back to null or 0 below.
            var dirty = if (groupDefault != 0) {
                changed or 6
            } else {
                changed or (if (composerImpl.changed(group)) 4 else 2)
            }
            val travellerDefault = defaults and 2
            dirty = if (travellerDefault != 0) {
                dirty or 0x30
            } else {
                dirty or (if (composerImpl.changedInstance(traveller)) 32 else 16)
            }
            val travellersDefault = defaults and 4
            dirty = if (travellersDefault != 0) {
                dirty or 0x180
            } else {
                dirty or (if (composerImpl.changed(travellers)) 256 else 128)
            }
            val callbackDefault = defaults and 8
            dirty = if (callbackDefault != 0) {
                dirty or 0xc00
            } else {
                dirty or (if (composerImpl.changed(callback)) 2048 else 1024)
            }
            // 1170 is 2 + 16 + 128 + 1024, meaning all four slots at their lower value.
            if ((dirty and 0x493) == 1170 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                if (groupDefault != 0) {
                    group = null
                }
                if (travellerDefault != 0) {
                    traveller = null
                }
                if (travellersDefault != 0) {
                    travellers = null
                }
                if (callbackDefault != 0) {
                    callback = 0
                }
                val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
                composerImpl.startReplaceGroup(1134757407)
                // Each field is read from traveller only when its remembered slot is empty on
                // first composition. A different traveller passed later does not reset what the
                // form shows.
                var firstName = composerImpl.rememberedValue()
                val empty: e1_2 = androidx.compose.runtime.Composer.Empty
                if (firstName === empty) {
                    firstName = androidx.compose.runtime.c_2.A(traveller?.firstname)
                    composerImpl.updateRememberedValue(firstName)
                }
                val firstNameState = firstName as l1_2
                var lastName = m0_2.g(composerImpl, false, 1134759454)
                if (lastName === empty) {
                    lastName = androidx.compose.runtime.c_2.A(traveller?.lastname)
                    composerImpl.updateRememberedValue(lastName)
                }
                val lastNameState = lastName as l1_2
                var birthdate = m0_2.g(composerImpl, false, 1134761503)
                if (birthdate === empty) {
                    birthdate = androidx.compose.runtime.c_2.A(traveller?.birthdate)
                    composerImpl.updateRememberedValue(birthdate)
                }
                val birthdateState = birthdate as l1_2
                var street = m0_2.g(composerImpl, false, 1134763484)
                if (street === empty) {
                    street = androidx.compose.runtime.c_2.A(traveller?.street)
                    composerImpl.updateRememberedValue(street)
                }
                val streetState = street as l1_2
                var zipCode = m0_2.g(composerImpl, false, 1134765405)
                if (zipCode === empty) {
                    zipCode = androidx.compose.runtime.c_2.A(traveller?.zipCode)
                    composerImpl.updateRememberedValue(zipCode)
                }
                val zipCodeState = zipCode as l1_2
                var city = m0_2.g(composerImpl, false, 1134767258)
                if (city === empty) {
                    city = androidx.compose.runtime.c_2.A(traveller?.city)
                    composerImpl.updateRememberedValue(city)
                }
                val cityState = city as l1_2
                var country = m0_2.g(composerImpl, false, 1134769314)
                if (country === empty) {
                    // The country matches countryCode ignoring case, and a missing or unknown code
                    // uses Countries.fallback.
                    val countryCode = traveller?.countryCode
                    val matchingCountry = Country.all.firstOrNull { it.code.equals(countryCode, ignoreCase = true) }
                    country = androidx.compose.runtime.c_2.A(matchingCountry ?: Countries.fallback)
                    composerImpl.updateRememberedValue(country)
                }
                val countryState = country as l1_2
                var mobile = m0_2.g(composerImpl, false, 1134773339)
                if (mobile === empty) {
                    // The mobile field starts from the travellers argument, not from traveller.
                    mobile = androidx.compose.runtime.c_2.A(travellers)
                    composerImpl.updateRememberedValue(mobile)
                }
                val mobileState = mobile as l1_2
                var email = m0_2.g(composerImpl, false, 1134775163)
                if (email === empty) {
                    email = androidx.compose.runtime.c_2.A(traveller?.email)
                    composerImpl.updateRememberedValue(email)
                }
                val emailState = email as l1_2
                var economy = m0_2.g(composerImpl, false, 1134777269)
                if (economy === empty) {
                    economy = androidx.compose.runtime.c_2.A(false)
                    composerImpl.updateRememberedValue(economy)
                }
                val economyState = economy as l1_2
                composerImpl.endReplaceGroup()
                // The form is valid once all required fields are filled and phone and e-mail are well-formed.
                var isValid = false
                // isValid is recomputed on every pass from the current field values. City, country
                // and economy are not part of the check.
                val firstNameValue = firstNameState.value as String?
                if (firstNameValue != null && !zd.p_2.N(firstNameValue)) {
                    val lastNameValue = lastNameState.value as String?
                    if (lastNameValue != null && !zd.p_2.N(lastNameValue)) {
                        val birthdateValue = birthdateState.value as Long?
                        if (birthdateValue != null) {
                            // The birthdate must also format to a string that passes zd.p_2.N, not
                            // just be set.
                            val formattedBirthdate = DateExtensions.dateFormat().format(birthdateValue)
                            if (formattedBirthdate != null && !zd.p_2.N(formattedBirthdate)) {
                                val streetValue = streetState.value as String?
                                if (streetValue != null && !zd.p_2.N(streetValue)) {
                                    val zipCodeValue = zipCodeState.value as String?
                                    if (zipCodeValue != null && !zd.p_2.N(zipCodeValue)) {
                                        // The mobile number must match Patterns.PHONE as a whole
                                        // and the e-mail must pass isValidEmail. A null in either
                                        // makes the form invalid.
                                        val mobileValue = mobileState.value as String?
                                        if (mobileValue != null && Patterns.PHONE.matcher(mobileValue).matches()) {
                                            val emailValue = emailState.value as String?
                                            if (emailValue != null && ValidationExtensions.isValidEmail(emailValue)) {
                                                isValid = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                kb.a_2.T(
                    false,
                    b0.f_2.e(
                        -1251540544,
                        TravellerFormContentLambda(
                            firstNameState, lastNameState, birthdateState, context, streetState, zipCodeState,
                            cityState, countryState, mobileState, emailState, group, callback, isValid, economyState
                        ),
                        composerImpl
                    ),
                    composerImpl, 48
                )
            }
            val scope: d2_2? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = TravellerFormRestartLambda(group, traveller, travellers, callback, changed, defaults)
            }
        }

        @JvmStatic
        fun j(sheetState: androidx.compose.material.t0_2?, composer: androidx.compose.runtime.Composer?, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(1496219577)
            if ((((if (composerImpl.changed(sheetState)) 4 else 2) or changed) and 3) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                kb.a_2.T(false, b0.f_2.e(-813777961, ShopLambda(sheetState, 11), composerImpl), composerImpl, 48)
            }
            val scope: d2_2? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = TicketsRestartLambda(sheetState, changed, 8)
            }
        }

        @JvmStatic
        fun k(composer: androidx.compose.runtime.Composer?, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(-2068255570)
            // Skipping happens only when changed is exactly 0.
            if (changed == 0 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                val context = composerImpl.consume(AndroidCompositionLocals_androidKt.b) as Context
                val source: y0_2 = LiveDataHolder.data
                composerImpl.startReplaceGroup(1519853871)
                var remembered = composerImpl.rememberedValue()
                val empty: e1_2 = androidx.compose.runtime.Composer.Empty
                if (remembered === empty) {
                    remembered = ActivationLambda(18)
                    composerImpl.updateRememberedValue(remembered)
                }
                val transform = remembered as (Any?) -> Any?
                composerImpl.endReplaceGroup()
                // The dialog shows while the value mapped from LiveDataHolder.data by
                // ActivationLambda(18) is true.
                val showDialog: r3_2 = androidx.compose.runtime.c_2.l(
                    o1_2.a(o1_2.o(source, transform)), false, null, composerImpl, 48, 2
                )
                val padding = p5.c_2.d
                val modifierCompanion = androidx.compose.ui.q_2.a
                val paddedModifier = androidx.compose.foundation.layout.b_2.q(modifierCompanion, padding)
                val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                    p5.d_2.c, androidx.compose.ui.b_2.m, composerImpl, 6
                )
                val compositeKeyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap: x1_2 = composerImpl.currentCompositionLocalMap
                val materializedModifier = androidx.compose.ui.a_2.c(composerImpl, paddedModifier)
                val nodeFactory = androidx.compose.ui.node.m_2.b
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.g, measurePolicy)
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.f, localMap)
                val setCompositeKeyHash = androidx.compose.ui.node.m_2.j
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    unnamed.a_2.v(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.c_2.F(composerImpl, androidx.compose.ui.node.m_2.d, materializedModifier)
                val title = qc.z_2.i(composerImpl, R.string.kickback_important_title)
                val localTypography: s3_2 = hb_2.a
                val titleStyle: n0_2 = (composerImpl.consume(localTypography) as gb).n
                val localColors: s3_2 = v1_2.a
                val textColor = (composerImpl.consume(localColors) as t1_2).w
                composerImpl.startReplaceGroup(-1757894231)
                var semantics = composerImpl.rememberedValue()
                if (semantics === empty) {
                    semantics = ActivationLambda(19)
                    composerImpl.updateRememberedValue(semantics)
                }
                val semanticsProperties = semantics as (Any?) -> Any?
                composerImpl.endReplaceGroup()
                fb_2.b(
                    title, androidx.compose.ui.semantics.l_2.a(modifierCompanion, false, semanticsProperties), textColor,
                    0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0,
                    65528
                )
                fb_2.b(
                    qc.z_2.i(composerImpl, R.string.kickback_important_description), null,
                    (composerImpl.consume(localColors) as t1_2).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, (composerImpl.consume(localTypography) as gb).k, composerImpl, 0, 0, 65530
                )
                composerImpl.startReplaceGroup(-1757884281)
                val link = qc.z_2.i(composerImpl, R.string.kickback_important_link)
                val moreInfo = qc.z_2.i(composerImpl, R.string.kickback_important_more_info)
                val linkStyle: n0_2 = (composerImpl.consume(localTypography) as gb).k
                composerImpl.startReplaceGroup(693463377)
                // The link handler is rebuilt when context or the link text changes; otherwise the
                // remembered one is reused.
                val linkChanged = composerImpl.changedInstance(context) or composerImpl.changed(link)
                var linkClick = composerImpl.rememberedValue()
                if (linkChanged || linkClick === empty) {
                    linkClick = InfoLinkLambda(context, link, 2)
                    composerImpl.updateRememberedValue(linkClick)
                }
                val onLinkClick = linkClick as (Any?) -> Any?
                composerImpl.endReplaceGroup()
                z9.a_2.b(moreInfo, linkStyle, onLinkClick, composerImpl, 0)
                composerImpl.endReplaceGroup()
                composerImpl.startReplaceGroup(-1757874515)
                // The dismiss handler is rebuilt only when context changes.
                if (showDialog.value as Boolean) {
                    composerImpl.startReplaceGroup(-1757872758)
                    val contextChanged = composerImpl.changedInstance(context)
                    var dismiss = composerImpl.rememberedValue()
                    if (contextChanged || dismiss === empty) {
                        dismiss = InfoDialogLambda(context, 3)
                        composerImpl.updateRememberedValue(dismiss)
                    }
                    val onDismiss = dismiss as () -> Any?
                    composerImpl.endReplaceGroup()
                    com.ralderel.sdk.core.internal.utils.s.h(null, 0L, false, onDismiss, composerImpl, 0, 7)
                }
                composerImpl.endReplaceGroup()
                composerImpl.endNode()
            }
            val scope: d2_2? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = a5.a_2(changed, 9)
            }
        }

        @JvmStatic
        fun l(composer: androidx.compose.runtime.Composer?, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(-2088430053)
            if (changed == 0 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                kb.a_2.T(false, BonusLambdas.content, composerImpl, 48)
            }
            val scope: d2_2? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = a5.a_2(changed, 8)
            }
        }

        @JvmStatic
        fun m(
            sheetState: m8_2,
            onDismissRequest: () -> Any?,
            content: b0.e_2?,
            composer: androidx.compose.runtime.Composer?,
            changed: Int
        ) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(-1521614999)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.changed(sheetState)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onDismissRequest)) 32 else 16)
            }
            // The content slot is ORed into the same dirty value, and 146 against 0x93 checks all
            // three slots.
            val contentDirty = if ((changed and 0x180) == 0) {
                dirty or (if (composerImpl.changedInstance(content)) 256 else 128)
            } else {
                dirty
            }
            if ((contentDirty and 0x93) == 146 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                kb.a_2.T(
                    false,
                    b0.f_2.e(655687815, ActivationSheetLambda(onDismissRequest, sheetState, content), composerImpl),
                    composerImpl, 48
                )
            }
            val scope: d2_2? = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.d = b0.b_2(sheetState, onDismissRequest, content, changed)
            }
        }

        @JvmStatic
        fun n(name: String?, scope: xc.c_2): xc.c_2 {
            return scope.a(xc.e_2.e(name))
        }

        @JvmStatic
        fun o(vararg pairs: Pair<String, Any?>): Bundle {
            // Builds a Bundle with one entry per pair, and a repeated key keeps the last value. An
            // unsupported type throws IllegalArgumentException naming the type and key.
            val bundle = Bundle(pairs.size)
            for ((key, value) in pairs) {
                // Branch order decides the put method. CharSequence comes before Parcelable and
                // Serializable, so a String is stored with putCharSequence. Parcelable comes
                // before Serializable, so a class implementing both goes in as Parcelable.
                when (value) {
                    // null carries no type, so it is stored with putString whatever type the key
                    // is meant to hold.
                    null -> bundle.putString(key, null)
                    is Boolean -> bundle.putBoolean(key, value)
                    is Byte -> bundle.putByte(key, value)
                    is Char -> bundle.putChar(key, value)
                    is Double -> bundle.putDouble(key, value)
                    is Float -> bundle.putFloat(key, value)
                    is Int -> bundle.putInt(key, value)
                    is Long -> bundle.putLong(key, value)
                    is Short -> bundle.putShort(key, value)
                    is Bundle -> bundle.putBundle(key, value)
                    is CharSequence -> bundle.putCharSequence(key, value)
                    is Parcelable -> bundle.putParcelable(key, value)
                    is BooleanArray -> bundle.putBooleanArray(key, value)
                    is ByteArray -> bundle.putByteArray(key, value)
                    is CharArray -> bundle.putCharArray(key, value)
                    is DoubleArray -> bundle.putDoubleArray(key, value)
                    is FloatArray -> bundle.putFloatArray(key, value)
                    is IntArray -> bundle.putIntArray(key, value)
                    is LongArray -> bundle.putLongArray(key, value)
                    is ShortArray -> bundle.putShortArray(key, value)
                    is Array<*> -> {
                        // Arrays go by declared element type, not by content. An Array<Any>
                        // holding only strings matches none of the element checks and throws.
                        val componentType = value.javaClass.componentType!!
                        // String is tested before CharSequence, so Array<String> gets
                        // putStringArray and only other CharSequence arrays use
                        // putCharSequenceArray.
                        if (Parcelable::class.java.isAssignableFrom(componentType)) {
                            @Suppress("UNCHECKED_CAST")
                            bundle.putParcelableArray(key, value as Array<Parcelable>)
                        } else if (String::class.java.isAssignableFrom(componentType)) {
                            @Suppress("UNCHECKED_CAST")
                            bundle.putStringArray(key, value as Array<String>)
                        } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
                            @Suppress("UNCHECKED_CAST")
                            bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                        } else {
                            if (!Serializable::class.java.isAssignableFrom(componentType)) {
                                val canonicalName = componentType.canonicalName
                                throw IllegalArgumentException(
                                    "Illegal value array type $canonicalName for key \"$key\""
                                )
                            }
                            // An array with Serializable elements is stored whole as one
                            // Serializable value.
                            bundle.putSerializable(key, value as Serializable)
                        }
                    }
                    is Serializable -> bundle.putSerializable(key, value)
                    is IBinder -> bundle.putBinder(key, value)
                    is Size -> bundle.putSize(key, value)
                    else -> {
                        if (value !is SizeF) {
                            val canonicalName = value.javaClass.canonicalName
                            throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
                        }
                        bundle.putSizeF(key, value)
                    }
                }
            }
            return bundle
        }

        @JvmStatic
        fun p(index: Int, text: String) {
            // index must lie within text, or the lookup throws StringIndexOutOfBoundsException
            // before the hyphen test.
            if (text[index] != '-') {
                val message = "Expected '-' (hyphen) at index $index, but was '${text[index]}'"
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun q(size: Int, step: Int) {
            if (size <= 0 || step <= 0) {
                // The message depends on whether size equals step, not on which is invalid. Size 0
                // with step 0 gives the size-only message, while size -1 with step 5 names both.
                val message = if (size != step) {
                    "Both size $size and step $step must be greater than zero."
                } else {
                    "size $size must be greater than zero."
                }
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun r(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: f6.f_2): Double {
            // These are ratios of target to source per side, and a zero source side gives Infinity
            // or NaN rather than an exception. For example, 200×100 into 100×100 gives 0.5 and
            // 1.0.
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            val ordinal = scale.ordinal
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw androidx.fragment.app.i0_2()
                }
                // Ordinal 1 takes the smaller ratio (0.5 in the example), so both sides fit inside
                // the target.
                return Math.min(widthPercent, heightPercent)
            }
            // Ordinal 0 takes the larger ratio (1.0), so both sides reach at least the target
            // size. Other ordinals throw.
            return Math.max(widthPercent, heightPercent)
        }

        @JvmStatic
        fun s(file: File): Uri? {
            try {
                // From API 29 the file goes to the shared Downloads collection through MediaStore;
                // earlier releases copy it into app-specific storage.
                if (Build.VERSION.SDK_INT >= 29) {
                    return t(file)
                }
                // Older versions share a copy in the app's external downloads folder through the FileProvider.
                val authority = p9.f_2.L().packageName + ".provider"
                // The authority must match a FileProvider declared with it in the manifest, or the
                // URI lookup throws, which the catch below turns into null.
                val target = File(p9.f_2.L().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), file.name)
                val parentFile = target.parentFile
                if (parentFile != null) {
                    parentFile.mkdirs()
                }
                fb.k_2.V(file, target)
                return FileProvider.d(p9.f_2.L(), authority, target)
            } catch (e: Exception) {
                // Any failure, including a failed copy, yields null after logging.
                Timber.b(e, "Error copying file to downloads: " + file.name)
                return null
            }
        }

        @JvmStatic
        fun t(file: File): Uri? {
            try {
                // Looks for a Downloads entry with the same display name, and only the first match
                // is removed.
                val cursor = p9.f_2.L().contentResolver.query(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                    arrayOf("_id"),
                    "_display_name=?",
                    arrayOf(file.name),
                    null
                )
                val existingUri: Uri? = if (cursor == null) {
                    null
                } else {
                    cursor.use {
                        if (it.moveToFirst()) {
                            val id = it.getLong(it.getColumnIndexOrThrow("_id"))
                            ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id)
                        } else {
                            null
                        }
                    }
                }
                // The old entry is deleted first so the new entry doesn't sit beside one of the
                // same name. A failed delete is only logged and the insert still runs.
                if (existingUri != null) {
                    try {
                        p9.f_2.L().contentResolver.delete(existingUri, null, null)
                    } catch (e: Exception) {
                        Timber.c.i(e, "Could not delete existing file: " + file.name)
                    }
                }
                val values = ContentValues()
                values.put("_display_name", file.name)
                // The MIME type is always application/pdf, whatever the file's extension.
                values.put("mime_type", "application/pdf")
                values.put("relative_path", Environment.DIRECTORY_DOWNLOADS)
                // A null insert result returns null without writing anything.
                val uri = p9.f_2.L().contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    ?: return null
                val output = p9.f_2.L().contentResolver.openOutputStream(uri)
                output.use { stream ->
                    if (stream == null) {
                        Timber.a("Failed to open output stream for URI: $uri")
                        // Remove the empty entry when nothing can be written to it.
                        p9.f_2.L().contentResolver.delete(uri, null, null)
                        return null
                    }
                    a.a_2.q(FileInputStream(file), file).use { input ->
                        io.sentry.config.a_2.q(input, stream)
                    }
                }
                return uri
            } catch (e: Exception) {
                Timber.b(e, "Error copying file to MediaStore: " + file.name)
                return null
            }
        }

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun u(stream: FileOutputStream, file: File?): FileOutputStream {
            // The stream is returned unwrapped unless Sentry tracing is enabled. With tracing on,
            // writes are recorded under a "file.write" span.
            if (io.sentry.s2_2.b().s().isTracingEnabled) {
                val parentSpan: s0_2? = if (io.sentry.util.f_2.a) {
                    io.sentry.s2_2.b().t()
                } else {
                    io.sentry.s2_2.b().q()
                }
                // Without a parent span the child span is null, and the stream is still wrapped.
                val span: s0_2? = parentSpan?.p("file.write")
                val options: b4_2 = io.sentry.s2_2.b().s()
                val spanData = r5.e_2(file, span, stream, options, 12)
                return io.sentry.instrumentation.file.f_2(spanData)
            }
            return stream
        }

        @JvmStatic
        fun v(stream: FileOutputStream, descriptor: FileDescriptor?): FileOutputStream {
            if (io.sentry.s2_2.b().s().isTracingEnabled) {
                val parentSpan: s0_2? = if (io.sentry.util.f_2.a) {
                    io.sentry.s2_2.b().t()
                } else {
                    io.sentry.s2_2.b().q()
                }
                val span: s0_2? = parentSpan?.p("file.write")
                val options: b4_2 = io.sentry.s2_2.b().s()
                // Unlike u, no File is recorded, only the descriptor.
                val spanData = r5.e_2(null, span, stream, options, 12)
                return io.sentry.instrumentation.file.f_2(spanData, descriptor)
            }
            return stream
        }

        @JvmStatic
        fun w(context: Context, configuration: androidx.work.b_2): u_2 {
            val executorService: ExecutorService = configuration.c
            val taskExecutor = d4.b_2(executorService)
            val applicationContext = context.applicationContext
            val serialTaskExecutor: androidx.room.k0_2 = taskExecutor.a
            val clock: androidx.work.b0_2 = configuration.d
            // The workmanager_test_configuration resource flag chooses an in-memory database over
            // the on-disk one.
            val useTestConfiguration = context.resources.getBoolean(R.bool.workmanager_test_configuration)
            val builder: androidx.room.y_2
            if (useTestConfiguration) {
                // In-memory database for tests.
                builder = androidx.room.y_2(applicationContext, WorkDatabase::class.java, null)
                builder.i = true
            } else {
                // The on-disk file is named androidx.work.workdb, and a different name would leave
                // previously stored work in the old file.
                builder = androidx.room.c_2.c(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")
                builder.h = androidx.activity.compose.b_2(applicationContext, 1)
            }
            builder.f = serialTaskExecutor
            val callback = androidx.room.v_2(clock)
            builder.d.add(callback)
            builder.a(c_2.h)
            builder.a(f_2(applicationContext, 2, 3))
            builder.a(c_2.i)
            builder.a(c_2.j)
            builder.a(f_2(applicationContext, 5, 6))
            builder.a(c_2.k)
            builder.a(c_2.l)
            builder.a(c_2.m)
            builder.a(f_2(applicationContext))
            builder.a(f_2(applicationContext, 10, 11))
            builder.a(c_2.d)
            builder.a(c_2.e)
            builder.a(c_2.f)
            builder.a(c_2.g)
            builder.a(f_2(applicationContext, 21, 22))
            builder.p = false
            builder.q = true
            builder.r = true
            val database = builder.b() as WorkDatabase
            val trackersContext = context.applicationContext
            val trackers = a4.m_2(trackersContext, taskExecutor)
            val processor = e_2(context.applicationContext, configuration, taskExecutor, database)
            // Schedulers are built after the database, trackers and processor they receive. The
            // same instances go into u_2, so all parts share one taskExecutor and one database.
            val schedulers = v_2.c.invoke(context, configuration, taskExecutor, database, trackers, processor) as List<*>
            return u_2(context.applicationContext, configuration, taskExecutor, database, schedulers, processor, trackers)
        }

        @JvmStatic
        fun y(visibility: sc.g1_2?): hc.o_2 {
            // null and unmapped values fall back to yb.o_2.a, the same result as PRIVATE.
            return when (if (visibility == null) -1 else jd.x_2.`$SwitchMap$sc$g1_2`[visibility.ordinal]) {
                // INTERNAL
                1 -> yb.o_2.d
                // PRIVATE
                2 -> yb.o_2.a
                // PRIVATE_TO_THIS
                3 -> yb.o_2.b
                // PROTECTED
                4 -> yb.o_2.c
                // PUBLIC
                5 -> yb.o_2.e
                // LOCAL
                6 -> yb.o_2.f
                else -> yb.o_2.a
            }
        }
    }

    /**
     * Builds a String from size bytes of bytes starting at index, and may throw a0_2.
     */
    @Throws(androidx.glance.appwidget.protobuf.a0_2::class)
    abstract fun x(bytes: ByteArray, index: Int, size: Int): String

    /**
     * Writes input into output within offset and length and returns an Int.
     */
    abstract fun z(input: String, output: ByteArray, offset: Int, length: Int): Int
}
