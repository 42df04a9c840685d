/*
 * Pairs the enabled flag with the check-in state, unchanged and in that order.
 */
package ch.mnc.zvv.oneapp.business.cico

import checkin.CheckInState

class CicoStateCombiner {

    suspend operator fun invoke(enabled: Boolean, checkInState: CheckInState): Pair<Boolean, CheckInState> =
        Pair(enabled, checkInState)
}
