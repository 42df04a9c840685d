/*
 * Groups Nova offers under a city offer type, makes them Parcelable, and builds a display title
 * from the first offer's cities. The parcel holds the offer count, each offer, then the type name,
 * and createFromParcel reads them back in that order.
 */
package ch.mnc.zvv.oneapp.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import app.ui.support.UiHelpers

import ch.mnc.zvv.oneapp.integration.R

data class NovaCityOffer(
    val novaOffers: List<NovaOffer>,
    val cityOfferType: CityOfferType
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The offer count comes first so createFromParcel knows how many to read
        parcel.writeInt(novaOffers.size)
        novaOffers.forEach { it.writeToParcel(parcel, flags); }
        // The type is stored by its name, so valueOf can read it back only while a constant with
        // that name exists.
        parcel.writeString(cityOfferType.name)
    }

    companion object CREATOR : Parcelable.Creator<NovaCityOffer> {

        override fun createFromParcel(parcel: Parcel): NovaCityOffer {
            val count = parcel.readInt()
            val offers = ArrayList<NovaOffer>(count)
            for (i in 0 until count) {
                // Each NovaOffer reads its own fields in turn, so the offers come back in their
                // written order.
                offers.add(NovaOffer.CREATOR.createFromParcel(parcel))
            }
            return NovaCityOffer(
                novaOffers = offers,
                cityOfferType = CityOfferType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<NovaCityOffer?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Only the first offer is used, and a missing city shows as "-"; for example, START with an
     * empty list gives "-".
     */
    val title: String get() {
        return when (cityOfferType) {
            CityOfferType.START -> {
                val cityStart = novaOffers.firstOrNull()?.cityStart ?: "-"
                cityStart
            }

            CityOfferType.END -> {
                val cityEnd = novaOffers.firstOrNull()?.cityEnd ?: "-"
                cityEnd
            }

            else -> {
                val cityStart = novaOffers.firstOrNull()?.cityStart ?: "-"
                val cityEnd = novaOffers.firstOrNull()?.cityEnd ?: "-"
                // Any other type formats both cities through a string resource, which needs the
                // app context.
                val context: Context = UiHelpers.requireAppContext()
                val title = context.getString(R.string.tickets_shop_city_ticket_start_end, cityStart, cityEnd)
                title
            }
        }

    }

}
