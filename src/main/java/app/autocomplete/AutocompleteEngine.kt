/*
 * Compiles a bracketed format string into a chain of autocomplete nodes, then walks that chain
 * against a suggestion to build formatted text, extracted values, a match score and a completeness
 * flag. The constructor first rejects nested same-kind blocks. It then splits the format into
 * literal runs and bracket blocks, splits square blocks that mix character classes, rewrites each
 * square block through n_2.z0 and passes the joined string to FormatCompiler. autocomplete,
 * isOptionalTail and both counters all follow the same next-linked node chain that starts at
 * rootNode.
 */
package app.autocomplete

import androidx.compose.animation.core.v0_2
import app.syntax.EolToken
import app.syntax.GroupToken
import app.syntax.RepeatToken
import app.syntax.ScopedToken
import app.syntax.TextToken
import app.syntax.WrappedToken
import caret.AutocompleteEntry
import caret.Optional
import caret.Repeat
import caret.Suggestion
import com.patloew.colocation.l_2
import compiler.FormatCompiler
import kotlin.collections.n_2
import tree.AutocompleteNode

open class AutocompleteEngine(format: String, @JvmField val parts: List<Any>) {

    companion object {
        @JvmStatic
        fun isOptionalTail(x: AutocompleteNode): Boolean {
            return when (x) {
                is EolToken -> true
                is ScopedToken -> x.kind is WrappedToken
                is TextToken -> false
                else -> this.isOptionalTail(x.next as AutocompleteNode)
            }
        }

        @JvmField
        val cache = HashMap<Any?, Any?>()
    }

    @JvmField
    val rootNode: AutocompleteNode

    init {
        // The compiler is created before the format is parsed but is used only at the end, on the
        // rewritten format.
        val compiler = FormatCompiler(parts, 7)
        // Rejects nested unescaped brackets of the same kind.
        format.toCharArray().toList().also {
            // esc flips on every backslash, so a doubled backslash leaves the next character
            // unescaped. bra and cur mark an open square or curly block.
            var esc = false
            var bra = false
            var cur = false
            it.forEach { c ->
                if ('\\' == c) {
                    esc = !esc
                    return@forEach
                }
                if ('[' == c) {
                    // A second unescaped '[' inside an open square block throws, for example
                    // "[[9]]".
                    if (bra) throw l_2()
                    bra = !esc
                }
                if (']' == c && !esc) bra = false
                if ('{' == c) {
                    if (cur) throw l_2()
                    cur = !esc
                }
                if ('}' == c && !esc) cur = false
                // An escape affects only the character right after the backslash.
                esc = false
            }
        }
        // Second pass, tokenizing. "+7 [000]-{x}" becomes "+7 ", "[000]", "-", "{x}": '[' flushes
        // the literal so far, ']' flushes the block, and '{' flushes "-".
        var lastCharEsc = false
        var current = ""
        val brackets = ArrayList<String>()
        format.toCharArray().toList().also {
            it.forEach {
                // The backslash stays in the token text, so escaped brackets reach the compiler
                // still escaped.
                if ('\\' == it && !lastCharEsc) {
                    current += it
                    lastCharEsc = true
                    return@forEach
                }
                if (('[' == it || '{' == it) && !lastCharEsc) {
                    if (current.isNotEmpty()) brackets.add(current)
                    current = ""
                }
                current += it
                if ((']' == it || '}' == it) && !lastCharEsc) {
                    brackets.add(current)
                    current = ""
                }
                lastCharEsc = false
            }
            if (current.isNotEmpty()) brackets.add(current)
        }

        // Splits square blocks that mix digits, letters and the '-'/'_' characters.
        val ret = ArrayList<String>()
        // Splits a square block at each change between the digit class ('0','9'), the letter class
        // ('A','a') and the '_'/'-' class. "[00aa]" becomes "[00]" then "[aa]": at the first 'a',
        // "[00" already holds a digit, so it is closed and a new block "[a" is started. Other
        // characters are appended without a class check.
        brackets.forEach {
            if (it.startsWith("[")) {
                var nb = ""
                chars@ for (itc in it) {
                    var add = true
                    when (itc) {
                        '[' -> {
                            add = false
                            nb += itc
                        }
                        ']' -> {
                            // A ']' right after a backslash does not close the block and is kept
                            // as a character.
                            if (!nb.endsWith("\\")) {
                                ret.add(nb + itc)
                                break@chars
                            }
                        }
                        '0', '9' -> {
                            if (nb.contains("A") || nb.contains("a") ||
                                nb.contains("-") || nb.contains("_")) {
                                add = false
                                ret.add(nb + "]")
                                nb = "[" + itc
                            }
                        }
                        'A', 'a' -> {
                            if (nb.contains("0") || nb.contains("9") ||
                                nb.contains("-") || nb.contains("_")) {
                                add = false
                                ret.add(nb + "]")
                                nb = "[" + itc
                            }
                        }
                        '_', '-' -> {
                            if (nb.contains("0") || nb.contains("9") ||
                                nb.contains("A") || nb.contains("a")) {
                                add = false
                                ret.add(nb + "]")
                                nb = "[" + itc
                            }
                        }
                    }
                    if (add) nb += itc
                }
            } else { ret.add(it) }
        }

        // Each square block's inner characters go through n_2.z0 and are rewrapped in brackets.
        // Blocks without digits or letters have '_' and '-' swapped to 'A' and 'a' before the call
        // and swapped back after.
        val ret2 = ArrayList<String>()
        ret.forEach {
            if (it.startsWith("[")) {
                if (it.contains("0") || it.contains("9")) {
                    ret2.add("[" + n_2.z0(it.replace("[", "").replace("]", "").toCharArray()).joinToString("") + "]")
                } else if (it.contains("a") || it.contains("A")) {
                    ret2.add("[" + n_2.z0(it.replace("[", "").replace("]", "").toCharArray()).joinToString("") + "]")
                } else ret2.add(("[" + n_2.z0(it.replace("[", "").replace("]", "").replace("_", "A").replace("-", "a").toCharArray()).joinToString("") + "]").replace("A", "_").replace("a", "-"))
            } else ret2.add(it)
        }

        this.rootNode = compiler.compile(ret2.joinToString(""), false, false, null)
    }

    /**
     * text collects inserted characters and variables collects extracted values. offset starts at
     * the input position and moves with each insert or dropped character. range, bounded and
     * current are always refreshed together from ss1.
     */
    open fun autocomplete(input: Suggestion): AutocompleteResult {
        val info = input.info
        val ss1 = v0_2(input, 8)
        var offset = input.position
        val autocompletionStack = AccountStatus()
        var range = ss1.j()
        val source = ss1.c as Suggestion
        var bounded = ss1.b < source.position
        var current = ss1.l()
        var node = rootNode
        var text = ""
        var variables = ""
        var matchCount = 0

        while (current != null) {
            val res = node.matchChar(current)
            if (res != null) {
                val resultText = res.insert
                if (bounded) {
                    // When bounded, each match first records the node's empty match, so the
                    // Optional pass below can unwind it.
                    autocompletionStack.pushEntry(node.matchEmpty())
                }

                node = res.node
                text += resultText ?: ""

                val resultVariables = res.value
                variables += resultVariables ?: ""

                // A consuming match reads the next input character and scores +1, skipping the
                // decrement at the loop's end. A non-consuming match keeps the same character for
                // the next node.
                if (res.consumesInput) {
                    range = ss1.j()
                    bounded = ss1.b < source.position
                    current = ss1.l()
                    matchCount++
                    continue
                }
                if (range && resultText != null) {
                    offset++
                }
            } else {

                // No match means the character is dropped; the offset shrinks only when bounded.
                if (bounded) {
                    offset--
                }

                range = ss1.j()
                bounded = ss1.b < source.position
                current = ss1.l()
            }
            // Non-consuming matches and mismatches score -1, so matchCount can go negative. For
            // "5" against a literal "(" followed by a digit: the "(" insert gives -1 and the digit
            // gives +1, for 0.
            matchCount--
        }

        // range is not refreshed inside this loop, so once entered it ends only when matchEmpty
        // returns null.
        while (info is Repeat && info.consumesTail && range) {
            val res = node.matchEmpty() ?: break
            val resultText = res.insert
            node = res.node
            text += resultText ?: ""

            val resultVariables = res.value
            variables += resultVariables ?: ""

            if (resultText != null) {
                offset++
            }
        }

        // Pops recorded entries in reverse order. When the cursor is at the end of text, a
        // trailing character equal to the entry's insert is removed and offset steps back, and the
        // same check trims variables. Otherwise only offset steps back for entries with text.
        while (info is Optional && info.skippable && !autocompletionStack.empty()) {
            val currentEntry = autocompletionStack.pop() as AutocompleteEntry

            val currentEntryText = currentEntry.insert
            if (text.length == offset) {
                if (currentEntryText != null) {
                    val c = text.last()
                    if (currentEntryText == c) {
                        text = text.dropLast(1)
                        offset--
                    }
                }

                val currentEntryValues = currentEntry.value
                if (currentEntryValues != null) {
                    val x = variables.last()
                    if (currentEntryValues == x) {
                        variables = variables.dropLast(1)
                    }
                }
                continue
            }
            if (currentEntryText != null) {
                offset--
            }
        }

        // complete reports whether the node where matching stopped leads only to an optional tail.
        return AutocompleteResult(Suggestion(text, offset, info), variables, matchCount, isOptionalTail(node))
    }

    /**
     * Counts TextToken, RepeatToken, ScopedToken and GroupToken nodes up to the first EolToken or
     * null. The EolToken itself is not counted.
     */
    fun countRepeatNodes(): Int {
        var node: AutocompleteNode? = rootNode
        var count = 0
        while (node != null && node !is EolToken) {
            when (node) {
                is TextToken -> ++count
                is RepeatToken -> ++count
                is ScopedToken -> ++count
                is GroupToken -> ++count
                else -> {}
            }
            node = node.next as AutocompleteNode?
        }
        return count
    }

    /**
     * Same walk without RepeatToken, so on one chain it never exceeds countRepeatNodes.
     */
    fun countOptionalNodes(): Int {
        var node: AutocompleteNode? = rootNode
        var count = 0
        while (node != null && node !is EolToken) {
            when (node) {
                is TextToken -> ++count
                is ScopedToken -> ++count
                is GroupToken -> ++count
                else -> {}
            }
            node = node.next as AutocompleteNode?
        }
        return count
    }
}
