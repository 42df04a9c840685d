/*
 * A RecyclerView adapter that keeps its own copy of the country list and binds each row's flag,
 * name and dial code. Each new list is diffed against the stored one, so only changed rows are
 * notified. Every view holder is created with a reference to this adapter. f is a nullable country
 * callback that starts out unset.
 */
package me.ibrahimsn.lib.internal.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import me.ibrahimsn.lib.internal.ui.CountryDiffCallback as HomeItemDiffCallback
import app.model.Country

class b_2(
    private val layoutId: Int
) : RecyclerView.Adapter<CountryViewHolder>() {
    @JvmField var f: ((Country) -> Unit)? = null
    private val countries: MutableList<Country> = ArrayList()
    fun setCountries(items: List<Country>) {
        // The diff has to be computed while the old contents are still stored, and dispatched only
        // after the refill, so that the notified positions match the new data.
        val diffCallback = HomeItemDiffCallback(this, this.countries, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.countries.clear()
        this.countries.addAll(items)
        diffResult.dispatchUpdatesTo(this)
    }

    fun a(items: List<Country>) = setCountries(items)

    override fun getItemCount(): Int = countries.size

    override fun onBindViewHolder(
        holder: CountryViewHolder, position: Int
    ) {
        val country = countries[position]
        holder.country = country
        // flag drawables are looked up by the country's code
        holder.flagImage.setImageResource(
            holder.itemView.context.resources.getIdentifier(
                "country_flag_" + country.iso2,
                "drawable",
                holder.itemView.context.packageName
            )
        )
        // The dial code is shown as its plain string form, without any prefix added here.
        holder.nameText.text = country.name
        holder.codeText.text = country.dialCode.toString()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): CountryViewHolder {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // item views itself.
        return CountryViewHolder(
            this,
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }
}
