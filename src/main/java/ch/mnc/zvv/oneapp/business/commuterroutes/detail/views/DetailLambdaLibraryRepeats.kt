// Library code (compose-runtime-saveable's rememberSaveable registration refresh) that R8 merged into
// DetailLambda: its second constructor and the last branch of invoke, moved unchanged; left out of the build.
package ch.mnc.zvv.oneapp.business.commuterroutes.detail.views

    constructor(
        holder: e0.a_2,
        saver: e0.i_2,
        registry: e0.e_2?,
        key: String,
        value: Any?,
        inputs: Array<Any?>
    ) {
        // This constructor always yields kind 2; key goes to third and registry to fourth,
        // matching the reads in the last branch.
        kind = 2
        first = holder
        second = saver
        fourth = registry
        third = key
        fifth = value
        sixth = inputs
    }

            else -> {
                val holder = first as e0.a_2
                val saver = second as e0.i_2
                val registry = fourth as e0.e_2?
                val key = third as String
                val inputs = sixth as Array<Any?>
                // A changed registry or key makes the registered entry outdated
                var entryIsOutdated = false
                // The registry is compared by identity, the key by equality.
                if (holder.b !== registry) {
                    holder.b = registry
                    entryIsOutdated = true
                }
                if (holder.c != key) {
                    holder.c = key
                    entryIsOutdated = true
                }
                // Saver, value and inputs are refreshed on every call without marking the entry
                // outdated.
                holder.a = saver
                holder.d = fifth
                holder.e = inputs
                val entry = holder.f
                // f is cleared before holder.a() runs, and b and c already hold the new registry
                // and key by then.
                if (entry != null && entryIsOutdated) {
                    (entry as r5.m_2).c()
                    holder.f = null
                    holder.a()
                }
            }
