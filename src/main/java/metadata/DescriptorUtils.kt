/*
 * Gathers static helpers for reflection lookups, metadata signatures, error routing and name
 * rendering on an abstract position-stepping base. Subclasses supply next and previous, and -1
 * from them is treated as "no position". The Resolver overrides build plain and guarded forward
 * and backward steps from those two. The companion also reads length-prefixed int versions,
 * escapes and joins names, folds rendered type bounds, and writes locals into the topmost frame of
 * a FrameStack.
 */
package metadata

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field
import java.lang.reflect.Method

import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

import reflection.ReflectionBridge

import protos.ProtoProperty

import framestack.FrameStack

import jvmproto.JvmProtoBuf
import jvmproto.PropertySignature

import version.NameResolver

import signatures.JvmPropertySignatures

import me.ibrahimsn.lib.internal.ui.ValueHolder

import binary.VersionArray

import names.Name

import keywords.KeywordSet

import exceptions.CancellationException2
import exceptions.DisposedException
import exceptions.UndeliverableException

import io.reactivex.rxjava3.internal.util.ExceptionHelper

import protoutil.ExtensionUtils

import segments.Resolver

abstract class DescriptorUtils : Resolver {
    abstract fun next(bci: Int): Int
    abstract fun previous(bci: Int): Int

    override fun stepBackward(bci: Int): Int = previous(bci)

    override fun stepForward(bci: Int): Int = next(bci)

    // Gives the next position only when yet another one follows it.
    override fun nextIfNotLast(bci: Int): Int {
        val bci2 = next(bci)
        // With positions 3 then 5 then -1, a call with 3 finds 5, but 5 has no successor, so -1 is
        // returned.
        return if (bci2 == -1) -1 else if (next(bci2) == -1) -1 else bci2
    }

    // Gives the previous position only when yet another one precedes it.
    override fun previousIfNotFirst(bci: Int): Int {
        val bci2 = previous(bci)
        return if (bci2 == -1) -1 else if (previous(bci2) == -1) -1 else bci2
    }

    companion object {

    @JvmStatic
    fun findJavaField(property: KProperty<*>): Field? {
        val binding = ReflectionBridge.findPropertyBinding(property)
        // Gives null when no binding is found or its lazy field is null.
        return binding?.javaFieldLazy?.value as Field?
    }

    @JvmStatic
    fun findJavaMethod(function: KFunction<*>): Method? {
        val binding = ReflectionBridge.findCallableBinding(function)
        // The safe cast turns any caller member that is not a Method into null.
        return binding?.caller()?.member() as? Method
    }

    @JvmStatic
    fun mapPropertySignature(
            proto: ProtoProperty,
            nameResolver: NameResolver,
            valueHolder: ValueHolder,
            checkField: Boolean = false,
            checkSynthetic: Boolean = false,
            checkDelegate: Boolean = true
        ): PassListContinuation? {
        val ext = JvmProtoBuf.propertySignature
        // A proto without the property-signature extension yields null before any flag is looked
        // at.
        val signature = ExtensionUtils.getExtensionOrNull(proto, ext) as PropertySignature? ?: return null

        if (checkField) {
            val cls = JvmPropertySignatures.extensionRegistry
            // The field branch returns whatever the field lookup gives, whether or not a synthetic
            // method exists; checkDelegate is passed through unchanged.
            val result = JvmPropertySignatures.findFieldSignature(proto, nameResolver, valueHolder, checkDelegate) ?: return null
            return ColorResources.fromFieldSignature(result)
        }

        if (checkSynthetic && signature.hasSyntheticMethod()) {
            val methodMeta = signature.getSyntheticMethod()
            val name = nameResolver.getString(methodMeta.getName())
            val desc = nameResolver.getString(methodMeta.getDesc())
            // The resolved name and descriptor are joined with no separator, so name "x" and desc
            // "()V" give "x()V".
            return PassListContinuation(name + desc)
        }

        // Reached when neither flag applies, even though a signature was found.
        return null
    }

    @JvmStatic
    fun reportUndeliverable(throwable: Throwable?) {
        // Null gets a fresh NullPointerException, the listed exception types pass through
        // unwrapped, and anything else is wrapped with the original as cause.
        val errorToReport = if (throwable == null) {
            ExceptionHelper.createNullPointerException("onError called with a null Throwable.")
        } else if (throwable is CancellationException2 || throwable is IllegalStateException || throwable is NullPointerException || throwable is IllegalArgumentException || throwable is DisposedException) {
            throwable
        } else {
            val msg = "The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling"
            UndeliverableException("$msg | $throwable", throwable)
        }
        errorToReport.printStackTrace()
        val currentThread = Thread.currentThread()
        // The error is handed to the current thread's handler, which in Java falls back to the
        // thread group when none is set.
        currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, errorToReport)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readIntVersion(stream: InputStream): VersionArray {
        val dis = DataInputStream(stream)
        val size = dis.readInt()
        // A negative or zero size gives an empty range, so no further ints are read.
        val list = (1..size).map { dis.readInt() }
        return VersionArray(*list.toIntArray())
    }

    @JvmStatic
    fun escapeName(name: Name): String {
        val asString = name.asString()

        // Keywords are quoted even though they are otherwise valid identifiers.
        if (KeywordSet.keywords.contains(asString)) {
            return "`" + name.asString() + "`"
        }

        for (i in asString.indices) {
            val c = asString[i]
            // Any character outside letters, digits and underscore forces quoting, so "b-c"
            // becomes "`b-c`".
            if (!c.isLetterOrDigit() && c != '_') {
                return "`" + name.asString() + "`"
            }
        }
        // The loop above does nothing on an empty name, so the empty case is quoted here before
        // codePointAt could fail.
        if (asString.isEmpty()) {
            return "`" + name.asString() + "`"
        }
        val codePoint = asString.codePointAt(0)
        // Catches names such as "1a" that pass the character check but cannot start an identifier.
        if (!Character.isJavaIdentifierStart(codePoint)) {
            return "`" + name.asString() + "`"
        }

        return name.asString()
    }

    @JvmStatic
    fun joinNames(names: List<Name>): String {
        // An empty list gives "", and ["a", "b-c"] gives "a.`b-c`".
        var result = ""
        for (name in names) {
            if (result.isNotEmpty()) {
                result += "."
            }
            result += escapeName(name)
        }
        return result
    }

    @JvmStatic
    fun foldPrefixes(lowerRendered: String, lowerPrefix: String, upperRendered: String, upperPrefix: String, foldedPrefix: String): String? {
        // With lowerRendered "MutableList<T>", lowerPrefix "Mutable", upperRendered "List<T>" and
        // upperPrefix "", both suffixes are "List<T>", so the result is foldedPrefix + "List<T>".
        if (lowerRendered.startsWith(lowerPrefix, false)
                && upperRendered.startsWith(upperPrefix, false)
        ) {
            val lowerSuffix = lowerRendered.substring(lowerPrefix.length)
            val upperSuffix = upperRendered.substring(upperPrefix.length)
            val foldedRenderedType = foldedPrefix + lowerSuffix
            if (lowerSuffix == upperSuffix) {
                return foldedRenderedType
            }
            // When the suffixes differ only in nullability, as "Foo" and "Foo?", the folded type
            // gets a trailing "!".
            if (isNullableVariant(lowerSuffix, upperSuffix)) {
                return "$foldedRenderedType!"
            }
        }
        return null
    }

    @JvmStatic
    fun isNullableVariant(lower: String, upper: String): Boolean {
            // The alternatives match when upper with every '?' removed equals lower, upper is
            // lower plus '?', or upper is lower in parentheses followed by '?'.
            return lower == upper.replace("?", "")
                || upper.endsWith("?", false) && lower + "?" == upper
                || "($lower)?" == upper
        }

    // Writes into the value slots that belong to the topmost frame.
    @JvmStatic
    fun setLocal(stack: FrameStack, index: Int, value: Any?) {
            // The frame's base is valueCount minus the top frame's valueCount: with 10 values and
            // a top frame of 4, index 1 writes slot 7. frameCount must be at least 1.
            stack.values[(stack.valueCount - stack.frames[stack.frameCount - 1].valueCount) + index] = value
        }

    @JvmStatic
    fun setTwoLocals(stack: FrameStack, index1: Int, value1: Any?, index2: Int, value2: Any?) {
            // The base is computed once and shared by both writes, so the two indexes land in the
            // same frame.
            val localBase = stack.valueCount - stack.frames[stack.frameCount - 1].valueCount
            stack.values[index1 + localBase] = value1
            stack.values[index2 + localBase] = value2
        }
    }
}
