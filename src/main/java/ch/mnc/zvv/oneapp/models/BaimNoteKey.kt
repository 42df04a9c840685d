/*
 * Lists the accessibility note codes "baim_0" to "baim_5", each tied to an icon drawable and an
 * accessibility string resource; from maps a raw code back to its entry.
 */
package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.integration.R

enum class BaimNoteKey(val value: String) {
    BAIM0("baim_0"),
    BAIM1("baim_1"),
    BAIM2("baim_2"),
    BAIM3("baim_3"),
    BAIM4("baim_4"),
    BAIM5("baim_5")
    ;
    /**
     * The when covers every entry, so adding an entry fails compilation until it gets an icon and
     * an accessibility string.
     */
    val icon: Int
        get() {
            return when (this) {
                BAIM0 -> R.drawable.ic_baim_0
                BAIM1 -> R.drawable.ic_baim_1
                BAIM2 -> R.drawable.ic_baim_2
                BAIM3 -> R.drawable.ic_baim_3
                BAIM4 -> R.drawable.ic_baim_4
                BAIM5 -> R.drawable.ic_baim_5
            }
        }

    val accessibility: Int
        get() {
            return when (this) {
                BAIM0 -> R.string.baim_0_accessibility
                BAIM1 -> R.string.baim_1_accessibility
                BAIM2 -> R.string.baim_2_accessibility
                BAIM3 -> R.string.baim_3_accessibility
                BAIM4 -> R.string.baim_4_accessibility
                BAIM5 -> R.string.baim_5_accessibility
            }
        }

    companion object {
        /**
         * Linear scan with an exact, case-sensitive match on value; null or unknown codes give
         * null.
         */
        fun from(value: String?): BaimNoteKey? {
            for (entry in values()) {
                if (entry.value == value) {
                    return entry
                }
            }
            return null
        }
    }

}
