package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

    /**
     * isVisible keeps the main traveller selected when it fails the header check. A missing
     * invalidator or resetter never fires. requester is not stored.
     */
    class SelectionConfig(
        requester: CicoBase,
        @JvmField val isVisible: Boolean,
        invalidator: SelectionRule?,
        resetter: SelectionRule?,
        @JvmField val maxCount: Int,
        @JvmField val maxBikes: Int,
        @JvmField val maxDogs: Int,
        @JvmField val headerContent: suspend (Traveller) -> Boolean,
        @JvmField val footerContent: suspend (Traveller) -> Boolean,
        @JvmField val selectionMode: SelectionMode = SelectionMode.MULTIPLE,
    ) {
        suspend fun selectionState(traveller: Traveller) = headerContent(traveller)
        @JvmField val selectionInvalidator: (Traveller, Traveller) -> Boolean = invalidator ?: SelectionRule(-1)
        @JvmField val selectionResetter: (Traveller, Traveller) -> Boolean = resetter ?: SelectionRule(-1)
        val mode: SelectionMode get() = selectionMode
    }
