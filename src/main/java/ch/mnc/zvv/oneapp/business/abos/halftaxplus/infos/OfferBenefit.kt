package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

/** The age groups that the half-fare plus offers are listed under. */
enum class OfferAgeGroup { ADULT, YOUNG }

/**
 * The half-fare plus packages of the offer list, in francs: the price paid once, the bonus on top,
 * and the credit in total.
 */
enum class OfferBenefit(val ageGroup: OfferAgeGroup, val price: Int, val bonus: Int) {
    ADULT_1000(OfferAgeGroup.ADULT, 800, 200),
    ADULT_2000(OfferAgeGroup.ADULT, 1500, 500),
    ADULT_3000(OfferAgeGroup.ADULT, 2000, 1000),
    YOUNG_1000(OfferAgeGroup.YOUNG, 600, 400),
    YOUNG_2000(OfferAgeGroup.YOUNG, 1000, 1000),
    YOUNG_3000(OfferAgeGroup.YOUNG, 1400, 1600);

    val total: Int get() = price + bonus
}

/** An offer of the list, under the name its title and details read it by. */
typealias HalfTaxOffer = OfferBenefit
