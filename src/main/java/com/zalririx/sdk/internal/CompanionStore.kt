package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.companion.Companion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class CompanionStore {
    internal val companionsFlow = MutableStateFlow<Set<Companion>>(emptySet())
    val companions: StateFlow<Set<Companion>> = companionsFlow

    /**
     * Keeps at most one companion per id. update applies the change atomically against concurrent
     * callers.
     */
    fun addCompanion(companion: Companion) {
        // Replaces any companion with the same id
        companionsFlow.update { companions ->
            companions.filter { it.id != companion.id }
                .toMutableSet()
                .apply { add(companion) }
        }
    }

    /**
     * Replaces the stored companion that has the same id.
     */
    fun updateCompanion(companion: Companion) = addCompanion(companion)

    fun removeCompanion(companionId: String) {
        companionsFlow.update { companions -> companions.filter { it.id != companionId }.toSet() }
    }

    /**
     * Replaces all stored companions with the given ones.
     */
    fun refreshCompanions(companions: List<Companion>) {
        companionsFlow.value = companions.toSet()
    }
}
