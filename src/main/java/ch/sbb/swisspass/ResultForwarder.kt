package ch.sbb.swisspass

import d.b_2

/**
 * Routes the payload to the owner job chosen by kind; a null job drops it.
 */
class ResultForwarder(val owner: AgbManager, val kind: Int) : b_2 {

    override fun a(payload: Any?) {
        when (kind) {
            // Kinds other than 2 throw on a null payload or one of the wrong type.
            0 -> (payload as Boolean).let { owner.agbJob?.P(it) }
            1 -> (payload as ActivityResultObserver.CustomTabResult).let { owner.customTabJob?.P(it) }
            // The nullable cast ignores a payload of another type instead of throwing.
            2 -> (payload as? ReauthResponse)?.let { owner.reauthJob?.P(it) }
            else -> (payload as AuthOutcome).let { owner.browserJob?.P(it) }
        }
    }
}
