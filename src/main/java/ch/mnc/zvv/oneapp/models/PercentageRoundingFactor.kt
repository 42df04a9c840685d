/*
 * Three rounding steps, from five-cent multiples to whole CHF; @Keep stops shrinking from renaming
 * the constants.
 */
package ch.mnc.zvv.oneapp.models

import androidx.annotation.Keep

@Keep
enum class PercentageRoundingFactor {
    MULTIPLE_OF_FIVE_CENTS,
    TENTH_OF_CHF,
    CHF
}
