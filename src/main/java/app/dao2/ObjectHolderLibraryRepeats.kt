package app.dao2

import android.content.Context
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.view.KeyEvent
import androidx.appcompat.app.q0
import androidx.core.view.j0_2
import androidx.lifecycle.a0_2
import androidx.lifecycle.m0_2
import androidx.work.impl.i_2
import camera.CameraRunnable
import com.ralderel.sdk.core.internal.conversation.ui.k_2
import emoji.DefaultGlyphChecker
import emoji.EmojiCharacter
import emoji.EmojiMatchCallback
import emoji.EmojiMatcher
import emoji.EmojiSpan
import emoji.EmojiTrieNode
import events.CallEvent
import executors.ExecutorUtils
import functions.Consumer2
import graphics.PaintSupport
import io.sentry.SentryLevel
import io.sentry.android.core.u_2
import io.sentry.android.replay.capture.g
import io.sentry.android.replay.capture.h_2
import io.sentry.config.a_2
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import range.IntRange2
import tuples.Pair2

// Library code that R8 merged into ObjectHolder (biometric prompt info, live-chat avatar presenter, emoji2
// glyph checks and matching, a lifecycle observer, the session-replay capture strategy), kept here as it stood;
// left out of the build as a repeat. ObjectHolder keeps the purchases DAO.
class ObjectHolder : Consumer2, ReadWriteProperty<Any?, Any?> {
/**
 * Three untyped slots whose meaning depends on which method is used: dialog texts, a presenter
 * with context and event, a handler with a runnable, a trie source, or an AtomicReference with
 * capture strategies. Each method casts the slots it reads and throws ClassCastException if they
 * hold another role's values.
 */
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null

    constructor(component: u_2) {
        this.first = component
        this.second = null
        this.third = null
    }

    constructor(
        argumentRange: IntRange2,
        parameterLists: Array<List<*>>,
        method: Method
    ) {
        this.first = argumentRange
        this.second = parameterLists
        this.third = method
    }

    fun buildDialog(): CicoListener {
        // First is the title, second the optional subtitle and third the negative-button text.
        // Only the title and negative text are required.
        if (TextUtils.isEmpty(first as String?)) {
            throw IllegalArgumentException("Title must be set and non-empty.")
        }
        // Fails before the negative text is checked, so an unsupported combination is reported
        // even when other fields are also missing.
        if (!a_2.C(0)) {
            throw IllegalArgumentException(
                "Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + 0.toString()
            )
        }
        if (TextUtils.isEmpty(third as String?)) {
            throw IllegalArgumentException("Negative text must be set and non-empty.")
        }
        TextUtils.isEmpty(third as String?)
        return CicoListener(first as String?, second as String?, third as String?)
    }

    override fun accept(item: Any?) {
        val avatarActiveAndState = item as Pair2
        val presenter = first as k_2
        val handler = presenter.k
        val context = second as Context?
        val callEvent = third as CallEvent?
        handler.post(
            i_2(
                avatarActiveAndState, presenter, context, callEvent, 1
            )
        )
    }

    fun isGlyphSupported(s: CharSequence, start: Int, end: Int, entry: EmojiCharacter): Boolean {
        // The two low flag bits cache the glyph check: 0 means not yet checked, 1 means no glyph,
        // 2 means the paint has one. Paint.hasGlyph therefore runs at most once per entry.
        if ((entry.flags and 3) == 0) {
            val glyphChecker = third as DefaultGlyphChecker
            val metadataItem: j0_2 = entry.metadataTable()
            val fieldOffset = metadataItem.a(8)
            if (fieldOffset != 0) {
                (metadataItem.d as ByteBuffer).getShort(fieldOffset + metadataItem.a)
            }
            // One StringBuilder is kept in the holder and reused. It is cleared first because it
            // still holds the previous call's text.
            val builderHolder = DefaultGlyphChecker.stringBuilderHolder
            if (builderHolder.get() == null) {
                builderHolder.set(StringBuilder())
            }
            val builder = builderHolder.get() as StringBuilder
            builder.setLength(0)
            var index = start
            while (index < end) {
                builder.append(s[index])
                index++
            }
            val paint = glyphChecker.paint
            val glyphText = builder.toString()
            val level = PaintSupport.level
            val hasGlyph = paint.hasGlyph(glyphText)
            // Bit 4 is kept, the two low bits record the glyph check result.
            val kept = entry.flags and 4
            entry.flags =
                if (hasGlyph) (kept or 2) else (kept or 1)
        }
        // True only when the cached result is 2, meaning the font can already draw this sequence.
        return (entry.flags and 3) == 2
    }

    fun observe(owner: a0_2?) {
        val previous = third as CameraRunnable?
        previous?.run()
        val configChangeRemover = CameraRunnable(first as m0_2?, owner)
        third = configChangeRemover
        (second as Handler).postAtFrontOfQueue(configChangeRemover)
    }

    fun findEmojiMatch(
        text: CharSequence,
        start: Int,
        end: Int,
        maxEmojiCount: Int,
        addVariationSelectors: Boolean,
        callback: EmojiMatchCallback
    ): Any? {
        val matcher = EmojiMatcher((second as CombinedSourceObserver).rootNode as EmojiTrieNode)
        var currentLocation = start
        // start must be a valid index into text, even when start equals end, because the first
        // code point is read before the loop condition.
        var codePoint = Character.codePointAt(text, currentLocation)
        var emojiCount = 0
        var keepGoing = true
        var spanStart = currentLocation
        while (currentLocation < end && emojiCount < maxEmojiCount && keepGoing) {
            val children = (matcher.node as EmojiTrieNode).children
            val emojiTrieNode = if (children == null) null else children.get(codePoint) as EmojiTrieNode?
            // result: 1 = drop the current start, 2 = extend the match, 3 = a match is complete
            val result = if (matcher.state != 2) {
                if (emojiTrieNode == null) {
                    matcher.reset()
                    1
                } else {
                    matcher.state = 2
                    matcher.node = emojiTrieNode
                    matcher.count = 1
                    2
                }
            } else if (emojiTrieNode != null) {
                matcher.node = emojiTrieNode
                matcher.count++
                2
            } else if (codePoint == 65038) {
                matcher.reset()
                1
            } else if (codePoint == 65039) {
                2
            } else if ((matcher.node as EmojiTrieNode).emoji != null) {
                // A sequence of one code point must also pass isValid. Longer sequences are
                // accepted on reaching any node that carries an emoji.
                if (matcher.count == 1) {
                    if (!matcher.isValid()) {
                        matcher.reset()
                        1
                    } else {
                        matcher.terminalNode = matcher.node as EmojiTrieNode
                        matcher.reset()
                        3
                    }
                } else {
                    matcher.terminalNode = matcher.node as EmojiTrieNode
                    matcher.reset()
                    3
                }
            } else {
                matcher.reset()
                1
            }
            matcher.lastCodePoint = codePoint
            when (result) {
                1 -> {
                    // Restarts one code point after spanStart, not at currentLocation. A failed
                    // multi-code-point attempt is then rescanned from its second character.
                    currentLocation = Character.charCount(Character.codePointAt(text, spanStart)) + spanStart
                    if (currentLocation < end) {
                        codePoint = Character.codePointAt(text, currentLocation)
                    }
                    spanStart = currentLocation
                }
                2 -> {
                    currentLocation += Character.charCount(codePoint)
                    if (currentLocation < end) {
                        codePoint = Character.codePointAt(text, currentLocation)
                    }
                }
                // currentLocation is not advanced, so the code point that ended the match is read
                // again as a fresh start with the matcher reset.
                3 -> {
                    val terminalEmoji = (matcher.terminalNode as EmojiTrieNode).emoji
                    // Sequences the font already draws are skipped unless addVariationSelectors is
                    // set. Skipped matches do not count toward maxEmojiCount.
                    if (addVariationSelectors || !isGlyphSupported(text, spanStart, currentLocation, terminalEmoji!!)) {
                        keepGoing = callback.handleEmoji(text, spanStart, currentLocation, terminalEmoji!!)
                        emojiCount++
                    }
                    spanStart = currentLocation
                }
            }
        }
        // A match still open when the text ends is flushed by the same rules as inside the loop.
        // It also needs room under maxEmojiCount and a callback that has not stopped the scan.
        val leafNode = matcher.node as EmojiTrieNode?
        val done = matcher.state == 2 &&
                leafNode!!.emoji != null &&
                (matcher.count > 1 || matcher.isValid()) &&
                emojiCount < maxEmojiCount &&
                keepGoing &&
                (addVariationSelectors || !isGlyphSupported(text, spanStart, currentLocation, leafNode.emoji!!))
        return if (done) {
            callback.handleEmoji(text, spanStart, currentLocation, leafNode!!.emoji!!)
            callback.getResult()
        } else {
            callback.getResult()
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return (first as AtomicReference<*>).get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val currentValue = (first as AtomicReference<Any?>).getAndSet(value)
        if (currentValue != value) {
            val task = g(currentValue, value, third as h_2?)
            val strategy = second as h_2
            val options = strategy.a
            // On the main thread the task is handed to the strategy's executor. Elsewhere it runs
            // inline, and failures are logged instead of thrown to the setter.
            if (options.mainThreadChecker.isMainThread()) {
                ExecutorUtils.submitSafely(
                    h_2.g(strategy), options, "CaptureStrategy.runInBackground", q0(task, 21)
                )
                return
            }
            try {
                task.invoke()
            } catch (e: Throwable) {
                options.logger.log(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground", e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun deleteSpanAtCursor(
            editable: Editable,
            event: KeyEvent,
            isDelete: Boolean
        ): Boolean {
            // Works only for a key with no modifiers and a collapsed cursor; a range selection
            // falls through to normal editing.
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selStart = Selection.getSelectionStart(editable)
                val selEnd = Selection.getSelectionEnd(editable)
                if (selStart != -1 && selEnd != -1 && selStart == selEnd) {
                    val spans = editable.getSpans(selStart, selEnd, EmojiSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Forward delete removes a span starting at the cursor and backspace
                            // one ending there. A cursor strictly inside removes the whole span
                            // either way: span 3..5 with cursor 4 deletes 3..5.
                            if (isDelete && spanStart == selStart ||
                                !isDelete && spanEnd == selStart ||
                                selStart in (spanStart + 1) until spanEnd
                            ) {
                                editable.delete(spanStart, spanEnd)
                                // Only the first matching span is deleted. True tells the caller
                                // the key event was consumed.
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }
    }
}
