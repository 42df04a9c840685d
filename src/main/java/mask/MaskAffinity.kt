package mask

import app.autocomplete.AutocompleteEngine

/**
 * Data class used to associate a mask
 * with an affinity score.
 *
 * @property mask Mask associated with this affinity score.
 * @property affinity Affinity score.
 * */
data class MaskAffinity(
    val mask: AutocompleteEngine,
    val affinity: Int
)
