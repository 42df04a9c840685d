// A repeat: library code that R8 merged into TicketActionLambda (compose saveable, saved state,
// lifecycle, Koin and the payment SDK's own lambdas), kept as it stood; their callers call the libraries.
package ch.mnc.zvv.oneapp.business.tickets

internal fun ticketActionLibraryRepeats(target: Any?, kind: Int): Any? = when (kind) {
        12 -> {
            val order = target as saveable.SaveableValueHolder
            // An uninitialised value throws IllegalArgumentException instead of saving null.
            order.saver.save(order, order.value ?: throw IllegalArgumentException("Value should be initialized"))
        }
        13 -> {
            val order = target as saveable.BundleSaveProvider
            // saveTo writes into a fresh, empty bundle.
            val bundle = androidx.core.os.bundleOf(*arrayOf<Pair<String, Any?>>())
            order.stateSource.saveTo(bundle)
            // an empty bundle is reported as no saved state
            if (!bundle.isEmpty()) bundle else null
        }
        14 -> {
            val order = target as lifecycleowner.ObservedOwner
            // Each call adds another observer, so invoking this twice registers two.
            order.lifecycle.addObserver(lifecycleowner.OwnerObserver(order, 0))
            Unit
        }
        15 -> {
            // target must be a Class, or the cast throws.
            injection.Injector.getFromKoin(null, target as Class<*>)
        }
        17 -> {
            // Kinds 17 to 28 and else each hand target to a() of its own type and return that
            // result.
            ch.datatrans.payment.Ba.a(target as ch.datatrans.payment.Ba)
        }
        18 -> {
            ch.datatrans.payment.C.a(target as ch.datatrans.payment.C)
        }
        19 -> {
            ch.datatrans.payment.I9.a(target as ch.datatrans.payment.I9)
        }
        20 -> {
            ch.datatrans.payment.L8.a(target as ch.datatrans.payment.L8)
        }
        21 -> {
            ch.datatrans.payment.Na.a(target as ch.datatrans.payment.Na)
        }
        22 -> {
            ch.datatrans.payment.Nb.a(target as ch.datatrans.payment.Nb)
        }
        23 -> {
            ch.datatrans.payment.Td.a(target as ch.datatrans.payment.Td)
        }
        24 -> {
            ch.datatrans.payment.W4.a(target as ch.datatrans.payment.W4)
        }
        25 -> {
            ch.datatrans.payment.c7.a(target as ch.datatrans.payment.c7)
        }
        26 -> {
            ch.datatrans.payment.cd_2.a(target as ch.datatrans.payment.cd_2)
        }
        27 -> {
            ch.datatrans.payment.e0_2.a(target as ch.datatrans.payment.e0_2)
        }
        28 -> {
            ch.datatrans.payment.gg.a(target as ch.datatrans.payment.gg)
        }
        else -> {
            ch.datatrans.payment.i6.a(target as ch.datatrans.payment.i6)
        }
}
