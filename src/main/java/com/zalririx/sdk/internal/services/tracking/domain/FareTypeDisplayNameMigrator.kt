/*
 * Converts a fare display name, in any of several languages, into a FareType by exact lookup.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.FareType

/*
    Maps a localized fare display name to its FareType.
    Unknown names fall back to FareType.full.
 */
public fun String.toFareType(): FareType {
    // The map is rebuilt on every call, and firstOrNull scans its entries in declaration order.
    // The contains check is an exact, case-sensitive match, so "full fare" or a name with trailing
    // spaces matches nothing. For example, "Kind" matches the child list and returns
    // FareType.child.
    val entryForValue = mapOf(
        FareType.full to listOf(
            "Vol tarief",
            "Full fare",
            "Vollpreis",
            "Plein tarif",
            "Prezzo intero"
        ),
        FareType.reduced to listOf(
            "Verminderd tarief",
            "Reduced fare",
            "Ermässigt",
            "Tarif réduit",
            "Prezzo ridotto",
        ),
        FareType.child to listOf(
            "Kind tarief",
            "Child fare",
            "Kind",
            "Tarif enfant",
            "Tariffa bambini",
        ),
        FareType.youth to listOf(
            "Youth ticket",
            "Youth ticket",
            "Jugendticket",
            "Tarif jeune",
            "Tariffa giovani"
        ),
        FareType.senior to listOf(
            "Senior tarief",
            "Senior fare",
            "Seniorentarif",
            "Tarifs seniors",
            "Tariffa senior"
        ),
    ).entries.firstOrNull { it.value.contains(this) }

    // Because misses also return FareType.full, a full result does not show whether the name was
    // recognised.
    return entryForValue?.key ?: FareType.full
}
