package ch.mnc.zvv.oneapp.business

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import standins.BackendStandIn

/** Test helpers: the backend stand-in pointed at, the main looper let run, and the texts an activity shows. */
object Screens {

    fun useBackend() {
        BackendStandIn.pointTheApp()
    }

    /** Runs [block] off the main thread, as the app's scopes do, while the main looper runs what it posts. */
    fun <T> runIdling(block: suspend () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching { runBlocking { block() } } }
        val end = System.currentTimeMillis() + 60_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return result!!.getOrThrow()
    }

    /**
     * Runs the main looper's tasks that fall due within [millis] of the phone's time, as Robolectric's idle and idleFor
     * do, without their idle handlers. Robolectric moves the clock on for each frame that an animation asks for, so an
     * animation that restarts itself forever (the mobile card's logo) never lets idle return: its frames stop after a
     * second of the phone's time.
     */
    fun runMainLooper(millis: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = SystemClock.uptimeMillis() + millis
        while (SystemClock.uptimeMillis() <= end + 1_000) {
            val next = looper.nextScheduledTaskTime.toMillis()
            if (next == 0L || next > maxOf(end, SystemClock.uptimeMillis())) break
            looper.runOneTask()
        }
        if (SystemClock.uptimeMillis() < end) ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()))
    }

    /** Lets the main looper and background work run for [millis], or until [done] within three times that, which a slower machine may need; with frames paused (as the start pauses them), a frame's time passes each turn. */
    fun idleUntil(done: (() -> Boolean)? = null, millis: Long = 1_000) {
        val end = System.currentTimeMillis() + if (done == null) millis else millis * 3
        do {
            runMainLooper(if (org.robolectric.shadows.ShadowChoreographer.isPaused()) 16 else 0)
            Thread.sleep(25)
        } while (done?.invoke() != true && System.currentTimeMillis() < end)
        runMainLooper()
    }

    fun views(root: View): Sequence<View> = sequence {
        if (!root.isShown) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequence {
        yield(node)
        node.children.forEach { yieldAll(nodes(it)) }
    }

    /** The texts of the activity's views and Compose nodes. */
    /** The message of the dialog shown last; empty while none shows, or only a progress dialog, which has no message. */
    fun dialogMessage(): String =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString().orEmpty()

    fun texts(activity: Activity): List<String> {
        val all = views(activity.window.decorView).toList()
        return (all.filterIsInstance<TextView>().map { it.text.toString() } +
            all.filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode).toList() }
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } })
            .map { it.trim() }.filter { it.isNotEmpty() }
    }

    /** Clicks the Compose node that shows [text] or is described by it (the first, or the [last] one; waits for it to show) through the nearest clickable node around it. */
    fun clickNode(activity: Activity, text: String, last: Boolean = false) {
        val find = { views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true || it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }.toList() }
        idleUntil({ find().isNotEmpty() }, 5_000)
        val found = find()
        var node: SemanticsNode? = if (last) found.last() else found.first()
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
