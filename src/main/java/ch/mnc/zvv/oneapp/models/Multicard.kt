/*
 * Models a purchased multi-ride card that is stored as a Room entity and parcelled between Android
 * components. Its display and refund state come from its own fields plus those inherited from
 * AnyMaterial. The status properties build on each other: isFullyBooked, refunded, isExpired and
 * manuallyRefunded feed hideable, which in turn decides isTravellerSelectable. Ticket counts are
 * compared against TICKETS_PER_MULTICARD. The companion Parceler writes and reads every field in
 * one fixed sequence, so create and write must be changed together.
 */
package ch.mnc.zvv.oneapp.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import android.os.Build
import android.os.Parcel
import android.text.format.DateUtils
import app.ui.support.UiHelpers
import parcels.readBooleanValue
import parcels.readIntegerValue
import parcels.readLongValue
import ch.mnc.zvv.oneapp.business.timetable.TimetableExtras
import ch.mnc.zvv.oneapp.extensions.convertDateString
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.parseIsoDate
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * The SerializedName annotations map the JSON keys failedRefundCost and manualRefundRequestDate
 * onto the two refund properties.
 */
@Parcelize
@Entity
data class Multicard(
        @PrimaryKey var transactionAccessToken: String,
        var secret: String,
        var kurzstrecke: Boolean = false,
        var lokalnetz: String? = null,
        var expirationDay: String? = null,
        var isCanceled: Boolean = false,
        var isHidden: Boolean = false, // hide in ui
        var needDepartureStop: Boolean = false,
        @SerializedName("failedRefundCost")
        var failedRefundAmount: Int? = null,
        @SerializedName("manualRefundRequestDate")
        var manualRefundDate: String? = null,
) : AnyMaterial()
{
    /**
     * Declared outside the constructor, so the data-class copy ignores it. The Parceler neither
     * writes nor restores it, so a card rebuilt from a parcel has tickets null, which the
     * count-based properties treat as zero booked tickets.
     */
    var tickets: MutableList<Ticket>? = null


    /**
     * Equality covers only the ten constructor properties; tickets and the inherited fields are
     * not compared, so cards that differ only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is Multicard)
            return false

        return (transactionAccessToken == other.transactionAccessToken
                && secret == other.secret
                && kurzstrecke == other.kurzstrecke
                && lokalnetz == other.lokalnetz
                && expirationDay == other.expirationDay
                && isCanceled == other.isCanceled
                && isHidden == other.isHidden
                && needDepartureStop == other.needDepartureStop
                && failedRefundAmount == other.failedRefundAmount
                && manualRefundDate == other.manualRefundDate)
    }

    /**
     * Combines the same ten properties as equals with the multiplier 31, so equal cards hash
     * alike; a null nullable property contributes 0 through Kotlin's Any?.hashCode.
     */
    override fun hashCode(): Int {
        var result = transactionAccessToken.hashCode()
        result = 31 * result + secret.hashCode()
        result = 31 * result + kurzstrecke.hashCode()
        result = 31 * result + lokalnetz.hashCode()
        result = 31 * result + expirationDay.hashCode()
        result = 31 * result + isCanceled.hashCode()
        result = 31 * result + isHidden.hashCode()
        result = 31 * result + needDepartureStop.hashCode()
        result = 31 * result + failedRefundAmount.hashCode()
        result = 31 * result + manualRefundDate.hashCode()

        return result
    }

    /**
     * Lists only some constructor properties, then appends tickets and the superclass string.
     */
    override fun toString(): String {
        return "Multicard(" +
                "transactionAccessToken='$transactionAccessToken', " +
                "expirationDay=$expirationDay, " +
                "secret='$secret', " +
                "isCanceled=$isCanceled, " +
                "isHidden=$isHidden, " +
                "needDepartureStop=$needDepartureStop, " +
                "tickets=$tickets, " +
                "${super.toString()})"

    }

    /**
     * Null entries are dropped and the remaining texts are joined with single spaces; for example,
     * lines "Zone 110" and "2nd class" give "Zone 110 2nd class".
     */
    val displayableTitle: String
            get() = this.descriptionLines.filterNotNull().map { it.text }.joinToString(" ")

    /**
     * Full only when exactly TICKETS_PER_MULTICARD tickets are present, and a null list counts as
     * not full; availableTickets treats null as zero booked, giving 6.
     */
    val isFullyBooked: Boolean get() = this.tickets?.size == TICKETS_PER_MULTICARD
    val availableTickets: Int get() = TICKETS_PER_MULTICARD - (this.tickets?.size ?: 0)

    val manuallyRefunded: Boolean get() = this.manualRefundDate != null
    /**
     * A manual refund is offered only when an earlier refund left a failedRefundAmount and no
     * manual request date is recorded yet.
     */
    val manualRefundAvailable: Boolean get() =
            this.failedRefundAmount != null && !this.manuallyRefunded

    /**
     * Example: with 5 tickets, no savLeistungReference and no manual refund date this is true; a
     * sixth ticket, a recorded SAV reference or a manual refund date each make it false.
     */
    val refundable: Boolean
            get() =
                    (this.tickets?.size ?: 0) < TICKETS_PER_MULTICARD
                            && this.savLeistungReference == null
                            && !manuallyRefunded

    /**
     * A SAV reference together with a failedRefundAmount does not count as refunded; that
     * combination is the case manualRefundAvailable covers.
     */
    val refunded: Boolean get() =
            (this.savLeistungReference != null) && (failedRefundAmount == null)

    /**
     * Any one of the four end states makes the card hideable, and isTravellerSelectable rejects
     * every hideable card.
     */
    val hideable: Boolean get() =
            this.isFullyBooked
                    || this.refunded
                    || this.isExpired
                    || this.manuallyRefunded

    val verticalInfo: String get() {
            val context = UiHelpers.requireAppContext()

            // id shown in groups: first 4, next 4, rest
            val multicardIdPretty = this.transactionAccessToken.let {
                    // Needs a token of at least 8 characters, otherwise substring throws; for
                    // example, ABCDEFGHIJ becomes ABCD-EFGH-IJ.
                    listOf(
                            it.substring(0, 4),
                            it.substring(4, 8),
                            it.substring(8)
                    ).joinToString("-")
            }

            var out = context.getString(R.string.multicard_my_mkf_id, multicardIdPretty)

            // The expiration line is appended only when expirationDay is set, formatted through
            // convertDateString.
            this.expirationDay?.also {
                    out += "\n" + UiHelpers.requireAppContext().getString(
                            R.string.multicard_my_mkf_expiration_date,
                            convertDateString(it)
                    )
            }

            return out
    }

    // expirationDay: isoDate; the card stays valid through the whole expiration day
    val isExpired: Boolean get() =
            this.expirationDay?.let {
                    var correctedExpDate = currentCalendar().timeInMillis
                    // Compares the current time in milliseconds with the parsed expiration instant
                    // plus one day. Example: an expiration parsed to T is still valid at T + 23 h
                    // and expired at T + 24 h + 1 ms. A null expirationDay, or a null from
                    // parseIsoDate (limit Long.MAX_VALUE), means never expired.
                    if (correctedExpDate > (parseIsoDate(it)?.let { date -> date.toLong() + DateUtils.DAY_IN_MILLIS } ?: Long.MAX_VALUE))
                            true
                    else
                            false
            } ?: false

    /**
     * Reduced travellers skip the half-fare check and depend only on hideable. For other
     * travellers, a half-fare card is refused unless the traveller holds a GA, and halfFare must
     * be non-null because it is force-unwrapped.
     */
    fun isTravellerSelectable(traveller: Traveller): Boolean {
            if (traveller.isReduced())
                    null
            else if (this.halfFare!! && !traveller.hasGa)
                    return false

            return !hideable
    }

    companion object : Parceler<Multicard> {
        /**
         * Reads fields in exactly the order write emits them. The first eight feed the constructor
         * and the rest are assigned afterwards in apply. Both tokens are force-unwrapped, so a
         * null there throws, and booleans travel as ints where 1 means true.
         */
        override fun create(parcel: Parcel): Multicard {
            return Multicard(
                    transactionAccessToken = parcel.readString()!!,
                    secret = parcel.readString()!!,
                    kurzstrecke = (1 == parcel.readInt()),
                    lokalnetz = parcel.readString(),
                    expirationDay = parcel.readString(),
                    isCanceled = (1 == parcel.readInt()),
                    isHidden = (1 == parcel.readInt()),
                    needDepartureStop = (1 == parcel.readInt()),
            ).apply {
                leistungId = parcel.readString()
                purchaseTime = readLongValue(parcel)
                classAndPriceCategory = parcel.readString()
                leistungReference = parcel.readString()
                price = parcel.readString()
                fqCode = parcel.readString()

                // The class travels as its enum name and is rebuilt with valueOf, which throws for
                // a name unknown to ProductOptionsClass.
                klass = parcel.readString()?.let {
                    ProductOptionsClass.valueOf(it)
                }
                halfFare = readBooleanValue(parcel)

                val classLoader: ClassLoader? = DescriptionLine::class.java.getClassLoader()
                // Below API 33 the list is read with readArrayList and the DescriptionLine class
                // loader, and from API 33 through TimetableExtras.readDescriptionLines; both must
                // consume the list that write stored with writeList.
                if (Build.VERSION.SDK_INT < 33) {
                    descriptionLines = parcel.readArrayList(classLoader) as ArrayList<DescriptionLine>
                } else {
                    descriptionLines = TimetableExtras.readDescriptionLines(parcel, classLoader) as ArrayList<DescriptionLine>
                }

                additionalInfo = parcel.readString()
                productNumber = readIntegerValue(parcel)
                productType = parcel.readString()
                durationValue = readIntegerValue(parcel)
                durationUnit = parcel.readString()
                zones = parcel.readString()
                didokFrom = readIntegerValue(parcel)
                didokTo = readIntegerValue(parcel)
                viaList = parcel.readString()
                priceLevel = readIntegerValue(parcel)

                savLeistungReference = parcel.readString()
                savDate = readLongValue(parcel)

                failedRefundAmount = readIntegerValue(parcel)
                manualRefundDate = parcel.readString()
            }
        }

        /**
         * Nullable boxed values go through writeValue, so a null comes back as null through the
         * read*Value helpers.
         */
        override fun Multicard.write(parcel: Parcel, flags: Int) {
            parcel.writeString(transactionAccessToken)
            parcel.writeString(secret)
            parcel.writeInt(if (kurzstrecke) 1 else 0)
            parcel.writeString(lokalnetz)
            parcel.writeString(expirationDay)
            parcel.writeInt(if (isCanceled) 1 else 0)
            parcel.writeInt(if (isHidden) 1 else 0)
            parcel.writeInt(if (needDepartureStop) 1 else 0)

            // Inherited fields follow the eight constructor fields, in the same order create reads
            // them back.
            parcel.writeString(leistungId)
            parcel.writeValue(purchaseTime)
            parcel.writeString(classAndPriceCategory)
            parcel.writeString(leistungReference)
            parcel.writeString(price)
            parcel.writeString(fqCode)

            parcel.writeString(klass?.name)
            parcel.writeValue(halfFare)

            parcel.writeList(descriptionLines)

            parcel.writeString(additionalInfo)
            parcel.writeValue(productNumber)
            parcel.writeString(productType)
            parcel.writeValue(durationValue)
            parcel.writeString(durationUnit)
            parcel.writeString(zones)
            parcel.writeValue(didokFrom)
            parcel.writeValue(didokTo)
            parcel.writeString(viaList)
            parcel.writeValue(priceLevel)

            parcel.writeString(savLeistungReference)
            parcel.writeValue(savDate)
            parcel.writeValue(failedRefundAmount)
            parcel.writeString(manualRefundDate)
        }
    }
}
