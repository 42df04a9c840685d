/*
 * Models one ticket offer as an Android Parcelable with hand-written parceling, plus
 * product-number constants that its getters compare against productNumber to classify the offer as
 * point-to-point, day pass, class upgrade or seat reservation. Display getters build localized
 * strings through UiHelpers.requireAppContext(). equals, hashCode and toString cover every
 * constructor property, while isSameOffer compares a narrower set. writeToParcel and the nested
 * Creator share one field order. The nested ConnectionSection, ReservationInfo, SeatAvailability,
 * SupplementOffer and Zone types repeat that pattern, and list extensions summarize several offers
 * at once.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.extensions.parseIsoDateTime
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import com.google.gson.annotations.SerializedName
import kotlin.Pair as Pair2

/**
 * Matched by isNineHoursDayPassOffer with List.contains. Like the other lists here this is a
 * linear scan, so element order carries no meaning.
 */
val NOVA_PRODUCT_NINE_HOURS_DAY_PASS = listOf(
    1132,
    4556,
    9215,
    51562,
)

/**
 * isCityTicket compares productNumber with this same value written as a literal, so the two have
 * to be changed together.
 */
const val NOVA_PRODUCT_CITY_TICKET = 4092

/**
 * Also present in TIMETABLE_CLASS_UPGRADE_PRODUCTS, so an offer with this number is both a
 * class-upgrade day pass and a timetable class upgrade. isClassUpgradeDayPass repeats the value as
 * a literal.
 */
const val CLASS_UPGRADE_DAY_PASS = 50456
/**
 * The product number that aboFullCoverage tests for. It is negative, so it cannot coincide with
 * any of the positive numbers in the lists here.
 */
const val NOVA_PRODUCT_ABO_FULL_COVERAGE = -2

/**
 * isInZVVArea compares productNumber with this same value written inline.
 */
const val ZVV_PRODUCT_NUMBER = 52509

/**
 * DAYPASS_BIKE and DAYPASS_DOG hold the values that isDayPassBike and isDayPassDog test inline.
 */
const val DAYPASS_BIKE = 1872
const val DAYPASS_DOG = 54557

/**
 * Read by isTimetableClassUpgrade. Every number in TICKET_CLASS_UPGRADE_PRODUCTS, and
 * CLASS_UPGRADE_DAY_PASS, also appears here. No number from MULTICARD_CLASS_UPGRADE_PRODUCTS does.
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
 * A subset of TIMETABLE_CLASS_UPGRADE_PRODUCTS, so any offer matching this list also reports
 * isTimetableClassUpgrade as true.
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

/**
 * Shares no number with TIMETABLE_CLASS_UPGRADE_PRODUCTS, so offers matching this list report
 * isTimetableClassUpgrade as false.
 */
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
 * Refers to the same read-only list object as ZVV_TICKET_ZURICH_CARD, so both names hold the same
 * numbers.
 */
val HTA_PLUS_EXCLUDED_PRODUCTS = ZVV_TICKET_ZURICH_CARD

/**
 * isPointToPointTicketOffer tests this value inline. NovaDVOffer takes its route, title, trip time
 * and via text from the first offer matching it.
 */
const val NOVA_POINT_TO_POINT_TICKET = 125

val ZVV_NORMAL_ABO = listOf(
    50254,
    56129,
)

val ZVV_9UH_ABO = listOf(
    54542,
    56132,
)

/**
 * Consulted by isSeatReservation. That getter feeds the mandatory and optional reservation getters
 * and makes isMediumValidForTraveller true whatever the medium.
 */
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

data class NovaOffer(
    val id: String = "",
    val price: Int = 0,
    val priceLevel: Int? = null,
    val priceLevelDesc: String? = null,
    val productName: String? = null,
    val productNumber: Int = 0,
    val networkName: String? = null,
    val validFrom: String? = null,
    val validUntil: String? = null,
    val validFromTime: Long? = null,
    val validUntilTime: Long? = null,
    val customerValidFrom: String? = null,
    val customerValidUntil: String? = null,
    val customerValidFromTime: Long? = null,
    val customerValidUntilTime: Long? = null,
    val tripInfo: String? = null,
    val routeInfo: String? = null,
    val tarifOwner: Int = 0,
    val changesAmount: Int? = null,
    val journeyPart: JourneyPart? = null,
    val tripTime: Long? = null,
    val durationValue: Int = 0,
    val durationUnit: DurationUnit = DurationUnit.MINUTE,
    val klass: ProductOptionsClass? = null,
    val clientSegment: NovaClientSegment? = null,
    val passenger: String? = null,
    val allZones: Boolean = false,
    val isKickbackEligible: Boolean = false,
    val isZvvTicket: Boolean = false,
    val isKnownDv: Boolean = false,
    val autoExtensionExtraTicketNotNecessary: Boolean? = false,
    @SerializedName("lokalnetz") val localNetwork: String? = null,
    @SerializedName("kurzstrecke") val isShortDistance: Boolean = false,
    val zones: List<Zone>?,
    val additiveZones: List<Zone>?,
    val supplementOffers: List<SupplementOffer>,
    val cityStart: String?,
    val cityEnd: String?,
    val start: String?,
    val end: String?,
    val descriptionHeaderLines: List<DescriptionLine>,
    val descriptionViaLines: List<DescriptionLine>,
    val cityStartLines: List<DescriptionLine>?,
    val cityEndLines: List<DescriptionLine>?,
    val cityHeaderLines: List<DescriptionLine>?,
    val viaGroup: String,
    val createdAt: Long?,
    val travellerUuids: List<String>?,
    val choiceType: ChoiceType?,
    val autoExtensionTicket: Boolean,
    val autoExtensionExtraTicket: Boolean,
    val autoExtensionAbo: Leistung?,
    val autoExtensionRelevantArrivalTime: Long?,
    val messageInfo: String?,

    /** the carrier medium of the offer */
    val carrierMedium: Medium? = null,
    val relationDepartureTime: String? = null,
    val relationArrivalTime: String? = null,
    /** infos about seat availabilities */
    val reservationInfoList: List<ReservationInfo>? = null,
    private val isMandatoryReservation: Boolean? = null
) : Parcelable {

    // Full coverage depends only on productNumber being NOVA_PRODUCT_ABO_FULL_COVERAGE (-2). The
    // list extension isFullyCovered is true as soon as any offer has it.
    val aboFullCoverage: Boolean
        get() = productNumber == -2

    val hasAutoExtensionAbo: Boolean
        get() = autoExtensionAbo != null

    // A null reservation list counts as empty. One entry with a non-empty seatAvailabilities list
    // is enough, and entries whose availabilities are null fail the == true test.
    val hasSeatsAvailable: Boolean
        get() = (reservationInfoList ?: emptyList())
            .any { it.seatAvailabilities?.isNotEmpty() == true }

    // Only the three listed classes map to short localized labels; a null klass or any other enum
    // value yields null. The label is looked up on every access, not cached.
    val klassAsString: String?
        get() = when (klass) {
            ProductOptionsClass.Class1 -> UiHelpers.requireAppContext()
                .getString(R.string.travel_options_class_first_short)

            ProductOptionsClass.Class2 -> UiHelpers.requireAppContext()
                .getString(R.string.travel_options_class_second_short)

            ProductOptionsClass.Surcharge -> UiHelpers.requireAppContext().getString(
                R.string.travel_options_class_surcharge
            )

            else -> null
        }

    // Initialized once per instance from durationValue and durationUnit, so copy() and the parcel
    // Creator recompute it through the constructor. It is neither written to the parcel nor
    // compared in equals.
    val duration = PeriodSegment(durationValue, durationUnit).duration()

    // Returns "---" when either end is null or empty, otherwise joins the two with " - ". For
    // example, start "A" and end "B" give "A - B".
    val originDestination: String
        get() = when {
            start.isNullOrEmpty() || end.isNullOrEmpty() -> "---"
            else -> "$start - $end"
        }

    // Yields a pair of parsed timestamps only when both strings are present and both parse; if
    // either fails, the whole result is null. Each string is parsed a second time to build the
    // pair, and the non-null assertions rely on those repeat parses.
    val relationDepartureAndArrival: Pair2<Long, Long>?
        get() = when {
            relationDepartureTime == null || parseIsoDateTime(relationDepartureTime) == null -> null
            relationArrivalTime == null || parseIsoDateTime(relationArrivalTime) == null -> null
            else -> Pair2(
                parseIsoDateTime(relationDepartureTime)!!,
                parseIsoDateTime(relationArrivalTime)!!
            )
        }

    // tripTime is split as milliseconds: whole hours are tripTime / 3,600,000 and minutes are the
    // remainder / 60,000. For example, 5,400,000 gives 1 hour and 30 minutes. The changes text and
    // the time text are joined with one space. A null or non-positive tripTime returns null, and a
    // null changesAmount is passed to the resource format as it is.
    val tripTimeAndChanges: String?
        get() = when {
            tripTime == null || tripTime <= 0 -> null
            else -> String.format(
                "%s %s",
                UiHelpers.requireAppContext()
                    .getString(R.string.tickets_shop_trip_with_changes, changesAmount),
                UiHelpers.requireAppContext().getString(
                    R.string.tickets_shop_trip_time,
                    tripTime.div(3600000),
                    (tripTime.minus(tripTime.div(3600000) * 3600000)).div(60000)
                )
            )
        }

    // Returns tripInfo unchanged; NovaDVOffer.via reads it through the first point-to-point offer.
    val via: String?
        get() = tripInfo

    val isAnySaverOffer: Boolean
        get() = ANY_SAVER_OFFERS.contains(productNumber)

    val isCityTicket: Boolean
        get() = productNumber == 4092

    val isClassUpgradeDayPass: Boolean
        get() = productNumber == 50456

    val isDayPassBike: Boolean
        get() = productNumber == 1872

    val isDayPassDog: Boolean
        get() = productNumber == 54557

    val isFlexSaverOffer: Boolean
        get() = FLEX_SAVER_OFFERS.contains(productNumber)

    // Uses the same number as ZVV_PRODUCT_NUMBER. The list extension of the same name is true when
    // any offer matches.
    val isInZVVArea: Boolean
        get() = productNumber == 52509

    // A seat-reservation product whose flag is null is neither mandatory here nor optional in
    // isOptionalSeatReservation; only an explicit true counts.
    val isMandatorySeatReservation: Boolean
        get() = isSeatReservation && isMandatoryReservation == true

    // With receiveOnSwisspassOffer true, only a SWISSPASS medium matches; with it false, any other
    // medium, null included, matches. For example, false with a null carrierMedium gives true, and
    // true with a null carrierMedium gives false. Seat reservations pass either way.
    fun isMediumValidForTraveller(receiveOnSwisspassOffer: Boolean): Boolean {
        return (receiveOnSwisspassOffer && carrierMedium == Medium.SWISSPASS)
                || (!receiveOnSwisspassOffer && carrierMedium != Medium.SWISSPASS)
                // if is a seat reservation, it is valid in all cases
                || isSeatReservation
    }

    val isNineHoursDayPassOffer: Boolean
        get() = NOVA_PRODUCT_NINE_HOURS_DAY_PASS.contains(productNumber)

    /**
     *  Check if a seat reservation is optional
     *
     * @return true if it is a seat reservation explicitly marked as not mandatory, false otherwise
     */
    val isOptionalSeatReservation: Boolean
        get() = isSeatReservation && isMandatoryReservation == false

    val isPointToPointTicketOffer: Boolean
        get() = productNumber == 125

    // Compares product, price, class, route and zone data. It ignores id, validity strings and
    // times, passenger, journeyPart, isKickbackEligible, additiveZones, description and city line
    // lists, viaGroup, createdAt, travellerUuids, choiceType, auto-extension fields, messageInfo,
    // carrier, relation times and reservation data. Two offers that differ only in id therefore
    // count as the same here, while equals reports them as different.
    fun isSameOffer(otherOffer: NovaOffer): Boolean {
        return price == otherOffer.price
                && priceLevel == otherOffer.priceLevel
                && priceLevelDesc == otherOffer.priceLevelDesc
                && productName == otherOffer.productName
                && productNumber == otherOffer.productNumber
                && networkName == otherOffer.networkName
                && tripInfo == otherOffer.tripInfo
                && routeInfo == otherOffer.routeInfo
                && tarifOwner == otherOffer.tarifOwner
                && changesAmount == otherOffer.changesAmount
                && tripTime == otherOffer.tripTime
                && durationValue == otherOffer.durationValue
                && durationUnit == otherOffer.durationUnit
                && klass == otherOffer.klass
                && clientSegment == otherOffer.clientSegment
                && allZones == otherOffer.allZones
                && isZvvTicket == otherOffer.isZvvTicket
                && autoExtensionExtraTicketNotNecessary == otherOffer.autoExtensionExtraTicketNotNecessary
                && isKnownDv == otherOffer.isKnownDv
                && localNetwork == otherOffer.localNetwork
                && isShortDistance == otherOffer.isShortDistance
                && zones == otherOffer.zones
                && supplementOffers == otherOffer.supplementOffers
                && cityStart == otherOffer.cityStart
                && cityEnd == otherOffer.cityEnd
                && start == otherOffer.start
                && end == otherOffer.end
    }

    val isSeatReservation: Boolean
        get() = SEATS_RESERVATION_PRODUCTS.contains(productNumber)

    val isTimetableClassUpgrade: Boolean
        get() = TIMETABLE_CLASS_UPGRADE_PRODUCTS.contains(productNumber)

    // Requires both an explicit mandatory seat-reservation flag and at least one reservation entry
    // with available seats.
    val isValidMandatorySeatReservation: Boolean
        get() = hasSeatsAvailable && isMandatorySeatReservation

    // 0 declares no special objects such as file descriptors among the parcel contents.
    override fun describeContents(): Int {
        return 0
    }

    // Compares every constructor property, the private isMandatoryReservation included, in
    // declaration order and returns at the first difference. Body properties such as duration and
    // evalRemainingValidity play no part, so two copies that differ only in evalRemainingValidity
    // are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NovaOffer) return false

        if (id != other.id) return false
        if (price != other.price) return false
        if (priceLevel != other.priceLevel) return false
        if (priceLevelDesc != other.priceLevelDesc) return false
        if (productName != other.productName) return false
        if (productNumber != other.productNumber) return false
        if (networkName != other.networkName) return false
        if (validFrom != other.validFrom) return false
        if (validUntil != other.validUntil) return false
        if (validFromTime != other.validFromTime) return false
        if (validUntilTime != other.validUntilTime) return false
        if (customerValidFrom != other.customerValidFrom) return false
        if (customerValidUntil != other.customerValidUntil) return false
        if (customerValidFromTime != other.customerValidFromTime) return false
        if (customerValidUntilTime != other.customerValidUntilTime) return false
        if (tripInfo != other.tripInfo) return false
        if (routeInfo != other.routeInfo) return false
        if (tarifOwner != other.tarifOwner) return false
        if (changesAmount != other.changesAmount) return false
        if (journeyPart != other.journeyPart) return false
        if (tripTime != other.tripTime) return false
        if (durationValue != other.durationValue) return false
        if (durationUnit != other.durationUnit) return false
        if (klass != other.klass) return false
        if (clientSegment != other.clientSegment) return false
        if (passenger != other.passenger) return false
        if (allZones != other.allZones) return false
        if (isKickbackEligible != other.isKickbackEligible) return false
        if (isZvvTicket != other.isZvvTicket) return false
        if (isKnownDv != other.isKnownDv) return false
        if (autoExtensionExtraTicketNotNecessary != other.autoExtensionExtraTicketNotNecessary) return false
        if (localNetwork != other.localNetwork) return false
        if (isShortDistance != other.isShortDistance) return false
        if (zones != other.zones) return false
        if (additiveZones != other.additiveZones) return false
        if (supplementOffers != other.supplementOffers) return false
        if (cityStart != other.cityStart) return false
        if (cityEnd != other.cityEnd) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (descriptionHeaderLines != other.descriptionHeaderLines) return false
        if (descriptionViaLines != other.descriptionViaLines) return false
        if (cityStartLines != other.cityStartLines) return false
        if (cityEndLines != other.cityEndLines) return false
        if (cityHeaderLines != other.cityHeaderLines) return false
        if (viaGroup != other.viaGroup) return false
        if (createdAt != other.createdAt) return false
        if (travellerUuids != other.travellerUuids) return false
        if (choiceType != other.choiceType) return false
        if (autoExtensionTicket != other.autoExtensionTicket) return false
        if (autoExtensionExtraTicket != other.autoExtensionExtraTicket) return false
        if (autoExtensionAbo != other.autoExtensionAbo) return false
        if (autoExtensionRelevantArrivalTime != other.autoExtensionRelevantArrivalTime) return false
        if (messageInfo != other.messageInfo) return false
        if (carrierMedium != other.carrierMedium) return false
        if (relationDepartureTime != other.relationDepartureTime) return false
        if (relationArrivalTime != other.relationArrivalTime) return false
        if (reservationInfoList != other.reservationInfoList) return false
        if (isMandatoryReservation != other.isMandatoryReservation) return false

        return true
    }

    // Combines the same properties as equals with the 31-multiplier scheme, a null adding 0, so
    // equal offers get equal hashes. Int overflow wraps around silently, which only mixes the
    // value further.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (priceLevel?.hashCode() ?: 0)
        result = 31 * result + (priceLevelDesc?.hashCode() ?: 0)
        result = 31 * result + (productName?.hashCode() ?: 0)
        result = 31 * result + productNumber.hashCode()
        result = 31 * result + (networkName?.hashCode() ?: 0)
        result = 31 * result + (validFrom?.hashCode() ?: 0)
        result = 31 * result + (validUntil?.hashCode() ?: 0)
        result = 31 * result + (validFromTime?.hashCode() ?: 0)
        result = 31 * result + (validUntilTime?.hashCode() ?: 0)
        result = 31 * result + (customerValidFrom?.hashCode() ?: 0)
        result = 31 * result + (customerValidUntil?.hashCode() ?: 0)
        result = 31 * result + (customerValidFromTime?.hashCode() ?: 0)
        result = 31 * result + (customerValidUntilTime?.hashCode() ?: 0)
        result = 31 * result + (tripInfo?.hashCode() ?: 0)
        result = 31 * result + (routeInfo?.hashCode() ?: 0)
        result = 31 * result + tarifOwner.hashCode()
        result = 31 * result + (changesAmount?.hashCode() ?: 0)
        result = 31 * result + (journeyPart?.hashCode() ?: 0)
        result = 31 * result + (tripTime?.hashCode() ?: 0)
        result = 31 * result + durationValue.hashCode()
        result = 31 * result + durationUnit.hashCode()
        result = 31 * result + (klass?.hashCode() ?: 0)
        result = 31 * result + (clientSegment?.hashCode() ?: 0)
        result = 31 * result + (passenger?.hashCode() ?: 0)
        result = 31 * result + allZones.hashCode()
        result = 31 * result + isKickbackEligible.hashCode()
        result = 31 * result + isZvvTicket.hashCode()
        result = 31 * result + isKnownDv.hashCode()
        result = 31 * result + (autoExtensionExtraTicketNotNecessary?.hashCode() ?: 0)
        result = 31 * result + (localNetwork?.hashCode() ?: 0)
        result = 31 * result + isShortDistance.hashCode()
        result = 31 * result + (zones?.hashCode() ?: 0)
        result = 31 * result + (additiveZones?.hashCode() ?: 0)
        result = 31 * result + supplementOffers.hashCode()
        result = 31 * result + (cityStart?.hashCode() ?: 0)
        result = 31 * result + (cityEnd?.hashCode() ?: 0)
        result = 31 * result + (start?.hashCode() ?: 0)
        result = 31 * result + (end?.hashCode() ?: 0)
        result = 31 * result + descriptionHeaderLines.hashCode()
        result = 31 * result + descriptionViaLines.hashCode()
        result = 31 * result + (cityStartLines?.hashCode() ?: 0)
        result = 31 * result + (cityEndLines?.hashCode() ?: 0)
        result = 31 * result + (cityHeaderLines?.hashCode() ?: 0)
        result = 31 * result + viaGroup.hashCode()
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (travellerUuids?.hashCode() ?: 0)
        result = 31 * result + (choiceType?.hashCode() ?: 0)
        result = 31 * result + autoExtensionTicket.hashCode()
        result = 31 * result + autoExtensionExtraTicket.hashCode()
        result = 31 * result + (autoExtensionAbo?.hashCode() ?: 0)
        result = 31 * result + (autoExtensionRelevantArrivalTime?.hashCode() ?: 0)
        result = 31 * result + (messageInfo?.hashCode() ?: 0)
        result = 31 * result + (carrierMedium?.hashCode() ?: 0)
        result = 31 * result + (relationDepartureTime?.hashCode() ?: 0)
        result = 31 * result + (relationArrivalTime?.hashCode() ?: 0)
        result = 31 * result + (reservationInfoList?.hashCode() ?: 0)
        result = 31 * result + (isMandatoryReservation?.hashCode() ?: 0)
        return result
    }

    // Lists the constructor properties in declaration order. The body properties
    // evalRemainingValidity and duration are left out.
    override fun toString(): String {
        return "NovaOffer(id=$id, price=$price, priceLevel=$priceLevel, priceLevelDesc=$priceLevelDesc, productName=$productName, productNumber=$productNumber, networkName=$networkName, validFrom=$validFrom, validUntil=$validUntil, validFromTime=$validFromTime, validUntilTime=$validUntilTime, customerValidFrom=$customerValidFrom, customerValidUntil=$customerValidUntil, customerValidFromTime=$customerValidFromTime, customerValidUntilTime=$customerValidUntilTime, tripInfo=$tripInfo, routeInfo=$routeInfo, tarifOwner=$tarifOwner, changesAmount=$changesAmount, journeyPart=$journeyPart, tripTime=$tripTime, durationValue=$durationValue, durationUnit=$durationUnit, klass=$klass, clientSegment=$clientSegment, passenger=$passenger, allZones=$allZones, isKickbackEligible=$isKickbackEligible, isZvvTicket=$isZvvTicket, isKnownDv=$isKnownDv, autoExtensionExtraTicketNotNecessary=$autoExtensionExtraTicketNotNecessary, localNetwork=$localNetwork, isShortDistance=$isShortDistance, zones=$zones, additiveZones=$additiveZones, supplementOffers=$supplementOffers, cityStart=$cityStart, cityEnd=$cityEnd, start=$start, end=$end, descriptionHeaderLines=$descriptionHeaderLines, descriptionViaLines=$descriptionViaLines, cityStartLines=$cityStartLines, cityEndLines=$cityEndLines, cityHeaderLines=$cityHeaderLines, viaGroup=$viaGroup, createdAt=$createdAt, travellerUuids=$travellerUuids, choiceType=$choiceType, autoExtensionTicket=$autoExtensionTicket, autoExtensionExtraTicket=$autoExtensionExtraTicket, autoExtensionAbo=$autoExtensionAbo, autoExtensionRelevantArrivalTime=$autoExtensionRelevantArrivalTime, messageInfo=$messageInfo, carrierMedium=$carrierMedium, relationDepartureTime=$relationDepartureTime, relationArrivalTime=$relationArrivalTime, reservationInfoList=$reservationInfoList, isMandatoryReservation=$isMandatoryReservation)"
    }

    // With dvVias set, falls back to the third '/'-separated segment of viaGroup when tripInfo is
    // null. For example, "a/b/c" gives "c". A viaGroup with fewer than two slashes then throws
    // IndexOutOfBoundsException. Without dvVias, viaGroup is returned unchanged.
    // Whether the offer's remaining validity still has to be evaluated; it is not part of the
    // offer's data (not in equals or the parcel), and a copy made with false stops it.
    @Transient
    var evalRemainingValidity: Boolean = true

    // True only while evaluation is still wanted and an end-of-validity time exists. A null
    // validUntilTime gives false whatever the flag says.
    val remainingValidity: Boolean get() = evalRemainingValidity && validUntilTime != null

    // copy() runs the constructor, which resets evalRemainingValidity to true, so the flag is set
    // on the new instance afterwards. The receiver keeps its own value.
    fun withCopiedProps(evalRemainingValidity: Boolean): NovaOffer =
        copy().also { it.evalRemainingValidity = evalRemainingValidity }

    // A non-null tripInfo takes precedence over viaGroup even when viaGroup has content, so both
    // branches return a String despite the nullable return type.
    fun viaKey(dvVias: Boolean): String? {
        return if (dvVias) {
            // not always we have tripInfo thus own logic for this case
            tripInfo ?: viaGroup.split("/")[2]
        } else {
            viaGroup
        }
    }

    // Writes the fields in constructor order for Creator.createFromParcel to read back
    // positionally. Each nullable value is preceded by an int flag, 0 for absent and 1 for
    // present. Booleans become 0/1 ints, so a nullable Boolean true takes two ints, 1 and then 1.
    // evalRemainingValidity and duration are not written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(price)
        if (priceLevel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(priceLevel)
        }
        dest.writeString(priceLevelDesc)
        dest.writeString(productName)
        dest.writeInt(productNumber)
        dest.writeString(networkName)
        dest.writeString(validFrom)
        dest.writeString(validUntil)
        if (validFromTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(validFromTime)
        }
        if (validUntilTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(validUntilTime)
        }
        dest.writeString(customerValidFrom)
        dest.writeString(customerValidUntil)
        if (customerValidFromTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(customerValidFromTime)
        }
        if (customerValidUntilTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(customerValidUntilTime)
        }
        dest.writeString(tripInfo)
        dest.writeString(routeInfo)
        dest.writeInt(tarifOwner)
        if (changesAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(changesAmount)
        }
        // Enums are written by name, and Creator restores them with valueOf. valueOf throws on a
        // name the enum does not declare, so renaming a constant changes which parcels can be
        // read.
        if (journeyPart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(journeyPart.name)
        }
        if (tripTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(tripTime)
        }
        // durationValue and durationUnit are written even though duration derives from them,
        // because the reader rebuilds duration through the constructor. durationUnit is non-null
        // and has no flag.
        dest.writeInt(durationValue)
        dest.writeString(durationUnit.name)
        if (klass == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(klass.name)
        }
        if (clientSegment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(clientSegment.name)
        }
        dest.writeString(passenger)
        dest.writeInt(if (allZones) 1 else 0)
        dest.writeInt(if (isKickbackEligible) 1 else 0)
        dest.writeInt(if (isZvvTicket) 1 else 0)
        dest.writeInt(if (isKnownDv) 1 else 0)
        // Nullable Boolean: the flag int comes first, then 1 or 0. A null writes a single 0.
        if (autoExtensionExtraTicketNotNecessary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (autoExtensionExtraTicketNotNecessary) 1 else 0)
        }
        dest.writeString(localNetwork)
        dest.writeInt(if (isShortDistance) 1 else 0)
        // Nullable lists write the flag, then the size, then each element through its own
        // writeToParcel. The reader uses the size to know how many elements follow.
        if (zones == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(zones.size)
            for (value in zones) {
                value.writeToParcel(dest, flags)
            }
        }
        if (additiveZones == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(additiveZones.size)
            for (value in additiveZones) {
                value.writeToParcel(dest, flags)
            }
        }
        // supplementOffers is non-null, so only the size precedes its elements, with no presence
        // flag. The same holds for descriptionHeaderLines and descriptionViaLines below.
        dest.writeInt(supplementOffers.size)
        for (value in supplementOffers) {
            value.writeToParcel(dest, flags)
        }
        dest.writeString(cityStart)
        dest.writeString(cityEnd)
        dest.writeString(start)
        dest.writeString(end)
        dest.writeInt(descriptionHeaderLines.size)
        for (value in descriptionHeaderLines) {
            value.writeToParcel(dest, flags)
        }
        dest.writeInt(descriptionViaLines.size)
        for (value in descriptionViaLines) {
            value.writeToParcel(dest, flags)
        }
        if (cityStartLines == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cityStartLines.size)
            for (value in cityStartLines) {
                value.writeToParcel(dest, flags)
            }
        }
        if (cityEndLines == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cityEndLines.size)
            for (value in cityEndLines) {
                value.writeToParcel(dest, flags)
            }
        }
        if (cityHeaderLines == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cityHeaderLines.size)
            for (value in cityHeaderLines) {
                value.writeToParcel(dest, flags)
            }
        }
        dest.writeString(viaGroup)
        if (createdAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createdAt)
        }
        // writeStringList records a null list itself as size -1, so travellerUuids has no separate
        // flag. createStringArrayList on the reading side turns that back into null.
        dest.writeStringList(travellerUuids)
        if (choiceType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(choiceType.name)
        }
        dest.writeInt(if (autoExtensionTicket) 1 else 0)
        dest.writeInt(if (autoExtensionExtraTicket) 1 else 0)
        if (autoExtensionAbo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested Leistung is written inline after its flag, without a class name, and is
            // read back directly by Leistung.CREATOR.
            autoExtensionAbo.writeToParcel(dest, flags)
        }
        if (autoExtensionRelevantArrivalTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(autoExtensionRelevantArrivalTime)
        }
        dest.writeString(messageInfo)
        if (carrierMedium == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(carrierMedium.name)
        }
        dest.writeString(relationDepartureTime)
        dest.writeString(relationArrivalTime)
        if (reservationInfoList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(reservationInfoList.size)
            for (value in reservationInfoList) {
                value.writeToParcel(dest, flags)
            }
        }
        // The last value in the parcel, matching the last constructor argument that Creator reads.
        if (isMandatoryReservation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isMandatoryReservation) 1 else 0)
        }
    }

    // Parceled by name, so the constant names are part of the parcel format.
    enum class ChoiceType {
        Primary,
        Secondary
    }

    // Parcel layout: id, then a flagged didokFrom, a flagged didokTo, and finally start, end and
    // trainIdentifier as strings. Its Creator reads the same order.
    data class ConnectionSection(
        val id: String?,
        val didokFrom: Int?,
        val didokTo: Int?,
        val start: String?,
        val end: String?,
        val trainIdentifier: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            if (didokFrom == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(didokFrom)
            }
            if (didokTo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(didokTo)
            }
            dest.writeString(start)
            dest.writeString(end)
            dest.writeString(trainIdentifier)
        }

        /**
         * Kotlin evaluates constructor arguments left to right, so each readInt flag is consumed
         * just before the value it guards. The same holds in every Creator here.
         */
        class Creator : Parcelable.Creator<ConnectionSection> {
            override fun createFromParcel(parcel: Parcel): ConnectionSection {
                return ConnectionSection(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ConnectionSection?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR = Creator()
        }
    }

    // NovaOffer.hasSeatsAvailable reads seatAvailabilities from each entry.
    data class ReservationInfo(
        val explicitSeatChoice: Boolean?,
        val connectionSection: ConnectionSection?,
        val seatAvailabilities: List<SeatAvailability>?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Three flagged sections: a nullable Boolean as two ints, the ConnectionSection written
         * inline, and the availability list as a size followed by its elements.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (explicitSeatChoice == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(if (explicitSeatChoice) 1 else 0)
            }
            if (connectionSection == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                connectionSection.writeToParcel(dest, flags)
            }
            if (seatAvailabilities == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(seatAvailabilities.size)
                for (value in seatAvailabilities) {
                    value.writeToParcel(dest, flags)
                }
            }
        }

        class Creator : Parcelable.Creator<ReservationInfo> {
            /**
             * The ConnectionSection is parsed in place by its CREATOR, which matches the inline
             * writeToParcel call in the writer.
             */
            override fun createFromParcel(parcel: Parcel): ReservationInfo {
                return ReservationInfo(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ConnectionSection.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else run {
                        val size = parcel.readInt()
                        ArrayList<SeatAvailability>(size).apply {
                            repeat(size) {
                                add(
                                    SeatAvailability.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<ReservationInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR = Creator()
        }
    }

    data class SeatAvailability(
        val compartmentType: String?,
        val wagonType: String?,
        val availablePositions: List<String>?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two nullable strings and a string list. writeStringList and createStringArrayList carry
         * a null availablePositions without an extra flag.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(compartmentType)
            dest.writeString(wagonType)
            dest.writeStringList(availablePositions)
        }

        class Creator : Parcelable.Creator<SeatAvailability> {
            override fun createFromParcel(parcel: Parcel): SeatAvailability {
                return SeatAvailability(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<SeatAvailability?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR = Creator()
        }
    }

    // Written as id, price and productNumber. The reader asserts id with !!, matching the non-null
    // property.
    data class SupplementOffer(
        val id: String,
        val price: Int,
        val productNumber: Int
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeInt(price)
            dest.writeInt(productNumber)
        }

        class Creator : Parcelable.Creator<SupplementOffer> {
            override fun createFromParcel(parcel: Parcel): SupplementOffer {
                return SupplementOffer(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SupplementOffer?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR = Creator()
        }
    }

    // Layout is code, then owner. NovaOffer writes a zone list as a size followed by these pairs.
    data class Zone(
        val code: String,
        val owner: Int
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(code)
            dest.writeInt(owner)
        }

        class Creator : Parcelable.Creator<Zone> {
            override fun createFromParcel(parcel: Parcel): Zone {
                return Zone(
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Zone?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR = Creator()
        }
    }

    // Reads the exact sequence that writeToParcel produces and passes the values positionally to
    // the constructor, so adding, removing or reordering a field on one side shifts every later
    // read. Non-null strings such as id and viaGroup are asserted with !!.
    class Creator : Parcelable.Creator<NovaOffer> {
        override fun createFromParcel(parcel: Parcel): NovaOffer {
            return NovaOffer(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else JourneyPart.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt(),
                DurationUnit.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else ProductOptionsClass.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else NovaClientSegment.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else run {
                    // The size comes first; the pre-sized ArrayList is filled by one Zone creator
                    // call per element. additiveZones below repeats the pattern.
                    val size = parcel.readInt()
                    val list = ArrayList<Zone>(size)
                    repeat(size) {
                        list.add(Zone.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                if (parcel.readInt() == 0) null else run {
                    val size = parcel.readInt()
                    val list = ArrayList<Zone>(size)
                    repeat(size) {
                        list.add(Zone.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                run {
                    // No flag here, because supplementOffers is always written as a size plus its
                    // elements.
                    val size = parcel.readInt()
                    ArrayList<SupplementOffer>(size).apply {
                        repeat(size) {
                            add(SupplementOffer.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                run {
                    // descriptionHeaderLines and then descriptionViaLines, both non-null, are read
                    // without a flag.
                    val size = parcel.readInt()
                    ArrayList<DescriptionLine>(size).apply {
                        repeat(size) {
                            add(DescriptionLine.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                run {
                    val size = parcel.readInt()
                    ArrayList<DescriptionLine>(size).apply {
                        repeat(size) {
                            add(DescriptionLine.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else run {
                    // The three nullable city line lists follow in the order start, end, header,
                    // each guarded by its own flag.
                    val size = parcel.readInt()
                    ArrayList<DescriptionLine>(size).apply {
                        repeat(size) {
                            add(DescriptionLine.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else run {
                    val size = parcel.readInt()
                    ArrayList<DescriptionLine>(size).apply {
                        repeat(size) {
                            add(DescriptionLine.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else run {
                    val size = parcel.readInt()
                    ArrayList<DescriptionLine>(size).apply {
                        repeat(size) {
                            add(DescriptionLine.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else ChoiceType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else Leistung.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Medium.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else run {
                    // reservationInfoList is the last list. After it comes the flagged
                    // isMandatoryReservation Boolean, read as a flag and then a value.
                    val size = parcel.readInt()
                    ArrayList<ReservationInfo>(size).apply {
                        repeat(size) {
                            add(ReservationInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Required by Parcelable.Creator to build typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<NovaOffer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * The framework reads this static field when it recreates a NovaOffer from a parcel.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
