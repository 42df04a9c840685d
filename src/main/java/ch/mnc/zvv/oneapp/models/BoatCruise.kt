/*
 * Models boat cruise data: an Item ties a Category to its price and duration text, optional date
 * and hour restrictions, and an optional list of Stops, and derives its Group from the category.
 * Every type implements Parcelable by hand, so each writeToParcel and its matching CREATOR must
 * handle fields in exactly the same order. The enums travel as their constant name and are rebuilt
 * with valueOf, while Item nests the Category and Stop serialization inside its own stream.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ch.mnc.zvv.oneapp.integration.R
import com.google.gson.annotations.SerializedName

object BoatCruise {

    /**
     * Each constant carries a string resource for its display title; renaming a constant changes
     * the name that writeToParcel emits and that valueOf expects on read.
     */
    enum class Category(@StringRes val titleRes: Int) : Parcelable {
        ZurichMiniCruise(R.string.boat_cruise_category_zurich_mini),
        ZurichSmallCruise(R.string.boat_cruise_category_zurich_small),
        ZurichBigCruise(R.string.boat_cruise_category_zurich_big),
        ViaRapperswilLake(R.string.boat_cruise_category_rapperswil_upper),
        ViaRapperswilSeaRound(R.string.boat_cruise_category_rapperswil_normal),
        ViaRapperswilShuttle(R.string.boat_cruise_category_rapperswil_shuttle),
        RiverCruise(R.string.boat_cruise_category_museum_river_cruise);

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        /**
         * The three Zurich categories share one preset stop value and RiverCruise has another; the
         * three Rapperswil categories return null, so no stop is preselected for them.
         */
        val defaultSelectedStop: Int? get() {
            return when (this) {
                ZurichMiniCruise, ZurichSmallCruise, ZurichBigCruise -> 8503651
                RiverCruise -> 8503446
                else -> null
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Category> {
                // Reads the name written by writeToParcel; a null string fails on the !!, and a
                // name that matches no constant makes valueOf throw IllegalArgumentException.
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<Category>(size)
            }
        }
    }

    /**
     * Item.group derives this value from Category rather than storing it, so an Item's parcel
     * never contains a Group.
     */
    enum class Group : Parcelable {
        Zurich, Rapperswil, Museum;

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Group> {
                override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<Group>(size)
            }
        }
    }

    /**
     * Gson maps the JSON key "name" to category and "stopList" to stops, and matches the category
     * enum against the JSON string by constant name.
     */
    data class Item(
        @SerializedName("name")
        val category: Category,
        val priceFrom: String,
        val duration: String,
        val restrictionDateFrom: Long?,
        val restrictionDateTo: Long?,
        @SerializedName("stopList")
        val stops: List<Stop>?,
        val restrictionHour: Int? = null,
        val onlyWeekendOrHoliday: Boolean = false
    ) : Parcelable {

        /**
         * The when is exhaustive over Category, so adding a constant stops compilation here until
         * it is assigned a group.
         */
        val group: Group
            get() = when (category) {
                Category.ZurichMiniCruise,
                Category.ZurichSmallCruise,
                Category.ZurichBigCruise -> Group.Zurich

                Category.ViaRapperswilLake,
                Category.ViaRapperswilSeaRound,
                Category.ViaRapperswilShuttle -> Group.Rapperswil

                Category.RiverCruise -> Group.Museum
            }

        override fun describeContents(): Int = 0

        // Nullable values are preceded by a 1 (present) or 0 (absent) marker.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Category writes only its name, so the Item stream starts with that string, and
            // createFromParcel hands the same Parcel to Category.CREATOR to read it back.
            category.writeToParcel(dest, flags)
            dest.writeString(priceFrom)
            dest.writeString(duration)
            restrictionDateFrom?.also { dest.writeInt(1); dest.writeLong(it) }
                ?: dest.writeInt(0)
            restrictionDateTo?.also { dest.writeInt(1); dest.writeLong(it) }
                ?: dest.writeInt(0)
            // Stops are written as marker, count, then each Stop's own fields; for two stops the
            // sequence is 1, 2, the first stop's fields, then the second's.
            stops?.also { stops ->
                dest.writeInt(1)
                dest.writeInt(stops.size)
                stops.forEach { it.writeToParcel(dest, flags) }
            } ?: dest.writeInt(0)
            restrictionHour?.also { dest.writeInt(1); dest.writeInt(it) }
                ?: dest.writeInt(0)
            // The Boolean has no presence marker; it is always exactly one int, 1 for true and 0
            // for false.
            dest.writeInt(if (onlyWeekendOrHoliday) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Item> {
                // Each readInt marker decides whether the following value is read at all; any
                // drift from the write order shifts every later field.
                override fun createFromParcel(source: Parcel): Item {
                    return Item(
                        category = Category.CREATOR.createFromParcel(source),
                        priceFrom = source.readString()!!,
                        duration = source.readString()!!,
                        restrictionDateFrom = if (source.readInt() == 0) null else source.readLong(),
                        restrictionDateTo = if (source.readInt() == 0) null else source.readLong(),
                        stops = if (source.readInt() == 0) null else ArrayList<Stop>().apply { repeat(source.readInt()) { add(Stop.CREATOR.createFromParcel(source)) } },
                        restrictionHour = if (source.readInt() == 0) null else source.readInt(),
                        onlyWeekendOrHoliday = source.readInt() != 0
                    )
                }
                override fun newArray(size: Int) = arrayOfNulls<Item>(size)
            }

            /**
             * Builds a test Item with fixed price and duration strings and a single stop, leaving
             * restrictionHour null and onlyWeekendOrHoliday false through the constructor
             * defaults.
             */
            fun mock(
                category: Category = Category.ZurichMiniCruise,
                restrictionDateFrom: Long? = null,
                restrictionDateTo: Long? = null,
            ) =
                Item(
                    category,
                    "3.20 CHF",
                    "1h",
                    restrictionDateFrom,
                    restrictionDateTo,
                    listOf(Stop("Zurich", 1, 1, 1))
                )
        }
    }

    /**
     * The three didok values are always present; only didokVia2 is optional and carries a presence
     * marker in the parcel.
     */
    data class Stop(
        val name: String,
        val didokFrom: Int,
        val didokTo: Int,
        val didokVia: Int,
        val didokVia2: Int? = null
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeInt(didokFrom)
            dest.writeInt(didokTo)
            dest.writeInt(didokVia)
            didokVia2?.also { dest.writeInt(1); dest.writeInt(it) } ?: dest.writeInt(0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Stop> {
                // Mirrors Stop.writeToParcel: name, three ints, then the marker that decides
                // whether didokVia2 is read; a null name fails on the !!.
                override fun createFromParcel(source: Parcel): Stop {
                    return Stop(
                        name = source.readString()!!,
                        didokFrom = source.readInt(),
                        didokTo = source.readInt(),
                        didokVia = source.readInt(),
                        didokVia2 = if (source.readInt() == 0) null else source.readInt()
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<Stop>(size)
            }
        }
    }
}
