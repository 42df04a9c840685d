/*
 * Holds one traveller (a person, dog or bicycle) as a Room row and a Parcelable, and decides which
 * fare offers it may take. Offer checks and isReduced derive an age category from birthdate,
 * either at a given time such as an offer's validity start or at the current calendar time, and
 * get no category when birthdate is null. equals compares selected fields against another
 * Traveller or against a NovaCustomer, and hashCode hashes the Traveller field set. The remaining
 * members turn type and fare into drawable and string resource ids and display text.
 */
package ch.mnc.zvv.oneapp.models

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.getAgeCategory
import ch.mnc.zvv.oneapp.extensions.getTravelClassLabel
import ch.mnc.zvv.oneapp.extensions.parseIsoDate
import ch.mnc.zvv.oneapp.extensions.toResString
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.enums.AgeCategory
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.UUID

@Parcelize
@Entity
data class  Traveller(
    @PrimaryKey var uuid: String = UUID.randomUUID().toString(),
    var modifiedDate: Long = Date().time,
    var firstname: String = "",
    var lastname: String = "",
    var birthdate: Long? = null,
    var customerNumber: String? = null,
    var technicalId: String? = null, //SwisspassId
    var gender: String? = null,
    var zip: String? = null,
    var hasSwisspassHalfFare: Boolean = false,
    var hasHalfFare: Boolean = false,  //HalbTax
    var isMain: Boolean = false,
    var email: String? = null,
    var zipCode: String? = null,
    var street: String? = null,
    var city: String? = null,
    var countryCode: String? = null,
    var userId: String? = null,
    var type: TravellerType = TravellerType.PERSON,
    var ownerUuid: String? = null,
    var hasAbo: Boolean = false,
    var hasGa: Boolean = false,
    var zalririxId: String? = null,
    var isEnabledOnZalririx: Boolean = false,
    var receiveOnSwisspassOffer: Boolean = false,
) : Parcelable {

    /**
     * Returns null when birthdate is unknown, so every category comparison below is false for such
     * a traveller; a null at means the current calendar time.
     */
    private fun getAgeCategory(at: Long? = null): AgeCategory? =
        birthdate?.let { getAgeCategory(it, at ?: currentCalendar().timeInMillis) }

    /** Returns if the passenger can take the given offer*/
    fun canTakeOffer(offer: NovaOffer, ignoreHalfFare: Boolean): Boolean {
        // Age is judged at offer.validFromTime rather than now, so near a boundary the category
        // can differ from today's; an offer without a client segment matches nobody.
        return when (offer.clientSegment) {
            // A person with half fare is excluded unless ignoreHalfFare is set, e.g.
            // hasHalfFare=true and ignoreHalfFare=false give false.
            NovaClientSegment.PERSON_16 ->
                type == TravellerType.PERSON &&
                    getAgeCategory(offer.validFromTime) == AgeCategory.OverSixteen && (!hasHalfFare || ignoreHalfFare)
            NovaClientSegment.CHILD_0_6_UNACCOMPANIED ->
                type == TravellerType.PERSON &&
                    getAgeCategory(offer.validFromTime) == AgeCategory.NewbornToSix
            // Both segments accept the same age category; accompaniment is not checked here.
            NovaClientSegment.CHILD_6_16,
            NovaClientSegment.CHILD_6_16_ACCOMPANIED ->
                type == TravellerType.PERSON &&
                    getAgeCategory(offer.validFromTime) == AgeCategory.SixToSixteen
            // && binds tighter than ||, so a dog or a bicycle always matches, while a person needs
            // hasHalfFare.
            NovaClientSegment.HALF_CARD ->
                type == TravellerType.PERSON && hasHalfFare || type == TravellerType.DOG || type == TravellerType.BICYCLE
            NovaClientSegment.DOG ->
                type == TravellerType.DOG
            NovaClientSegment.BICYCLE_FULL_PRICE ->
                type == TravellerType.BICYCLE
            null -> false
        }
    }

    /**
     * Equality depends on the other object's class: a NovaCustomer is compared on names, parsed
     * birthdate, gender text and address fields, and another Traveller on names, birthdate,
     * isMain, ids, type, gender and zip fields. uuid, modifiedDate and flags such as hasGa are
     * ignored, and any other class is unequal.
     */
    override fun equals(other: Any?): Boolean {
        when (other) {
            is NovaCustomer ->
                if (firstname != other.firstname
                        || lastname != other.name
                        || birthdate != parseIsoDate(other.birthdate)
                        || gender != other.gender.toString()
                        || zip != other.zip
                        || zipCode != other.zip
                        || street != other.street
                        || city != other.city
                        || countryCode != other.country
                )
                    return false

            is Traveller ->
                if (firstname != other.firstname
                        || lastname != other.lastname
                        || (birthdate != null && birthdate != other.birthdate
                                || (birthdate == null && other.birthdate != null))
                        || isMain != other.isMain
                        || !customerNumber.equals(other.customerNumber)
                        || !technicalId.equals(other.technicalId)
                        || type != other.type
                        || !gender.equals(other.gender)
                        || !zip.equals(other.zip)
                        || !zipCode.equals(other.zipCode)
                )
                    return false

            else -> return false
        }
        return true
    }

    /**
     * Uses the same fields as the Traveller branch of equals, so two equal travellers hash alike.
     */
    override fun hashCode(): Int =
        listOf(firstname, lastname, birthdate, isMain, customerNumber, technicalId, type, gender, zip, zipCode).hashCode()

    /** Whether the check-in service mails this traveller receipts: kept in memory only, the backend holds it. */
    @Ignore
    @IgnoredOnParcel
    var sendReceipt: Boolean = false

    val isPerson get() = type == TravellerType.PERSON
    val isNotPerson get() = type != TravellerType.PERSON
    val isDog: Boolean get() = type == TravellerType.DOG
    val isBike: Boolean get() = type == TravellerType.BICYCLE

    /**
     * Dogs and bicycles get their own icon; every other type, PERSON included, falls back to the
     * person icon, and the accessibility string below follows the same rule.
     */
    val iconType: Int
        get() = when (type) {
            TravellerType.DOG -> R.drawable.ic_icon_traveler_type_dog
            TravellerType.BICYCLE -> R.drawable.ic_icon_traveler_type_bike
            else -> R.drawable.ic_icon_traveler_type_person
        }

    val iconTypeAccessibility: Int
        get() = when (type) {
            TravellerType.DOG -> R.string.co_traveller_dog_type_accessibility
            TravellerType.BICYCLE -> R.string.co_traveller_bike_type_accessibility
            else -> R.string.co_traveller_human_type_accessibility
        }

    /**
     * The parameter shadows the hasHalfFare property, so the caller chooses the fare shown;
     * non-persons get an empty string.
     */
    fun fareToString(hasHalfFare: Boolean): String {
        return if (isPerson)
            (if (hasHalfFare) R.string.fare_half_price else R.string.fare_full_price).toResString()
        else ""
    }

    /**
     * By default the fare comes from isReduced(), so a child is shown at half price; a person
     * yields "name, class label fare", with an empty label when isSecondClass is null.
     */
    fun fullNameAndFare(hasHalfFare: Boolean = isReduced(), isSecondClass: Boolean? = null): String {
        return if (isNotPerson)
            fullname
        else
            "$fullname, ${isSecondClass?.getTravelClassLabel() ?: ""} ${fareToString(hasHalfFare)}"
    }

    val fullname: String get() = "$firstname $lastname"
    /**
     * Falls back to zipCode when zip is null; a null customerNumber or technicalId appears as the
     * text null.
     */
    val fullnameWithSp: String get() = "$fullname (ckm: $customerNumber - zip: ${zip ?: zipCode} - tkid: $technicalId)"
    val hasSwisspass: Boolean get() = technicalId != null
    val pushIdForNotification get() = userId

    val isNewbornToSix: Boolean get() = getAgeCategory() == AgeCategory.NewbornToSix
    /**
     * True for half fare, hasGa, a child category at the given time, or any dog or bicycle; with
     * no birthdate only the flags and type count.
     */
    fun isReduced(at: Long? = null): Boolean =
        hasHalfFare
            || hasGa
            || (getAgeCategory(at) == AgeCategory.NewbornToSix)
            || (getAgeCategory(at) == AgeCategory.SixToSixteen)
            || type == TravellerType.DOG || type == TravellerType.BICYCLE

    companion object {
        /**
         * Other fields keep their defaults, so uuid and modifiedDate differ on each call.
         */
        fun mock() = Traveller(
                firstname = "John",
                lastname = "Doe",
                birthdate = 946684800000, //1.1.2000
                email = "john@mail.example",
        )
    }
}
