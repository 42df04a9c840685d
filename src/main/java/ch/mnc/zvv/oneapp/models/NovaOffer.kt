package ch.mnc.zvv.oneapp.models

val NOVA_PRODUCT_NINE_HOURS_DAY_PASS = listOf(
    1132,
    4556,
    9215,
    51562,
)

const val NOVA_PRODUCT_CITY_TICKET = 4092

/**
 * This value is also listed in TIMETABLE_CLASS_UPGRADE_PRODUCTS, so keep both in step when
 * changing it.
 */
const val CLASS_UPGRADE_DAY_PASS = 50456
const val NOVA_PRODUCT_ABO_FULL_COVERAGE = -2

const val ZVV_PRODUCT_NUMBER = 52509

const val DAYPASS_BIKE = 1872
const val DAYPASS_DOG = 54557

/**
 * Entries are not kept sorted, since 84421 comes before 84013.
 */
val TIMETABLE_CLASS_UPGRADE_PRODUCTS = listOf(
    388,
    1649,
    1926,
    2008,
    4206,
    4208,
    4236,
    4238,
    4256,
    4258,
    5043,
    5045,
    7725,
    7777,
    8757,
    9221,
    10984,
    11100,
    12446,
    12450,
    14386,
    14387,
    40031,
    40100,
    50456,
    51563,
    80043,
    80044,
    81018,
    84421,
    84013,
)

/**
 * Every entry here is also listed in TIMETABLE_CLASS_UPGRADE_PRODUCTS.
 */
val TICKET_CLASS_UPGRADE_PRODUCTS = listOf(
    4206,
    4208,
    4236,
    4238,
    4256,
    4258,
    80043,
    80044,
)

val MULTICARD_CLASS_UPGRADE_PRODUCTS = listOf(
    2106,
    2179,
    4210,
    4211,
    4240,
    4243,
    4260,
    4261,
    86000,
    86001,
    86011,
    86012,
    86016,
    86017,
    86021,
    86022,
)

val ZVV_TICKET_ZURICH_CARD = listOf(
    50895,
    50898,
)

/**
 * This is the same list instance as ZVV_TICKET_ZURICH_CARD, so adding a product there also
 * excludes it here.
 */
val HTA_PLUS_EXCLUDED_PRODUCTS = ZVV_TICKET_ZURICH_CARD

const val NOVA_POINT_TO_POINT_TICKET = 125

val ZVV_NORMAL_ABO = listOf(
    50254,
    56129,
)

val ZVV_9UH_ABO = listOf(
    54542,
    56132,
)

val SEATS_RESERVATION_PRODUCTS: List<Int> = listOf(
    1_000_000,
    1_000_010,
)

/**
 * true when covers one or more ABOs (full coverage)
 */
val List<NovaOffer>.isFullyCovered: Boolean
    get() = this.any { it.aboFullCoverage }

/**
 * true when not fully covered but some offer is an auto extension ticket
 */
val List<NovaOffer>.isPartiallyCovered: Boolean
    get() = !isFullyCovered && this.any { it.autoExtensionTicket }

/**
 * Extension, checks if any offer is in ZVV area
 */
val List<NovaOffer>.isInZVVArea
    get() = this.any { it.isInZVVArea }
