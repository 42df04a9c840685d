@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import ch.datatrans.payment.exception.TransactionException
import com.zalririx.sdk.api.services.http.UrlQueryParam
import com.zalririx.sdk.api.services.http.UrlQueryParams
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.v_2
import com.zalririx.sdk.internal.B2
import com.zalririx.sdk.internal.M4
import com.zalririx.sdk.internal.M8
import context.ContextElement
import descriptors.DescriptorBuilder
import json.CountContinuation
import json.Logger2
import json.NotReadyReasonFactory
import kotlinx.coroutines.u_2
import kotlinx.serialization.json.internal.f0_2

/**
 * The library code that R8 merged into LambdaDispatcher, as it stood: compose semantics, coroutine context
 * elements, kotlinx-serialization's JSON descriptors and the check-in SDK's obfuscated string lookups. Left out
 * of the build as a repeat of library code; its callers call the libraries.
 */
internal class LambdaDispatcherLibraryRepeats(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            // Kinds 4 and 5 call different TransactionException.a overloads, chosen by the cast
            // type: a Throwable or a StackTraceElement.
            4 -> return TransactionException.a(p as Throwable)
            5 -> return TransactionException.a(p as StackTraceElement)
            7 -> return UrlQueryParams.a(p as UrlQueryParam)
            0 -> {
                // The result of v_2.h is discarded, and this kind always returns Unit.
                v_2.h(p as SemanticsPropertyReceiver, 0)
                return Unit
            }
            2 -> {
                val element = p as ContextElement
                // This works as a filter: the element itself is returned only when it is a u_2,
                // and every other ContextElement gives null.
                if (element is u_2) {
                    return element
                }
                return null
            }
            9 -> {
                val builder = p as DescriptorBuilder
                // Each name is paired with the NotReadyReasonFactory index that matches its place
                // in the call order, 0 to 4. Inserting or reordering a line breaks that pairing.
                DescriptorBuilder.addElement(builder, "JsonPrimitive", Logger2(NotReadyReasonFactory(0)))
                DescriptorBuilder.addElement(builder, "JsonNull", Logger2(NotReadyReasonFactory(1)))
                DescriptorBuilder.addElement(builder, "JsonLiteral", Logger2(NotReadyReasonFactory(2)))
                DescriptorBuilder.addElement(builder, "JsonObject", Logger2(NotReadyReasonFactory(3)))
                DescriptorBuilder.addElement(builder, "JsonArray", Logger2(NotReadyReasonFactory(4)))
                return Unit
            }
            10 -> {
                // Entries must have a String key and a CountContinuation value, or the casts below
                // throw.
                val entry = p as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as CountContinuation
                val builder = StringBuilder()
                // The key is written by f0_2.a rather than appended directly, so the text before
                // the colon is whatever that call produces for the key.
                f0_2.a(key, builder)
                // The result takes the form "<written key>:<value>", and the value contributes its
                // toString(). For example, if f0_2.a writes k for key k and the value prints as 3,
                // the result is k:3.
                return builder.append(':').append(value).toString()
            }
            // Kinds 11 to 28 and the fallback branch all require p to be a String. Each kind maps
            // to exactly one static call.
            11 -> return B2.b(p as String)
            12 -> return B2.a(p as String)
            13 -> return M4.a(p as String)
            14 -> return M4.b(p as String)
            15 -> return M8.a(p as String)
            16 -> return M8.j(p as String)
            17 -> return M8.q(p as String)
            18 -> return M8.r(p as String)
            19 -> return M8.s(p as String)
            20 -> return M8.b(p as String)
            21 -> return M8.c(p as String)
            22 -> return M8.d(p as String)
            23 -> return M8.e(p as String)
            24 -> return M8.f(p as String)
            25 -> return M8.g(p as String)
            26 -> return M8.h(p as String)
            27 -> return M8.i(p as String)
            28 -> return M8.k(p as String)
            else -> return M8.l(p as String)
        }
    }
}
