package me.ibrahimsn.lib.internal.ui

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.model.Country

internal var CountryViewHolder.country: Country?
    get() = f
    set(value) {
        f = value
    }

internal val CountryViewHolder.flagImage: ImageView get() = c

internal val CountryViewHolder.nameText: TextView get() = d

internal val CountryViewHolder.codeText: TextView get() = e

internal val Country.dialCode: Int get() = code

/** Compares the adapter's old and new country lists by ISO code, then by content. */
internal class CountryDiffCallback(
    private val adapter: b_2,
    private val oldList: List<Country>,
    private val newList: List<Country>,
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].iso2 == newList[newItemPosition].iso2

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}

/** The countries' JSON from the app's assets; an empty list when it can't be read. */
internal object CountryJson {
    fun readCountriesJson(context: Context): String = app.util4.readCountriesJson(context) ?: "[]"
}
