/*
 * Packs several unrelated function bodies into one two-argument function object and picks the body
 * by index. Branches 0 to 6 build view models from a Koin Scope in p1 and, where needed,
 * positional parameters in p2. Branches 16, 18 and 21 are comparators returning an Int, and 14, 22
 * and 23 merge two lists. A caller must pair each index with the argument types its branch casts
 * to; a wrong type fails with ClassCastException, and an index with no branch throws
 * IllegalArgumentException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.di

import ch.mnc.zvv.oneapp.business.departureboard.TransportElement
import ch.mnc.zvv.oneapp.business.home.BaseHomeViewModel
import ch.mnc.zvv.oneapp.business.map.MapViewModel
import ch.mnc.zvv.oneapp.business.map.MapViewModel2
import ch.mnc.zvv.oneapp.business.multicards.MulticardOrderViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardSyncViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel
import ch.mnc.zvv.oneapp.business.multicards.RegisteredPhoneViewModel
import ch.mnc.zvv.oneapp.business.multicards.ViaSelectionViewModel
import ch.mnc.zvv.oneapp.extensions.parseIntOrZero
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import java.util.Collections
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin view model definitions, list merges, comparators and Compose restart
 * lambdas, selected by [index].
 */
class DefinitionLambda(@JvmField val index: Int) : (Any?, Any?) -> Any {
    /**
     * p1 and p2 change meaning per branch: the resolving Scope and the caller's ParametersHolder
     * for view model branches, and two values of the same kind for the comparator and merge
     * branches.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Only the comparator branches read result; its initial -1 is what branch 16 returns when
        // only the first name is null, and what branch 21 returns when only the first pair is
        // active.
        var result = -1
        when (index) {
            // Koin invokes a definition with the resolving Scope as p1; androidApplication reads
            // the Application from that scope.
            0 -> {
                return MapViewModel2((p1 as Scope).androidApplication())
            }

            1 -> {
                return MapViewModel()
            }

            // The caller must pass the Multicard as parameter 0, since elementAt looks it up by
            // position.
            2 -> {
                val parameters = p2 as ParametersHolder
                return MulticardViewModel(
                    (p1 as Scope).androidApplication(),
                    parameters.elementAt(0, Multicard::class),
                )
            }

            3 -> {
                return MulticardSyncViewModel((p1 as Scope).androidApplication())
            }

            4 -> {
                val parameters = p2 as ParametersHolder
                return RegisteredPhoneViewModel(
                    parameters.elementAt(0, Multicard::class),
                )
            }

            // Parameter order is fixed: the Stop at position 0 and the List at position 1.
            5 -> {
                val parameters = p2 as ParametersHolder
                return ViaSelectionViewModel(
                    (p1 as Scope).androidApplication(),
                    parameters.elementAt(0, Stop::class),
                    parameters.elementAt(1, List::class),
                )
            }

            // Here the List comes at position 0 and the NovaOrder at position 1.
            6 -> {
                val parameters = p2 as ParametersHolder
                return MulticardOrderViewModel(
                    (p1 as Scope).androidApplication(),
                    parameters.elementAt(0, List::class),
                    parameters.elementAt(1, NovaOrder::class),
                )
            }


            // Builds a new list with every recent entry followed by every favorite; neither input
            // is changed and duplicates are kept.
            14 -> {
                val favorites = p1 as List<Any?>
                val recent = p2 as List<Any?>
                return recent + favorites
            }


            16 -> {
                // Orders by the name without its digits, then by its number; unnamed ones go last.
                val first = p1 as TransportElement
                val second = p2 as TransportElement
                val firstName = first.transportName
                if (firstName == null && second.transportName == null) {
                    result = 0
                } else if (firstName != null) {
                    val secondName = second.transportName
                    if (secondName == null) {
                        result = 1
                    } else {
                        // Digits are stripped before the text compare, so "Bus 4" against "Tram 2"
                        // compares "Bus " with "Tram " and comes out negative whatever the numbers
                        // are.
                        result = Regex("[0-9]+").replace(firstName, "")
                            .compareTo(Regex("[0-9]+").replace(secondName, ""))
                        if (result == 0) {
                            // Only when the digit-free names are equal does the number decide,
                            // taken by parseIntOrZero from each full name.
                            result = first.transportName.parseIntOrZero().compareTo(secondName.parseIntOrZero())
                        }
                    }
                }
                return result
            }


            18 -> {
                val first = p1 as BaseHomeViewModel
                val second = p2 as BaseHomeViewModel
                // A missing timestamp counts as 0, and the swapped arguments sort descending:
                // first at 100 and second at 200 gives 1, so second is ordered ahead.
                val firstTimestamp = first.getTimestamp() ?: 0L
                return compareValues(
                    a = second.getTimestamp() ?: 0L,
                    b = firstTimestamp,
                )
            }



            21 -> {
                // Active multicards come first, newest activity first; used up or refunded
                // ones are ordered by their sav date, newest first.
                val first = p1 as Pair<Multicard, List<Ticket>>
                val second = p2 as Pair<Multicard, List<Ticket>>
                // A pair counts as active when its ticket list size differs from 6 and its
                // multicard is not refunded; this branch runs when at least one of the two is
                // active.
                if (first.second.size != 6 && !first.first.refunded ||
                    second.second.size != 6 && !second.first.refunded
                ) {
                    if (first.second.size != 6 && !first.first.refunded) {
                        if (second.second.size != 6 && !second.first.refunded) {
                            // Each side's time is the later of its last ticket's devaluationTime
                            // and its purchaseTime; if both are null the list is empty and
                            // Collections.max throws NoSuchElementException.
                            val secondTime: Long = Collections.max(
                                listOfNotNull(
                                    second.second.lastOrNull()?.devaluationTime,
                                    second.first.purchaseTime,
                                ),
                            )
                            val firstTime: Long = Collections.max(
                                listOfNotNull(
                                    first.second.lastOrNull()?.devaluationTime,
                                    first.first.purchaseTime,
                                ),
                            )
                            // The reversed arguments put the newest first: first at 500 and second
                            // at 400 yields -1, so first is ordered ahead.
                            result = secondTime.compareTo(firstTime)
                        }
                    } else {
                        // Only the second pair is active here, so first is ordered after it.
                        result = 1
                    }
                } else {
                    // Neither pair is active, so the same later-of rule applies with savDate in
                    // place of purchaseTime.
                    val secondTime: Long = Collections.max(
                        listOfNotNull(
                            second.second.lastOrNull()?.devaluationTime,
                            second.first.savDate,
                        ),
                    )
                    val firstTime: Long = Collections.max(
                        listOfNotNull(
                            first.second.lastOrNull()?.devaluationTime,
                            first.first.savDate,
                        ),
                    )
                    result = secondTime.compareTo(firstTime)
                }
                return result
            }

            22 -> {
                val favorites = p1 as List<Any?>
                val recent = p2 as List<Any?>
                return recent + favorites
            }

            23 -> {
                val favorites = p1 as List<Any?>
                val recent = p2 as List<Any?>
                return recent + favorites
            }


            else -> {
                // The Compose restart lambdas that R8 merged here stand in DefinitionLambdaRestarts.
                throw IllegalArgumentException("DefinitionLambda has no body of index $index")
            }
        }
    }
}
