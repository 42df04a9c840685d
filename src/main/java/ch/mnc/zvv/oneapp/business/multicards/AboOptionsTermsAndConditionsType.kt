package ch.mnc.zvv.oneapp.business.multicards

/** The link targets in the card's terms text: the ambassador terms and the card's own terms. */
object AboOptionsTermsAndConditionsType {
    const val TERMS_AMBASSADOR = "terms_ambassador"
    const val TERMS_ZVV = "terms_zvv"
}
