/*
 * Treats two multicards as equal when their transactionAccessToken values match, ignoring every
 * other field.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.models.Multicard

object MulticardTokenComparator : Function2<Multicard, Multicard, Boolean> {
    override fun invoke(
        o: Multicard,
        n: Multicard,
    ): Boolean = o.transactionAccessToken == n.transactionAccessToken
}
