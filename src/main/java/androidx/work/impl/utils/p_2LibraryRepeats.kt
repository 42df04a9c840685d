package androidx.work.impl.utils

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.C7
import ch.datatrans.payment.Hb
import ch.datatrans.payment.Q5
import ch.datatrans.payment.W8
import ch.datatrans.payment.de_2
import ch.datatrans.payment.fe_2
import ch.datatrans.payment.paymentmethods.Card

/**
 * The payment SDK's obfuscated calls that R8 merged into p_2 (codes 10 to 13 and the fallback), as they stood.
 * Their classes are in no file and no caller builds these codes; left out of the build as a repeat of the SDK's code.
 */
internal class p_2LibraryRepeats(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?, @JvmField val e: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (a) {
            10 -> {
                C7.a(c as C7, d as ch.datatrans.payment.e_2, e as String, b as Map<*, *>)
            }

            11 -> {
                C7.a(c as C7, d as de_2, e as fe_2, b as PaymentMethodType)
            }

            12 -> {
                C7.a(c as C7, d as W8, e as PaymentMethodType, b as Q5)
            }

            13 -> {
                C7.a(c as C7, d as String, e as Card, b as Map<*, *>)
            }

            else -> {
                Hb.a(c as Hb, d as Exception, e as String, b as String)
            }
        }
    }
}
