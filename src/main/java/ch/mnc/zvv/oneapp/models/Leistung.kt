/*
 * Models a purchased service as a Gson-deserialized, Parcelable value and derives its display and
 * state information from stored millisecond timestamps. Time-based properties read
 * currentCalendar() on every access, so their results change as time passes and are never cached.
 * validity, isRefunded and the bonus-flex flags combine savAction, activation counts and the three
 * time fields into a state. writeToParcel and Creator.createFromParcel form one hand-written wire
 * format, and the nested SavAction, AboActivation and RouteInfo classes each add their own paired
 * writer and reader. Any field added or reordered must be changed identically on both sides.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

import ch.mnc.zvv.oneapp.extensions.currentCalendar
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDate
import ch.mnc.zvv.oneapp.extensions.formatTechnicalDateTime
import ch.mnc.zvv.oneapp.extensions.parseIsoDateTime
import ch.mnc.zvv.oneapp.extensions.technicalDateFormat
import ch.mnc.zvv.oneapp.helpers.EnumDeserializer
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

import com.google.gson.annotations.JsonAdapter

import java.util.Calendar

/**
 * Holds a service's name, validity times, refund data, activation counts and route information;
 * writeToParcel and describeContents override members inherited through Product. activations is
 * the only var, so it can be replaced after construction.
 */
data class Leistung(
    val name: String,
    val customerValidFromTime: Long,
    val customerValidUntilTime: Long,
    val lastValidTime: Long,
    val renewable: Boolean,
    val refundable: Boolean,
    val eSavRefundable: Boolean,
    val isKnownAbo: Boolean,
    val savAction: SavAction? = null,
    val descriptionLines: List<String>?,
    val durationUnit: DurationUnit? = null,
    val klass: ProductOptionsClass?,
    val productNumber: Int,
    val reference: String?,
    val leistungsId: String,
    val sellDate: String?,
    val isGa: Boolean? = false,
    val isHalfFare: Boolean? = false,
    val totalActivations: Int? = null,
    val remainingActivations: Int? = null,
    var activations: List<AboActivation> = emptyList(),
    val routeInfos: List<RouteInfo>? = null,
    val routeInfoKey: String? = null,
    val routeinfo: String? = null,
    val isThirdParty: Boolean = false,
    @field:JsonAdapter(EnumDeserializer::class) val type: ServiceType? = null,
    val carrierMedium: Medium? = null
) : Product() {

    /**
     * Returns true when fewer than the given number of days remain before lastValidTime. It also
     * returns true once the time has already passed, because the difference is then negative.
     */
    fun willBeExpiredIn(days: Int, ref: Calendar = currentCalendar()): Boolean {
        // The Long literal makes the multiplication Long; for example, days = 3 gives 259,200,000
        // ms.
        return lastValidTime - ref.timeInMillis < days * 86400000L
    }

    // A validity ending between midnight and 6 a.m. is shown as ending on the previous day
    val endValidity: Long get() {
        // The hour is read through a Calendar, so the cut-off follows that calendar's time zone
        // rather than UTC.
        val lastValidCal = currentCalendar().apply {
            timeInMillis = lastValidTime
        }
        // Example: an end at 03:00 on a given day is reported as 03:00 on the day before, while an
        // end at 06:00 is returned unchanged.
        return if (lastValidCal.get(Calendar.HOUR_OF_DAY) in 0..5) {
            currentCalendar().apply {
                timeInMillis = lastValidTime
                add(Calendar.DAY_OF_YEAR, -1)
            }.timeInMillis

        } else lastValidTime
    }

    /**
     * Falls back to the literal "all" when routeInfoKey is null.
     */
    val zones: String get() {
        return displayableZones ?: "all"
    }

    val isAbo: Boolean
        get() = type == ServiceType.ABO

    /**
     * Being a bonus-flex product depends only on both activation counts being present, not on
     * their values; zero counts still qualify.
     */
    val isBonusFlex: Boolean
        get() = totalActivations != null && remainingActivations != null

    /**
     * Valid means the customer start has been reached and lastValidTime has not yet passed. The
     * clock is read separately for each comparison.
     */
    val isBonusFlexValid: Boolean
        get() = isBonusFlex && customerValidFromTime <= currentCalendar().timeInMillis && lastValidTime >= currentCalendar().timeInMillis

    val isBonusFlexValidInFuture: Boolean
        get() = isBonusFlex && customerValidFromTime > currentCalendar().timeInMillis

    val isBonusFlexNotValid: Boolean
        get() = isBonusFlex && lastValidTime < currentCalendar().timeInMillis

    /**
     * Needs both a savAction and a lastValidTime already in the past. A savAction on an item that
     * is still running does not count as refunded.
     */
    val isRefunded: Boolean
        get() = savAction != null && lastValidTime < currentCalendar().timeInMillis

    val formatEndValidity: String
        get() = formatUserDateOrDateTime(endValidity)

    val formatCustomerValidFromTime: String
        get() = formatUserDateOrDateTime(customerValidFromTime)

    val formatCustomerValidUntilTime: String
        get() = formatUserDateOrDateTime(customerValidUntilTime)

    /**
     * Checks are ordered, and the first one that matches wins: refund, expiry, not yet started,
     * then current.
     */
    val validity: Validity
        get() {
            val now = currentCalendar().timeInMillis
            if (isRefunded) {
                // A refund without a last time of use is final at once.
                if (savAction?.lastTimeOfUse == null) return Validity.Refunded
                savAction.lastTimeOfUse?.let {
                    // If the last time of use is still ahead, control falls through. Because
                    // isRefunded already requires lastValidTime < now, the next check then yields
                    // Invalid.
                    if (it < now) return Validity.Refunded
                }
            }
            if (lastValidTime < now) return Validity.Invalid
            // Reached only when lastValidTime is not past, so Future means a start time ahead with
            // an end still ahead.
            if (customerValidFromTime > now) return Validity.Future

            return Validity.Current
        }

    /**
     * The order matters: a productNumber found in both sets is reported as the 9-hour abo. The
     * relation abo is chosen only when neither set matches and the first route info exists.
     * Otherwise the result is null.
     */
    val productType: String?
        get() {
            return if (ZVV_9UH_ABO.contains(productNumber)) {
                ProductType.ZVV_9UHR_ABO.identifier
            } else if (ZVV_NORMAL_ABO.contains(productNumber)) {
                ProductType.ZVV_NORMAL_ABO.identifier
            } else if (routeInfos?.firstOrNull() != null) {
                ProductType.ZVV_RELATION_ABO.identifier
            } else {
                null
            }
        }

    val displayableZones: String?
        get() {
            // Turns a key such as "110-120" into "110 120"; it returns null when there is no key.
            return routeInfoKey?.replace("-", " ")
        }


    val sellDateDatetime: Long?
        get() {
            // Returns null when sellDate is null and otherwise the result of parseIsoDateTime on
            // it.
            return sellDate?.let { parseIsoDateTime(it) }
        }

    /**
     * Tickets are shown with date and time, while every other type, including a null type, is
     * shown as a date only.
     */
    private fun formatUserDateOrDateTime(timeInMillis: Long): String {
        return if (type === ServiceType.TICKET) {
            timeInMillis.formatTechnicalDateTime()
        } else {
            timeInMillis.formatTechnicalDate()
        }
    }

    /**
     * The possible outcomes of the validity property.
     */
    enum class Validity {
        Invalid,
        Current,
        Future,
        Refunded
    }


    /**
     * Refund details for a service. Its parcel layout is the string list followed by two optional
     * longs, each preceded by a 0/1 presence flag.
     */
    class SavAction(
        val descriptionLines: List<String>,
        val refundTime: Long?,
        val lastTimeOfUse: Long?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeStringList(descriptionLines)
                // The flag lets the reader tell null apart from a real value of 0.
                if (refundTime == null) writeInt(0)
                else {
                    writeInt(1)
                    writeLong(refundTime)
                }
                if (lastTimeOfUse == null) writeInt(0)
                else {
                    writeInt(1)
                    writeLong(lastTimeOfUse)
                }
            }
        }

        /**
         * Formats refundTime as a date only and returns null when no refund time is set.
         */
        val refundedDate: String?
            get() {
                return refundTime?.let {
                    technicalDateFormat().format(refundTime)
                }
            }

        class Creator : Parcelable.Creator<SavAction> {
            override fun createFromParcel(parcel: Parcel): SavAction {
                return with(parcel) {
                    SavAction(
                        descriptionLines = createStringArrayList()!!,
                        refundTime = if (readInt() == 0) null else readLong(),
                        lastTimeOfUse = if (readInt() == 0) null else readLong()
                    )
                }

            }

            override fun newArray(size: Int): Array<SavAction?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavAction> = Creator()
        }
    }

    /**
     * Each write here must match the reads in Creator.createFromParcel in type and position, or
     * every later field is read from the wrong offset. Nullable fields are written as a 0/1 flag
     * followed by the value only when the flag is 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeLong(customerValidFromTime)
        dest.writeLong(customerValidUntilTime)
        dest.writeLong(lastValidTime)
        dest.writeInt(if (renewable) 1 else 0)
        dest.writeInt(if (refundable) 1 else 0)
        dest.writeInt(if (eSavRefundable) 1 else 0)
        dest.writeInt(if (isKnownAbo) 1 else 0)
        // The SavAction is written inline without its own CREATOR header, so the reader calls
        // SavAction.CREATOR.createFromParcel directly after the flag.
        savAction.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        // A null list is also accepted here, and the reader's createStringArrayList then returns
        // null, so this field needs no separate flag.
        dest.writeStringList(descriptionLines)
        // Enums travel by name and are restored with valueOf, so a renamed constant throws when an
        // older parcel is read.
        durationUnit.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
        klass.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
        dest.writeInt(productNumber)
        dest.writeString(reference)
        dest.writeString(leistungsId)
        dest.writeString(sellDate)
        // A nullable Boolean takes two ints: the presence flag, then 1 or 0 for the value.
        isGa.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
        isHalfFare.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }

        totalActivations.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        remainingActivations.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        // activations is non-null, so it is written as a count followed by the items, with no
        // presence flag.
        with(dest) {
            writeInt(activations.size)
            activations.forEach { it.writeToParcel(this, flags) }
        }

        // routeInfos is nullable, so it gets a flag first and then the count and items.
        routeInfos.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                with(dest) {
                    writeInt(it.size)
                    it.forEach { routeInfo -> routeInfo.writeToParcel(this, flags) }
                }
            }
        }

        dest.writeString(routeInfoKey)
        dest.writeString(routeinfo)
        dest.writeInt(if (isThirdParty) 1 else 0)
        type.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
        carrierMedium.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeString(it.name)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * One activation entry of an abo. Its parcel layout is the id followed by the start and end
     * millis.
     */
    class AboActivation(val leistungsId: String, val validFromTime: Long, val validUntilTime: Long) :
        Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(leistungsId)
            dest.writeLong(validFromTime)
            dest.writeLong(validUntilTime)
        }


        class Creator : Parcelable.Creator<AboActivation> {
            override fun createFromParcel(parcel: Parcel): AboActivation {
                return AboActivation(
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<AboActivation?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AboActivation> = Creator()
        }
    }

    /**
     * A route description whose fields are all optional. The two Int codes use presence flags,
     * while the strings rely on writeString handling null.
     */
    data class RouteInfo(
        val itineraryInfo: String?,
        val from: String?,
        val fromCode: Int?,
        val to: String?,
        val toCode: Int?,
        val separator: String?,
        val info: String?
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(itineraryInfo)
            dest.writeString(from)
            fromCode.let {
                if (it == null) dest.writeInt(0)
                else {
                    dest.writeInt(1)
                    dest.writeInt(it)
                }
            }
            dest.writeString(to)
            toCode.let {
                if (it == null) dest.writeInt(0)
                else {
                    dest.writeInt(1)
                    dest.writeInt(it)
                }
            }
            dest.writeString(separator)
            dest.writeString(info)
        }

        class Creator : Parcelable.Creator<RouteInfo> {
            override fun createFromParcel(parcel: Parcel): RouteInfo {
                // Arguments are evaluated left to right, so the parcel is read in exactly the
                // order writeToParcel wrote it.
                return RouteInfo(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RouteInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RouteInfo> = Creator()
        }


    }

    /**
     * Rebuilds a Leistung by reading fields in the same order writeToParcel wrote them. Named
     * arguments do not change evaluation order, which follows the written sequence.
     */
    class Creator : Parcelable.Creator<Leistung> {
        override fun createFromParcel(parcel: Parcel): Leistung {
            return Leistung(
                name = parcel.readString()!!,
                customerValidFromTime = parcel.readLong(),
                customerValidUntilTime = parcel.readLong(),
                lastValidTime = parcel.readLong(),
                renewable = parcel.readInt() != 0,
                refundable = parcel.readInt() != 0,
                eSavRefundable = parcel.readInt() != 0,
                isKnownAbo = parcel.readInt() != 0,
                savAction = if (parcel.readInt() == 0) null else SavAction.CREATOR.createFromParcel(parcel),
                descriptionLines = parcel.createStringArrayList(),
                durationUnit = if (parcel.readInt() == 0) null else DurationUnit.valueOf(parcel.readString()!!),
                klass = if (parcel.readInt() == 0) null else ProductOptionsClass.valueOf(parcel.readString()!!),
                productNumber = parcel.readInt(),
                reference = parcel.readString(),
                leistungsId = parcel.readString()!!,
                sellDate = parcel.readString(),
                isGa = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isHalfFare = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                totalActivations = if (parcel.readInt() == 0) null else parcel.readInt(),
                remainingActivations = if (parcel.readInt() == 0) null else parcel.readInt(),
                activations = List(parcel.readInt()) { AboActivation.CREATOR.createFromParcel(parcel) },
                routeInfos = if (parcel.readInt() == 0) null else List(parcel.readInt()) { RouteInfo.CREATOR.createFromParcel(parcel) },
                routeInfoKey = parcel.readString(),
                routeinfo = parcel.readString(),
                isThirdParty = parcel.readInt() != 0,
                type = if (parcel.readInt() == 0) null else ServiceType.valueOf(parcel.readString()!!),
                carrierMedium = if (parcel.readInt() == 0) null else Medium.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<Leistung?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Leistung> = Creator()
    }
}
