package ch.mnc.zvv.oneapp.helpers

/**
 * How the user is logged in: not with a travel-card account, with one, or with one that also
 * holds the mobile travel card.
 */
enum class SwissPassMode {
    WITHOUT_SWISSPASS,
    WITH_SWISSPASS_NO_SPM,
    WITH_SWISSPASS_AND_SPM
}
