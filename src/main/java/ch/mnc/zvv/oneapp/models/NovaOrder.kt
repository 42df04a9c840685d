/*
 * Holds the state of a ticket, subscription or multi-journey card order during the sale flow and
 * carries it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must write and read the fields in exactly the same order. Each nullable
 * object or enum is preceded by an int flag: 0 means null and 1 means a value follows.
 * requestParams is a mutable map that setTravellerBirthdate writes into and novaOrderParams
 * converts on demand. productSubType classifies the order from the first selected traveller offer,
 * which it gets through selectedNovaOffer.
 */
package ch.mnc.zvv.oneapp.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.business.common.MainProductType
import ch.mnc.zvv.oneapp.business.common.SubProductType
import ch.mnc.zvv.oneapp.extensions.formatIsoDate
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

/**
 * As a data class, equals and hashCode also cover the var fields and the contents of the mutable
 * map, so an instance's hash changes when they are modified.
 */
data class NovaOrder constructor(
    /**
     * The type of main product
     */
    val mainProductType: MainProductType,
    /**
     * The request parameter map
     */
    val requestParams: MutableMap<String, Any?>,
    /**
     * The sale funnel of the order
     */
    val saleFunnel: SaleFunnel,
    /**
     * The abo of the order, if any
     */
    val abo: Leistung? = null,
    /**
     * The offer used for an abo exchange
     */
    val savOfferForExchange: NovaSavOffer? = null,
    /**
     * The payment method type used for an abo exchange
     */
    val paymentMethodTypeForExchange: String? = null,

    var selectedTravellerOffers: List<TravellerOffer>? = null,
    var origin: Stop? = null,
    var destination: Stop? = null,
    var viaList: String? = null,
    var preselectedClass: ProductOptionsClass? = null,
    var preselectedDuration: PeriodSegment? = null,
    var preselectedFareType: FareType? = null,
    var trip: TripResponse.Trip? = null
) : Parcelable {

    companion object  {
        @JvmField
        val CREATOR: Parcelable.Creator<NovaOrder> = object :
            Parcelable.Creator<NovaOrder> {
            override fun createFromParcel(parcel: Parcel): NovaOrder {
                // mainProductType
                val mainProductType = MainProductType.valueOf(parcel.readString()!!)

                // requestParams
                val requestParamSize = parcel.readInt()
                // LinkedHashMap rebuilds the entries in the order writeToParcel iterated them,
                // with capacity preset to the written count.
                val requestParams = LinkedHashMap<String, Any?>(requestParamSize)
                for (index in 0 until requestParamSize)
                    // Values come back through Parcel.readValue with this class's loader, so they
                    // must be types that Parcel.writeValue could write; a null key would fail the
                    // !! here.
                    requestParams[parcel.readString()!!] = parcel.readValue(NovaOrder::class.java.classLoader)

                // Enums are stored by constant name, and valueOf throws IllegalArgumentException
                // if the written name is not a constant of SaleFunnel.
                val saleFunnel = SaleFunnel.valueOf(parcel.readString()!!)

                // abo
                val abo = when(val i = parcel.readInt()) {
                    // Only 0 means absent, so any non-zero flag makes the Leistung bytes get read
                    // next.
                    0 -> null
                    else -> parcelableCreator<Leistung>().createFromParcel(parcel)
                }

                // savOfferForExchange
                val savOfferForExchange = when(val i = parcel.readInt()) {
                    // NovaSavOffer's companion is used directly as its creator, matching
                    // savOfferForExchange.writeToParcel on the writing side.
                    0 -> null
                    else -> NovaSavOffer.createFromParcel(parcel)
                }

                // paymentMethodTypeForExchange
                val paymentMethodTypeForExchange = parcel.readString()

                // selectedTravellerOffers list
                val selectedTravellerOffers = when(val i = parcel.readInt()) {
                    0 -> null
                    else -> {
                        // After the presence flag a second int holds the element count. For
                        // example, the ints 1, 2 are followed by two TravellerOffer records.
                        val size = parcel.readInt()
                        val list = ArrayList<TravellerOffer>(size)
                        for(index in 0 until size) {
                            list += parcelableCreator<TravellerOffer>().createFromParcel(parcel)
                        }
                        list
                    }
                }

                // read FROM
                val fromStop = when(val i = parcel.readInt()) {
                    0 -> null
                    else -> parcelableCreator<Stop>().createFromParcel(parcel)
                }

                // read TO
                val toStop = when(val i = parcel.readInt()) {
                    0 -> null
                    else -> parcelableCreator<Stop>().createFromParcel(parcel)
                }

                // read via
                val via = parcel.readString()

                // read preselected class
                val preselectedClass = when(parcel.readInt()) {
                    // The class is stored as its enum name after the flag, not as an ordinal.
                    0 -> null
                    else -> ProductOptionsClass.valueOf(parcel.readString()!!)
                }

                // read preselected PeriodSegment
                val preselectedDuration = when(parcel.readInt()) {
                    // Read through PeriodSegment's own CREATOR, mirroring
                    // preselectedDuration.writeToParcel.
                    0 -> null
                    else -> PeriodSegment.CREATOR.createFromParcel(parcel)
                }

                // read preselected fare type
                val preselectedFareType = when(parcel.readInt()) {
                    0 -> null
                    else -> FareType.valueOf(parcel.readString()!!)
                }

                // read trip
                val trip = when(parcel.readInt()) {
                    0 -> null
                    else -> parcelableCreator<TripResponse.Trip>().createFromParcel(parcel)
                }

                // Named arguments keep the mapping correct even though the local names fromStop,
                // toStop and via differ from the properties.
                return NovaOrder(
                    mainProductType = mainProductType,
                    requestParams = requestParams,
                    saleFunnel = saleFunnel,
                    abo = abo,
                    savOfferForExchange = savOfferForExchange,
                    paymentMethodTypeForExchange = paymentMethodTypeForExchange,
                    selectedTravellerOffers = selectedTravellerOffers,
                    origin = fromStop,
                    destination = toStop,
                    viaList = via,
                    preselectedClass = preselectedClass,
                    preselectedDuration = preselectedDuration,
                    preselectedFareType = preselectedFareType,
                    trip = trip
                )
            }

            override fun newArray(size: Int): Array<NovaOrder?> {
                // The required array factory for the Creator, returning empty slots.
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        // 0 means the parcel carries no special objects such as file descriptors.
        return 0
    }

    val novaOrderParams: NovaOrderParams get() {
        // Recomputed on every access, so entries added to requestParams later show up on the next
        // read.
        return NovaOrderParams.fromMap(requestParams)
    }

    /**
     * Null when no offer is selected. For ABO, a MONTH duration gives MONTHLY and every other unit
     * gives YEARLY.
     */
    val productSubType: SubProductType? get() {
        return selectedNovaOffer?.let { selectedNovaOffer ->
            when (mainProductType) {
                MainProductType.ABO -> when(selectedNovaOffer.durationUnit) {
                    DurationUnit.MONTH -> SubProductType.MONTHLY
                    else -> SubProductType.YEARLY
                }
                MainProductType.TICKET ->
                    // Turn the offer into a PeriodSegment and check whether its duration
                    //   is below one day
                    PeriodSegment(selectedNovaOffer.durationValue, selectedNovaOffer.durationUnit).duration().let {
                        // One day in milliseconds, 86,400,000. The comparison is strict, so a
                        // 12-hour offer yields SINGLE while an offer of exactly 24 hours yields
                        // DAY.
                        val oneDay = 1000L * 60 * 60 * 24
                        when {
                            it < oneDay -> SubProductType.SINGLE
                            else -> SubProductType.DAY
                        }
                    }
                // Multi-journey cards map to MULTI without looking at the offer's duration.
                MainProductType.MULTICARD -> SubProductType.MULTI
            }
        }
    }

    /**
     * Returns the offer of the first traveller, and null when the list is null or empty.
     */
    val selectedNovaOffer: NovaOffer? get() {
        selectedTravellerOffers?.let {
            return selectedTravellerOffers?.firstOrNull()?.offer
        } ?: return null
    }

    /**
     * Stores the birthdate as an ISO date under passenger_birthdate. If the birthdate is null or
     * cannot be formatted, any value already in the map is kept, not removed.
     */
    fun setTravellerBirthdate(traveller: Traveller) {
        traveller.birthdate?.let { birthdate ->
            birthdate.formatIsoDate()?.let { date ->
                requestParams["passenger_birthdate"] = date
            }
        }
    }

    /**
     * Every write here must match the read at the same position in createFromParcel, so a new
     * field has to be added at the same point in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // mainProductType
        dest.writeString(mainProductType.name)

        // requestParams
        dest.writeInt(requestParams.size)
        // Entries are written in map iteration order, and the reader re-inserts them in that
        // order.
        for ((key, value) in requestParams) {
            dest.writeString(key)
            // Parcel.writeValue throws a RuntimeException for a value type it cannot marshal,
            // which aborts the whole write.
            dest.writeValue(value)
        }

        // saleFunnel
        dest.writeString(saleFunnel.name)

        // abo
        if(abo == null) {
            dest.writeInt(0) // isNull
        } else {
            dest.writeInt(1) // isNotNull
            // Read back with parcelableCreator<Leistung>(), so Leistung's writeToParcel and its
            // generated creator must agree.
            abo.writeToParcel(dest, flags)
        }

        // savOfferForExchange
        if(savOfferForExchange == null) {
            dest.writeInt(0) // isNull
        } else {
            dest.writeInt(1) // isNotNull
            savOfferForExchange.writeToParcel(dest, flags)
        }

        // paymentMethodTypeForExchange
        dest.writeString(paymentMethodTypeForExchange)

        // selectedTravellerOffers
        selectedTravellerOffers?.let { offers ->
            dest.writeInt(1) // true
            // The count follows the presence flag so the reader knows how many TravellerOffer
            // records to read.
            dest.writeInt(offers.size)
            offers.forEach { it.writeToParcel(dest, flags)}
        } ?:dest.writeInt(0) // false

        // departure/origin stop
        if(origin == null) {
            dest.writeInt(0) // isNull
        } else {
            dest.writeInt(1) // isNotNull
            // The !! is needed because a mutable var property cannot be smart-cast after the null
            // check.
            origin!!.writeToParcel(dest, flags)
        }

        // arrival/destination stop
        if(destination == null) {
            dest.writeInt(0) // isNull
        } else {
            dest.writeInt(1) // isNotNull
            destination!!.writeToParcel(dest, flags)
        }

        // via
        dest.writeString(viaList)

        // preselected class
        if(preselectedClass == null) {
            dest.writeInt(0) // isNull
        } else {
            dest.writeInt(1) // isNotNull
            // Writes the enum name, which the reader passes to ProductOptionsClass.valueOf.
            dest.writeString(preselectedClass!!.name)
        }

        // preselected PeriodSegment
        if(preselectedDuration == null) {
            dest.writeInt(0) // isNull
        } else {
            dest.writeInt(1) // isNotNull
            preselectedDuration!!.writeToParcel(dest, flags)
        }

        // preselected fare type
        if(preselectedFareType == null) {
            dest.writeInt(0) // isNull
        } else {
            dest.writeInt(1) // isNotNull
            dest.writeString(preselectedFareType?.name)
        }

        // trip
        if(trip == null) {
            dest.writeInt(0) // isNull
        } else {
            dest.writeInt(1) // isNotNull
            // Trip is the last field written, matching the final read in createFromParcel.
            trip!!.writeToParcel(dest, flags)
        }
    }
}
