package androidx.activity

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.p0_2
import androidx.compose.ui.platform.p3_2
import androidx.compose.ui.platform.q3_2
import androidx.compose.ui.text.g
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import kotlinx.coroutines.e1_2

/**
 * The library runnables that R8 merged into androidx.activity.m_2, as they stood: copies of compose, dynamic animation,
 * lifecycle, room, coroutines, emoji2, material, firebase, datatransport and RxJava code. m_2 keeps the program's
 * runnables; these libraries create their own. Left out of the build as a repeat of library code (left-out.txt).
 */
internal abstract class ActivityLibraryRepeats {
    fun run(target: Any?, taskId: Int) {
        when (taskId) {
            0 -> {
                val owner = target as n_2
                val pending = owner.b
                // The pending action runs once and is then cleared. The clear happens only after
                // it returns, so if it throws, b still holds it.
                if (pending != null) {
                    pending.run()
                    owner.b = null
                }
            }
            1 -> {
                w_2.a(target as w_2)
            }
            2 -> {
                androidx.compose.material.ripple.v_2.a(target as androidx.compose.material.ripple.v_2)
            }
            3 -> {
                val manager = target as androidx.compose.ui.contentcapture.d_2
                val enabled = manager.d()
                val previousNodes = manager.n
                val view = manager.a
                if (enabled) {
                    view.p(true)
                    manager.h(view.semanticsOwner.a(), manager.o)
                    manager.f(view.semanticsOwner.a(), manager.o)

                    val newSemanticsNodes = manager.c()
                    val newNodeIds = newSemanticsNodes.b
                    val newKeys = newSemanticsNodes.a
                    // Words 0 through size - 2 are scanned. With fewer than two words the table
                    // counts as empty and the diff is skipped.
                    val lastIndex = newKeys.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = newKeys[i]
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                // Each word holds eight slots, except the last word scanned, where
                                // only 7 are read. For i == lastIndex, (0).inv() is -1, and -1
                                // ushr 31 is 1, so the size is 7.
                                val groupSize = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until groupSize) {
                                    if ((slot and 255L) < 128L) {
                                        // The slot index is word * 8 + byte, so word 2, byte 5
                                        // gives entry 21.
                                        val nodeId = newNodeIds[(i shl 3) + j]
                                        val oldNode = previousNodes.e(nodeId) as p3_2?
                                        val newNode = (newSemanticsNodes.e(nodeId) as q3_2?)?.a
                                        // Every full slot is expected to have a value. A missing
                                        // one is logged and fails with NullPointerException.
                                        if (newNode == null) {
                                            yf.c_2.L("no value for specified key")
                                            throw NullPointerException()
                                        }
                                        val newNodeId = newNode.g
                                        val newNodeSemanticsConfig = newNode.d
                                        val newProperties = newNodeSemanticsConfig.a
                                        // A node absent from the previous snapshot has its text
                                        // reported without comparison. Only the first text element
                                        // is used, and a missing one is sent as the string "null".
                                        if (oldNode == null) {
                                            for (nSC in newNodeSemanticsConfig) {
                                                val textKey = androidx.compose.ui.semantics.s.u
                                                if (nSC.key == textKey) {
                                                    val parentNodes = newProperties[textKey] as List<*>?
                                                    val z2 = if (parentNodes != null) {
                                                        kotlin.collections.o_2.y0(parentNodes) as g?
                                                    } else {
                                                        null
                                                    }
                                                    manager.g(newNodeId, z2.toString())
                                                }
                                            }
                                        } else {
                                            for (nSC in newNodeSemanticsConfig) {
                                                val key = nSC.key as androidx.compose.ui.semantics.w_2
                                                val textKey = androidx.compose.ui.semantics.s.u
                                                if (key == textKey) {
                                                    val parentNodes2 = oldNode.a.a[textKey] as List<*>?
                                                    val z3 = if (parentNodes2 != null) {
                                                        kotlin.collections.o_2.y0(parentNodes2) as g?
                                                    } else {
                                                        null
                                                    }
                                                    val parentNodes = newProperties[textKey] as List<*>?
                                                    val z2 = if (parentNodes != null) {
                                                        kotlin.collections.o_2.y0(parentNodes) as g?
                                                    } else {
                                                        null
                                                    }
                                                    // For a node already in the snapshot, text is
                                                    // reported only when the first element differs from
                                                    // the old one.
                                                    if (z3 != z2) {
                                                        manager.g(newNodeId, z2.toString())
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Moves the next slot's control byte into the low eight bits.
                                    slot = slot shr 8
                                }
                                // A short group means the last word was just scanned.
                                if (groupSize != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // The snapshot is rebuilt only after the diff above, so the next run compares
                    // against the nodes seen now.
                    previousNodes.a()
                    val semanticsNodes = manager.c()

                    val nodeIds = semanticsNodes.b
                    val allValues = semanticsNodes.c
                    val bitSetArray = semanticsNodes.a
                    val bitSetArraySize = bitSetArray.size - 2
                    if (bitSetArraySize >= 0) {
                        var l = 0

                        while (true) {
                            var bitSet = bitSetArray[l]

                            if (((bitSet.inv() shl 7) and bitSet and -9187201950435737472L) != -9187201950435737472L) {
                                val groupSize = 8 - ((l - bitSetArraySize).inv() ushr 31)
                                for (i2 in 0 until groupSize) {
                                    if ((bitSet and 255L) < 128L) {
                                        val elementIndex = (l shl 3) + i2
                                        val nodeId = nodeIds[elementIndex]
                                        val node = allValues[elementIndex] as q3_2
                                        previousNodes.h(nodeId, p3_2(node.a, manager.c()))
                                    }
                                    bitSet = bitSet shr 8
                                }
                                if (groupSize != 8) {
                                    break
                                }
                            }
                            if (l == bitSetArraySize) {
                                break
                            }
                            l++
                        }
                    }
                    // The root snapshot and the cleared p flag are set last. If anything above
                    // throws, p keeps its value.
                    manager.o = p3_2(view.semanticsOwner.a(), manager.c())
                    manager.p = false
                }
            }
            4 -> {
                val composeView = target as AndroidComposeView
                // D0 is cleared before the check, so it stays false even when the check below
                // throws.
                composeView.D0 = false
                val motionEvent = composeView.x0!!
                // x0 must hold a hover-exit event (masked action 10) by the time this runs.
                // Anything else throws instead of being dispatched.
                if (motionEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                composeView.C(motionEvent)
            }
            5 -> {
                // The finally blocks keep trace sections balanced if a step throws. G is reset
                // only when both steps complete.
                Trace.beginSection("measureAndLayout")
                try {
                    (target as p0_2).a.p(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    (target as p0_2).e()
                } finally {
                    Trace.endSection()
                }
                (target as p0_2).G = false
            }
            6 -> {
                val platformTextInputService = target as androidx.compose.ui.text.input.h0_2
                val currentInputSession = platformTextInputService.b
                platformTextInputService.n = null
                val tempList = platformTextInputService.m
                val count = tempList.c
                // Null means no command touched that setting, so nothing is done for it.
                var restartInput: Boolean? = null
                var showKeyboard: Boolean? = null
                if (count > 0) {
                    val commands = tempList.a
                    var i = 0
                    do {
                        val command = commands[i] as androidx.compose.ui.text.input.f0_2
                        // Later commands override earlier ones. For example, [1, 2] ends with
                        // restartInput false and showKeyboard false, because show/hide commands
                        // after a false restart are ignored until a command with ordinal 0
                        // arrives.
                        when (command.ordinal) {
                            0 -> {
                                restartInput = true
                                showKeyboard = restartInput
                            }
                            1 -> {
                                restartInput = false
                                showKeyboard = restartInput
                            }
                            2, 3 -> if (restartInput != false) {
                                showKeyboard = command == androidx.compose.ui.text.input.f0_2.ShowKeyboard
                            }
                        }
                        i++
                    } while (i < count)
                }
                // The queue is cleared before the input method calls below run.
                tempList.g()
                // A true restart is issued before the keyboard is shown or hidden. A false one is
                // issued only after that step, below.
                if (restartInput == true) {
                    ((currentInputSession.b as va.i_2).value as InputMethodManager).restartInput(currentInputSession.a)
                }
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        (currentInputSession.c.b as androidx.appcompat.app.h0_2).T()
                    } else {
                        (currentInputSession.c.b as androidx.appcompat.app.h0_2).J()
                    }
                }
                if (restartInput == false) {
                    ((currentInputSession.b as va.i_2).value as InputMethodManager).restartInput(currentInputSession.a)
                }
            }
            8 -> {
                val animationHandler = (target as androidx.dynamicanimation.animation.b_2).c.b as androidx.dynamicanimation.animation.b_2
                val frameTime = SystemClock.uptimeMillis()
                val animations = animationHandler.b
                val currentTime = SystemClock.uptimeMillis()
                var i = 0
                while (i < animations.size) {
                    val animation = animations[i] as androidx.dynamicanimation.animation.g?
                    if (animation != null) {
                        val delays = animationHandler.a
                        val startTime = delays[animation] as Long?
                        // Skip animations whose start delay has not yet elapsed
                        if (startTime == null || startTime < currentTime) {
                            // Once the delay has passed, the entry is dropped so later frames do
                            // not look it up again.
                            if (startTime != null) {
                                delays.remove(animation)
                            }
                            val lastFrameTime = animation.i
                            // A last frame time of zero marks the first frame. Only the time is
                            // recorded and the current value pushed, with no physics step.
                            if (lastFrameTime == 0L) {
                                animation.i = frameTime
                                animation.c(animation.b)
                            } else {
                                animation.i = frameTime
                                val durationScale = androidx.dynamicanimation.animation.g.b().g
                                // Elapsed time is divided by the duration scale: 16 ms at scale
                                // 0.5 gives a 32 ms step. A scale of zero uses Int.MAX_VALUE ms as
                                // the step.
                                val deltaT = if (durationScale == 0.0f) 2147483647L else ((frameTime - lastFrameTime) / durationScale).toLong()
                                val finished: Boolean
                                // o requests a jump straight to the final position, applying any
                                // pending one first.
                                if (animation.o) {
                                    val pendingPosition = animation.n
                                    // Float.MAX_VALUE marks that no new final position is pending.
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        animation.m.i = pendingPosition.toDouble()
                                        animation.n = Float.MAX_VALUE
                                    }
                                    animation.b = animation.m.i.toFloat()
                                    animation.a = 0.0f
                                    animation.o = false
                                    finished = true
                                } else {
                                    if (animation.n != Float.MAX_VALUE) {
                                        val spring = animation.m
                                        // A pending final position is applied halfway through the
                                        // step. The first half steps toward the old target and the
                                        // second half toward the new one. Integer halving drops a
                                        // millisecond on odd steps: 33 gives two steps of 16.
                                        val halfDeltaT = deltaT / 2L
                                        val midState = spring.c(halfDeltaT, animation.b.toDouble(), animation.a.toDouble())
                                        val finalSpring = animation.m
                                        finalSpring.i = animation.n.toDouble()
                                        animation.n = Float.MAX_VALUE
                                        val endState = finalSpring.c(halfDeltaT, midState.a.toDouble(), midState.b.toDouble())
                                        animation.b = endState.a
                                        animation.a = endState.b
                                    } else {
                                        val state = animation.m.c(deltaT, animation.b.toDouble(), animation.a.toDouble())
                                        animation.b = state.a
                                        animation.a = state.b
                                    }
                                    animation.b = Math.max(animation.b, animation.h)
                                    animation.b = Math.min(animation.b, animation.g)
                                    val value = animation.b
                                    val velocity = animation.a
                                    val spring = animation.m
                                    // The animation is settled once both speed and distance to the
                                    // target are under the spring's thresholds. The value then
                                    // snaps exactly to the target and the velocity to zero.
                                    if (Math.abs(velocity) < spring.e && Math.abs(value - spring.i.toFloat()) < spring.d) {
                                        animation.b = animation.m.i.toFloat()
                                        animation.a = 0.0f
                                        finished = true
                                    } else {
                                        finished = false
                                    }
                                }
                                // The value is clamped again to [h, g], since the snap to the
                                // target or the jump above can leave that range.
                                animation.b = Math.min(animation.b, animation.g)
                                animation.b = Math.max(animation.b, animation.h)
                                animation.c(animation.b)
                                if (finished) {
                                    val listeners = animation.k
                                    animation.f = false
                                    val sharedHandler = androidx.dynamicanimation.animation.g.b()
                                    sharedHandler.a.remove(animation)
                                    val callbacks = sharedHandler.b
                                    val index = callbacks.indexOf(animation)
                                    if (index >= 0) {
                                        // The entry is nulled rather than removed, so index-based
                                        // walks over the list keep their positions. f records that
                                        // nulls are waiting to be compacted.
                                        callbacks[index] = null
                                        sharedHandler.f = true
                                    }
                                    animation.i = 0L
                                    animation.c = false
                                    var j = 0
                                    while (j < listeners.size) {
                                        if (listeners[j] != null) {
                                            val listener = listeners[j] as androidx.dynamicanimation.animation.e_2
                                            (listener as androidx.transition.w_2).a(animation.b)
                                        }
                                        j++
                                    }
                                    // Null listeners are dropped back to front, so each removal
                                    // leaves lower indices unchanged.
                                    for (k in listeners.size - 1 downTo 0) {
                                        if (listeners[k] == null) {
                                            listeners.removeAt(k)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    i++
                }
                if (animationHandler.f) {
                    // Nulled slots are dropped only after the walk and back to front, so the index
                    // loop above never skips an entry.
                    for (j in animations.size - 1 downTo 0) {
                        if (animations[j] == null) {
                            animations.removeAt(j)
                        }
                    }
                    // On API 33 and above, the duration scale listener is unregistered once no
                    // animation remains.
                    if (animations.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val scaleListenerHolder = animationHandler.h
                        ValueAnimator.unregisterDurationScaleChangeListener(scaleListenerHolder.b as androidx.dynamicanimation.animation.a_2)
                        scaleListenerHolder.b = null
                    }
                    animationHandler.f = false
                }
                // Another frame is requested only while animations remain. An empty list ends the
                // frame loop.
                if (animations.size > 0) {
                    val frameCallbackProvider = animationHandler.e
                    val frameRunnable = animationHandler.d
                    (frameCallbackProvider.b as Choreographer).postFrameCallback(androidx.compose.ui.text.input.j0_2(frameRunnable, 1))
                }
            }
            9 -> {
                val a = target as ProcessLifecycleOwner
                val p = a.f
                // ON_PAUSE is sent only when counter b is zero. ON_STOP also needs c set, so this
                // run sends it only once a pause has been recorded.
                if (a.b == 0) {
                    a.c = true
                    p.f(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
                }
                if (a.a == 0 && a.c) {
                    p.f(androidx.lifecycle.Lifecycle.Event.ON_STOP)
                    a.d = true
                }
            }
            10 -> {
                val liveData = target as androidx.room.i0_2
                val hasActiveObservers = liveData.hasActiveObservers()
                // compareAndSet lets only one of several concurrent callers win. The flag becomes
                // true even when there are no active observers and no refresh is launched.
                if (liveData.e.compareAndSet(false, true) && hasActiveObservers) {
                    kotlinx.coroutines.a0_2.x(liveData.b.g(), liveData.h, null, androidx.room.e0_2(liveData, null), 2)
                }
            }
            11 -> {
                (target as e1_2?)?.k(null)
            }
            16 -> {
                WorkInitializer.b(target as WorkInitializer)
            }
            17 -> {
                MaterialButton.a(target as MaterialButton)
            }
            18 -> {
                CarouselLayoutManager.d(target as CarouselLayoutManager)
            }
            19 -> {
                (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            }
            20 -> {
                FirebaseInstallations.a(target as FirebaseInstallations)
            }
            27 -> {
                val loader = target as g2.s
                // Nothing is loaded when h is null. The check holds d, the same lock used when the
                // result is delivered.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val font = loader.c()
                    val fonts = font.f
                    if (fonts == 2) {
                        synchronized(loader.d) {}
                    }
                    // Any status other than 0 is reported through j0 by the catch below.
                    if (fonts != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($fonts)")
                    }
                    val build2: r5.e_2
                    try {
                        // Each beginSection is closed in a finally, so the nested trace sections
                        // stay balanced when building the typeface or the metadata throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.a
                        val fontInfos = arrayOf(font)
                        val typefaceImpl = p1.f_2.a
                        Trace.beginSection(z9.d_2.M("TypefaceCompat.createFromFontInfo"))
                        val build: Typeface?
                        try {
                            build = typefaceImpl.u(context, fontInfos, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = k9.a_2.H(loader.a, font.a)
                        // Both the typeface and the font buffer are required; if either is
                        // missing, the load fails.
                        if (buffer == null || build == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            build2 = r5.e_2(build, pb.j0_2.K(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // h is read again under the lock with a null check. b() runs on success and on
                    // failure.
                    synchronized(loader.d) {
                        loader.h?.k0(build2)
                    }
                    loader.b()
                } catch (e2: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.j0(e2)
                    }
                    loader.b()
                }
            }
            28 -> {
                na.a_2.b(target as io.reactivex.rxjava3.internal.observers.f_2)
            }
        }
    }

    // @@end
}
